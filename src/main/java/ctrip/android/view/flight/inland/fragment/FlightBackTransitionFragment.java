/*
 * Runs the return-leg stage of a domestic round-trip booking: the user picks a return cabin and
 * fare, the choice is sent as an order search, and the screen switches to an embedded order form.
 * onCreate takes the shared cache bean, and initViews reads it, so it must exist before the view
 * is built. A list tap, the cabin popup or a book button writes the chosen row into
 * selectedPolicyIndex. The selection then passes through refreshPolicy, requestCombineOrder and
 * showOrderPage, and loadingCallback enables submit once the search answers. showBackTransition
 * returns to the list, and getCustomerView builds each popup by its tag string.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.view.FlightPriceDetailSubmitView;
import ctrip.android.view.flight.common.view.FlightSpaceInfoView;
import ctrip.android.view.flight.common.view.PriceDetailListener;
import ctrip.android.view.flight.common.view.SpaceInfoCallback;
import ctrip.android.view.flight.common.widget.AutoExpandListView;
import ctrip.android.view.flight.common.widget.FlightRoundInfoBar;
import ctrip.android.view.flight.common.widget.FlightSegmentCard;
import ctrip.android.view.flight.common.widget.PlaneTypeClickListener;
import ctrip.android.view.flight.inland.FlightGoTransitionActivityV2;
import ctrip.android.view.flight.list.FlightSpaceAdapter;
import ctrip.android.view.flight.list.PolicySelectListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.AnimationHelper;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 国内机票返程中转页
 */
