/*
 * Lists two subscription entries and opens the matching web page, but only when the user has a
 * member login; otherwise it starts a login and replays the tap afterwards. A bar tap removes any
 * fragment tagged subscription_list and calls requestSubscription. That method either handles the
 * click at once or records its id in pendingClickId. If the screen is not ready yet, it shows a
 * non-cancelable progress dialog instead of the login page; otherwise it starts login through the
 * hosting CtripBaseActivityV2. A login result for the action_login tag then runs
 * handleSubscriptionClick with the stored id.
 */
package ctrip.android.youth.fragment;

import static ctrip.business.cache.ApplicationCache.LoginStatusEnum.MemberLogin;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.util.FlightUrlBuilder;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.business.cache.ApplicationCache;

/**
 * 我的订阅Fragment
 */
public class MySubscriptionFragment extends YouthBaseFragment implements View.OnClickListener{

    private LinearLayout rootLayout;
    private FrameLayout titleBackButton;
    private CtripMessageInfoBar lowPriceSubBar;
    private CtripMessageInfoBar mailSubBar;

    /** 记录页面响应点击的view的id，登录成功后，根据该id响应 */
    private int pendingClickId = -1;
    /** 自动登录未完成时置为true */
    private boolean loginPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.youth_more_mysubscription_layout, null);
        // 总布局
        rootLayout = (LinearLayout) view.findViewById(R.id.root);
        // Passing null still makes the root clickable, so taps on its empty areas are consumed
        // here and do not reach views beneath.
        rootLayout.setOnClickListener(null);
        // 顶部自定义标题栏
        titleBackButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        // 各项目
        mailSubBar = (CtripMessageInfoBar) view.findViewById(R.id.more_mail_sub);
        lowPriceSubBar = (CtripMessageInfoBar) view.findViewById(R.id.more_lowprice_sub);
        // 设置监听器
        titleBackButton.setOnClickListener(this);
        mailSubBar.setOnClickListener(itemClickListener);
        lowPriceSubBar.setOnClickListener(itemClickListener);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left: {
                ActionLogUtil.logAction("c_back");
                goBack();
                break;
            }
            default:
                break;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getFragmentManager returns null while the fragment is detached, so the removal is
            // skipped then; the subscription request still runs.
            if (getFragmentManager() != null) {
                FragmentHelper.removeFragment(getFragmentManager(), "subscription_list");
            }
            // Bar taps always pass false, so any login page opened from here is built with
            // setShowMemberOrNot(false).
            requestSubscription(v.getId(), false);
        }
    };

    final void requestSubscription(int clickId, boolean isMemberSubscription) {
        // 已经登录
        if (ApplicationCache.getInstance().getLoginStatus() == MemberLogin) {
            handleSubscriptionClick(clickId);
        }
        // 未登录
        else {
            // Stored before either login path so onLoginResult can replay this exact tap; another
            // tap before login finishes overwrites it.
            pendingClickId = clickId;
            // 自动登录流程，未完成，等待流程完成后再跳转登录登出
            if (!ScreenUtil.isScreenReady()) {
                loginPending = true;

                CtripDialogExchangeModelBuilder builder = new
                        CtripDialogExchangeModelBuilder(
                        CtripDialogType.PROGRESS, "auto_login_process");
                builder.setBussinessCancleable(false);
                Resources resources = CtripBaseApplication.getInstance().getResources();
                builder.setDialogContext(resources
                        .getString(R.string
                                .myctrip_tip_logining));
                DialogHelper2.showDialogFragment(
                        getFragmentManager(), builder.creat(),
                        this, null);
            } else if (hasBaseActivity()) {
                LoginModelBuilder builder = new LoginModelBuilder(3,
                        "action_login");
                builder.setShowMemberOrNot(isMemberSubscription);
                LoginHelper2.goLogin(builder.creat(),(CtripBaseActivityV2)getActivity());
            }
        }
    }

    private boolean hasBaseActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    /**
     * 打开邮件订阅web页面
     */
    private void openMailSubscription() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.setTitle(getString(R.string.myctrip_home_email_sub));
        builder.modelType = 5;
        builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    /**
     * Runs both for a direct tap and for a replay after login. An unknown id, including the -1
     * placeholder, only clears pendingClickId.
     */
    public void handleSubscriptionClick(int id) {
        switch (id) {
            // 邮件订阅
            case R.id.more_mail_sub: {
                ActionLogUtil.logAction("c_my_subscribe_mail");
                openMailSubscription();
            }
            break;
            // 底价订阅
            case R.id.more_lowprice_sub: {
                ActionLogUtil.logAction("c_low_price_subscription");
                String lowpriceUrl = FlightUrlBuilder.buildLowPriceUrl(4, null);
                WebNavigator.openUrl(getActivity(), lowpriceUrl);
            }
            break;
            default:
                break;
        }
        // Reset after every call so a later login result cannot open the same page again; such a
        // replay passes -1 and falls to default.
        pendingClickId = -1;
    }

    public void onLoginResult(Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing callback tag reads as -1, which matches none of the accepted values, so
        // nothing is replayed.
        int type = extras.getInt("login callback tag", -1);
        String targetTag = extras.getString("login fragment tag");
        if (!TextUtils.isEmpty(targetTag)) {
            // Only results for the action_login tag set in requestSubscription are handled;
            // results from other login requests are ignored.
            if ("action_login".equals(targetTag)) {
                if (type == 1 || type == 2 || type == 3) {
                    handleSubscriptionClick(pendingClickId);
                }
            }
        }
    }
}
