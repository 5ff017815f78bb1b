/*
 * Lets a user who signed in through a third-party source bind an existing account by entering its
 * name and password. A bind-button click reads both fields, checkAndBind rejects empty ones, and
 * bindAccount sends the bind request through LoginSender and ExchangeSender when the network is
 * up. The server callbacks record the result in the application-wide account-bound flag. Success
 * sets it true and finishes the activity, while cancel and failure set it false, and failure also
 * toasts the login cache message.
 */
package ctrip.android.view.myctrip;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.LoginWayEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;
import ctrip.viewcache.login.LoginCacheBean;

public class AccountBindActivity extends CtripBaseActivityV2 implements DialogButtonListener2 {
    CtripEditableInfoBar accountInfoBar;
    CtripEditableInfoBar passwordInfoBar;
    private Button bindButton;
    private CtripTitleView titleView;
    /**
     * Only the bind button's id is handled. Both texts are read at click time, so the request
     * carries whatever the bars hold when the button is pressed.
     */
    private View.OnClickListener bindClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.account_bind_button:
                    String userId = accountInfoBar.getEditorText();
                    String passwd = passwordInfoBar.getEditorText();
                    Log.d("tag", "userId:" + userId);

                    checkAndBind(userId, passwd);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The account_bind layout must already be set, because every lookup here goes through
     * findViewById. Both labels get the same 75 dp width, converted to pixels, so the two bars
     * line up. The title listener attached here does nothing.
     */
    private void initViews() {
        titleView = (CtripTitleView) findViewById(R.id.bind_title_view);
        accountInfoBar = (CtripEditableInfoBar) findViewById(R.id.account_edInfoBar);
        passwordInfoBar = (CtripEditableInfoBar) findViewById(R.id.password_edInfoBar);
        accountInfoBar.setLabelWidth(DensityUtil.dipToPixel(75.0F));
        passwordInfoBar.setLabelWidth(DensityUtil.dipToPixel(75.0F));
        bindButton = (Button) findViewById(R.id.account_bind_button);
        bindButton.setOnClickListener(bindClickListener);
        titleView.setOnTitleClickListener(titleClickListener);
    }

    /**
     * The account is checked before the password, so when both are empty only the account prompt
     * appears. The request is sent only when neither value is empty by StringUtil.isEmpty.
     */
    final void checkAndBind(String userId, String passwd) {
        if (StringUtil.isEmpty(userId)) {
            ToastUtil.show("请输入账号");
        } else if (StringUtil.isEmpty(passwd)) {
            ToastUtil.show("请输入密码");
        } else {
            bindAccount(userId, passwd);
        }
    }

    /**
     * With no network nothing is sent, and only the net_load_error string is toasted.
     */
    private void bindAccount(final String userName, String passwd) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Source, token and uid are read from LoginSession's static fields at send
            // time, so they must already be set when the button is pressed.
            final SenderResultModel resultModel = LoginSender.getInstance().sendBindCtripAccountThirdPartyLogin(
                    LoginSession.sourceType, userName, passwd,
                    LoginSession.accessToken, LoginSession.openId, LoginWayEnum.YouthApp);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            // Success is set not to finish in the exchange layer, because onSuccess finishes the
            // activity itself after it records the bound state.
            builder.setFinishWhenSuccess(false);
            builder.setFinishWhenFail(true);
            builder.setFinishWhenCancel(true);
            builder.setCheckUpdateWhenCancel(true);
            builder.setProcessText("请稍候...");
            builder.setServerInterface(new ServerInterface() {

                @Override
                public void onStart(SenderResultModel resultModel) {

                }

                @Override
                public void onCancel(String msg, ResponseModel serverData) {
                    // A cancel marks the account as unbound in the application state.
                    CtripBaseApplication.getInstance().setAccountBound(false);
                    Log.d("tag", "bind account result bussinessCancel message " + msg);
                }

                @Override
                public void onSuccess(String msg, ResponseModel serverData, boolean bussinessCancel) {
                    // The logged id and name come from the session cache as it stands after the
                    // bind.
                    UserInfoViewModel model = SessionCache.getInstance().getUserInfoViewModel();
                    Log.d("tag", "success userId: " + model.userID + "userName: " + model.userName);
                    CtripBaseApplication.getInstance().setAccountBound(true);
                    finish();
                }

                @Override
                public void onFail(String msg, ResponseModel serverData, boolean bussinessCancel) {
                    // The toast text comes from LoginCacheBean.regMsgString rather than from
                    // serverData, whose error info and code are only logged.
                    LoginCacheBean loginCacheBean = LoginCacheBean.getInstance();
                    Log.d("tag", "login error message:" + loginCacheBean.regMsgString);
                    CtripBaseApplication.getInstance().setAccountBound(false);
                    ToastUtil.show(loginCacheBean.regMsgString);
                    Log.d("tag", "bind account result fail message " + serverData.getErrorInfo() + "errcode:" + serverData.getErrorCode());
                }
            });
            ExchangeSender.send(builder.create(), null, this);
        } else {
            ToastUtil.show(getString(R.string.net_load_error));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, or its lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bind);
        initViews();
    }


    @Override
    public void onNegtiveBtnClick(String tag) {

    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if ("net_notavailable".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
        }
    }


    /**
     * All three title callbacks are empty, so taps on the title, logo or button of the title view
     * have no effect on this screen.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View v) {

        }

        @Override
        public void onLogoClick(View v) {

        }

        @Override
        public void onButtonClick(View v) {

        }
    };
}
