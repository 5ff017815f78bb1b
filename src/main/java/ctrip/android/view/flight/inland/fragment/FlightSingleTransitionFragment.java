/*
 * Lists the fare classes of one chosen flight, either a single flight or an itinerary with two
 * legs, lets the user pick one, and then slides a booking form fragment into the lower half of the
 * page. The loading layout receives every request's result: the detail search reply rebuilds the
 * list through refreshPage, and the fare check reply fills the form through restoreOrderState. A
 * booking runs from a row or overlay tap through checkFlashSale and selectPolicy to
 * submitPolicySelection, which either opens login or calls sendOrderAndProceed, and that ends in
 * showOrderPage; switchToSpaceMode reverses the slide and dismisses the form. The static
 * selectedPolicyIndex and clickedPolicyIndex index into policyList, which switches from the
 * default list to the full list when more classes are shown. cacheBean must be set in onCreate
 * before onCreateView, because the title bar and segment cards read it at once, and a flash-sale
 * countdown is driven through TimeTickerManager across the lifecycle methods.
 */
package ctrip.android.view.flight.inland.fragment;

import android.app.Activity;
import android.content.Context;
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

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.list.FlightSpaceAdapter;
import ctrip.android.view.flight.list.PolicySelectListener;
import ctrip.android.view.flight.common.util.TimeTickerManager;
import ctrip.android.view.flight.common.view.FlightPriceDetailSubmitView;
import ctrip.android.view.flight.common.view.FlightSpaceInfoView;
import ctrip.android.view.flight.common.view.PriceDetailListener;
import ctrip.android.view.flight.common.view.SpaceInfoCallback;
import ctrip.android.view.flight.common.widget.AutoExpandListView;
import ctrip.android.view.flight.common.widget.FlightItenerarySegmentCard;
import ctrip.android.view.flight.common.widget.FlightSegmentCard;
import ctrip.android.view.flight.common.widget.FlightSingleInfoBar;
import ctrip.android.view.flight.common.widget.OnSegmentClickListener;
import ctrip.android.view.flight.common.widget.PlaneTypeClickListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.AnimationHelper;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightCraftViewModel;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.flight.inland.sender.FlightListGoSender;

