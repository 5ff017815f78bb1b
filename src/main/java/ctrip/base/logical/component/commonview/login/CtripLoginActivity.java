/*
 * Hosts the login and registration screens and turns a successful login into a result for the
 * caller. onCreate reads a serialized login model from the intent extras, keeps an optional target
 * URI and the fragment tag, and adds one of four fragments to the content view. The fragments
 * report back through the LoadingActivity result methods. Each of these either forwards the stored
 * URI to the URI handler activity, or records a callback tag and fetches the user's details. A
 * successful detail request ends in returnLoginResult, and finish sets a cancelled result when
 * there is no URI and the cache still reports a logged-out state.
 */
package ctrip.base.logical.component.commonview.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.LoadingActivity;
import ctrip.android.activity.callback.ServerInterface;
import android.support.v4.content.LocalBroadcastManager;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyHomeSender;

public class CtripLoginActivity extends CtripBaseActivityV2 implements LoadingActivity {
    /**
     * Target handed to IntentUriHandlerActivity after a successful login; it is only read when
     * hasUri is true.
     */
    private Uri uri;
    /**
     * When true, a successful login opens uri instead of fetching user details, and finish leaves
     * the result untouched.
     */
    private boolean hasUri;
    /** 登录fragment的标识 */
    private String loginFragmentTag = "";
    // 登录成功后返回的回调标识（1、2、3）
    private int loginCallbackTag = 2;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("loginflow","CtripLoginActivity --> onCreate, taskId = " + getTaskId());
        super.onCreate(savedInstanceState);
        // Clears the application-wide Weixin callback flag, so onResume does not act on a flag
        // that was set before this screen opened.
        CtripBaseApplication.getInstance().setWeixinLoginCallBack(false);
        CopyOfLoginBaseFragment loginFragment = null;
        CopyOfRegistFragmentForCommon  registFrgment = null;
        Log.d("tag", "ctripLoginActivity onCreate  executed");
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The builder is serialized in the extras; without it no fragment is added and the
            // activity stays open empty.
            CtripLoginModel.LoginModelBuilder loginModelBuilder = (CtripLoginModel.LoginModelBuilder)bundle.getSerializable("LoginModelBuilder");
            if (loginModelBuilder != null) {
                CtripLoginModel loginModel = loginModelBuilder.creat();
                hasUri = loginModel.hasUri();
                if (hasUri) {
                    uri = loginModel.getUri();
                }
                // Kept for returnLoginResult; the same tag names the fragment added below, which
                // onNewIntent looks up again.
                loginFragmentTag =loginModel.getFragmentTag();
                // Types 1 to 3 pick a login fragment and 4 picks the registration fragment; any
                // other value falls back to the member login fragment, the same as type 1.
                switch (loginModel.getLoginType()) {
                    case 1:
                        loginFragment = CopyOfLoginFragmentForMember.newInstance(bundle);
                        break;
                    case 2:
                        loginFragment = CopyOfLoginFragmentForNotMember.newInstance(bundle);
                        break;
                    case 3:
                        loginFragment = CopyOfLoginFragmentForUserInfo.newInstance(bundle);
                        break;
                    case 4:
                        registFrgment = CopyOfRegistFragmentForCommon.newInstance(bundle);
                        break;
                    default:
                        loginFragment = CopyOfLoginFragmentForMember.newInstance(bundle);
                        break;
                }
                // The switch sets only one of the two references, so at most one fragment is added
                // under the model's tag.
                if (loginFragment != null) {
                    FragmentHelper.addFragment(getSupportFragmentManager(), loginFragment,
                            android.R.id.content, loginModel.getFragmentTag());
                } else if (registFrgment != null){
                    FragmentHelper.addFragment(getSupportFragmentManager(), registFrgment,
                            android.R.id.content, loginModel.getFragmentTag());
                }
            }
        } else {
            // Without an intent there is nothing to show, so the activity closes at once.
            finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While the static loginVisible flag on the base fragment is true, the item with id 4099
        // is disabled and given its disabled icon.
        if (CopyOfLoginBaseFragment.loginVisible == true) {
            MenuItem loginItem = menu.findItem(4099);
            if (loginItem != null) {
                loginItem.setEnabled(false);
                loginItem.setIcon(R.drawable.nenu_iconlogin_disable);
            }
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("tag", "CtripLoginActivity onNewIntent  executed");
        // A new intent only starts a login when it carries extras with my_ctrip set; getBoolean
        // returns false when the key is absent.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            boolean isMyctrip = bundle.getBoolean("my_ctrip");
            String uid = bundle.getString("uid");
            String password = bundle.getString("password");
            if (isMyctrip) {
                CtripLoginModel.LoginModelBuilder loginModelBuilder = (CtripLoginModel.LoginModelBuilder) bundle.getSerializable("LoginModelBuilder");
                if (loginModelBuilder != null) {
                    Log.d("tag", "onNewIntent  login action executed 1");
                    CtripLoginModel loginModel = loginModelBuilder.creat();
                    Fragment temFragment = getSupportFragmentManager().findFragmentByTag(loginModel.getFragmentTag());
                    Log.d("tag", "onNewIntent  login action executed 2");
                    // Only a user-info login fragment already added under the model's tag receives
                    // the uid and password; any other fragment or tag leaves the intent unused.
                    if (temFragment != null && temFragment instanceof CopyOfLoginFragmentForUserInfo) {
                        Log.d("tag", "onNewIntent  login action executed 3");
                        ((CopyOfLoginFragmentForUserInfo) temFragment).doLogin(uid, password);
                        // The activity closes right after starting the login, without waiting for
                        // its result.
                        finish();
                    }
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("tag", "ctripLoginActivity onResume executed");
        // The flag only triggers the user detail request here; the callback tag is left as it is.
        if (CtripBaseApplication.getInstance().isWeixinLoginCallBack()) {
            Log.d("tag", "ctripLoginActivity onResume weixinLoginCallBack executed");
            onWeixinLoginCallBack();
        }
        // Checked after the Weixin step, so a member who is already logged in when the screen
        // resumes takes the same path as a My Ctrip login result.
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            onMyCtripLoginResult(true);
        }
    }
    private void onWeixinLoginCallBack() {
        Log.d("tag", "weixin login call back executed");
        requestUserDetail();
    }
    /**
     * 请求用户详情信息
     * */
    private void requestUserDetail() {
        // 发送请求
        SenderResultModel resultModel = (MyHomeSender.getInstance()
                .sendGetUserDetailInformation());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        // The request blocks back navigation but can be cancelled, shows the loading text, and
        // reports to loginCallback.
        builder.setBackable(false).setShowLoading(true)
                .setServerInterface(loginCallback).setCancelable(true);
        builder.setProcessText(getString(R.string.loading));
        
        ExchangeSender.send(builder.create(), null, this);
    }

    /**
     * Completes the user detail request: success returns the login result to the caller, and
     * failure shows the server's error text and keeps the screen open. Cancel and start are
     * ignored.
     */
    ServerInterface loginCallback = new ServerInterface() {
        @Override
        public void onCancel(String tag, ResponseModel responseValue) {

        }
        @Override
        public void onSuccess(String tag, ResponseModel responseValue, boolean result) {
            returnLoginResult();
        }
        @Override
        public void onFail(String tag, ResponseModel responseValue, boolean result) {
            String errInfo = responseValue.getErrorInfo();
            ToastUtil.show(errInfo);
        }
        @Override
        public void onStart(SenderResultModel requestTAG) {

        }
    };
    /**
     * Puts the member flag, the fragment tag from onCreate and the callback tag into a RESULT_OK
     * intent, then closes; finish still replaces this with RESULT_CANCELED when there is no URI
     * and the cache reports LogOUT.
     */
    final void returnLoginResult() {
        Intent intent = new Intent();
        intent.putExtra("member result ", true);
        intent.putExtra("login fragment tag", loginFragmentTag);
        intent.putExtra("login callback tag", loginCallbackTag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The three login result methods share one pattern and ignore false. With a URI they open it
     * through IntentUriHandlerActivity and close; otherwise they set loginCallbackTag to 1, 2 or 3
     * and fetch user details. This one sets 1.
     */
    @Override
    public void onLoginResult(boolean result) {
        if (result) {
            if (hasUri) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        IntentUriHandlerActivity.class);
                intent.setData(uri);
                startActivity(intent);
                finish();
            } else {
                loginCallbackTag = 1;
                requestUserDetail();
            }
        }
    }

    @Override
    public void onMyCtripLoginResult(boolean result) {
        if (result) {
            if (hasUri) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        IntentUriHandlerActivity.class);
                intent.setData(uri);
                startActivity(intent);
                finish();
            } else {
                // 发送广播，通知Myctrip页面。
                Intent refrashMyCtripInfo = new Intent(LoginHelper2.LOGIN_ACTION);
                // The local LOGIN_ACTION broadcast goes out before the detail request, so
                // listeners hear of the login even if that request fails.
                LocalBroadcastManager.getInstance(this).sendBroadcast(refrashMyCtripInfo);
                // The field also starts at 2, so a Weixin login reaching requestUserDetail from
                // onResume reports 2 unless another result method set the field first.
                loginCallbackTag = 2;
                requestUserDetail();
            }
        }
    }

    @Override
    public void onUserInfoLoginResult(boolean result) {
        if (result) {
            if (hasUri) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        IntentUriHandlerActivity.class);
                intent.setData(uri);
                startActivity(intent);
                finish();
            } else {
                // Tag 3 comes only from the user-info login result.
                loginCallbackTag = 3;
                requestUserDetail();
            }
        }
    }

    @Override
    public void finish() {
        // Runs on every close, including the one in returnLoginResult: with no URI and a LogOUT
        // status it overwrites any earlier result with RESULT_CANCELED and a false member flag.
        if (!hasUri && ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.LogOUT){
            Intent intent = new Intent();
            intent.putExtra("member result ", false);
            setResult(Activity.RESULT_CANCELED, intent);
        }
        super.finish();
    }

}