public class FlightBackTransitionFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener,
        DialogButtonListener2, DialogButtonListener3, OrderDetailCallback {

    private final int goIndex = 0;
    private final int backIndex = 1;
    /**
     * Row of the return list whose cabin popup is open, set by the list's item-click listener
     * before showTagDialog(spaceTag). It is static, so every instance shares one value and it
     * outlives a recreated fragment.
     */
    public static int selectedSpaceIndex = -1;
    /**
     * Index into backPolicyList of the fare being ordered. It is also static. It must be a valid
     * index before refreshPolicy, requestCombineOrder, createDescriptionView or logBookingTrace
     * run, because each of them calls backPolicyList.get on it.
     */
    public static int selectedPolicyIndex = -1;
    public static int pendingIndex = -1;

    /**
     * Copied from cacheBean in onCreate. When true, both legs are sold as one combined fare: the
     * outbound card is shown, and "modify class" jumps straight back to the return list.
     */
    boolean isCombineRound = false;
    /**
     * Dialog tags: showTagDialog passes one of these, and getCustomerView compares against the
     * same strings to pick which view to build.
     */
    String goTag = "tag_plane_go";
    String backTag = "tag_plane_back";
    String spaceTag = "tag_space";
    String modifyClassTag = "tag_modify_class";
    String segmentInfoTag = "tag_segment_info";
    String refAndReturnTag = "tag_ref_and_return";

    /**
     * Index whose order search last succeeded, written only in loadingCallback.onSuccess; -1 means
     * no order search has answered yet. Comparing it with selectedPolicyIndex lets a repeat
     * booking of the same row skip the network request.
     */
    public int lastOrderedIndex = -1;
    /**
     * Result of the last package match check in requestCombineOrder. showOrderPage's animation
     * listener reads it later to decide whether submit can be enabled right away.
     */
    boolean isPolicyMatched = true;

    /**
     * Shared booking state for the whole flow, taken from mViewData in onCreate. The selected
     * policies, the package segment number and the combined temp model are all written back into
     * it.
     */
    FlightDetailReturnCacheBean cacheBean;
    /**
     * Refreshed from the cache bean on every refreshSegmentCards call, so these always mirror
     * cacheBean.flightDetailGoViewModel and flightDetailReturnViewModel rather than holding their
     * own copy.
     */
    private FlightDetailViewModel goDetailModel;
    FlightDetailViewModel backDetailModel;
    /**
     * Point at the detail models' default or total policy lists. The list indexes used throughout
     * (selectedPolicyIndex, lastOrderedIndex) are positions in whichever list backPolicyList
     * currently refers to.
     */
    private List<FlightPolicyInfoViewModel> goPolicyList = new ArrayList<FlightPolicyInfoViewModel>();
    List<FlightPolicyInfoViewModel> backPolicyList = new ArrayList<FlightPolicyInfoViewModel>();

    private ScrollView outerScrollView;

    /**
     * Order form fragment; showOrderPage replaces it with a new instance on every call.
     * enableSubmit and showBackTransition dereference it, so they may only run after
     * showOrderPage.
     */
    FlightOrderFragment orderFragment;
    /**
     * Set just before showTagDialog("tag_comfort_info"), because getCustomerView reads this field
     * rather than a parameter when it builds the comfort popup.
     */
    ViewGroup comfortView;
    CtripLoadingLayout loadingLayout;
    private FlightSegmentCard goSegmentCard, backSegmentCard;
    private View flightInfoLayout;
    private AutoExpandListView goSpaceList;
    private AutoExpandListView backSpaceList;
    private RelativeLayout goMoreButton;
    private RelativeLayout backMoreButton;
    private FlightSpaceAdapter goSpaceAdapter;
    FlightSpaceAdapter backSpaceAdapter;
    private View orderLayout;
    /**
     * Replaced by cacheBean.getAllRecordData() in refreshGoSpaceList and handed to each new order
     * fragment in showOrderPage.
     */
    private HashMap<String, Object> extraParams = new HashMap<String, Object>();
    private View backSpaceLayout;
    private View goSpaceLayout;
    private FlightSpaceInfoView spaceInfoView;
    FlightPriceDetailSubmitView priceSubmitView;
    private TextView spaceText;
    private ImageView phoneButton;
    private View bottomLayout;
    private FlightRoundInfoBar roundInfoBar;
    /**
     * Set to 1 while the cabin list is on screen and to 0 once the order page is shown.
     */
    private int pageState = 1;
    private TextView roundHintText;
    private TextView titleText;

    /**
     * Callbacks from the outbound segment card. A plane-type tap opens the go aircraft popup; a
     * comfort tap opens the comfort popup only when a comfort view could be built.
     */
    private PlaneTypeClickListener goPlaneTypeListener = new PlaneTypeClickListener() {

        @Override
        public void onPlaneTypeClick(View clickView) {
            CtripActionLogUtil.logCode("c_plane_type");
            showPlaneType(true);
        }

        @Override
        public void onComfortClick(ArrayList<FlightComfortInformationModel> comfortInfoModelList) {
            // buildComfortView may return null, for example when there is no comfort data, and in
            // that case no dialog is opened at all.
            comfortView = FlightPackageHelper.buildComfortView(comfortInfoModelList);
            if (comfortView != null) {
                showTagDialog("tag_comfort_info");
            }

        }
    };

    /**
     * Same as the outbound listener, except that a plane-type tap opens the popup for the return
     * leg's aircraft.
     */
    private PlaneTypeClickListener backPlaneTypeListener = new PlaneTypeClickListener() {

        @Override
        public void onPlaneTypeClick(View clickView) {
            CtripActionLogUtil.logCode("c_plane_type");
            showPlaneType(false);
        }

        @Override
        public void onComfortClick(ArrayList<FlightComfortInformationModel> comfortInfoModelList) {
            comfortView = FlightPackageHelper.buildComfortView(comfortInfoModelList);
            if (comfortView != null) {
                showTagDialog("tag_comfort_info");
            }

        }
    };

    /**
     * Actions from the space info panel under the list. onReturnClick opens the refund and change
     * rules popup built by createDescriptionView.
     */
    private SpaceInfoCallback spaceListener = new SpaceInfoCallback() {

        @Override
        public void onModifyClassClick() {
            // A combined fare cannot change one leg alone, so it returns straight to the return
            // list. Separate legs get the modify-class popup, which lets the user choose which leg
            // to change.
            if (isCombineRound) {
                showBackTransition();
            } else {
                showTagDialog(modifyClassTag);
            }
        }

        @Override
        public void onReturnClick() {
            showTagDialog(refAndReturnTag);
        }
    };

    /**
     * Receives the outcome of every request sent through loadingLayout. Business codes are matched
     * by substring, so the order search branch catches any code containing that sender's method
     * name.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onCancel(String businessCode, ResponseModel responseModel) {
            loadingLayout.hideLoading();
        }

        @Override
        public void onSuccess(String businessCode, ResponseModel responseModel, boolean isFromCache) {
            if (businessCode.contains("sendOrderCombineSearchWithFlightDetailBaseCacheBean")) {
                // Records which row now has loaded order data; requestCombineOrder and
                // showOrderPage compare against this value to reuse it.
                lastOrderedIndex = selectedPolicyIndex;
                // the form added with the check may be still pending when its answer comes
                getFragmentManager().executePendingTransactions();
                // Needs orderFragment to be attached, hence the pending transactions flush above;
                // initOrderData runs before submit becomes clickable.
                enableSubmit();
                orderFragment.queryAdditionalCoupon();
            } else {
                // Any other successful request, such as a flight detail reload, rebuilds the cards
                // and both cabin lists from the cache bean.
                refreshGoSpaceList();
            }

        }

        @Override
        public void onFail(String businessCode, ResponseModel responseModel, boolean isFromCache) {
            // The dialog tag chosen here depends on the operation code the server put on the order
            // model. The button handlers then route that tag: the first-trip refresh code reopens
            // the outbound list, the return refresh code reopens the return list, and anything
            // else falls through to finish the screen.
            if (businessCode.contains("sendOrderCombineSearchWithFlightDetailBaseCacheBean")) {
                if (FlightOperationCodeEnum.returnFirstTripAndRefresh.equals(cacheBean.flightOrderViewModel.operationCode))
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true, "click_tag_for_return_fristtrip_refresh");
                else if (FlightOperationCodeEnum.returnOrderDetailAndRefreshReturn.equals(cacheBean.flightOrderViewModel.operationCode))
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true, "click_tag_for_return_refresh");
                // 其他
                else
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true, "click_tag_for_fail");
                // Only order search failures switch the loading layout to its error state; detail
                // request failures show just the dialog.
                loadingLayout.showError();
            }
            else if (businessCode.contains("sendFlightDetailPrivateWithFlightDetailBaseCacheBean") || businessCode.contains("sendFlightDetailFromCombinatList")) {
                if (FlightOperationCodeEnum.returnFirstTripAndRefresh.equals(cacheBean.flightOrderViewModel.operationCode))
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true, "click_tag_for_return_fristtrip_refresh");
                else if (FlightOperationCodeEnum.returnOrderDetailAndRefreshReturn.equals(cacheBean.flightOrderViewModel.operationCode))
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true, "click_tag_for_return_refresh");
                else
                    DialogHelper2.showErrorDialog(responseModel, FlightBackTransitionFragment.this, (CtripBaseActivityV2)getActivity(), true);
            }

        }
    };

    /**
     * Bottom submit button. It goes on to the next step only while the order fragment reports
     * seats left; otherwise it shows the seat message, tagged so that onSingleBtnClick can route
     * it.
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (orderFragment != null) {
                orderFragment.logBookingTrace();
                // 座位
                if (orderFragment.getSalePolicyQuantity() > 0)
                    orderFragment.onNextClick();
                else
                    showDialog(getString(R.string.title_alert), orderFragment.getSeatMessage(), "知道了", true, true, orderFragment.getReturnRefreshTag());
            }
        }
    };

    /**
     * Fills the price breakdown from the current order fragment each time the detail panel opens,
     * so the breakdown reflects the latest loaded order.
     */
    private PriceDetailListener priceDetailListener = new PriceDetailListener() {

        @Override
        public void onPriceDetailShow() {
            if (orderFragment != null) {
                priceSubmitView.setPriceDetailClickable(true);
                priceSubmitView.setPriceDetail(orderFragment.buildPriceItems());
            }
        }
    };

    /**
     * Builds a single-button dialog whose button result comes back through onSingleBtnClick with
     * the given tag.
     */
    final void showDialog(String dialogTitle, String dialogContent, String singleBtnText, boolean isTouchSpaceCancel, boolean isPressBackCancel, String tag) {
        // A null tag becomes an empty string, so the builder and the later tag comparisons never
        // see null.
        if (tag == null) {
            tag = "";
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setTag(tag);
        builder.setDialogContext(dialogContent);
        builder.setBackable(isPressBackCancel);
        builder.setDialogTitle(dialogTitle);
        builder.setSingleText(singleBtnText);
        builder.setSpaceable(isTouchSpaceCancel);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
    }

    /**
     * Asks the cache bean whether this policy matches the package choice it last recorded;
     * refreshBackSpaceList's adapter listener saves that choice through saveLastSelectTravelPkg.
     */
    private boolean isPolicyMatched(FlightPolicyInfoViewModel model) {
        return cacheBean.isMatchedLastSelectedPackage(model);
    }

    /**
     * Wires the title bar: the back, phone and home buttons all route to onClick. It reads
     * cacheBean, so it must run after onCreate.
     */
    private void initTitleBar(View rootView) {
        rootView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);

        titleText = (TextView)rootView.findViewById(R.id.common_titleview_text_r1_2);
        roundHintText = (TextView)rootView.findViewById(R.id.common_titleview_text_r1_1);
        // The round-trip hint is shown only for separate legs, where this page picks the second
        // flight.
        roundHintText.setVisibility(cacheBean.isCombineRound ? View.GONE : View.VISIBLE);
        // Separate legs show the return route, so the cities are reversed (arrival first). A
        // combined fare shows the whole trip from the departure city.
        String showTitle = isCombineRound ? cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName : cacheBean.arriveCity.cityName + "-" + cacheBean.departCity.cityName;
        showTitle = StringUtil.cutString(showTitle, 11, "");
        titleText.setText(showTitle);
        phoneButton = (ImageView)rootView.findViewById(R.id.common_titleview_btn_right1);
        phoneButton.setOnClickListener(this);
        ImageView homeButton = (ImageView)rootView.findViewById(R.id.common_titleview_btn_right2);
        homeButton.setOnClickListener(this);
    }

    /**
     * Standard factory: the arguments bundle is attached before the framework creates the view.
     */
    public static FlightBackTransitionFragment newInstance(Bundle args) {
        FlightBackTransitionFragment fragment = new FlightBackTransitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the leg flag to its aircraft popup tag; getCustomerView then shows the first segment's
     * craft info for that leg.
     */
    final void showPlaneType(boolean isGo) {
        if (isGo) {
            showTagDialog(goTag);
        } else {
            showTagDialog(backTag);
        }
    }

    /**
     * Builds the refund and change rules content for the refAndReturnTag popup.
     */
    private View createDescriptionView() {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        // Reads the fare at selectedPolicyIndex even in the separate-legs branch, so that index
        // must be valid whenever this popup opens.
        FlightPolicyInfoViewModel policyModel = backPolicyList.get(selectedPolicyIndex);
        boolean allowOrder = isMemberLogin();
        // A combined fare shows its own policy, and allows ordering from inside the rules only for
        // a logged-in member. Separate legs show the merged explanation of both selected policies,
        // with ordering disabled.
        if (isCombineRound) {
            FlightPackageHelper.fillPolicyViews(containerLayout, policyModel,
                    cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false), allowOrder, allowOrder);
        } else {
            FlightPackageHelper
                    .fillPolicyViews(containerLayout, FlightPackageHelper.mergeFlightExplain(goDetailModel.selectedPolicyModel, backDetailModel.selectedPolicyModel),
                            cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false), false, false);
        }

        return containerLayout;
    }

    /**
     * Builds the cabin detail popup for the tapped row. Its book button copies that row into
     * selectedPolicyIndex and runs the same selection path as submitSelection.
     */
    private View createSpaceView() {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        // Final because the book button's click handler reads this model later, when the user
        // books.
        final FlightPolicyInfoViewModel model = backPolicyList.get(selectedSpaceIndex);
        BasicActivityInfoViewModel activityViewModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false);
        FlightPolicyInfoView view = new FlightPolicyInfoView(context, model, activityViewModel);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Treats a touch as a tap when the finger moves less than 10 dp vertically between down
        // and up. A 4 dp wobble closes the popup, while a 30 dp drag counts as scrolling and
        // leaves it open.
        view.setScrollClick(new View.OnTouchListener() {
            float downY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float totalY = event.getY() - downY;
                    float maxY = DensityUtil.dipToPixel(10.0F);
                    if (Math.abs(totalY) < maxY) {
                        dismissDialogByTag(spaceTag);
                        CtripActionLogUtil.logCode("c_close_refund");
                    }
                    break;
                }
                // Returning false leaves the event unconsumed, so the popup's own scrolling still
                // receives it.
                return false;
            }
        });
        view.setOnOrderClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_book_refund");
                // The popup belongs to selectedSpaceIndex, so booking from it makes that row the
                // one to order.
                selectedPolicyIndex = selectedSpaceIndex;
                logBookingTrace();
                // Multi-package fares need at least one package item marked for purchase.
                // Otherwise an error dialog appears, and its button (click_tag_multiple_error)
                // closes this popup in onSingleBtnClick.
                if (model.tagInfoModel.isMultiplePackage) {
                    boolean isChecked = false;
                    for (FlightPackageViewModel item : model.flightCartridgeModel) {
                        if (item.isSelectBuy) {
                            isChecked = true;
                            break;
                        }
                    }
                    if (!isChecked) {
                        showDialog("", "至少选择一项旅行套餐选项。", "知道了", false, false, "click_tag_multiple_error");
                        return;
                    }
                }
                dismissDialogByTag(spaceTag);
                // Highlights the booked row in the list before the request goes out.
                backSpaceAdapter.setSelectedPosition(selectedPolicyIndex);
                backSpaceAdapter.notifyDataSetChanged();
                // The selection is written into the detail model and the cache bean unless this
                // same row was already ordered and its package choice still matches. Example:
                // lastOrderedIndex 2, booking row 2 with changed packages, so the values are
                // rewritten; booking row 3, so they are rewritten as well.
                if (selectedPolicyIndex != lastOrderedIndex
                        || (selectedPolicyIndex == lastOrderedIndex && !isPolicyMatched(backPolicyList.get(selectedPolicyIndex)))) {
                    backDetailModel.selectedPolicyModel = backPolicyList.get(selectedPolicyIndex);
                    cacheBean.mutiplePackageSegmentNo = backPolicyList.get(selectedPolicyIndex).mutiplePackageSegmentNo;
                    if (isCombineRound)
                        cacheBean.flightCombineTempViewModel = backPolicyList.get(selectedPolicyIndex);
                }
                // Only separate legs show both selected policies in the space info panel.
                if (!isCombineRound)
                    updateSpaceInfoFromSelection(selectedPolicyIndex);
                // Continues to the login check and the order search.
                refreshPolicy();
            }
        });
        return view;
    }

    /**
     * True only for a full member login; a non-member login counts as false here.
     */
    private boolean isMemberLogin() {
        LoginStatusEnum loginStatus = ApplicationCache.getInstance().getLoginStatus();
        return loginStatus == LoginStatusEnum.MemberLogin;
    }

    /**
     * Opens the login screen. No order search is sent in this case.
     */
    private void openLogin() {
        LoginModelBuilder builder = new LoginModelBuilder(2);
        CtripLoginModel model = builder.creat();
        LoginHelper2.goLogin(model, (CtripBaseActivityV2)getActivity());
    }

    /**
     * Rebinds both segment cards and the summary bar from the cache bean's current detail models.
     * It runs at view creation and after each successful detail reload.
     */
    private void refreshSegmentCards() {
        // The outbound card appears only for a combined fare; for separate legs the outbound
        // flight was already chosen earlier.
        if (isCombineRound) {
            goSegmentCard.setVisibility(View.VISIBLE);
        } else {
            goSegmentCard.setVisibility(View.GONE);
        }
        goDetailModel = cacheBean.flightDetailGoViewModel;
        backDetailModel = cacheBean.flightDetailReturnViewModel;
        goSegmentCard.bindFlightDetail(goDetailModel, 1, true, cacheBean.cartridViewModel.isComfort);
        goSegmentCard.setOnShowPlaneTypeListener(goPlaneTypeListener);
        backSegmentCard.bindFlightDetail(backDetailModel, 2, true, cacheBean.cartridViewModel.isComfort);
        backSegmentCard.setOnShowPlaneTypeListener(backPlaneTypeListener);
        roundInfoBar.setFlightDetails(goDetailModel, backDetailModel);
    }

    /**
     * Loads the order data into the form, then allows the bottom submit button.
     */
    final void enableSubmit() {
        orderFragment.initOrderData();
        priceSubmitView.setSubmitBtnEnabled(true);
    }

    /**
     * Resets the return list to its default, shorter policy list and attaches the listener that
     * records package choices.
     */
    private void refreshBackSpaceList() {
        pageState = 1;
        // backPolicyList becomes the very list object held by the detail model, so the list
        // indexes now refer to the default list.
        backPolicyList = backDetailModel.defaultPolicyInfoList;
        // The "more" button appears only when the default list is shorter than the full list.
        // Example: 3 default fares out of 8, so the button is visible; 8 out of 8, so it is
        // hidden.
        if (backDetailModel.defaultPolicyInfoList.size() == backDetailModel.totalPolicyInfoList.size()) {
            backMoreButton.setVisibility(View.GONE);
        } else {
            backMoreButton.setVisibility(View.VISIBLE);
        }
        backSpaceAdapter.setActivityInfo(cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false));
        backSpaceAdapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>)backPolicyList);
        // Each package selection made inside a row is saved on the cache bean; isPolicyMatched
        // later compares against this saved choice.
        backSpaceAdapter.setPolicyListener(new PolicySelectListener() {

            @Override
            public void onPolicySelected(FlightPolicyInfoViewModel policyModel) {
                if (cacheBean != null)
                    cacheBean.saveLastSelectTravelPkg(policyModel);

            }
        });
    }

    /**
     * Changes the outbound cabin by hiding the order UI and sliding in the go cabin list. When
     * that animation ends, it reopens the outbound transition activity.
     */
    final void animateToSpaceList() {
        priceSubmitView.setVisibility(View.GONE);
        spaceText.setVisibility(View.GONE);
        backSegmentCard.setVisibility(View.GONE);
        AnimationHelper.getInstance().animateOut(roundInfoBar, 2, 400);
        AnimationHelper.getInstance().animateOut(bottomLayout, 2, 400);
        AnimationHelper.getInstance().animateIn(flightInfoLayout, 1, 500);
        // The activity is started from the end callback, so the slide plays fully before the
        // screen changes.
        AnimationHelper.getInstance().animateInWithListener(goSpaceLayout, 1, 500, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(getActivity(), FlightGoTransitionActivityV2.class);
                // CLEAR_TOP together with SINGLE_TOP brings back an existing instance of that
                // activity, if the task already has one, closing every screen above it instead of
                // stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(-1, -1);
            }
        });
    }

    /**
     * Shows every fare. selectedPolicyIndex is remapped because positions in the full list differ
     * from positions in the default list.
     */
    private void showMoreSpaces() {
        backPolicyList = backDetailModel.totalPolicyInfoList;
        // indexOf gives -1 when the selected model is not in the full list, so the adapter then
        // highlights no row.
        selectedPolicyIndex = backPolicyList.indexOf(backDetailModel.selectedPolicyModel);
        backSpaceAdapter.setSelectedPosition(selectedPolicyIndex);
        backSpaceAdapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>)backPolicyList);
        backMoreButton.setVisibility(View.GONE);
    }

    /**
     * Book-button path from the list rows; onClick has already put the row's tag into
     * selectedPolicyIndex. It is the same flow as the popup's book button, except that a toast
     * replaces the error dialog.
     */
    private void submitSelection() {
        logBookingTrace();
        FlightPolicyInfoViewModel selectedPolicyModel = backPolicyList.get(selectedPolicyIndex);
        // A multi-package fare with no package item chosen stops here, so no request is sent.
        if (selectedPolicyModel.tagInfoModel.isMultiplePackage) {
            boolean isChecked = false;
            for (FlightPackageViewModel item : selectedPolicyModel.flightCartridgeModel) {
                if (item.isSelectBuy) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                ToastUtil.show("至少选择一项旅行套餐选项。");
                return;
            }
        }
        backSpaceAdapter.setSelectedPosition(selectedPolicyIndex);
        backSpaceAdapter.notifyDataSetChanged();
        // The selection is rewritten unless the same row was already ordered and its package
        // choice still matches.
        if (selectedPolicyIndex != lastOrderedIndex
                || (selectedPolicyIndex == lastOrderedIndex && !isPolicyMatched(backPolicyList.get(selectedPolicyIndex)))) {
            cacheBean.mutiplePackageSegmentNo = backPolicyList.get(selectedPolicyIndex).mutiplePackageSegmentNo;
            backDetailModel.selectedPolicyModel = backPolicyList.get(selectedPolicyIndex);
            // Also stores the policy as the combined temporary model whenever cacheBean is an
            // instance of the return cache bean class.
            if (cacheBean instanceof FlightDetailReturnCacheBean) {// 往返同程，切换政策
                cacheBean.flightCombineTempViewModel = backPolicyList.get(selectedPolicyIndex);
            }
        }
        if (!isCombineRound)
            updateSpaceInfoFromSelection(selectedPolicyIndex);
        refreshPolicy();
    }

    /**
     * Opens the cabin popup; createSpaceView reads selectedSpaceIndex, which the item-click
     * listener set before this call.
     */
    protected void onSpaceSelected(int position) {
        showTagDialog(spaceTag);
    }

    /**
     * Price callback from the order form. Example: 1280 and 50 show 1280 as the fare and 50 as the
     * tax, each passed through formatPrice; 0 or a negative price shows dashes and no tax.
     */
    @Override
    public void onPositionChanged(int txPrice, int tax) {
        if (txPrice <= 0) {
            priceSubmitView.setPriceText("", "￥", "---", "");
        } else {
            priceSubmitView.setPriceText("", "￥", StringUtil.formatPrice(txPrice), StringUtil.formatPrice(tax));
        }
    }

    /**
     * Binds the two given policies into the space info panel, together with the activity text and
     * the change-cabin label.
     */
    public void updateSpaceInfo(FlightPolicyInfoViewModel firstModel, FlightPolicyInfoViewModel secondModel) {
        if (spaceInfoView != null) {
            spaceInfoView.bindData(cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false),
                    spaceListener, false, isCombineRound, firstModel, secondModel);
            spaceInfoView.setBottomText("更换舱位");
        }
    }

    /**
     * Binds the panel from the go and return detail models' currently selected policies.
     */
    public void updateSpaceInfoFromSelection(Object selectIndex) {
        if (spaceInfoView != null) {
            spaceInfoView.bindData(cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false),
                    spaceListener, false, isCombineRound, goDetailModel.selectedPolicyModel, backDetailModel.selectedPolicyModel);
            spaceInfoView.setBottomText("更换舱位");
        }
    }

    /**
     * Opens a custom dialog that back or an outside touch can close. The dialog layer receives
     * this fragment, whose getCustomerView builds the content for the tag.
     */
    public void showTagDialog(String tag) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        // The builder already has the tag from its constructor; setTag sets it again and keeps the
        // chained calls together.
        builder.setTag(tag).setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialogModel = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * The price detail can be opened only while the order form reports that all of its required
     * selections are made.
     */
    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        priceSubmitView.setPriceDetailClickable(isAllSelected);
    }

    /**
     * Reports whether the price detail panel is currently open.
     */
    public boolean isSubmitEnabled() {
        return priceSubmitView.isPriceDetailShown();
    }

    public void collapsePriceDetail() {
        priceSubmitView.hidePriceDetail();
    }

    /**
     * Closes the popup by removing its fragment under the same tag it was shown with.
     */
    public void dismissDialogByTag(String dismissTag) {
        FragmentHelper.removeFragment(getFragmentManager(), dismissTag);
    }

    @Override
    public void onEnabledChanged(boolean allEnabled) {
        priceSubmitView.setInstrTvVisiable(allEnabled);
    }

    /**
     * Members and non-member logins always send the order search. A guest does so only when an
     * earlier search succeeded (lastOrderedIndex is not -1); otherwise the guest is sent to log in
     * first.
     */
    public void refreshPolicy() {
        if (isMemberLogin() || ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
            requestCombineOrder();
        } else {
            if (lastOrderedIndex != -1) {
                requestCombineOrder();
            } else {
                openLogin();
            }
        }

    }

    /**
     * Either reuses order data that is already loaded or sends a new order search, then shows the
     * order page in both cases.
     */
    public void requestCombineOrder() {
        final FlightPolicyInfoViewModel policyModel = backPolicyList.get(selectedPolicyIndex);
        // Same selection update as submitSelection. Calling it here keeps a direct call to this
        // method consistent with the selection path.
        if (selectedPolicyIndex != lastOrderedIndex
                || (selectedPolicyIndex == lastOrderedIndex && !isPolicyMatched(policyModel))) {
            cacheBean.mutiplePackageSegmentNo = policyModel.mutiplePackageSegmentNo;
            backDetailModel.selectedPolicyModel = policyModel;
            if (cacheBean instanceof FlightDetailReturnCacheBean)// 往返同程，切换政策
                cacheBean.flightCombineTempViewModel = policyModel;
        }
        // Stored in the field so that the animation listener in showOrderPage sees the same
        // result.
        isPolicyMatched = isPolicyMatched(policyModel);
        // Reuse path: the same row, with the same package choice, already has a successful search.
        // No request is sent, and showOrderPage's animation end enables submit.
        if (selectedPolicyIndex == lastOrderedIndex && isPolicyMatched && lastOrderedIndex != -1) {
            showOrderPage();
        } else {
            // Searches with the return policy just selected, using the cache bean's trip type.
            SenderResultModel senderResultModel = FlightDetailBaseSender.getInstance().sendOrderCombineSearchWithFlightDetailBaseCacheBean(cacheBean, cacheBean.tripType, backDetailModel.selectedPolicyModel);
            // Cancels any other request running under the same session key, so an older order
            // search cannot answer after this one.
            cancelOtherSession("flight_cancel_order_sesion", senderResultModel.getToken());
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
            // Progress and results go to loadingLayout, whose loadingCallback enables submit on
            // success.
            builder.setServerInterface(loadingLayout);
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
            // The order page opens at once, with submit disabled until loadingCallback.onSuccess
            // calls enableSubmit.
            showOrderPage();
        }
    }

    /**
     * Switches to the order state: it creates a new order fragment, re-centres the title and
     * animates the list away. Submit starts disabled.
     */
    protected void showOrderPage() {
        // PageCode is the page identifier the base fragment uses; this method and
        // showBackTransition switch it with the visible state.
        PageCode = "flight_inland_order";
        phoneButton.setVisibility(View.VISIBLE);
        priceSubmitView.setVisibility(View.VISIBLE);
        spaceText.setVisibility(View.VISIBLE);
        priceSubmitView.setSubmitBtnEnabled(false);
        roundHintText.setVisibility(View.GONE);
        // (1)将布局title重新居中对齐(2)重写title拼接string
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
        titleLayoutParams.leftMargin = 0;
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleText.setLayoutParams(titleLayoutParams);
        String showTitle = cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName;
        showTitle = StringUtil.cutString(showTitle, 11, "");
        titleText.setText(showTitle);

        // A new form is created each time, sharing the cache bean, the extra parameters and the
        // loading layout with this page.
        orderFragment = new FlightOrderFragment();
        Bundle bundle = new Bundle();
        CtripPageExchangeModel pageModel = new CtripPageExchangeModel();
        pageModel.setCacheBean(cacheBean);
        bundle.putParcelable("CtripBaseExchangeModel", pageModel);
        orderFragment.setArguments(bundle);
        orderFragment.setExtraParams(extraParams);
        orderFragment.setLoadingLayout(loadingLayout);
        // This page is the form's target fragment, with its own request code, so the form can
        // report back to it.
        orderFragment.setTargetFragment(this, 10018);
        // Added under the fragment's own tag name; loadingCallback flushes pending transactions
        // because this add may not have run when the search answers.
        FragmentHelper.addFragment(getFragmentManager(), orderFragment, R.id.order_layout, orderFragment.getTagName());
        AnimationHelper.getInstance().animateOut(flightInfoLayout, 2, 400);
        AnimationHelper.getInstance().animateOut(backSpaceLayout, 2, 400);
        AnimationHelper.getInstance().animateIn(roundInfoBar, 1, 500);
        AnimationHelper.getInstance().animateInWithListener(bottomLayout, 1, 500, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Enables submit here only on the reuse path. After a fresh request,
                // lastOrderedIndex still differs or the package did not match, so loadingCallback
                // enables it instead.
                if (lastOrderedIndex == selectedPolicyIndex && isPolicyMatched && (selectedPolicyIndex != -1)) {
                    enableSubmit();
                }
            }
        });
        pageState = 0;
        // For a non-member login the panel's fanxian text is hidden.
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
            spaceInfoView.hideFanxianText();
        }
    }

    /**
     * Reloads everything shown from the cache bean: the cards and detail models first, then the
     * outbound list, the extra parameters and the return list.
     */
    public void refreshGoSpaceList() {
        refreshSegmentCards();
        goPolicyList = goDetailModel.defaultPolicyInfoList;
        goSpaceAdapter.setActivityInfo(cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false));
        goSpaceAdapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>)goPolicyList);
        extraParams = cacheBean.getAllRecordData();
        refreshBackSpaceList();
    }

    /**
     * Returns from the order page to the return list: it restores the list title layout, animates
     * the list back and closes the order form. orderFragment must already exist.
     */
    public void showBackTransition() {
        PageCode = "flight_inland_backtransition";
        // Marks the list state again; the order form is closed at the end of this method.
        pageState = 1;
        priceSubmitView.setVisibility(View.GONE);
        spaceText.setVisibility(View.GONE);
        // The round-trip hint returns only for separate legs, matching initTitleBar.
        if (!cacheBean.isCombineRound)
            roundHintText.setVisibility(View.VISIBLE);
        // (1)将布局title重新左对齐(2)重写设置title拼接string
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
        // The title shifts left by a 50 dp margin and drops centring, so it sits beside the
        // round-trip hint.
        titleLayoutParams.leftMargin = DensityUtil.dipToPixel(50.0F);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        titleText.setLayoutParams(titleLayoutParams);
        String showTitle = isCombineRound ? cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName : cacheBean.arriveCity.cityName + "-" + cacheBean.departCity.cityName;
        showTitle = StringUtil.cutString(showTitle, 11, "");
        titleText.setText(showTitle);
        backSpaceAdapter.notifyDataSetChanged();
        AnimationHelper.getInstance().animateOut(roundInfoBar, 2, 400);
        AnimationHelper.getInstance().animateOut(bottomLayout, 2, 400);
        AnimationHelper.getInstance().animateIn(flightInfoLayout, 1, 500);
        AnimationHelper.getInstance().animateIn(backSpaceLayout, 1, 500);
        // The form removes itself. The orderFragment field still refers to it until showOrderPage
        // creates the next one.
        orderFragment.dismissSelf();
    }

    /**
     * 提示展示的view
     */
    @Override
    public View getCustomerView(String tag) {
        // Called by the dialog layer for the custom dialogs opened through showTagDialog. Each
        // known tag gets its own view; an unknown tag returns null.
        View view = null;
        // Aircraft popups show the craft info of each leg's first segment, so flightSegmentList
        // must not be empty.
        if (goTag.equals(tag)) {
            FlightCraftView propView = new FlightCraftView(getActivity(), goDetailModel.flightSegmentList.get(0).flightCraftInfoModel);
            propView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            propView.setGravity(Gravity.CENTER);
            if (propView != null) {
                propView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The fast double click guard stops a second tap from removing the popup
                        // twice.
                        if (!ClickUtil.isFastDoubleClick()) {
                            dismissDialogByTag(goTag);
                        }
                    }
                });
            }
            view = propView;
        } else if (backTag.equals(tag)) {

            FlightCraftView propView = new FlightCraftView(getActivity(), backDetailModel.flightSegmentList.get(0).flightCraftInfoModel);
            propView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            propView.setGravity(Gravity.CENTER);
            if (propView != null) {
                propView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastDoubleClick()) {
                            dismissDialogByTag(backTag);
                        }
                    }
                });
            }
            view = propView;
        } else if (spaceTag.equals(tag)) {
            // Cabin detail for the row in selectedSpaceIndex.
            view = createSpaceView();
        } else if (modifyClassTag.equals(tag)) {
            // Modify-class sheet: a tap on the background closes it, "go" changes the outbound
            // cabin, "return" goes back to the return list, and "cancel" just closes it. Each
            // choice logs its own code.
            View modifyClassLayout = ((LayoutInflater)CtripBaseApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_modify_class_layout, null);
            LinearLayout.LayoutParams modifyClassParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            modifyClassParams.gravity = Gravity.BOTTOM;
            modifyClassLayout.setLayoutParams(modifyClassParams);
            TextView modifyClassGoButton = (TextView)modifyClassLayout.findViewById(R.id.modify_class_go_btn);
            modifyClassLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    dismissDialogByTag(modifyClassTag);
                }

            });
            modifyClassGoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    CtripActionLogUtil.logCode("c_change_gospace");
                    dismissDialogByTag(modifyClassTag);
                    animateToSpaceList();
                }

            });
            TextView modifyClassReturnButton = (TextView)modifyClassLayout.findViewById(R.id.modify_class_return_btn);
            modifyClassReturnButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    CtripActionLogUtil.logCode("c_change_backspace");
                    dismissDialogByTag(modifyClassTag);
                    showBackTransition();
                }

            });
            TextView modifyClassCancelButton = (TextView)modifyClassLayout.findViewById(R.id.cancel_btn);
            modifyClassCancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    CtripActionLogUtil.logCode("c_change_cancel");
                    dismissDialogByTag(modifyClassTag);
                }

            });

            view = modifyClassLayout;
        }

        else if (refAndReturnTag.equals(tag)) {
            // Rules popup with the content from createDescriptionView; a tap that moves less than
            // 10 dp closes it, as in the cabin popup.
            FlightRerinfoView refView = new FlightRerinfoView(getActivity());
            refView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            refView.setGravity(Gravity.CENTER);
            refView.addPromptView(createDescriptionView(), true);
            refView.setScrollClick(new View.OnTouchListener() {
                float downY = 0f;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float totalY = event.getY() - downY;
                        float maxY = DensityUtil.dipToPixel(10.0F);
                        if (Math.abs(totalY) < maxY) {
                            dismissDialogByTag(refAndReturnTag);
                        }
                        break;
                    }
                    return false;
                }
            });
            view = refView;

        } else if (segmentInfoTag.equals(tag)) {
            // Detail of both legs, opened from the summary bar, which is wired to onClick's
            // flightinfo_thumnail case in initViews.
            FlightSegmentMaskView segmentInfoView = new FlightSegmentMaskView(getActivity());
            segmentInfoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            segmentInfoView.setGravity(Gravity.CENTER);
            segmentInfoView.bindModels(cacheBean.cartridViewModel.isComfort, goDetailModel, backDetailModel);
            segmentInfoView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        dismissDialogByTag(segmentInfoTag);
                    }
                }
            });
            view = segmentInfoView;
        } else if ("tag_comfort_info".equals(tag)) {
            // Wraps the comfortView that onComfortClick built just before opening this dialog.
            FlightRerinfoView refView = new FlightRerinfoView(getActivity());
            refView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            refView.setGravity(Gravity.CENTER_VERTICAL);
            refView.addPromptView(comfortView, true);
            refView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        dismissDialogByTag("tag_comfort_info");
                    }
                }
            });
            view = refView;

        }
        return view;
    }

    /**
     * Every dialog reports its network activity through the same loading layout, whatever its tag.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    /**
     * Sends a trace of both legs' route, arrival times, airlines, departure airports and flight
     * numbers. Any exception is caught and printed, so a missing segment cannot interrupt the
     * screen.
     */
    public void logMiddleTrace() {
        try {
            HashMap<String, Object> values = new HashMap<String, Object>();
            // 出发城市
            values.put("departcity", cacheBean.departCity.cityCode);
            // 到达城市
            values.put("arrivecity", cacheBean.arriveCity.cityCode);
            // 到达时间
            String goArrivedTime = goDetailModel.flightSegmentList.get(0).arriveDateTime;
            String backArrivedTime = backDetailModel.flightSegmentList.get(0).arriveDateTime;
            values.put("arrivetime", DateUtil.formatDate(goArrivedTime, 2) + "," + DateUtil.formatDate(backArrivedTime, 2));
            // 航司英文简称
            values.put("airline", goDetailModel.flightSegmentList.get(0).airlineCode + ","
                    + backDetailModel.flightSegmentList.get(0).airlineCode);
            // 机场三字码
            values.put("ariport", goDetailModel.flightSegmentList.get(0).departureAirportCode + ","
                    + backDetailModel.flightSegmentList.get(0).departureAirportCode);
            // 航班号
            String goFlightNo = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            // Drops the first two characters of the flight number. "AB1234" becomes "1234", while
            // a value of two characters or fewer is kept whole.
            goFlightNo = goFlightNo.length() > 2 ? goFlightNo.substring(2) : goFlightNo;
            String backFlightNo = cacheBean.flightDetailReturnViewModel.flightSegmentList.get(0).flightNo;
            backFlightNo = backFlightNo.length() > 2 ? backFlightNo.substring(2) : backFlightNo;
            values.put("airlinernumber", goFlightNo + "," + backFlightNo);
            CtripActionLogUtil.logTrace("o_flt_middle", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Booking trace with the same base fields plus the chosen fares. Exceptions are caught so that
     * logging cannot block a booking.
     */
    public void logBookingTrace() {
        try {
            // Reads the fare at selectedPolicyIndex; an invalid index throws and is absorbed by
            // the catch below.
            FlightPolicyInfoViewModel policy = backPolicyList.get(selectedPolicyIndex);
            HashMap<String, Object> values = new HashMap<String, Object>();
            // 出发城市
            values.put("departcity", cacheBean.departCity.cityCode);
            // 到达城市
            values.put("arrivecity", cacheBean.arriveCity.cityCode);
            // 到达时间
            String goArrivedTime = goDetailModel.flightSegmentList.get(0).arriveDateTime;
            String backArrivedTime = backDetailModel.flightSegmentList.get(0).arriveDateTime;
            values.put("arrivetime", DateUtil.formatDate(goArrivedTime, 2) + "," + DateUtil.formatDate(backArrivedTime, 2));
            // 航司英文简称
            values.put("airline", goDetailModel.flightSegmentList.get(0).airlineCode + ","
                    + backDetailModel.flightSegmentList.get(0).airlineCode);
            // 机场三字码
            values.put("ariport", goDetailModel.flightSegmentList.get(0).departureAirportCode + ","
                    + backDetailModel.flightSegmentList.get(0).departureAirportCode);
            // 航班号
            String goFlightNo = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            goFlightNo = goFlightNo.length() > 2 ? goFlightNo.substring(2) : goFlightNo;
            String backFlightNo = cacheBean.flightDetailReturnViewModel.flightSegmentList.get(0).flightNo;
            backFlightNo = backFlightNo.length() > 2 ? backFlightNo.substring(2) : backFlightNo;
            values.put("airlinernumber", goFlightNo + "," + backFlightNo);
            // A combined fare logs single values. choiceclassnumber is 1-based, so row 0 is logged
            // as 1.
            if (cacheBean.isCombineRound) {
                values.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType.toString());
                values.put("choiceclasslevel", policy.flightGradeModel.classGradeForDisplay);
                values.put("choiceclassnumber", selectedPolicyIndex + 1);

                String categories = "";
                if (policy.tagInfoModel.isMultiplePackage)
                    categories = "优选套餐";
                else if (policy.tagInfoModel.isTravelPackage)
                    categories = "旅行套餐";
                values.put("choiceproductcategories", categories);
            } else {
                // 交通信息排列方式
                values.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType + ","
                        + cacheBean.flightDetailReturnViewModel.flightSortType);
                // 所选政策舱位级别
                values.put("choiceclasslevel",
                        cacheBean.flightDetailGoViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay
                                + ","
                                + policy.flightGradeModel.classGradeForDisplay);
                // Separate legs log "go,back" pairs. The outbound part uses the go model's stored
                // classIndex, and the return part is selectedPolicyIndex + 1, so row 2 with
                // classIndex 1 gives "1,3".
                values.put("choiceclassnumber", cacheBean.flightDetailGoViewModel.classIndex + ","
                        + (selectedPolicyIndex + 1));

                String goCategories = "";
                if (cacheBean.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage)
                    goCategories = "优选套餐";
                else if (cacheBean.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isTravelPackage)
                    goCategories = "旅行套餐";

                String backCategories = "";
                if (policy.tagInfoModel.isMultiplePackage)
                    backCategories = "优选套餐";
                else if (policy.tagInfoModel.isTravelPackage)
                    backCategories = "旅行套餐";

                values.put("choiceproductcategories", goCategories + "," + backCategories);// 优选套餐/旅行套餐
            }

            // Both trace methods use the same trace key; only the fields differ.
            CtripActionLogUtil.logTrace("o_flt_middle", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks from the title bar, the loading layout, the summary bar and the list rows all arrive
     * here.
     */
    @Override
    public void onClick(View v) {
        // Ignores a click that follows the previous one too quickly, so a double tap cannot book
        // or navigate twice.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
            case R.id.load_layout_dail_btn:
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.common_titleview_btn_left:
                CtripActionLogUtil.logCode("c_back");
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.common_titleview_btn_right2:
                CtripActionLogUtil.logCode("c_back_home");
                goHome(0);
                break;
            case R.id.common_titleview_btn_right1:
                CtripActionLogUtil.logCode("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.flightinfo_thumnail:
                showTagDialog(segmentInfoTag);
                break;
            // 点击”订票“
            case R.id.order_btn:
            case R.id.order_btn_layout:
            case R.id.space_touch_area2:
                CtripActionLogUtil.logCode("c_book");
                // The list rows' book controls carry their row index as an Integer tag, and that
                // index becomes the fare to order.
                selectedPolicyIndex = (Integer)v.getTag();
                submitSelection();
                break;
            // Switches the return list to every fare and hides the button.
            case R.id.back_more_btn:
                CtripActionLogUtil.logCode("c_more_space");
                showMoreSpaces();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Runs before onCreateView, so cacheBean and isCombineRound are ready when initViews and
     * initTitleBar read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "flight_inland_middle";
        if (mViewData != null) {
            // The page data is expected to be the return-leg cache bean; the cast fails for any
            // other type.
            cacheBean = (FlightDetailReturnCacheBean)mViewData;
            isCombineRound = cacheBean.isCombineRound;

        }
    }

    /**
     * Negative button of the error dialogs. The refresh tags reopen a flight list, with a combined
     * fare always going to the refreshed list; any other tag closes the screen.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightListActivity(getActivity(), true);
        }
        else if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
        } else // 其他
            getActivity().finish();
    }

    /**
     * Positive button: the same refresh routing; for any other tag it dials the service phone and
     * then closes the screen.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightListActivity(getActivity(), true);
        }
        else if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
        } else {// 其他
            // The call is started before finish, so it still has this screen's activity to launch
            // from.
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            getActivity().finish();
        }
    }

    /**
     * Single-button results. The dispatch error key is ignored, the multi-package error closes the
     * cabin popup, and any tag not matched, the seat message included unless it is one of these,
     * finishes the screen.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightListActivity(getActivity(), true);
        } else if (tag.equalsIgnoreCase(FlightPackageHelper.dispatchDialogErrorKey)) {
            // do nothing
        }

        else if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
            if (isCombineRound)
                FlightPackageHelper.startFlightListWithRefresh(getActivity());
            else
                FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
        } else if (tag.equalsIgnoreCase("click_tag_multiple_error"))
            dismissDialogByTag(spaceTag);
        else
            getActivity().finish();
    }

    /**
     * Inflates the page layout without a parent and wires all views before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flight_back_transition, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Finds and wires every view. The loading layout gets its callback before any request is sent,
     * and refreshSegmentCards runs last because it needs the cards and the summary bar found here.
     */
    private void initViews(View rootView) {
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        orderLayout = bottomLayout.findViewById(R.id.order_layout);
        flightInfoLayout = rootView.findViewById(R.id.flightinfoview_layout);
        goSegmentCard = (FlightSegmentCard)flightInfoLayout.findViewById(R.id.flightinfoview1);
        backSegmentCard = (FlightSegmentCard)flightInfoLayout.findViewById(R.id.flightinfoview2);
        roundInfoBar = (FlightRoundInfoBar)rootView.findViewById(R.id.flightinfo_thumnail);
        roundInfoBar.setOnClickListener(this);
        outerScrollView = (ScrollView)rootView.findViewById(R.id.out_scrollview);
        // The loading layout starts hidden and receives the result, dial and refresh callbacks,
        // all of which this fragment handles.
        loadingLayout = (CtripLoadingLayout)rootView.findViewById(R.id.process_layout);
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setDailClickListener(this);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.hideLoading();
        goSpaceLayout = rootView.findViewById(R.id.go_spacelist_layout);
        goSpaceList = (AutoExpandListView)rootView.findViewById(R.id.go_spacelistview);
        goSpaceAdapter = new FlightSpaceAdapter(getActivity(), this);
        goSpaceList.setAdapter(goSpaceAdapter);
        backSpaceList = (AutoExpandListView)rootView.findViewById(R.id.back_spacelistview);
        backSpaceList.setAdapter(backSpaceAdapter);
        goMoreButton = (RelativeLayout)rootView.findViewById(R.id.go_more_btn);
        goMoreButton.setOnClickListener(this);
        backSpaceList = (AutoExpandListView)rootView.findViewById(R.id.back_spacelistview);
        backSpaceList.setAdapter(backSpaceAdapter);
        backSpaceLayout = rootView.findViewById(R.id.back_spacelist_layout);
        backSpaceList = (AutoExpandListView)rootView.findViewById(R.id.back_spacelistview);
        // A row tap opens that row's cabin popup rather than booking it; booking goes through the
        // row's own button tags in onClick.
        backSpaceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastDoubleClick()) {
                    CtripActionLogUtil.logCode("c_refund");
                    selectedSpaceIndex = position;
                    onSpaceSelected(position);
                }
            }
        });
        // The return adapter is created here, and the list keeps this instance from now on.
        backSpaceAdapter = new FlightSpaceAdapter(getActivity(), this);
        backSpaceList.setAdapter(backSpaceAdapter);
        backMoreButton = (RelativeLayout)rootView.findViewById(R.id.back_more_btn);
        backMoreButton.setOnClickListener(this);
        // Hidden until refreshBackSpaceList compares the default and total list sizes.
        backMoreButton.setVisibility(View.GONE);
        spaceInfoView = (FlightSpaceInfoView)rootView.findViewById(R.id.back_space_info_layout);
        priceSubmitView = (FlightPriceDetailSubmitView)rootView.findViewById(R.id.submit_layout);
        priceSubmitView.setmPriceDetailListener(priceDetailListener);
        priceSubmitView.setOnSubmitListener(submitListener);
        // The price detail stays closed until the order form reports that all selections are made,
        // through onSelectAllChanged.
        priceSubmitView.setPriceDetailClickable(false);
        spaceText = (TextView)rootView.findViewById(R.id.space_text);
        // The title bar needs cacheBean, which onCreate set before this view was built.
        initTitleBar(rootView);
        // Binds the segment cards from the cache bean, so they show data before any reload
        // answers.
        refreshSegmentCards();
    }
}
