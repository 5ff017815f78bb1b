/*
 * Builds a menu screen of tappable bars and routes each tap to an H5 page or a native fragment,
 * asking for a login first where needed. onCreateView inflates the layout, looks up each bar and
 * registers this fragment as the single click listener. onClick logs the tap. For member-only
 * entries it checks the cached login status and either opens the destination at once or starts a
 * login carrying a tag string. handleLoginResult later reads that tag and a result code from the
 * returned Intent and reopens the same destination, so the tag literals in both methods must stay
 * identical.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.h5.url.H5MyCtripURL.eH5MyCtripURLType;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;

public class MoreFragment extends YouthBaseFragment implements View.OnClickListener {

    /**
     * The view fields are assigned in onCreateView and used there only to attach this fragment as
     * their click listener; taps are told apart by view id, not by these references.
     */
    private FrameLayout titleBackButton;
    private CtripMessageInfoBar generalInfoBar;
    private CtripMessageInfoBar walletBar;
    private CtripMessageInfoBar couponBar;
    private CtripMessageInfoBar pointsBar;
    private CtripMessageInfoBar collectionBar;
    private CtripMessageInfoBar receiptBar;
    private CtripMessageInfoBar subscriptionBar;
    private CtripMessageInfoBar reviewsBar;
    private CtripMessageInfoBar aboutBar;

    /**
     * Builds an H5 jump model with modelType 5 and the wallet page type, then hands it to
     * WebNavigator with the hosting activity; like openReceipt it leaves builder.type unset, while
     * the coupon, points, collection and about helpers set it to "myctrip".
     */
    private void openWallet() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.modelType = 5;
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_Wallet;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    /**
     * Same pattern as openWallet, with type "myctrip" and the coupon page type; each helper
     * creates a fresh builder, so no jump state is shared between calls.
     */
    private void openCoupon() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.type = "myctrip";
        builder.modelType = 5;
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_MyCoupon;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    private void openPoints() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.modelType = 5;
        builder.type = "myctrip";
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_MY_POINTS;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    private void openCollection() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.type = "myctrip";
        builder.modelType = 5;
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_My_Favorite;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    private void openReceipt() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.modelType = 5;
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_Invoice;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    private void openAbout() {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.type = "myctrip";
        builder.modelType = 5;
        builder.myCtripActionType = eH5MyCtripURLType.H5MyCtripURLType_About_Ctrip;
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    // Resumes the action that required a login once the login has finished.
    public void handleLoginResult(Intent data) {

        // The Intent must carry extras, since getExtras returns null when it has none and the
        // reads below would then throw.
        Bundle bundle = data.getExtras();
        // A missing result code defaults to -1, which no switch below accepts. For example, code 2
        // with tag "LOGIN_BEFORE_WALLET" opens the wallet, while -1 with the same tag does
        // nothing.
        int isSuccess = bundle.getInt("login callback tag", -1);
        // The tag is the string passed to LoginModelBuilder in onClick; calling equals on each
        // literal keeps a null or unknown tag from throwing and simply matches no branch.
        String fragmentTag = bundle.getString("login fragment tag");

        if ("LOGIN_BEFORE_WALLET".equals(fragmentTag)) {
            // Codes 1, 2 and 3 are all treated as a finished login and resume the action; any
            // other code leaves the screen unchanged, and the same three codes are accepted for
            // every tag.
            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    openWallet();
                    break;
                default:
                    break;
            }

        } else if ("LOGIN_BEFORE_COUPON".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    openCoupon();
                    break;
                default:
                    break;
            }
        } else if ("LOGIN_BEFORE_POINTS".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    openPoints();
                    break;
                default:
                    break;
            }
        } else if ("LOGIN_BEFORE_COLLECT".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    openCollection();
                    break;
                default:
                    break;
            }
        } else if ("LOGIN_BEFORE_SUBSCRIBE".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    // The subscription entry resumes by pushing a native fragment through
                    // FragmentHelper under the fragment's own tag name, matching what onClick does
                    // for a logged-in member.
                    MySubscriptionFragment myFragment1 = new MySubscriptionFragment();
                    FragmentHelper.addFragment(getFragmentManager(), myFragment1, myFragment1.getTagName());
                    break;
                default:
                    break;
            }
        } else if ("LOGIN_BEFORE_RECEIPT".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    openReceipt();
                    break;
                default:
                    break;
            }
        } else if ("LOGIN_BEFORE_TRAVEL".equals(fragmentTag)) {

            switch (isSuccess) {
                case 1:
                case 2:
                case 3:
                    // The travel entry resumes the same way, with the community fragment that
                    // onClick opens for a logged-in member.
                    MyStrategyCommunityFragment myFragment = new MyStrategyCommunityFragment();
                    FragmentHelper.addFragment(getFragmentManager(), myFragment, myFragment.getTagName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; an id not listed here is ignored.
        switch (view.getId()) {
            case R.id.common_titleview_btn_left:
                // Logs the back tap first, then leaves through goBack.
                ActionLogUtil.logAction("c_back");
                goBack();
                break;
            // 一般信息
            case R.id.more_general_info:
                ActionLogUtil.logAction("c_usually");
                // General info needs no login and always pushes a new fragment instance.
                GeneralInfoFragment myFragment2 = new GeneralInfoFragment();
                FragmentHelper.addFragment(getFragmentManager(), myFragment2, myFragment2.getTagName());
                break;
            case R.id.more_wallet:
                ActionLogUtil.logAction("c_my_wallet");

                // Only LoginStatusEnum.MemberLogin counts as logged in; any other status starts a
                // login whose tag brings the user back to the wallet through handleLoginResult.
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    openWallet();
                } else {
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_WALLET").creat(), mCtripBaseActivityV2);
                }

                break;

            case R.id.more_coupon:
                ActionLogUtil.logAction("c_my_bond");
                // Coupon, collection and about taps also record a code through CtripActionLogUtil,
                // besides the ActionLogUtil event.
                CtripActionLogUtil.writeActionCode("MY0103", "");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    openCoupon();
                } else {
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_COUPON").creat(), mCtripBaseActivityV2);
                }
                break;

            case R.id.more_points:
                ActionLogUtil.logAction("c_my_point");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    openPoints();
                } else {
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_POINTS").creat(), mCtripBaseActivityV2);
                }
                break;

            case R.id.more_collection:
                ActionLogUtil.logAction("c_my_collect");
                CtripActionLogUtil.writeActionCode("MY0121", "");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    openCollection();
                } else {
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_COLLECT").creat(), mCtripBaseActivityV2);
                }
                break;

            // 我的发票
            case R.id.more_involved:
                ActionLogUtil.logAction("c_my_receipt");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    openReceipt();
                } else {
                    // The receipt bar has the id more_involved, so the tag "LOGIN_BEFORE_RECEIPT"
                    // is what ties it to openReceipt after login.
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_RECEIPT").creat(), mCtripBaseActivityV2);
                }
                break;

            // 我的订阅
            case R.id.more_subscription:
                ActionLogUtil.logAction("c_my_subscribe");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {

                    // Unlike the H5 entries, subscription opens a native fragment;
                    // handleLoginResult repeats this step for the "LOGIN_BEFORE_SUBSCRIBE" tag.
                    MySubscriptionFragment myFragment3 = new MySubscriptionFragment();
                    FragmentHelper.addFragment(getFragmentManager(), myFragment3, myFragment3.getTagName());
                } else {
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_SUBSCRIBE").creat(), mCtripBaseActivityV2);
                }
                break;

            // 我的游记
            case R.id.more_reviews:
                ActionLogUtil.logAction("c_my_travel");
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {

                    MyStrategyCommunityFragment myFragment = new MyStrategyCommunityFragment();
                    FragmentHelper.addFragment(getFragmentManager(), myFragment, myFragment.getTagName());
                } else {
                    // The travel tag is "LOGIN_BEFORE_TRAVEL" even though the bar is more_reviews;
                    // handleLoginResult matches on this literal.
                    LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_TRAVEL").creat(), mCtripBaseActivityV2);
                }
                break;

            // 关于
            case R.id.more_about:
                ActionLogUtil.logAction("c_about");
                CtripActionLogUtil.writeActionCode("MY0124", "");
                // About opens its H5 page without any login check.
                openAbout();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageCode is set on each view creation, before the layout is inflated.
        PageCode = "youth_more";
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against container, and the view is not attached here; the framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.youth_more_layout, null);

        // Each cast assumes the layout holds a view of that type under the id; a mismatched type
        // throws ClassCastException, and a missing id gives null and fails at the
        // setOnClickListener call below.
        titleBackButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        generalInfoBar = (CtripMessageInfoBar) view.findViewById(R.id.more_general_info);
        walletBar = (CtripMessageInfoBar) view.findViewById(R.id.more_wallet);
        couponBar = (CtripMessageInfoBar) view.findViewById(R.id.more_coupon);
        pointsBar = (CtripMessageInfoBar) view.findViewById(R.id.more_points);
        collectionBar = (CtripMessageInfoBar) view.findViewById(R.id.more_collection);
        receiptBar = (CtripMessageInfoBar) view.findViewById(R.id.more_involved);
        subscriptionBar = (CtripMessageInfoBar) view.findViewById(R.id.more_subscription);
        reviewsBar = (CtripMessageInfoBar) view.findViewById(R.id.more_reviews);
        aboutBar = (CtripMessageInfoBar) view.findViewById(R.id.more_about);

        // All ten views share this fragment as their listener, so every id wired here needs a
        // matching case in onClick or its tap is silently ignored.
        titleBackButton.setOnClickListener(this);
        generalInfoBar.setOnClickListener(this);
        walletBar.setOnClickListener(this);
        couponBar.setOnClickListener(this);
        pointsBar.setOnClickListener(this);
        collectionBar.setOnClickListener(this);
        receiptBar.setOnClickListener(this);
        subscriptionBar.setOnClickListener(this);
        reviewsBar.setOnClickListener(this);
        aboutBar.setOnClickListener(this);

        return view;
    }
}