import ctrip.business.viewmodel.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightSingleTransitionFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, OrderDetailCallback {
    /**
     * Taken from mViewData in onCreate and read by nearly every method here; the detail view
     * model, the cities, the trip type and the mode flags all come from it.
     */
    FlightDetailGoCacheBean cacheBean;
    /**
     * Row tapped to open the class detail overlay, or -1 before any tap. createSpaceView reads it,
     * so it must be a valid index into the current policyList before showSpaceDialog runs. Being
     * static, its value is shared by every instance of this fragment.
     */
    public static int selectedPolicyIndex = -1;
    /**
     * Index in policyList of the class being booked. It is set from a row button's tag in onClick,
     * from the adapter callback via indexOf, from the overlay's order button, or by
     * showMorePolicies. sendOrderAndProceed and logChoiceTrace read it.
     */
    public static int clickedPolicyIndex = -1;
    private View topLayout, bottomLayout, orderLayout;
    CtripLoadingLayout loadingLayout;
    /**
     * Each of these tags selects one branch of getCustomerView, and the same string is passed to
     * removeFragmentByTag to close that overlay.
     */
    private String planeTag = "tag_plane";
    String plane2Tag = "tag_plane2";
    String spaceTag = "tag_space";
    String segmentInfoTag = "tag_segment_info";
    String itineraryTag = "tag_itenerary_segment_info";
    String refAndReturnTag = "tag_ref_and_return";
    private FlightSegmentCard segmentCard;// 顶部机票展示
    private FlightItenerarySegmentCard itineraryCard;// 联程下的顶部机票展示
    private FlightSingleInfoBar infoBar;
    private RelativeLayout moreButton;
    private TextView spaceText;// 选择舱位下面的接受变更文字，只在选择舱位时显示
    ScrollView outerScrollView;
    private AutoExpandListView spaceListView;
    private FlightPolicyInfoView policyDetailView;// 机票详情view
    FlightSpaceAdapter spaceAdapter;
    FlightPriceDetailSubmitView submitView;
    private FlightSpaceInfoView spaceInfoView;//选舱后底部view
    private ImageView rightTitleButton;// 用在显示订单填写页标题右上角的电话图标
    private TextView titleSubText;// 标题栏二级标题，显示航班的航司和航班号

    ViewGroup comfortContainer;
    /**
     * Assigned in bindStandardSegments and bindItinerarySegments from
     * cacheBean.flightDetailGoViewModel, so a selectedPolicyModel written here is also seen
     * through cacheBean.
     */
    private FlightDetailViewModel detailViewModel;
    /**
     * Null until showOrderPage creates it. submitClickListener and switchToSpaceMode call it
     * without a null check, so they can only run after the form has been shown.
     */
    FlightOrderFragment orderFragment;
    /**
     * Any value other than -1 lets submitPolicySelection go straight to booking without the login
     * screen, even for a guest.
     */
    public int pendingPolicyIndex = -1;
    /**
     * Starts empty, then becomes defaultPolicyInfoList in bindPolicies and totalPolicyInfoList in
     * showMorePolicies. Every index field refers to whichever list is current. It is cast to
     * ArrayList for the adapter, so the assigned lists must be ArrayLists.
     */
    private List<FlightPolicyInfoViewModel> policyList = new ArrayList<>();
    private ArrayList<String> shownProductIds = new ArrayList<String>();//秒杀产品编号集合，如果已经提示过了就不再提示
    private boolean hasFlashSale = false;//判断是否有秒杀

    /**
     * loadingLayout的回调函数
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        // Nothing extra is needed after a reload or a load; onSuccess below does the work.
        public void reloadSucceedToDoSomeThing() {

        }

        public void loadSuccessToDoSomeThing() {

        }

        // The flight's fares reach the page through its loading layout; the fare check before the
        // booking form, which the layout hears too, fills the form with the fare picked.
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // Example: sendFlightSearch's reply has a different token and rebuilds the list, while
            // the reply to the check sent in sendOrderAndProceed starts with
            // "sendOrderCombineSearch" and goes to the form.
            if (!token.startsWith("sendOrderCombineSearch")) {
                refreshPage();
            } else {
                // the form added with the check may be still pending when its answer comes
                getFragmentManager().executePendingTransactions();
                // orderFragment was already created by showOrderPage, which sendOrderAndProceed
                // calls right after sending, so it is set by the time this reply arrives.
                restoreOrderState();
            }
        }

        @Override
        public void errButtonClick() {
            // Order matters: a page opened from the web view is finished first, a set package name
            // then sends the user home, and only otherwise is the flight list reopened.
            if (handleFromH5()) {
                return;
            }
            if (redirectHomeIfNeeded()) {
                return;
            }
            FlightPackageHelper.startFlightListActivity(getActivity(), true);
        }
    };

    /**
     * Passed into spaceInfoView.bindData in selectPolicy, so the bottom summary's taps arrive
     * here.
     */
    private SpaceInfoCallback spaceClickListener = new SpaceInfoCallback() {
        @Override
        public void onModifyClassClick() {
            // Goes back from the booking form to the class list and dismisses the form.
            switchToSpaceMode();
        }

        @Override
        public void onReturnClick() {
            // Opens the refund and rebooking overlay, which is built from
            // detailViewModel.selectedPolicyModel by createTicketInfoView.
            showCustomerDialog(refAndReturnTag);
        }

        // The fare summary view has no taps for these.
        public void onDetailButtonClickListener() {
            showPlaneDialog();
        }

        public void onFanxianDesListener() {
            showSpaceDialog();
        }

        public void onInsuranceDesListerner() {
        }
    };

    private PriceDetailListener priceDetailListener = new PriceDetailListener() {
        // The view tells only onPriceDetailShow; the submit button goes through
        // submitClickListener.
        public void onPriceDetailShow() {
            if (orderFragment != null) {
                // Before the form exists there is nothing to fill, so the breakdown is left
                // unchanged.
                submitView.setPriceDetail(orderFragment.buildPriceItems());
            }
        }

        public void orderBtnClick() {
            submitPolicySelection();
        }

        public void priceDetailClick() {
            // A tap on the breakdown only closes it; it never opens it.
            if (isPriceDetailShown()) {
                hidePriceDetail();
            }
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first tap while the breakdown is open only closes it; a second tap submits.
            if (isPriceDetailShown()) {
                hidePriceDetail();
                return;
            }
            // The hint is hidden on submit; onEnabledChanged can show it again.
            submitView.setInstrTvVisiable(false);
            // the bar shows under the booking form only: its submit is the form's next step, as
            // on the return page (the form checks the seats left first)
            orderFragment.logBookingTrace();
            orderFragment.onNextClick();
        }
    };

    private OnSegmentClickListener segmentClickListener = new OnSegmentClickListener() {
        @Override
        public void onClick(int clickNo) {
            // 0 is the first leg and 1 is the second leg; any other value is ignored.
            if (clickNo == 0) {
                showPlaneDialog();
            } else if (clickNo == 1) {
                showCustomerDialog(plane2Tag);
            }
        }
    };

    // 舱位详情浮层
    private View createSpaceView() {
        // The overlay is built with the application context, not with the activity.
        Context ctx = CtripBaseApplication.getInstance().getApplicationContext();
        // Throws if selectedPolicyIndex is still -1 or out of range for the current list, so the
        // row tap must set it first.
        final FlightPolicyInfoViewModel policyViewModel = policyList.get(selectedPolicyIndex);
        BasicActivityInfoViewModel infoModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false);
        policyDetailView = new FlightPolicyInfoView(ctx, policyViewModel, infoModel);
        policyDetailView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        policyDetailView.setScrollClick(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the overlay when the finger lifts; returning false lets the scroll view
                // still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    removeFragmentByTag(spaceTag);
                return false;
            }
        });

        // 点预订填写订单
        policyDetailView.setOnOrderClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The overlay is removed before the flash-sale check, so any expiry alert or login
                // screen comes up without it.
                removeFragmentByTag(spaceTag);
                // When the sale has run out, checkFlashSale shows its alert and returns true, and
                // nothing is booked.
                if (!checkFlashSale(selectedPolicyIndex)) {
                    selectPolicy(selectedPolicyIndex);
                    spaceAdapter.setSelectedPosition(selectedPolicyIndex);
                    spaceAdapter.notifyDataSetChanged();
                    // Copies the row into clickedPolicyIndex because sendOrderAndProceed books by
                    // that index. This path goes straight to submitPolicySelection, without the
                    // package check or the trace in submitSelectedPolicy.
                    clickedPolicyIndex = selectedPolicyIndex;
                    submitPolicySelection();
                }
            }
        });
        return policyDetailView;
    }

    final void showPlaneDialog() {
        // Opens the aircraft overlay for the first leg, which getCustomerView builds from segment
        // 0.
        showCustomerDialog(planeTag);
    }

    final void showSpaceDialog() {
        showCustomerDialog(spaceTag);
    }

    private void updateSegmentTitle() {

        // Hidden in itinerary mode or when there are no segments; otherwise the first segment's
        // display airline name is joined directly to its flight number with no separator.
        if (cacheBean.isItineraryMode || cacheBean.flightDetailGoViewModel.flightSegmentList.size() <= 0) {
            titleSubText.setVisibility(View.GONE);
        } else {
            titleSubText.setVisibility(View.VISIBLE);
            String subTitleText = (cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).airlineName4Display) + (cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo);
            titleSubText.setText(subTitleText);
        }
    }

    public static FlightSingleTransitionFragment newInstance(Bundle bundle) {
        // Arguments go through setArguments so they survive when the system recreates the
        // fragment.
        FlightSingleTransitionFragment fragment = new FlightSingleTransitionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from onCreateView; initTitleBar and bindSegments both read cacheBean, so onCreate
     * must have set it.
     */
    private void initViews(View view) {
        segmentCard = (FlightSegmentCard) view.findViewById(R.id.flightinfoview);

        itineraryCard = (FlightItenerarySegmentCard) view.findViewById(R.id.flight_itenerary_card);
        infoBar = (FlightSingleInfoBar) view.findViewById(R.id.flightinfo_thumbnail);
        infoBar.setOnClickListener(this);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.process_layout);
        loadingLayout.setCallBackListener(loadingCallback);
        // The dial and refresh buttons of the error screen both come back to onClick, as
        // load_layout_dail_btn and load_layout_refreash_btn.
        loadingLayout.setDailClickListener(this);// 点加载失败界面的拨打电话时启用此设置
        loadingLayout.setRefreashClickListener(this);
        // The spinner stays up until a reply reaches onSuccess; refreshPage then shows the scroll
        // view.
        loadingLayout.showLoading();

        outerScrollView = (ScrollView) view.findViewById(R.id.out_scrollview);
        topLayout = view.findViewById(R.id.top_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        // The form fragment is added into this container by showOrderPage.
        orderLayout = bottomLayout.findViewById(R.id.order_layout);

        spaceListView = (AutoExpandListView) view.findViewById(R.id.spacelistview);

        spaceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // Stored before the overlay opens because createSpaceView reads it to choose the
                // class.
                selectedPolicyIndex = pos;
                showSpaceDialog();
            }
        });
        moreButton = (RelativeLayout) view.findViewById(R.id.more_btn);// 显示更多舱位
        moreButton.setOnClickListener(this);
        // Stays hidden until bindPolicies finds more classes in the full list than in the default
        // list.
        moreButton.setVisibility(View.GONE);

        // The adapter gets this fragment as its click listener, and onClick's booking cases expect
        // the tapped view's tag to hold the row index as an Integer.
        spaceAdapter = new FlightSpaceAdapter(getActivity(), this);
        spaceListView.setAdapter(spaceAdapter);


        spaceInfoView = (FlightSpaceInfoView) bottomLayout.findViewById(R.id.space_info_layout);
        submitView = (FlightPriceDetailSubmitView) view.findViewById(R.id.submit_layout);
        submitView.setmPriceDetailListener(priceDetailListener);
        submitView.setOnSubmitListener(submitClickListener);
        // The price breakdown cannot be opened until onSelectAllChanged(true) arrives from the
        // form.
        submitView.setPriceDetailClickable(false);
        spaceText = (TextView) view.findViewById(R.id.space_text);

        initTitleBar(view);
        bindSegments();
    }

    /**
     * Each tag passed here has a matching branch in getCustomerView that builds the overlay's
     * content; the overlay can be closed with back or with an outside tap.
     */
    public void showCustomerDialog(String tag) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        builder.setTag(tag).setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialogExchangeModel = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogExchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    final void showDialog(String title, String message, String singleText, boolean spaceable, boolean backable, String tag) {
        // A null tag becomes an empty string, which falls into the final else of onSingleBtnClick
        // and finishes the activity.
        if (tag == null) {
            tag = "";
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setTag(tag);
        builder.setDialogContext(message);
        builder.setBackable(backable);
        builder.setDialogTitle(title);
        builder.setSingleText(singleText);
        builder.setSpaceable(spaceable);
        CtripDialogExchangeModel dialogExchangeModel = builder.creat();
        // The button press comes back to this fragment's dialog callbacks with the same tag;
        // checkFlashSale's alert, for example, is handled in onSingleBtnClick.
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogExchangeModel, this, null);
    }

    private void initTitleBar(View view) {
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        TextView mTxtTitle = (TextView) view.findViewById(R.id.common_titleview_text_r1);
        titleSubText = (TextView) view.findViewById(R.id.common_titleview_text_r2);
        // Shows "departure - arrival" from the city names, cut to 11 characters by
        // StringUtil.cutString with an empty suffix.
        mTxtTitle.setText(StringUtil.cutString(cacheBean.departCity.cityName + " - " + cacheBean.arriveCity.cityName, 11, ""));
        updateSegmentTitle();

        rightTitleButton = (ImageView) view.findViewById(R.id.common_titleview_btn_right1);
        rightTitleButton.setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.common_titleview_btn_right2)).setOnClickListener(this);
    }

    /**
     * Returns true, and shows an alert, only when the class is a flash sale, its productID is not
     * in shownProductIds, and the current time is past the sale promotion's targetMillsSeconds.
     * Example: target 1000 and now 2000 gives true; target 3000 and now 2000 records the id and
     * gives false, and later calls for that id give false without checking the time again.
     */
    private boolean checkFlashSale(Object o) {
        int index = (int) o;
        FlightPolicyInfoViewModel infoModel = policyList.get(index);
        boolean back = false;
        // Stays 0 when no FlashSale promotion is found, so a flash-sale class without one always
        // counts as past its deadline.
        long priceTime = 0l;
        if (infoModel.tagInfoModel.isFlashSale) {
            for (FlightInlandPromotionViewModel flightInlandPromotionViewModel : infoModel.flightPromotionList) {
                if (flightInlandPromotionViewModel.promotionType == FlightInlandPromotionTypeEnum.FlashSale) {
                    priceTime = flightInlandPromotionViewModel.targetMillsSeconds;
                    break;
                }
            }
            if (!shownProductIds.contains(infoModel.productID)) {
                if (System.currentTimeMillis() > priceTime) {
                    back = true;
                } else {
                    shownProductIds.add(infoModel.productID);
                }
            }
        }
        if (back) {
            // Tagged "click_tag_ticker_alert", so pressing the button makes onSingleBtnClick
            // reload the fares through sendFlightSearch.
            showDialog(getResources().getString(R.string.title_alert), getResources().getString(R.string.flight_f3_timeticker_done),
                    "确认", true,
                    true,
                    "click_tag_ticker_alert");
        }
        return back;
    }

    private void submitSelectedPolicy() {
        // 按照页面上selected的index得到的
        FlightPolicyInfoViewModel infoModel = policyList.get(clickedPolicyIndex);
        // Logged before the checks below, so the trace is written even when the booking stops
        // here.
        logChoiceTrace();

        // A multiple-package class needs at least one cartridge marked isSelectBuy; an empty
        // cartridge list shows the toast too.
        if (infoModel.tagInfoModel.isMultiplePackage) {
            boolean found = false;
            for (FlightPackageViewModel cartridge : infoModel.flightCartridgeModel) {
                if (cartridge.isSelectBuy) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                ToastUtil.show("至少选择一项旅行套餐选项。");
                return;
            }
        }

        // The flash-sale check runs after the package check, so a class missing its package choice
        // never gets as far as the sale alert.
        boolean flashSaleStatus = checkFlashSale(clickedPolicyIndex);
        if (!flashSaleStatus) {
            // clickedPolicyIndex实际上存了选中的舱位index，这里selectPolicy里面也用到了。
            selectPolicy(clickedPolicyIndex);
            // 设置是为了listview item更新选中状态
            spaceAdapter.setSelectedPosition(clickedPolicyIndex);
            spaceAdapter.notifyDataSetChanged();
            submitPolicySelection();
        }

    }

    /**
     * Scans totalPolicyInfoList rather than the default list, so a flash sale hidden behind the
     * more button still starts the countdown.
     */
    private boolean hasFlashSalePolicy() {
        for (FlightPolicyInfoViewModel flightPolicyInfoViewModel : cacheBean.flightDetailGoViewModel.totalPolicyInfoList) {
            if (flightPolicyInfoViewModel.tagInfoModel.isFlashSale) {
                return true;
            }
        }
        return false;
    }

    private boolean isPastFlashDeadline() {
        // False when the adapter has not been created yet; otherwise compares now with the
        // adapter's earliestTargetMillis.
        return spaceAdapter != null && System.currentTimeMillis() > spaceAdapter.earliestTargetMillis;
    }

    final void restoreOrderState() {
        // Called when the fare check reply arrives, to load the form's data and turn the submit
        // button back on.
        orderFragment.initOrderData();
        submitView.setSubmitBtnEnabled(true);
    }

    private void bindPolicies() {
        policyList = detailViewModel.defaultPolicyInfoList;
        // Example: 3 default classes and 8 in total shows the more button; 8 and 8 hides it.
        if (detailViewModel.defaultPolicyInfoList.size() == detailViewModel.totalPolicyInfoList.size()) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        BasicActivityInfoViewModel infoViewModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false);
        spaceAdapter.setActivityInfo(infoViewModel);

        spaceAdapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>) policyList);

        // A booking tapped inside an adapter row comes back here as a model, not an index.
        spaceAdapter.setPolicyListener(new PolicySelectListener() {

            @Override
            public void onPolicySelected(FlightPolicyInfoViewModel selectedPolicy) {
                // indexOf uses equals, and gives -1 when the model is not in the current list.
                clickedPolicyIndex = policyList.indexOf(selectedPolicy);
                submitSelectedPolicy();
            }
        });

    }

    private void bindSegments() {
        // Both branches reassign detailViewModel, so refreshPage rebinds with the model from the
        // latest reply.
        if (cacheBean.isItineraryMode) {
            bindItinerarySegments();
        } else {
            bindStandardSegments();
        }
    }

    private void bindStandardSegments() {
        detailViewModel = cacheBean.flightDetailGoViewModel;
        // With an empty segment list the cards are left as they are and the info bar is not bound.
        if (detailViewModel.flightSegmentList.size() != 0) {
            segmentCard.setVisibility(View.VISIBLE);
            // Segment 0 is bound with true here; showOrderPage rebinds it with false and
            // switchToSpaceMode rebinds it with true again.
            segmentCard.bindFlightDetail(detailViewModel, 0, true, cacheBean.cartridViewModel.isComfort);
            segmentCard.setOnShowPlaneTypeListener(new PlaneTypeClickListener() {

                @Override
                public void onPlaneTypeClick(View view) {
                    showPlaneDialog();
                }

                @Override
                public void onComfortClick(ArrayList<FlightComfortInformationModel> comfortList) {
                }
            });
            // The compact bar shown above the booking form; tapping it opens the segment overlay
            // in onClick.
            infoBar.bindSingleSegment(detailViewModel);// 顶栏
        }
    }

    private void bindItinerarySegments() {
        detailViewModel = cacheBean.flightDetailGoViewModel;
        if (detailViewModel.flightSegmentList.size() != 0) {
            // The single-flight card is hidden and the two-leg card shown; each leg's plane type
            // opens its own aircraft overlay.
            segmentCard.setVisibility(View.GONE);
            itineraryCard.setVisibility(View.VISIBLE);
            itineraryCard.setOnShowFirstPlaneTypeListener(new FlightItenerarySegmentCard.OnShowPlaneTypeListener() {

                @Override
                public void onShow() {
                    showPlaneDialog();

                }

            });
            itineraryCard.setOnShowSecondPlaneTypeListener(new FlightItenerarySegmentCard.OnShowPlaneTypeListener() {
                @Override
                public void onShow() {
                    showCustomerDialog(plane2Tag);
                }
            });
            itineraryCard.bindFlightDetail(detailViewModel, true, cacheBean.cartridViewModel.isComfort);
            infoBar.bindRoundTrip(detailViewModel);// 顶栏
        }
    }


    /**
     * Moves from class selection to booking: switches the page code and title icon, pauses the
     * countdown, adds the form, and slides the class list out and the form in.
     */
    private void showOrderPage() {
        PageCode = "flight_inland_order";
        submitView.setVisibility(View.VISIBLE);
        spaceText.setVisibility(View.VISIBLE);
        // Disabled during the slide and enabled in onAnimationEnd, so the user cannot submit
        // before the form is fully shown.
        submitView.setSubmitBtnEnabled(false);
        rightTitleButton.setVisibility(View.VISIBLE);
        // The countdown is only needed on the class list, so it pauses here and switchToSpaceMode
        // resumes it.
        if (hasFlashSale) {
            TimeTickerManager.getInstance().pause();
        }

        orderFragment = new FlightOrderFragment();
        Bundle bundle = new Bundle();
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setCacheBean(cacheBean);
        bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
        orderFragment.setArguments(bundle);
        orderFragment.setLoadingLayout(loadingLayout);
        // Sets this page as the form's target fragment under request code 10018.
        orderFragment.setTargetFragment(this, 10018);


        FragmentHelper.addFragment(getFragmentManager(), orderFragment, R.id.order_layout, orderFragment.getTagName());
        // Itinerary mode collapses the two-leg card into the info bar; single mode rebinds the
        // card with its false flag instead.
        if (cacheBean.isItineraryMode) {
            AnimationHelper.getInstance().hideWithAnimation(itineraryCard, 2, 400);
            AnimationHelper.getInstance().showWithAnimation(infoBar, 1, 500);
        } else {
            segmentCard.bindFlightDetail(detailViewModel, 0, false, cacheBean.cartridViewModel.isComfort);
        }
        AnimationHelper.getInstance().hideWithAnimation(topLayout, 2, 400);
        AnimationHelper.getInstance().showWithAnimation(bottomLayout, 1, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                submitView.setSubmitBtnEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Guests do not see the fanxian text in the bottom summary.
        if (!isMemberLogin()) {
            spaceInfoView.hideFanxianText();
        }
    }

    private boolean isMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    private void loginForOrder() {
        LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(2).creat(), (CtripBaseActivityV2) getActivity());
    }

    private void goBackPressed() {
        // Sends a back key to the activity, so the activity's own back handling decides what
        // happens next.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    // 专门用于显示更多舱位
    private void showMorePolicies() {
        policyList = detailViewModel.totalPolicyInfoList;
        clickedPolicyIndex = policyList.indexOf(detailViewModel.selectedPolicyModel);
        // 用于处理设置选中状态
        spaceAdapter.setSelectedPosition(clickedPolicyIndex);
        spaceAdapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>) policyList);
    }

    private View createTicketInfoView() {
        Context ctx = CtripBaseApplication.getInstance().getApplicationContext();
        LinearLayout wrapper = new LinearLayout(ctx);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        boolean isLogin = isMemberLogin();
        // Fills the refund and rebooking views for selectedPolicyModel, passing the login state so
        // member-only content can differ.
        BasicActivityInfoViewModel infoModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false);
        FlightPackageHelper.fillPolicyViews(wrapper, detailViewModel.selectedPolicyModel, infoModel, isLogin, true);

        return wrapper;
    }

    @Override
    public void onPositionChanged(int position, int totalAmount) {
        // Zero or a negative value shows "---" instead of a price; otherwise both amounts are
        // formatted, for example 1280 and 2560.
        if (position <= 0) {
            submitView.setPriceText("", "￥", "---", "");
        } else {
            submitView.setPriceText("", "￥", StringUtil.formatPrice(position), StringUtil.formatPrice(totalAmount));
        }
    }

    @Override
    public void onSelectAllChanged(boolean isSelectedAll) {
        // The price breakdown can only be opened once the form reports that everything is
        // selected.
        submitView.setPriceDetailClickable(isSelectedAll);
    }

    @Override
    public void onEnabledChanged(boolean isEnabled) {
        // The submit bar's hint follows the form's enabled state, which submitClickListener hides
        // on submit.
        submitView.setInstrTvVisiable(isEnabled);
    }

    public boolean isPriceDetailShown() {
        return submitView.isPriceDetailShown();
    }

    public void hidePriceDetail() {
        submitView.hidePriceDetail();
    }

    @Override
    public View getCustomerView(final String tag) {
        View customerView = null;
        if (planeTag.equals(tag) || plane2Tag.equals(tag)) {
            FlightCraftViewModel infoModel = detailViewModel.flightSegmentList.get(0).flightCraftInfoModel;
            // The second leg is used only when there are at least two segments; otherwise the
            // first leg's aircraft is shown.
            if (plane2Tag.equals(tag) && detailViewModel.flightSegmentList.size() > 1) {
                infoModel = detailViewModel.flightSegmentList.get(1).flightCraftInfoModel;
            }
            FlightCraftView craftView = new FlightCraftView(getActivity(), infoModel);
            craftView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            craftView.setGravity(Gravity.CENTER);
            if (craftView != null) {
                craftView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        removeFragmentByTag(tag);
                    }
                });
            }
            customerView = craftView;
        } else if (spaceTag.equals(tag)) {
            customerView = createSpaceView();
        } else if (refAndReturnTag.equals(tag)) {
            FlightRerinfoView wrapperView = new FlightRerinfoView(getActivity());
            wrapperView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            wrapperView.setGravity(Gravity.CENTER);
            // Leaves 100 units of bottom padding under the prompt.
            wrapperView.setPromptPadding(0, 0, 0, 100);
            wrapperView.addPromptView(createTicketInfoView(), true);

            wrapperView.setScrollClick(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Closes the overlay when the finger lifts; returning false keeps scrolling
                    // working.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        removeFragmentByTag(refAndReturnTag);
                    return false;
                }
            });
            customerView = wrapperView;

        } else if (segmentInfoTag.equals(tag)) {
            FlightSegmentMaskView wrapperView = new FlightSegmentMaskView(getActivity());
            wrapperView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

            wrapperView.setGravity(Gravity.CENTER);
            wrapperView.bindModels(cacheBean.cartridViewModel.isComfort, detailViewModel);
            wrapperView.setOnClickeOutSpaceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFragmentByTag(segmentInfoTag);
                }
            });
            customerView = wrapperView;

        } else if (itineraryTag.equals(tag)) {
            ItinerarySegmentMaskView infoView = new ItinerarySegmentMaskView(getActivity());
            infoView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            infoView.setGravity(Gravity.CENTER);
            infoView.bindModel(detailViewModel, cacheBean.cartridViewModel.isComfort);
            infoView.setOnClickeOutSpaceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFragmentByTag(itineraryTag);
                }
            });
            customerView = infoView;

        } else if ("tag_comfort_info".equals(tag)) {
            FlightRerinfoView wrapperView = new FlightRerinfoView(getActivity());
            wrapperView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            wrapperView.setGravity(Gravity.CENTER_VERTICAL);
            // Shows comfortContainer inside the prompt; an outside tap does nothing, so this
            // overlay closes only by back.
            wrapperView.addPromptView(comfortContainer, true);

            wrapperView.setOnClickeOutSpaceListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            customerView = wrapperView;
        }

        return customerView;
    }

    public void removeFragmentByTag(String tag) {
        // Removes whatever fragment the manager holds under this tag, such as an overlay added by
        // showCustomerDialog.
        FragmentHelper.removeFragment(getFragmentManager(), tag);
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Every request this fragment sends reports to loadingLayout, which is why loadingCallback
        // sees both the detail reply and the fare check reply.
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    /**
     * 1.显示订单页
     * 2.提交预验
     */
    public void sendOrderAndProceed() {
        // Stores the booked class. classIndex is 1-based, so index 2 becomes "3".
        detailViewModel.selectedPolicyModel = policyList.get(clickedPolicyIndex);
        cacheBean.flightDetailGoViewModel.classIndex = "" + (clickedPolicyIndex + 1);
        if (cacheBean.isItineraryMode) {
            // Only itinerary mode copies the class's package segment number into cacheBean.
            cacheBean.mutiplePackageSegmentNo = detailViewModel.selectedPolicyModel.mutiplePackageSegmentNo;
        }
        // When no fare check is needed the form opens at once; otherwise the check is sent first
        // and the form still opens at once, then its reply reaches restoreOrderState.
        if (!cacheBean.isNeedSendServices(detailViewModel.selectedPolicyModel)) {
            showOrderPage();
        } else {
            SenderResultModel resultModel1 = FlightDetailBaseSender.getInstance().sendOrderCombineSearchWithFlightDetailBaseCacheBean(cacheBean, cacheBean.tripType, detailViewModel.selectedPolicyModel);
            // Cancels other sessions named "flight_cancel_order_sesion", passing the new request's
            // token.
            cancelOtherSession("flight_cancel_order_sesion", resultModel1.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder1 = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel1);
            builder1.setServerInterface(loadingLayout);
            ExchangeSender.send(builder1.create(), this, (CtripBaseActivityV2) getActivity());
            showOrderPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no view data was passed, cacheBean stays null, and initViews then fails as soon as
        // it reads it.
        if (mViewData != null) {
            cacheBean = (FlightDetailGoCacheBean) mViewData;
        }

    }

    protected void refreshPage() {
        // Decided on every reply, so a flash sale in a reloaded list starts the countdown again.
        hasFlashSale = hasFlashSalePolicy();
        if (hasFlashSale) {
            TimeTickerManager.getInstance().start();
        }
        updateSegmentTitle();
        outerScrollView.setVisibility(View.VISIBLE);
        // Segments are bound before the policies, and both read the latest detailViewModel.
        bindSegments();
        bindPolicies();
    }

    /**
     * The reverse of showOrderPage: restores the page code, hides the bar and form, resumes the
     * countdown, and brings the class list back. It dismisses orderFragment at the end, so it
     * needs the form to exist.
     */
    public void switchToSpaceMode() {
        PageCode = "flight_inland_singletransition";
        CtripActionLogUtil.logCode("c_change_space");

        // 将给出信息量挺大的两个view都去掉，展示重要数据
        submitView.setVisibility(View.GONE);
        // 防止重叠
        spaceText.setVisibility(View.GONE);

        // Redraws the rows so the selection mark matches the class that was booked.
        spaceAdapter.notifyDataSetChanged();

        if (hasFlashSale) {
            TimeTickerManager.getInstance().resume();
        }

        AnimationHelper.getInstance().hideWithAnimation(infoBar, 2, 400);
        AnimationHelper.getInstance().hideWithAnimation(bottomLayout, 2, 400);

        if (cacheBean.isItineraryMode) {
            AnimationHelper.getInstance().showWithAnimation(itineraryCard, 1, 500);
        } else {
            // Rebinds the card with true, undoing the false used on the booking form.
            segmentCard.bindFlightDetail(detailViewModel, 0, true, cacheBean.cartridViewModel.isComfort);
            AnimationHelper.getInstance().showWithAnimation(segmentCard, 1, 500);

        }

        AnimationHelper.getInstance().showWithAnimation(topLayout, 1, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        orderFragment.dismissSelf();
    }


    /*____________________________UI Event ____________________________ */

    public void selectPolicy(Object o) {
        // Casting the Object to int needs a boxed Integer; any other type throws
        // ClassCastException.
        int index = (int) o;
        detailViewModel.selectedPolicyModel = policyList.get(index);
        if (spaceInfoView != null) {
            // Refreshes the bottom summary for the new class and wires its taps to
            // spaceClickListener.
            spaceInfoView.bindData(cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false), spaceClickListener, false, false, detailViewModel.selectedPolicyModel);
            // 不显示修改舱位
            if (cacheBean.isItineraryMode) {
                // In itinerary mode the modify-class entry is hidden from the bottom summary.
                spaceInfoView.hideModifyClass();
            }
        }
    }


    /*____________________________Logic Event ____________________________ */

    public void logChoiceTrace() {
        // Any exception is caught and printed, so a missing field never stops a booking.
        try {
            FlightPolicyInfoViewModel infoModel = policyList.get(clickedPolicyIndex);
            HashMap map = new HashMap<String, String>();
            map.put("departcity", cacheBean.departCity.cityCode);
            map.put("arrivecity", cacheBean.arriveCity.cityCode);
            map.put("arrivetime", DateUtil.formatDate(cacheBean.selectedInforItemModel.arriveTime, 2));
            map.put("airline", cacheBean.selectedInforItemModel.airlineCode);
            map.put("ariport", cacheBean.selectedInforItemModel.departAirportCode);
            map.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType.toString());
            String airlinerNumberStr = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            if (airlinerNumberStr.length() > 2) {
                // Drops the first two characters when the flight number is longer than two; for
                // example "AB1234" becomes "1234", while "AB" stays as it is.
                airlinerNumberStr = airlinerNumberStr.substring(2);
            }
            map.put("airlinernumber", airlinerNumberStr);
            map.put("choiceclasslevel", infoModel.flightGradeModel.classGradeForDisplay);
            // Logged 1-based, so index 0 is logged as 1.
            map.put("choiceclassnumber", clickedPolicyIndex + 1);
            // A multiple package takes precedence over a travel package; a class that is neither
            // logs an empty string.
            map.put("choiceproductcategories", infoModel.tagInfoModel.isMultiplePackage ? "优选套餐" : (infoModel.tagInfoModel.isTravelPackage ? "旅行套餐" : ""));
            CtripActionLogUtil.logTrace("o_flt_middle", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logMiddleTrace() {
        // Sends the same route and flight fields as logChoiceTrace, without the chosen class.
        try {
            HashMap map = new HashMap<String, String>();
            map.put("departcity", cacheBean.departCity.cityCode);
            map.put("arrivecity", cacheBean.arriveCity.cityCode);
            map.put("arrivetime", DateUtil.formatDate(cacheBean.selectedInforItemModel.arriveTime, 2));
            map.put("airline", cacheBean.selectedInforItemModel.airlineCode);
            map.put("ariport", cacheBean.selectedInforItemModel.departAirportCode);
            map.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType.toString());
            String airlinerNumberStr = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            if (airlinerNumberStr.length() > 2) {
                airlinerNumberStr = airlinerNumberStr.substring(2);
            }
            map.put("airlinernumber", airlinerNumberStr);
            CtripActionLogUtil.logTrace("o_flt_middle", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.more_btn:
                CtripActionLogUtil.logCode("c_more_space");
                showMorePolicies();
                // The more button hides itself once the full list is shown, and bindPolicies shows
                // it again on a reload.
                moreButton.setVisibility(View.GONE);
                break;
            case R.id.common_titleview_btn_left:
                CtripActionLogUtil.logCode("c_back");
                goBackPressed();
                break;
            case R.id.load_layout_refreash_btn:
                // The error screen's refresh button goes the same way as the loading layout's
                // error button.
                loadingCallback.errButtonClick();
                break;
            case R.id.load_layout_dail_btn:
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, ((CtripBaseActivityV2) getActivity()));
                }
                break;
            case R.id.common_titleview_btn_right1:
                CtripActionLogUtil.logCode("c_phonecall");
                logMiddleTrace();
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, ((CtripBaseActivityV2) getActivity()));
                }
                break;
            case R.id.common_titleview_btn_right2:
                CtripActionLogUtil.logCode("c_back_home");
                logMiddleTrace();
                goHome(0);
                break;
            case R.id.order_btn:// 传入Index
            case R.id.order_btn_layout:
            case R.id.space_touch_area2:
                CtripActionLogUtil.logCode("c_book");
                // The tapped view's tag must be an Integer row index; any other tag throws when it
                // is cast.
                clickedPolicyIndex = (int) v.getTag();
                submitSelectedPolicy();
                break;
            case R.id.flightinfo_thumbnail:
                // The info bar opens the detail overlay that matches the mode.
                if (cacheBean.isItineraryMode) {
                    showCustomerDialog(itineraryTag);
                } else {
                    showCustomerDialog(segmentInfoTag);
                }
                break;
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // For this tag the flight list is started and then the if below also runs; since the tag
        // is not the return tag, the activity is finished as well.
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (redirectHomeIfNeeded() || handleFromH5()) {
                return;
            }
            FlightPackageHelper.startFlightListActivity(getActivity(), true);
        }
        if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
            FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Unlike the negative button, each branch here is exclusive, and unknown tags end in a
        // call to the service line.
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (redirectHomeIfNeeded() || handleFromH5()) {
                return;
            }
            FlightPackageHelper.startFlightListActivity(getActivity(), true);
        } else if (tag.equalsIgnoreCase("click_tag_for_itinerary_refresh")) {
            // The itinerary tag returns RESULT_OK to the caller before finishing.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
            FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
        } else {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, ((CtripBaseActivityV2) getActivity()));
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from XML are not used; initViews
        // needs cacheBean already set.
        View contentView = inflater.inflate(R.layout.fragment_flight_single_transition, null);
        initViews(contentView);
        return contentView;
    }

    public boolean handleFromH5() {
        // For a page opened from the web view, a broadcast is sent to update that view and this
        // activity is finished.
        if (cacheBean.isFromH5) {
            FlightPackageHelper.sendUpdateWebViewBroadcast(getActivity());
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    public boolean redirectHomeIfNeeded() {
        // A non-empty package name sends the user home and reports that the action was handled.
        if (!StringUtil.isEmpty(cacheBean.packagename)) {
            goHome(0);

            return true;
        }
        return false;
    }

    public void onBackAction() {
        // Without a package name, the flight list opens only after the earliest flash-sale
        // deadline has passed; otherwise this method does nothing.
        if (!redirectHomeIfNeeded()) {
            if (isPastFlashDeadline()) {
                FlightPackageHelper.startFlightListActivity(getActivity(), true);
            }
        }
    }

    public void sendFlightSearch() {
        // The rows are cleared before the reload, and the reply goes through loadingLayout to
        // refreshPage.
        spaceAdapter.clear();
        SenderResultModel model = FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(cacheBean, cacheBean.selectedInforItemModel, TripTypeEnum.OW);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        // Not cancelable, and without the loading screen, so the old page stays visible while the
        // fares reload.
        builder.setCancelable(false).setShowLoading(false).setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), this, null);
    }

    public void submitPolicySelection() {
        // Members go straight on; a guest goes on only when pendingPolicyIndex is set, and
        // otherwise sees the login screen.
        if (isMemberLogin()) {
            sendOrderAndProceed();
        } else {
            if (pendingPolicyIndex != -1) {
                sendOrderAndProceed();
            } else {
                loginForOrder();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every countdown call is gated by hasFlashSale, so the shared ticker is only touched when
        // this page started it.
        if (hasFlashSale) {
            TimeTickerManager.getInstance().stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown pauses while the page is not visible and resumes in onResume.
        if (hasFlashSale) {
            TimeTickerManager.getInstance().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasFlashSale) {
            TimeTickerManager.getInstance().resume();
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // The error-dispatch tag is ignored here, so that dialog's button does nothing on this
        // page.
        if (tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (redirectHomeIfNeeded() || handleFromH5()) {
                return;
            }
            FlightPackageHelper.startFlightListActivity(getActivity(), true);
        } else if (tag.equalsIgnoreCase("click_tag_for_itinerary_refresh")) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (!tag.equalsIgnoreCase(FlightPackageHelper.dispatchDialogErrorKey)) {
            if (tag.equalsIgnoreCase("click_tag_for_return_refresh")) {
                FlightPackageHelper.startFlightReturnListActivity(getActivity(), true);
            } else if (tag.equalsIgnoreCase("click_tag_ticker_alert")) {
                // After the flash-sale alert the fares are reloaded, so an ended sale drops out of
                // the list.
                sendFlightSearch();
            } else if (tag.equalsIgnoreCase("click_tag_multiple_error")) {
                // The multiple-package error just closes the class detail overlay.
                removeFragmentByTag(spaceTag);
            } else {
                getActivity().finish();
            }
        }
    }

}
