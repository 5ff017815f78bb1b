/*
 * Shows one booked hotel order and runs every follow-up action on it. onCreateView only binds
 * views; refreshView then copies the HotelOrderDetailCacheBean taken from mViewData onto them
 * through a chain of update methods driven by bits of orderDetailFlag and other bean fields.
 * onClick either opens a tagged confirm dialog, answered in onPositiveBtnClick, or sends a request
 * through ExchangeSender whose callback redraws part of the page. Modify and extend set
 * refreshOnReturn so onResume reloads the order, and share picks reach handleDialogClick, which
 * builds text from fields prepareShareData fills.
 */
package ctrip.android.view.hotel.inland;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.HotelCustomDialog;
import ctrip.android.view.hotel.common.view.HotelTextTipActivity;
import ctrip.android.view.hotel.inland.fragment.HotelOrderResultFoodAndGroupFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderResultForUseCarFragment;
import ctrip.android.view.hotel.inland.fragment.DetailItemClickListener;
import ctrip.android.view.hotel.inland.fragment.PriceDetailView;
import ctrip.android.view.hotel.inland.fragment.RecommendProductListener;
import ctrip.android.view.hotel.inland.fragment.RoomPriceModel;
import ctrip.android.view.hotel.overseas.OverseaOrderConfrimFragment;
import ctrip.android.view.hotel.wise.WiseHotelDetailActivity;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.view.view.ListDialogUtil;
import ctrip.android.view.view.ShareItemListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSubmitOrderViewV2;
import ctrip.base.logical.component.widget.CtripSwitchTableButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.TabItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.hotel.model.OrderOptionalModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.orderInfo.HotelOrderDetailSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;
import ctrip.viewcache.hotel.HotelOrderExtendCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTourActivityModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 国内已下单 订单详情
 */
public class HotelOrderDetailFragment extends CtripServiceFragment implements
        View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3,
        ShareItemListener, DialogResultListener {

    //  面板
    private View rootView;
    //  第三方面板
    private View customerView;
    //  内置布局
    private LayoutInflater layoutInflater;
    //  获取转换后的屏幕密度
    private DisplayMetrics displayMetrics;

    private CtripTitleView titleView;
    private CtripLoadingLayout loadingLayout;
    private CtripTextView gysTipText;

    private CtripTextView orderStatusTip;
    private RelativeLayout orderStatusLayout;
    private CtripCommonInfoBar orderStatusBar;
    private CtripCommonInfoBar orderIdBar;
    private CtripCommonInfoBar orderDateBar;
    private CtripCommonInfoBar amountBar;
    private CtripCommonInfoBar giftCardBar;
    private CtripCommonInfoBar couponUseBar;
    private CtripCommonInfoBar backCashBar;
    private TextView hotelPhone;
    private TextView addressRightIcon;
    private ImageView addressArrow;
    private TextView environmentRightIcon;
    private RelativeLayout addressBar;
    private RelativeLayout hotelBar;
    private TextView hotelAddressText;
    private CtripCommonInfoBar checkinPersonBar;
    private CtripCommonInfoBar contactBar;
    private CtripCommonInfoBar emailBar;
    private CtripCommonInfoBar specialRequireBar;
    private CtripCommonInfoBar payTypeBar;
    private CtripCommonInfoBar guaranteeBar;
    private CtripCommonInfoBar invoiceDetailBar;
    private LinearLayout invoiceLayout;
    private CtripCommonInfoBar invoiceTitleBar;
    private CtripCommonInfoBar invoiceAddressBar;
    private CtripCommonInfoBar invoiceNoteBar;
    private CtripCommonInfoBar recipientsPhoneBar;
    private CtripCommonInfoBar deliveryMethodBar;
    private CtripCommonInfoBar deliveryFeeBar;
    private View invoiceLine;
    private RelativeLayout hotelNameLayout;
    private TextView hotelTitleText;
    private TextView hotelNameText;
    private ImageView hotelNameArrow;
    private TextView checkinDateText;
    private TextView lateArriveText;
    private TextView dateNumText;
    private TextView roomNameText;
    private TextView roomsNumText;
    private TextView tipText;
    private TextView tipDetailText;
    private CtripTextView cancelButton;
    /**
     * Serves two actions. Its tag, 1 or 2 and set by updateQuickButton, tells onClick whether to
     * send a reminder request or ask for the confirmation notice, so the text and the tag must be
     * changed together.
     */
    CtripTextView quickButton;
    private CtripTextView modifyButton;
    private CtripTextView deleteButton;
    private CtripTextView confirmButton;
    private CtripTextView commentButton;
    /**
     * Visible only while bit 0x4000 of orderDetailFlag is set. showCancelledState also hides it,
     * and sendRebateStatus re-evaluates it after a successful rebate request.
     */
    CtripTextView applyButton;
    private CtripTextView shareButton;
    private CtripTextView shareHotelButton;
    private CtripTextView telButton;
    private CtripTextView delayButton;
    private CtripSubmitOrderViewV2 paySubmitView;
    private LinearLayout serviceContainer;
    private TextView couponPresentText;
    private TextView noInvoiceText;
    private CtripCommonInfoBar supplierMemberBar;
    private TextView supplierRemarkText;
    private TextView serviceTitleText;
    private CtripCommonInfoBar insuranceBar;
    private RelativeLayout insuranceLayout;
    private RelativeLayout priceDetailLayout;
    private TextView priceDetailText;
    private TextView localButton;
    private TextView qaButton;
    //分享文案
    private String checkInDateStr;
    private String checkOutDateStr;
    private String hotelNameStr;
    private String starRemark;
    private String customerPoint;
    private String hotelImage;
    private String cityName;
    private String roomNameStr;
    private String averagePriceStr;
    /**
     * Assigned only when the refund value is non-zero. buildShareLinkText adds the refund part
     * only when this string is non-empty, so the refund text appears in hotel shares only after
     * such an assignment.
     */
    private String averageCashRefundStr;
    //关联分享
    private String shareUrl;
    //控件
    private LinearLayout serverContainer;
    /**
     * Tab strip over the recommendation fragments. Tab index i matches recommendFragments entry i
     * and cacheBean.recommendProductList entry i, because setupRecommendTabs adds titles and
     * fragments in the same loop.
     */
    private CtripSwitchTableButton groupSwitch;
    /**
     * Captured in onCreateView. Every recommendation transaction, at setup and on each tab switch,
     * starts from this manager.
     */
    FragmentManager fragmentManager;

    /** 大于0时显示支付信息区域 */
    private int visibleInfoCount;
    /**
     * Set to true by the order share button and to false by the hotel share button.
     * handleDialogClick passes it to shareTo, where it chooses between the customer-service texts
     * and the hotel-link texts.
     */
    private boolean shareFlag;
    private LinearLayout buttonContainer;
    /**
     * Holds the gift card, coupon and back-cash rows. refreshView makes it visible once
     * visibleInfoCount is above zero, and this class only ever sets it to VISIBLE.
     */
    private LinearLayout payContainer;
    /**
     * Order data read by every method. It is taken from mViewData in onCreateView, is filled by
     * the detail request, and is then read by each update, click, dialog and share method.
     */
    HotelOrderDetailCacheBean cacheBean;
    /** 是否首次加载推荐产品 */
    private boolean firstLoad = true;
    /**
     * Rebuilt by updateBottomButtons from whichever action buttons are visible, in a fixed order.
     * Its last entry has its compound drawables removed.
     */
    private ArrayList<CtripTextView> actionButtons = new ArrayList<CtripTextView>();
    //  推荐产品页面
    private ArrayList<Fragment> recommendFragments = new ArrayList<Fragment>();
    /** 当前选择的推荐产品的Index */
    int selectedTab = 0;
    public boolean formOrderInfo;
    /**
     * Set from cacheBean.hotelType at the start of refreshView, together with isOverseas. Before
     * the first refresh both flags are false, so any code that runs earlier treats the order as a
     * plain inland one.
     */
    private boolean isWiseHotel = false;
    private boolean isOverseas = false;

    /**
     * Request code that commentOrder passes when it opens the comment page.
     */
    public static int commentRequestCode = 100;
    /**
     * Dialog tag that onPositiveBtnClick maps to commentOrder.
     */
    static String rebateTag = "ORDERDETAILREBATETAG";

    //  加载层错误接口
    private View.OnClickListener loadingListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The retry from the loading layout runs the same request as onResume, and its success
            // path redraws the whole page through refreshView.
            requestOrderDetail();
        }
    };

    /**
     * The Bundle only becomes the fragment arguments. The order itself comes from mViewData, which
     * onCreateView reads.
     */
    public static HotelOrderDetailFragment newInstance(Bundle argments) {
        HotelOrderDetailFragment instance = new HotelOrderDetailFragment();
        instance.setArguments(argments);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Page code for the inland detail page. refreshView replaces it once hotelType is known,
        // with an overseas, wise or inland change-order code.
        PageCode = "hotel_inland_orderdetail";

        // mViewData comes from the base fragment. The cast expects a HotelOrderDetailCacheBean,
        // and every later method reads the order through this field.
        cacheBean = (HotelOrderDetailCacheBean) mViewData;
        this.layoutInflater = inflater;
        // Inflated with no parent, so the layout_* attributes of the XML root are not applied by
        // the inflater here.
        rootView = inflater.inflate(R.layout.wise_hotel_order_detail_fragment, null);

        titleView = (CtripTitleView) rootView.findViewById(R.id.hotel_orderdetail_titlebar);
        invoiceLayout = (LinearLayout) rootView.findViewById(R.id.hotel_order_detail_invoice);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_orderdetail_part_process_layout);
        // A tap on refresh in the loading layout retries requestOrderDetail. The callback object
        // receives this fragment so it can reach back into it.
        loadingLayout.setRefreashClickListener(loadingListener);
        loadingLayout.setCallBackListener(new HotelOrderDetailLoadingCallback(this));
        gysTipText = (CtripTextView) rootView.findViewById(R.id.gys_tip_txt);
        orderStatusTip = (CtripTextView) rootView.findViewById(R.id.order_status_tip);
        orderStatusLayout = (RelativeLayout) rootView.findViewById(R.id.order_status_layout);
        orderStatusBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_order_status);
        if (orderStatusBar.getmValueText() != null) {
            orderStatusBar.getmValueText().setCompoundDrawable(null, 2, 0, 0);
        }
        displayMetrics = this.getResources().getDisplayMetrics();
        orderIdBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_order_id);
        orderDateBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_order_date);
        amountBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_amount);
        backCashBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_order_backcash);
        giftCardBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_gift_card);
        couponUseBar = (CtripCommonInfoBar)rootView.findViewById(R.id.hotel_order_detail_couponuse);
        hotelPhone = (TextView) rootView.findViewById(R.id.hotel_order_detail_hotelphone);
        addressRightIcon = (TextView) rootView.findViewById(R.id.hotel_order_address_bar_right_icon);
        addressArrow = (ImageView) rootView.findViewById(R.id.hotel_order_address_bar_arrow);
        environmentRightIcon = (TextView) rootView.findViewById(R.id.hotel_order_detail_enviroment_right_icon);
        addressBar = (RelativeLayout) rootView.findViewById(R.id.hotel_oder_detail_addressbar);
        hotelBar = (RelativeLayout) rootView.findViewById(R.id.hotel_order_detail_bar);
        addressBar.setOnClickListener(this);
        // The address and phone bars start disabled. updateAddress and updatePhone enable them
        // only when valid coordinates or phone numbers exist.
        addressBar.setEnabled(false);
        hotelBar.setOnClickListener(this);
        hotelBar.setEnabled(false);
        hotelAddressText = (TextView) rootView.findViewById(R.id.hotel_order_detail_hoteladdress);
        checkinPersonBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_checkinperson);
        contactBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_contact);
        specialRequireBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_specialRequire);
        payTypeBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_paytype);
        guaranteeBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_guarantee);
        invoiceTitleBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_invoicetitle);
        invoiceDetailBar = (CtripCommonInfoBar) rootView.findViewById(R.id.invoice_detail_txt);
        invoiceAddressBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_address);
        invoiceNoteBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_note);
        recipientsPhoneBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_recipients_phone);
        deliveryMethodBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_delivery_method);
        deliveryFeeBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_delivery_fee);
        invoiceLine = rootView.findViewById(R.id.invoice_line);
        hotelNameLayout = (RelativeLayout) rootView.findViewById(R.id.hotelname_detail_layout);
        // The hotel-name row stays unclickable until bindClickListeners enables it during
        // refreshView.
        hotelNameLayout.setEnabled(false);
        hotelTitleText = (TextView) rootView.findViewById(R.id.hotel_order_detail_hotel_title);
        hotelNameText = (TextView) rootView.findViewById(R.id.hotel_order_detail_hotel_name);
        hotelNameArrow = (ImageView) rootView.findViewById(R.id.hotelname_bar_arrow);
        checkinDateText = (TextView) rootView.findViewById(R.id.hotel_order_detail_checkin_date);
        lateArriveText = (TextView) rootView.findViewById(R.id.earlylate_arrive_time);
        dateNumText = (TextView) rootView.findViewById(R.id.hotel_order_detail_date_num);
        roomNameText = (TextView) rootView.findViewById(R.id.hotel_order_detail_room_name);
        roomsNumText = (TextView) rootView.findViewById(R.id.hotel_order_detail_rooms_num);
        tipText = (TextView) rootView.findViewById(R.id.hotel_order_detail_tip);
        cancelButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_cancel_btn);
        quickButton = (CtripTextView) rootView.findViewById(R.id.hotel_orderdetail_quickbutton);
        modifyButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_modify_btn);
        deleteButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_delete_btn);
        tipDetailText = (TextView) rootView.findViewById(R.id.hotel_orderdetail_tiptxt);
        confirmButton = (CtripTextView) rootView.findViewById(R.id.intelhotel_confirm_btn);
        commentButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_comment_btn);
        shareButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_share_btn);
        // The share and service-phone buttons are always visible. The other action buttons get
        // their visibility from the order during refreshView.
        shareButton.setVisibility(View.VISIBLE);
        shareHotelButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_sharehotel_btn);
        telButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_telnum);
        telButton.setVisibility(View.VISIBLE);
        delayButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_delay_btn);
        applyButton = (CtripTextView) rootView.findViewById(R.id.hotel_order_detail_applybutton);
        paySubmitView = (CtripSubmitOrderViewV2) rootView.findViewById(R.id.second_pay);
        paySubmitView.setCostDetailBtnGone(true);
        serviceContainer = (LinearLayout) rootView.findViewById(R.id.order_detail_attach_service_container);
        serviceTitleText = (TextView) rootView.findViewById(R.id.orderdetail_attachserviceinfo_title);
        noInvoiceText = (TextView) rootView.findViewById(R.id.full_card_no_invoice);
        couponPresentText = (TextView) rootView.findViewById(R.id.hotel_orderdetail_coupon_present);
        emailBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_detail_email);
        insuranceBar = (CtripCommonInfoBar) rootView.findViewById(R.id.hotel_order_insurance);
        insuranceLayout = (RelativeLayout) rootView.findViewById(R.id.order_detail_insurance);
        localButton = (TextView) rootView.findViewById(R.id.local);
        qaButton = (TextView) rootView.findViewById(R.id.qa);
        serverContainer = (LinearLayout) rootView.findViewById(R.id.server_container);
        groupSwitch = (CtripSwitchTableButton) rootView.findViewById(R.id.group_switch);
        // Uses the fragment's own getFragmentManager result, not a child manager, to host the
        // recommendation fragments in fragment_container.
        fragmentManager = getFragmentManager();
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.btn_container);
        payContainer = (LinearLayout) rootView.findViewById(R.id.paycontainer_layout);
        formOrderInfo = cacheBean.isFormOrderInfo;
        priceDetailLayout = (RelativeLayout) rootView.findViewById(R.id.price_detail);
        supplierMemberBar = (CtripCommonInfoBar) rootView.findViewById(R.id.supplier_member_id);
        supplierRemarkText = (TextView) rootView.findViewById(R.id.supplier_illustrate);
        priceDetailText = (TextView) rootView.findViewById(R.id.order_detail_price_detail);
        return rootView;
    }

    //  更新推荐栏
    final void setupRecommendTabs() {

        // A non-empty list is swapped for a new one, so indexes restart at zero and match the tabs
        // built below. A null list is also replaced.
        if (recommendFragments == null || recommendFragments.size() > 0) {
            recommendFragments = new ArrayList<Fragment>();
        }

        // With no recommendations the whole recommendation area is hidden, and no transaction is
        // begun.
        if (cacheBean.recommendProductList == null || cacheBean.recommendProductList.size() < 1) {
            serverContainer.setVisibility(View.GONE);
            return;
        } else {
            serverContainer.setVisibility(View.VISIBLE);
            // One transaction adds every fragment. showRecommendFragment commits it after hiding
            // all fragments but the first.
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
            ArrayList<SpannableStringBuilder> titles = new ArrayList<SpannableStringBuilder>();
            //横向推荐
            for (int i = 0; i < cacheBean.recommendProductList.size(); i++) {
                Bundle bundles = new Bundle();
                RecommendProductViewModel model = cacheBean.recommendProductList.get(i);
                // Car products get the car fragment. Every other category, including groupon,
                // ticket and high-end food, uses the food-and-group fragment. Each fragment takes
                // the model under its own RECOMMEND_PRODUCT_KEY and reports taps to
                // recommendListener.
                if (model.categoryType == RecommendProductViewModel.CategoryType.Car) {
                    bundles.putSerializable(HotelOrderResultForUseCarFragment.RECOMMEND_PRODUCT_KEY, model);
                    HotelOrderResultForUseCarFragment fragment = HotelOrderResultForUseCarFragment.newInstance(bundles);
                    fragment.setRecommendProductListener(recommendListener);
                    fragTransaction.add(R.id.fragment_container, fragment);
                    recommendFragments.add(fragment);
                } else {
                    bundles.putSerializable(HotelOrderResultFoodAndGroupFragment.RECOMMEND_PRODUCT_KEY, model);
                    HotelOrderResultFoodAndGroupFragment fragment = HotelOrderResultFoodAndGroupFragment.newInstance(bundles);
                    fragment.setRecommendProductListener(recommendListener);
                    fragTransaction.add(R.id.fragment_container, fragment);
                    recommendFragments.add(fragment);
                }
                // The title is added in the same loop as the fragment, so title i, fragment i and
                // list entry i stay aligned. The logging methods rely on this alignment through
                // selectedTab.
                titles.add(createTitleSpan(model.categoryName));
            }
            groupSwitch.setTabTitle(titles);
            // Tab 0 is shown on setup. Tab taps later reach tabSelectListener, which begins a
            // fresh transaction.
            showRecommendFragment(fragTransaction, 0);
            groupSwitch.setOnTabItemSelectedListener(tabSelectListener);
            return;
        }
    }

    /** 推荐产品点击 */
    private RecommendProductListener recommendListener = new RecommendProductListener() {

        @Override
        public void onProductSelected(RecommendProductDetailViewModel item) {
            // 日志
            logRecommendClick(item);
            // Every product tap logs by the category of the selected tab and then opens the same
            // H5 recommendation page. That page is built from cacheBean, not from the tapped item.
            openH5Page(H5HotelURL.eH5HotelURLType.H5HotelURLType_OrderDetailRecommend);
        }
    };

    /** 切换推荐产品 */
    private TabItemSelectedListener tabSelectListener = new TabItemSelectedListener() {

        @Override
        public void onTabSelected(int index, View v) {
            //记录点击事件
            selectedTab = index;
            // selectedTab is updated first, so the log code belongs to the newly chosen tab.
            logRecommendTab();
            showRecommendFragment(fragmentManager.beginTransaction(), index);
        }
    };

    //  推荐产品日志
    final void logRecommendTab() {
        // The guard keeps selectedTab inside the list. Ticket and activity tabs share one code,
        // and overseas shopping shares the groupon code. Categories not listed log nothing.
        if (cacheBean.recommendProductList != null
                && cacheBean.recommendProductList.size() > selectedTab) {
            switch (cacheBean.recommendProductList.get(selectedTab).categoryType) {
                case CateGroupon:
                    CtripActionLogUtil.logCode("c_cate_group_tab");
                    break;
                case Ticket:
                    CtripActionLogUtil.logCode("c_ticket_play_tab");
                    break;
                case Ploy:
                    CtripActionLogUtil.logCode("c_ticket_play_tab");
                    break;
                case Car:
                    CtripActionLogUtil.logCode("c_taxi_service_tab");
                    break;
                case OverseasShopping:
                    CtripActionLogUtil.logCode("c_cate_group_tab");
                    break;
                case HighEndCate:
                    CtripActionLogUtil.logCode("c_high_cate_tab");
                    break;
                default:
                    break;
            }
        }
    }

    //  推荐产品点击日志
    private void logRecommendClick(RecommendProductDetailViewModel item) {
        if (cacheBean.recommendProductList != null
                && cacheBean.recommendProductList.size() > selectedTab) {
            // Normal products log the item code, and any other product type logs the matching more
            // code. Example: a Car tab with a Normal item logs c_taxi_service_item, and a
            // non-normal item logs c_taxi_service_more.
            boolean isNormal = item.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal;
            switch (cacheBean.recommendProductList.get(selectedTab).categoryType) {
                case CateGroupon:
                    CtripActionLogUtil.logCode(isNormal ? "c_cate_group_item" : "c_cate_group_more");
                    break;
                case Ticket:
                    CtripActionLogUtil.logCode(isNormal ? "c_ticket_play_item" : "c_ticket_play_more");
                    break;
                case Ploy:
                    CtripActionLogUtil.logCode(isNormal ? "c_ticket_play_item" : "c_ticket_play_more");
                    break;
                case Car:
                    CtripActionLogUtil.logCode(isNormal ? "c_taxi_service_item" : "c_taxi_service_more");
                    break;
                case HighEndCate:
                    CtripActionLogUtil.logCode(isNormal ? "c_high_cate_item" : "c_high_cate_more");
                    break;
                case OverseasShopping:
                    CtripActionLogUtil.logCode(isNormal ? "c_cate_group_item" : "c_cate_group_more");
                    break;
                default:
                    break;
            }
        }
    }

    //  隐藏全部推荐产品页面
    private void hideRecommendFragments(FragmentTransaction transaction) {
        // Null entries are skipped. Every other fragment is hidden in the given transaction before
        // a single one is shown.
        for (Fragment fragment : recommendFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    //  显示选中的推荐产品页面
    private void showRecommendFragment(FragmentTransaction transaction, int index) {
        hideRecommendFragments(transaction);
        // Commits the caller's transaction. index must be below recommendFragments.size(),
        // otherwise get throws before anything is committed.
        transaction.show(recommendFragments.get(index)).commit();
    }

    /** 更新底部相关按钮状态和显示 */
    private void updateBottomButtons() {
        // 按钮（可操作）列表
        actionButtons.clear();
        // Buttons are collected in screen order: comment, quick, modify, extend, cancel, delete. A
        // button counts only while it is VISIBLE, so every caller must set visibilities before
        // calling this.
        if (commentButton.getVisibility() == View.VISIBLE) { // 点评
            actionButtons.add(commentButton);
        }
        if (quickButton.getVisibility() == View.VISIBLE) { // 发送通知；加急
            actionButtons.add(quickButton);
        }
        if (modifyButton.getVisibility() == View.VISIBLE) { // 改单
            actionButtons.add(modifyButton);
        }
        if (delayButton.getVisibility() == View.VISIBLE) { // 延住
            actionButtons.add(delayButton);
        }
        if (cancelButton.getVisibility() == View.VISIBLE) { // 取消订单
            actionButtons.add(cancelButton);
        }
        if (deleteButton.getVisibility() == View.VISIBLE) { // 删除订单
            actionButtons.add(deleteButton);
        }

        // 有操作按钮就显示
        if (actionButtons.size() > 0) {
            // Only the last collected button has its compound drawables removed; earlier ones keep
            // theirs. Example: with comment and cancel visible, cancel loses its drawables and
            // comment keeps them.
            buttonContainer.setVisibility(View.VISIBLE);
            // 去掉最后一颗的着色
            actionButtons.get(actionButtons.size() - 1).setCompoundDrawables(null, null, null, null);
        } else {
            // With no visible action the whole button bar is gone.
            buttonContainer.setVisibility(View.GONE);
        }

    }

    //  保险
    private void updateInsurance() {
        // isShowInsurancesInfo decides the whole row. When it is false the row is hidden and no
        // price or name is read.
        if (!cacheBean.isShowInsurancesInfo()) {
            insuranceLayout.setVisibility(View.GONE);
            return;
        }

        insuranceLayout.setVisibility(View.VISIBLE);
        insuranceLayout.setOnClickListener(this);
        // Without a name from the bean, the label keeps its layout text.
        if (!StringUtil.isEmpty(cacheBean.insurancesInfoModel.insurancesName)) {
            insuranceBar.setLabelText(cacheBean.insurancesInfoModel.insurancesName);
        }

        if (!cacheBean.isShowInsurancesInfo())
            return;
        String currency = StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.insuranceAmount.currency);
        String price = cacheBean.priceDetailViewModel.insuranceAmount.price.getPriceValueForDisplay();
        // If either the symbol or the price is empty, the value text is left as it was.
        if (StringUtil.isEmpty(currency) || StringUtil.isEmpty(price))
            return;

        // Example: currency ¥ and price 30 give ¥30. Character 0 (¥) gets the 13-size style and
        // characters 1 to 3 (30) get the 15-size style.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(currency).append(price);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_000000),
                0, currency.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_000000),
                currency.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        insuranceBar.setValueText(spannableStringBuilder);

    }

    //  是否显示确认单按钮
    private void updateConfirmButton() {
        // Bit 0x20 of orderDetailFlag alone decides the voucher button. A flag of 0x29 has it set
        // (0x29 & 0x20 = 0x20) and shows the button; a flag of 0x09 hides it.
        if ((cacheBean.orderDetailFlag & 0x20) == 0x20)
            confirmButton.setVisibility(View.VISIBLE);
        else
            confirmButton.setVisibility(View.GONE);
    }

    //继续预订支付栏
    private void updatePaySubmit() {
        // Only orders that can still be continued get the pay bar. Its submit opens the modify
        // flow with ModifyOrder.
        if (!cacheBean.isCanContinueBooking) {
            paySubmitView.setVisibility(View.GONE);
            return;
        }

        paySubmitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Example: currency ¥ and total 580 give ¥580. Character 0 gets the 12-size white style
        // and characters 1 to 4 get the 18-size style.
        String priceFirst = StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalMainAmount.currency)
                + cacheBean.priceDetailViewModel.totalMainAmount.price.getPriceValueForDisplay();
        span.append(priceFirst);
        span.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff), 0,
                StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalMainAmount.currency).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ffffff),
                StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalMainAmount.currency).length(),
                priceFirst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When two prices apply, the sub amount follows on a new line in parentheses, all of it in
        // the smaller 12-size style.
        if (cacheBean.priceDetailViewModel.isNeedShowTwoPrice) {
            String priceSecond = "\n(约" + StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalSubAmount.currency)
                    + cacheBean.priceDetailViewModel.totalSubAmount.price.getPriceValueForDisplay() + ")";
            span.append(priceSecond);
            span.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff),
                    priceFirst.length(),
                    span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        paySubmitView.setPriceForSpannable(span);

        paySubmitView.setVisibility(View.VISIBLE);
        paySubmitView.setOnSubmitClickListener(submitClickListener);
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logAction("HO58002", "HO18002");
            // Pay goes through the same path as the modify button. refreshOnReturn is set there,
            // so the order reloads when the user comes back.
            startModifyOrder(HotelOrderModifyCacheBean.OperationTypeEnum.ModifyOrder);
        }
    };

    //地址
    private void updateAddress() {
        String hotelAddressStr = cacheBean.hotelAddress;
        String localAddress = cacheBean.localAddress;
        // If both addresses are empty, the placeholder text is shown. In that case hasHotelAddress
        // stays false and the whole text gets one style.
        if (StringUtil.isEmpty(hotelAddressStr) && StringUtil.isEmpty(localAddress))
            hotelAddressStr = "暂无地址信息";
        SpannableStringBuilder addressStr = new SpannableStringBuilder(hotelAddressStr);
        boolean hasHotelAddress = false;
        if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
            hasHotelAddress = true;
        }
        //相同地址不显示，防止两行相同文字
        if (!StringUtil.isEmpty(localAddress) && !localAddress.equals(cacheBean.hotelAddress)) {
            // The local address is added only when it differs from the hotel address. It goes on a
            // second line only when a hotel address precedes it; otherwise it is appended
            // directly. Example: hotel A and local B give A\nB.
            if (hasHotelAddress) {
                addressStr.append("\n" + localAddress);
            } else {
                addressStr.append(localAddress);
            }
        }
        // With a hotel address, its characters get the 14-size dark style and the rest, the
        // newline plus the local address, gets the 12-size grey style. Otherwise the whole text
        // uses the 14-size style.
        if (hasHotelAddress) {
            addressStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_333333), 0,
                    hotelAddressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    hotelAddressStr.length(), addressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            addressStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_333333), 0,
                    addressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        hotelAddressText.setText(addressStr);
        //”酒店地址“有坐标，就显示右箭头；如果地址为空，也不能点击
        if (cacheBean.coordinateItemList.size() > 0) {
            // Only coordinates that pass LocationHelper.isValidCoordinate count. Invalid ones are
            // skipped before their type is looked at, and they do not set hasCoordinate.
            boolean hasCoordinate = false;

            for (BasicCoordinateModel coordinateModel : cacheBean.coordinateItemList) {
                String latitude = coordinateModel.latitude;
                String longitude = coordinateModel.longitude;
                if (LocationHelper.isValidCoordinate(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude))) {
                    hasCoordinate = true;
                } else {
                    continue;
                }

                // Overseas orders put the first valid GG coordinate under the default keys and
                // stop scanning. Other types are ignored.
                if (isOverseas) {//海外的地址只显示谷歌地图
                    if (coordinateModel.coordinateEType == BasicCoordinateTypeEnum.GG) {
                        mapBundle.putString("mGeoLatStr", latitude);
                        mapBundle.putString("mGeoLongStr", longitude);
                        break;
                    }
                } else {
                    // Inland orders keep scanning. GD values go to the default keys and GG values
                    // to the _google keys, and a later entry of the same type overwrites an
                    // earlier one. mapBundle is a field, so keys from an earlier refresh stay
                    // unless they are overwritten.
                    switch (coordinateModel.coordinateEType) {
                        case GD:
                            mapBundle.putString("mGeoLatStr", latitude);
                            mapBundle.putString("mGeoLongStr", longitude);
                            break;
                        case GG:
                            mapBundle.putString("mGeoLatStr_google", latitude);
                            mapBundle.putString("mGeoLongStr_google", longitude);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The map link needs both a valid coordinate and some address text. With an empty
            // coordinate list this block never runs, and the bar keeps its earlier state, which is
            // disabled from onCreateView on the first load.
            if (hasCoordinate && (!StringUtil.isEmpty(cacheBean.hotelAddress) || !StringUtil.isEmpty(cacheBean.localAddress))) {
                addressArrow.setVisibility(View.VISIBLE);
                addressRightIcon.setVisibility(View.VISIBLE);
                addressBar.setEnabled(true);
            } else {
                addressArrow.setVisibility(View.GONE);
                addressRightIcon.setVisibility(View.GONE);
                addressBar.setEnabled(false);
            }
        }
    }

    //电话
    private void updatePhone() {
        //电话
        if (!StringUtil.isEmpty(cacheBean.hotelDisplayTelephone))
            hotelPhone.setText(cacheBean.hotelDisplayTelephone);
        else
            hotelPhone.setText("暂无电话信息");
        // The bar becomes tappable only with a non-empty phone list. The displayed text may come
        // from hotelDisplayTelephone, while a tap dials the first entry of the list.
        if (cacheBean.hotelTelephoneList != null && cacheBean.hotelTelephoneList.size() > 0) {
            hotelBar.setEnabled(true);
            environmentRightIcon.setVisibility(View.VISIBLE);
        } else {
            hotelBar.setEnabled(false);
            environmentRightIcon.setVisibility(View.GONE);
        }
    }

    //  事件监听
    private void bindClickListeners() {
        // Called from refreshView, so these listeners are attached only once order data exists.
        // Before that the rows stay inert.
        orderStatusTip.setOnClickListener(this);
        hotelNameLayout.setEnabled(true);
        hotelNameLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareHotelButton.setOnClickListener(this);
        telButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleView.setOnTitleClickListener(titleClickListener);
        qaButton.setOnClickListener(this);
        localButton.setOnClickListener(this);
        priceDetailLayout.setClickable(true);
        // The price-detail row opens the dialog only when isShowPriceDetail is set. Otherwise the
        // row is disabled, and the hint text keeps its layout visibility.
        if (cacheBean.priceDetailViewModel.isShowPriceDetail) {
            priceDetailLayout.setOnClickListener(this);
            priceDetailText.setVisibility(View.VISIBLE);
        } else
            priceDetailLayout.setEnabled(false);
    }

    //  标题栏返回
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onLogoClick(View v) {
            // The title logo goes back to the order list instead of simply closing this page.
            backToOrderList();
        }
    };

    //  分享链接文案
    private void prepareShareData() {
        // Dates use format code 15 of DateUtil.formatDate. The share builders read these fields
        // rather than the bean, so they hold the values from the last refresh.
        checkInDateStr = DateUtil.formatDate(cacheBean.checkInDate, 15);
        checkOutDateStr = DateUtil.formatDate(cacheBean.checkOutDate, 15);
        hotelNameStr = cacheBean.hotelName;
        cityName = cacheBean.cityName;
        // The refund text is taken only when priceValue is non-zero.
        if (cacheBean.hotelBaseInfoModel.averageCashRefund.priceValue != 0) {
            averageCashRefundStr = cacheBean.hotelBaseInfoModel.averageCashRefund.getPriceValueForDisplay();
        }
        roomNameStr = cacheBean.roomName;
        averagePriceStr = cacheBean.hotelBaseInfoModel.averagePrice.getPriceValueForDisplay();
        starRemark = cacheBean.hotelBaseInfoModel.starRemark;
        customerPoint = cacheBean.hotelBaseInfoModel.customerPoint;
        hotelImage = cacheBean.hotelBaseInfoModel.hotelImage;

        StringBuilder ssb = new StringBuilder("http://m.travel.example/webapp/hotel/");
        // The overseas share path differs from the inland one. Both end with the hotel id followed
        // by .html.
        if (isOverseas) {
            ssb.append("oversea/hoteldetail/").append(cacheBean.hotelId);
        } else {
            ssb.append("hoteldetail/").append(cacheBean.hotelId);
        }
        ssb.append(".html");

        shareUrl = ssb.toString();
    }

    //地图
    private Bundle mapBundle = new Bundle();

    /**
     * 查看地图
     */
    private void openMap() {
        Context ctx = this.getActivity();
        // Nothing happens while the fragment is not attached to an activity.
        if (ctx != null) {
            Intent intent = new Intent(ctx, HotelDetailMapActivity.class);
            intent.putExtra("showPoiSearch", true);
            // The overseas branch builds a fresh Intent, so showPoiSearch and mIsFromOrderDetail
            // are put only for inland hotels. The business type is 2 for overseas hotels, 3 for
            // Taiwan hotels and 1 for other inland hotels.
            if (isOverseas) {
                intent = new Intent(ctx, HotelDetailMapActivity.class);
                intent.putExtra("hotelName", cacheBean.hotelName);
                intent.putExtra("hotel_business_type", 2);
            } else {
                // Falls back to the masked name when the plain hotel name is empty.
                intent.putExtra("hotelName",
                        !StringUtil.isEmpty(cacheBean.hotelName) ? cacheBean.hotelName : cacheBean.maskedHotelName);
                if (cacheBean.isTaiwanHotel) {
                    intent.putExtra("hotel_business_type", 3);
                } else {
                    intent.putExtra("hotel_business_type", 1);
                }
                intent.putExtra("mIsFromOrderDetail", true);
            }

            intent.putExtra("hotelAddress", cacheBean.hotelAddress);
            intent.putExtra("hotel_city_id", cacheBean.cityId);
            intent.putExtra("hotel_id", cacheBean.hotelId);
            intent.putExtra("pageName", HotelMapPoiCacheBean.HotelPageType.OrderDetailMap);
            // Adds the coordinate keys that updateAddress collected into mapBundle during the last
            // refresh.
            intent.putExtras(mapBundle);
            ctx.startActivity(intent);
            // Logs the hotel id as a string in a one-entry map.
            CtripActionLogUtil.logTrace("o_hotel_order_detail_tarce", java.util.Collections.singletonMap("hotelId", String.valueOf(cacheBean.hotelId)));
        }
    }

    private void updateApplyButton() {
        // Checks bit 0x4000 of orderDetailFlag. Example: 0x4001 shows the apply button and 0x0001
        // hides it. sendRebateStatus calls this again after a successful request.
        if ((cacheBean.orderDetailFlag & 0x4000) == 0x4000) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setOnClickListener(this);
        }
        else {
            applyButton.setVisibility(View.GONE);
        }
    }

    private void updateInvoice() {
        // Three cases. No invoice model hides both the block and the notice text. A model without
        // needInvoice hides the block but may still show invoiceDisplayText. A model with
        // needInvoice fills the block.
        if (cacheBean.invoiceModel != null) {
            if (cacheBean.invoiceModel.needInvoice) { // 是否需要发票
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceTitleBar.setVisibility(View.VISIBLE);
                invoiceLine.setVisibility(View.VISIBLE);

                invoiceTitleBar.setValueText(cacheBean.invoiceModel.title); // 发票抬头
                // 发票地址
                String cityName = "";

                // The city part is left out when, after trimming, it equals 直辖市, so for those
                // orders the address runs from the province straight to the location.
                if (!StringUtil.isEmpty(cacheBean.invoiceModel.cityName)) {
                    if (!cacheBean.invoiceModel.cityName.trim().equals("直辖市")) {
                        cityName = cacheBean.invoiceModel.cityName;
                    }
                }
                // Parts are joined with no separators. Example: province P, city C, location L and
                // street S give PCLS.
                String addressStr = cacheBean.invoiceModel.provinceName + cityName
                        + cacheBean.invoiceModel.locationName + cacheBean.invoiceModel.address;

                // The value bar gets three entries as a list: recipient, the joined address and
                // the postcode.
                String[] addressArr = {cacheBean.invoiceModel.revPerName, addressStr,
                        cacheBean.invoiceModel.postCode};
                invoiceAddressBar.setValueText(java.util.Arrays.asList(addressArr));

                invoiceDetailBar.setValueText(cacheBean.invoiceModel.invoicebody);

                // 收件人手机
                if (!StringUtil.isEmpty(cacheBean.invoiceModel.mobilephone)) {
                    // The phone, delivery method and delivery fee bars are only ever made visible
                    // here. When their text is empty they keep their layout visibility.
                    recipientsPhoneBar.setVisibility(View.VISIBLE);
                    recipientsPhoneBar.setValueText(cacheBean.invoiceModel.mobilephone);
                }
                // 配送方式
                if (!StringUtil.isEmpty(cacheBean.invoiceModel.deliveryTypeName)) {
                    deliveryMethodBar.setVisibility(View.VISIBLE);
                    deliveryMethodBar.setValueText(cacheBean.invoiceModel.deliveryTypeName);
                }
                // 快递费用
                if (!StringUtil.isEmpty(cacheBean.invoiceModel.deliveryFeeDisplayText)) {
                    deliveryFeeBar.setVisibility(View.VISIBLE);
                    deliveryFeeBar.setValueText(cacheBean.invoiceModel.deliveryFeeDisplayText);
                }
                // 发票备注
                if (!StringUtil.isEmpty(cacheBean.invoiceModel.remark)) {
                    // Unlike those bars, the note bar is hidden explicitly when the remark is
                    // empty.
                    invoiceNoteBar.setValueText(cacheBean.invoiceModel.remark);
                } else {
                    invoiceNoteBar.setVisibility(View.GONE);
                }

            } else { // 不需要发票
                invoiceLayout.setVisibility(View.GONE);
                invoiceLine.setVisibility(View.GONE);
            }
            // The notice text is decided for any model, whether or not an invoice is needed.
            if (!StringUtil.isEmpty(cacheBean.invoiceModel.invoiceDisplayText)) {
                noInvoiceText.setText(cacheBean.invoiceModel.invoiceDisplayText);
                noInvoiceText.setVisibility(View.VISIBLE);
            } else
                noInvoiceText.setVisibility(View.GONE);
        } else { // 没有发票信息
            invoiceLayout.setVisibility(View.GONE);
            noInvoiceText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the supplier tip when proxyViewModel asks for it. The order-progress link shows only
     * while bit 4 of orderStatus is clear and there is at least one process message. Example:
     * orderStatus 5 hides it, and orderStatus 3 with messages shows it.
     */
    private void updateProxyAndStatus() {
        //提示供应商提供
        if (cacheBean.proxyViewModel != null && cacheBean.proxyViewModel.isShowProxyInfo && gysTipText != null) {
            gysTipText.setVisibility(View.VISIBLE);
            gysTipText.setText(cacheBean.proxyViewModel.proxyTitle);
        } else
            gysTipText.setVisibility(View.GONE);

        //查看订单最新进程
        if ((cacheBean.orderStatus & 4) != 4
                && cacheBean.orderProcessDescriptionModel != null
                && cacheBean.orderProcessDescriptionModel.messageList != null
                && cacheBean.orderProcessDescriptionModel.messageList.size() > 0)
            orderStatusTip.setVisibility(View.VISIBLE);
        else
            orderStatusTip.setVisibility(View.GONE);
        orderStatusBar.getmValueText().setCompoundDrawable(null, 2, 0, 0);

    }

    //  整理更新订单信息
    private void updateOrderInfo() {
        orderStatusLayout.setVisibility(View.VISIBLE);
        orderStatusBar.setValueText(cacheBean.orderStatusRemark);
        orderIdBar.setValueText(String.valueOf(cacheBean.orderIdDetail));
        // The order date uses format code 7 of formatDateStr.
        String orderDateDetail = DateUtil.formatDateStr(cacheBean.orderDate, 7);
        orderDateBar.setValueText(orderDateDetail);
        String amount = getString(R.string.hotel_order_detail_amounttitle);
        // Example: ¥ and 1200 give ¥1200. ¥ gets the 15-size style and 1200 the 18-size style.
        // With two prices, "(约" plus the sub amount plus ")" follows on the same line in the
        // 12-size grey style.
        String currency = StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalMainAmount.currency);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String priceFirst = currency + cacheBean.priceDetailViewModel.totalMainAmount.price.getPriceValueForDisplay();
        spannableString.append(priceFirst);
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913),
                0, currency.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ff9913), currency.length(), priceFirst.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The sub amount is shown only when isNeedShowTwoPrice is set.
        if (cacheBean.priceDetailViewModel.isNeedShowTwoPrice) {
            String priceSecond = "(约" + StringUtil.getCurrencySymbol(cacheBean.priceDetailViewModel.totalSubAmount.currency)
                    + cacheBean.priceDetailViewModel.totalSubAmount.price.getPriceValueForDisplay() + ")";
            spannableString.append(priceSecond);
            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    priceFirst.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        amountBar.setLabelText(amount);
        amountBar.setValueText(spannableString);
    }

    //  更新相关日期
    private void updateDates() {
        //checkin
        String checkInDateStr = DateUtil.formatDateStr(cacheBean.checkInDate, 15);

        //checkout
        String checkOutDateStr = DateUtil.formatDateStr(cacheBean.checkOutDate, 15);

        // The label plus its padding spaces is 22 characters, and that matches the span boundary
        // below. The first 22 characters get the 13-size grey style and the dates the 15-size
        // style, so editing the label means editing 22 as well.
        SpannableStringBuilder checkInSpan = new SpannableStringBuilder("入住时间                  ");
        checkInSpan.append(checkInDateStr);
        checkInSpan.append("-");
        checkInSpan.append(checkOutDateStr);
        checkInSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_666666),
                0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkInSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_333333),
                22, checkInSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkinDateText.setText(checkInSpan);
        if(!StringUtil.isEmpty(cacheBean.lateArrTime)){
            // The late-arrival row follows the same pattern. Its label and padding are 16
            // characters, the time uses format code 4, and the row is hidden when lateArrTime is
            // empty.
            SpannableStringBuilder lateArrTimeSpan = new SpannableStringBuilder("最晚到店时间          ");
            String lateArrTime = DateUtil.formatDate(cacheBean.lateArrTime, 4);
            lateArrTimeSpan.append(lateArrTime);
            lateArrTimeSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_666666),
                    0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lateArrTimeSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_333333),
                    16, lateArrTimeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lateArriveText.setText(lateArrTimeSpan);
            lateArriveText.setVisibility(View.VISIBLE);
        }else{
            lateArriveText.setVisibility(View.GONE);
        }

        // 晚数
        long duration = (DateUtil.getCalendarByDateStr(cacheBean.checkOutDate).getTimeInMillis()
                - DateUtil.getCalendarByDateStr(cacheBean.checkInDate).getTimeInMillis()) / 1000;
        // Nights are whole days between check-out and check-in. A gap of 172800 seconds gives 2
        // nights, and any remainder under a day is dropped by the integer division.
        long days = duration / (24 * 60 * 60);
        dateNumText.setText(String.valueOf(days) + "晚");
    }

    //  请求删除订单
    private void deleteOrder() {
        // Reached only from the delete confirm dialog. Success returns to the order list with
        // refresh set. Failure shows the error dialog, whose button closes this activity through
        // onSingleBtnClick.
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendDeleteHotelOrder(
                cacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setShowLoading(true).setNeedLogin(false).setCancelable(true)
                .setProcessText("正在删除").setShowErrorInfo(true).setSilent(false);
        CtripBussinessExchangeModel business = builder.create();
        business.setServerInterface(new ServerInterface() {

            @Override
            public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                showErrorDialog(resultModel.getErrorInfo());
            }

            @Override
            public void onStart(SenderResultModel resultModel) {

            }

            @Override
            public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                backToOrderList();
            }
        });

        ExchangeSender.send(business, this, (CtripBaseActivityV2) getActivity());
    }

    //  取消订单
    private void cancelOrder() {
        // Reached only from the cancel confirm dialog. Sends the order id and hotelType, with
        // loading shown and a cancel allowed.
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetHotelOrderCancel(
                cacheBean.orderIdDetail, cacheBean.hotelType);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setShowLoading(true).setNeedLogin(false).setCancelable(true)
                .setProcessText(getString(R.string.global_flight_order_detail_order_canceling)).setShowErrorInfo(true).setSilent(false);
        CtripBussinessExchangeModel business = builder.create();

        business.setServerInterface(new ServerInterface() {
            @Override
            public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                showErrorDialog(resultModel.getErrorInfo());
            }

            @Override
            public void onStart(SenderResultModel resultModel) {

            }

            @Override
            public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                //订单已取消
                showCancelledState();
            }
        });
        business.setServerInterface(new HotelOrderDetailCancelCallback(this));

        ExchangeSender.send(business, this, (CtripBaseActivityV2) getActivity());
    }

    //  刷新订单详情
    final void requestOrderDetail() {
        // Asks for the order again into cacheBean. Success runs refreshView, which redraws
        // everything from the updated bean; failure shows the error dialog that closes the page.
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetOrderDetail(cacheBean,
                cacheBean.orderIdDetail);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setCancelable(true).setShowErrorInfo(true).setServerInterface(refreshCallback).setProcessText("刷新中...");
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    //  刷新订单详情回调
    private ServerInterface refreshCallback = new ServerInterface() {

        @Override
        public void onStart(SenderResultModel resultModel) {

        }

        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            //  重设本地数据
            refreshView();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            showErrorDialog(resultModel.getErrorInfo());
        }
    };

    private ServerInterface reminderCallback = new ServerInterface() {

        @Override
        public void onStart(SenderResultModel resultModel) {

        }

        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            // After a successful reminder the quick button is hidden and the bar is recomputed, so
            // the reminder action disappears until a refresh shows it again.
            if (getActivity() != null) {
                // 取消按钮
                quickButton.setVisibility(View.GONE);
                updateBottomButtons();
            }

        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            // Detached fragments show no dialog.
            if (getActivity() == null) {
                return;
            }

            showErrorDialog(resultModel.getErrorInfo());
        }
    };

    private ServerInterface sendNoticeCallback = new ServerInterface() {

        @Override
        public void onStart(SenderResultModel resultModel) {

        }

        // Success leaves the page unchanged, and the quick button stays visible.
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {

        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            if (getActivity() == null) {
                return;
            }
            showErrorDialog(resultModel.getErrorInfo());
        }
    };

    //   显示成取消状态
    final void showCancelledState() {
        //按钮
        quickButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        //订单状态
        orderStatusBar.setValueText(getString(R.string.order_cancel));
        // The status text now equals the cancelled string. showOrderStatusDialog compares against
        // that string to refuse opening the progress dialog.
        orderStatusTip.setVisibility(View.GONE);
        orderStatusBar.getmValueText().setCompoundDrawable(null, 2, 0, 0);
        giftCardBar.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        delayButton.setVisibility(View.GONE);
        if (couponUseBar != null) {
            couponUseBar.setVisibility(View.GONE);
        }
        if (modifyButton != null) {
            modifyButton.setVisibility(View.GONE);
        }
        if (gysTipText != null) {
            gysTipText.setVisibility(View.GONE);
        }

        // Wise orders switch to the masked hotel name once cancelled.
        if (isWiseHotel) {
            hotelNameText.setText(cacheBean.maskedHotelName);
        }
        if(paySubmitView != null){
            paySubmitView.setVisibility(View.GONE);
        }
        if(confirmButton != null){
            confirmButton.setVisibility(View.GONE);
        }

        // Delete visibility is recomputed from isCanDeleteOrder. updateBottomButtons runs last so
        // the bar reflects all of the hiding above.
        updateDeleteButton();

        couponPresentText.setVisibility(View.GONE);
        //保险
        updateInsurance();

        updateBottomButtons();
    }

    //  返回到订单列表
    final void backToOrderList() {
        try {
            // Builds a navigation request from hotel to the order list with refresh set to "1".
            // Any JSON or navigation exception is only printed.
            JSONObject obj = new JSONObject();
            obj.put("from", "hotel");
            obj.put("to", "myctrip");
            obj.put("for", "orderlist");
            obj.put("refresh", "1");
            WebNavigator.navigate(getActivity(), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 更新订单详情页附加服务 */
    private void updateOptionalServices() {
        // Clears the container first, so repeated refreshes do not stack rows.
        serviceContainer.removeAllViews();
        // When hasOptionInfList is false or the list is null, the container stays empty. The title
        // and container are made visible only inside the loop, so an empty list leaves them as
        // they were.
        if (cacheBean.hasOptionInfList) {
            ArrayList<OrderOptionalModel> optionList = cacheBean.hotelOptionInfListFromOrderDetail;
            if (optionList == null) {
                return;
            }
            for (int k = 0; k < optionList.size(); k++) {
                OrderOptionalModel model = optionList.get(k);
                serviceTitleText.setVisibility(View.VISIBLE);
                serviceContainer.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.option_orderdetail, null);

                CtripInfoBar title = (CtripInfoBar) view.findViewById(R.id.option_category_title);
                title.setLabelText(model.optionalName);
                // The value is the quantity and the unit joined with no space. Example: 2 and a
                // unit string U give 2U.
                title.setValueText(model.quantity + model.unit);

                if (!StringUtil.isEmpty(model.hotelDescription)) {
                    TextView description = (TextView) view.findViewById(R.id.option_illustrate);
                    description.setVisibility(View.VISIBLE);
                    description.setText(model.hotelDescription);
                    // Posted so it runs after layout, when getLayout and getHeight have values.
                    // Single-line text is left untouched.
                    description.post(new Runnable() {
                        @Override
                        public void run() {

                            Layout layout = description.getLayout();
                            if (description.getLineCount() == 1) {
                                return;
                            }
                            int desent = layout.getLineBottom(description.getLineCount() - 1);
                            int scrollY = description.getScrollY();
                            int height = description.getHeight();
                            int line_height = layout.getLineDescent(description.getLineCount() - 1)
                                    + layout.getLineAscent(0);
                            // If the bottom of the last line lies below the visible area (scroll
                            // plus height, less the sum of the last line's descent and the first
                            // line's ascent), the text becomes 详情 with a right icon. The full text
                            // stays reachable through the click below.
                            if (desent - (scrollY + height - (line_height)) > 0) {
                                description.setCompoundDrawablePadding(0);
                                description.setText("详情");
                                description.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                        R.drawable.hotel_order_option_comfirm_rightoval_icon, 0);
                            }
                        }
                    });
                    description.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full description on its own page, whether or not it was
                            // shortened.
                            openShowIllustrate(model.hotelDescription);
                        }
                    });
                }

                if (!StringUtil.isEmpty(model.memo)) {
                    LinearLayout remarkContainer = (LinearLayout) view.findViewById(R.id.option_remark_container);
                    TextView remark = (TextView) view.findViewById(R.id.option_remark);
                    remarkContainer.setVisibility(View.VISIBLE);
                    remark.setText(model.memo);
                }

                serviceContainer.addView(view);

                // A 1dp grey divider follows every item except the last, so n items give n-1
                // dividers.
                if (k != optionList.size() - 1) {
                    View lineView = new View(getActivity());
                    lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil
                            .dipToPixel(1.0F)));
                    lineView.setBackgroundColor(0xffe4e4e4);
                    serviceContainer.addView(lineView);
                }
            }
        }
    }

    /**
     * 详情dialog布局
     */
    private void showPriceDetailDialog() {
        // Builds a PriceDetailView, parks it with setCustomerView and shows a CUSTOMER dialog
        // tagged Pricedetail_Dlg. The dialog gets its view back through getCustomerView for that
        // tag, so setCustomerView must run before showDialogModel.
        PriceDetailView layoutView = new PriceDetailView(getActivity());
        // RoomPriceModel is built around a second PriceDetailView on the application context. The
        // view shown on screen is layoutView.
        RoomPriceModel model = new RoomPriceModel(new PriceDetailView(CtripBaseApplication.getInstance()));
        // The tax tip is on for Taiwan hotels. Otherwise it follows isOverseas.
        if (cacheBean.isTaiwanHotel) {
            model.hasTaskTip = true;
        } else {
            model.hasTaskTip = isOverseas;
        }
        model.refundInfo = "";
        //保险
        model.hasInsurance = cacheBean.isShowInsurancesInfo();
        model.insurancePrice = cacheBean.priceDetailViewModel.insuranceAmount;
        model.insuranceTitle = cacheBean.insurancesInfoModel.insurancesName;

        //税费
        model.taskTip = cacheBean.priceDetailViewModel.taxRemark;
        model.taxPrice = cacheBean.priceDetailViewModel.taxAmount;
        // 附加服务
        model.addOptionPrice = cacheBean.priceDetailViewModel.additionalOptionAmount;
        // 积分抵扣
        model.discountPrice = cacheBean.priceDetailViewModel.couponAmount;
        //每日价格列表
        model.dailyPriceList = cacheBean.priceDetailViewModel.dailyPriceList;
        //担保费用
        if (cacheBean.priceDetailViewModel.guaranteeMainAmount.price.priceValue > 0) {
            // The guarantee section appears only for a positive main guarantee price. The sub
            // amount goes with it only when two prices are shown.
            model.hasGuarantee = true;
            model.guaranteePrice = cacheBean.priceDetailViewModel.guaranteeMainAmount;
            if (cacheBean.priceDetailViewModel.isNeedShowTwoPrice)
                model.guaranteeRefundPrice = cacheBean.priceDetailViewModel.guaranteeSubAmount;
            else
                model.guaranteeRefundPrice = null;
        }
        //总金额
        model.totalPrice = cacheBean.priceDetailViewModel.totalMainAmount;
        if (cacheBean.priceDetailViewModel.isNeedShowTwoPrice)
            model.prepayPrice = cacheBean.priceDetailViewModel.totalSubAmount;
        else
            model.prepayPrice = null;
        //发票费
        model.invoicePrice = cacheBean.priceDetailViewModel.invoiceDeliveryAmount;
        model.hasInvoice = cacheBean.invoiceModel.needInvoice;
        //房间金额
        model.roomOrderPrice = cacheBean.priceDetailViewModel.roomAmount;
        model.roomCount = cacheBean.priceDetailViewModel.roomQuantity;
        layoutView.setRoomDailyPriceModel(model);
        layoutView.setOnDetailItemClickListener(new DetailItemClickListener() {

            @Override
            public void onDetailClick() {//关闭弹框
                // Closes the dialog through the same tag it was shown with.
                dismissDialog("Pricedetail_Dlg");
            }
        });

        layoutView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        setCustomerView(layoutView);
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER,
                "Pricedetail_Dlg");
        builder.setHasTitle(false).setSpaceable(true);
        CtripDialogExchangeModel dialogModel = builder.creat();
        showDialogModel(dialogModel);
    }

    /**
     * 返现申请
     */
    private void sendRebateStatus() {
        // Sent from the apply button only when there is no rebateToastRemark. Success re-evaluates
        // the apply button and the back-cash row from the bean.
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetRebateSubmitStatus(
                cacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setShowLoading(true).setNeedLogin(false).setCancelable(true)
                .setProcessText(getString(R.string.hotel_order_apply_doing)).setShowErrorInfo(true).setSilent(false);

        CtripBussinessExchangeModel business = builder.create();
        business.setServerInterface(new ServerInterface() {

            @Override
            public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                updateApplyButton();
                updateBackCash();
            }

            @Override
            public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                showErrorDialog(resultModel.getErrorInfo());
            }

            @Override
            public void onStart(SenderResultModel resultModel) {
            }
        });
        ExchangeSender.send(business, this, (CtripBaseActivityV2) getActivity());
    }

    //  订单状态流程
    private void showOrderStatusDialog() {
        // Cancelled orders, whose status text equals the cancelled string, get no progress dialog.
        if (orderStatusBar.getmValueText().getText().equals(getString(R.string.order_cancel))) {
            return;
        }
        CtripActionLogUtil.logCode("c_open_order_flow");
        OrderStatusDialogView layoutView = new OrderStatusDialogView(getActivity(), cacheBean.orderProcessDescriptionModel);
        layoutView.setOnDetailItemClickListener(new OnDetailItemClickListener() {

            @Override
            public void onDetailItemClick() {//关闭弹框
                dismissDialog("HotelOrderStatusDialog");
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Margins are in pixels: 20 left and right, 40 top and bottom.
        params.setMargins(20,40, 20, 40);
        layoutView.setLayoutParams(params);
        // Uses the same parking pattern as the price dialog. getCustomerView returns this view for
        // the HotelOrderStatusDialog tag.
        setCustomerView(layoutView);
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER,
                "HotelOrderStatusDialog");
        builder.setSpaceable(true);
        builder.setHasTitle(false);
        CtripDialogExchangeModel dialogModel = builder.creat();
        showDialogModel(dialogModel);
    }

    //  是否删除订单
    private void showDeleteDialog() {
        // Confirm dialog tagged delete_order_error. Its positive button reaches deleteOrder
        // through onPositiveBtnClick.
        showDialog(CtripDialogType.EXCUTE, "delete_order_error",
                getResources().getString(R.string.showboard_miss_click),
                getString(R.string.hotel_order_detail_deleteorder_title),
                getString(R.string.hotel_orderdetail_delete_tip), "", true, true);
    }

    //  海外电话
    private void callOverseasPhone() {
        if (getActivity() == null)
            return;
        Resources res = getResources();
        if (res == null)
            return;
        // The selected list index goes to callHotelPhone. Indexes 0 and 1 dial two fixed numbers,
        // and any other index does nothing.
        ListDialogUtil.showListDialog(getActivity(), null,
                res.getStringArray(R.array.oversea_call_list), null, new DialogResultListener() {
                    @Override
                    public void onItemSelected(int which) {
                        callHotelPhone(which);
                    }
                });
    }

    //  发送订单确认单
    private void sendConfirmation() {
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetHotelOrderConfirmation(
                cacheBean, cacheBean.orderIdDetail);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        // On success the sender jumps to the voucher page and hands it cacheBean. No callback is
        // set here.
        builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(
                OverseaOrderConfrimFragment.class))
                .setNeedLogin(true).setCacheBean(cacheBean);
        CtripBussinessExchangeModel business = builder.create();
        ExchangeSender.send(business, this, ((CtripBaseActivityV2) getActivity()));
    }

    /** set when the extend or modify page is opened: back from it, the order (its stay maybe longer, or replaced) is asked for again */
    private boolean refreshOnReturn = false;

    //  请求延住订单
    private void delayOrder() {
        // The unusable extension state only shows the hint in a single-button dialog. No request
        // is sent and refreshOnReturn is not touched.
        if (cacheBean.extenOrderState == HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateShowAndUnusable) {
            showDialog(
                    CtripDialogType.SINGLE,
                    "delayorder_error",
                    getString(R.string.showboard_know),
                    "",
                    cacheBean.extenOrderStateHint,
                    CtripBaseApplication.getInstance()
                            .getString(R.string.title_alert), true, true);
        }
        else {

            // Set before the request, so coming back from the extension page reloads the order in
            // onResume.
            refreshOnReturn = true;
            HotelOrderExtendCacheBean cacheBean1 = new HotelOrderExtendCacheBean();
            // the extension starts where the order's stay ends, for the order's room and guests
            cacheBean1.orderId = cacheBean.orderIdDetail;
            cacheBean1.hotelID = cacheBean.hotelId;
            cacheBean1.hotelName = cacheBean.hotelName;
            cacheBean1.roomID = cacheBean.roomID;
            cacheBean1.roomName = cacheBean.roomName;
            cacheBean1.quantity = cacheBean.quantity;
            cacheBean1.checkInDate = cacheBean.checkOutDate;
            cacheBean1.passengers = cacheBean.passengers;
            cacheBean1.contactPhone = cacheBean.contactMobilephone;
            cacheBean1.contactEmail = cacheBean.contactEmail;
            // The key names the source, target and return pages. The extend bean is saved under it
            // before the request fills it.
            cacheBean.saveViewData("hotel_inland_orderdetail#hotel_inland_delayorder#hotel_inland_orderdetail", cacheBean1);

            SenderResultModel result = HotelOrderDetailSender.getInstance().sendRoomBookingCheckFromOrderDetail(
                    cacheBean1);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    result);
            // The room booking check runs first. Only on success is the delay page opened, with
            // cacheBean1.
            builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDelayOrderActivity.class))
                    .setNeedLogin(true).setCacheBean(cacheBean1);

            CtripBussinessExchangeModel business = builder.create();
            ExchangeSender.send(business, this, ((CtripBaseActivityV2) getActivity()));
        }
    }

    /**
     * 跳转到酒店详情
     */
    private void openHotelDetail() {
        openHotelDetailPage();
    }

    //    跳转到酒店详情页面
    private void openHotelDetailPage() {
        HotelDetailCacheBean detailCacheBean = new HotelDetailCacheBean();
        String pageTarget;
        // hotelPriceType 1 opens the wise detail page and any other value opens the normal one.
        // The request uses the default check-in and check-out dates, not the order's dates.
        if (cacheBean.hotelPriceType == 1) {
            pageTarget = ActivityRouter.getInstance().getUrl(WiseHotelDetailActivity.class);
        } else {
            pageTarget = ActivityRouter.getInstance().getUrl(HotelDetailActivity.class);
        }
        // The detail bean is saved under the page key before the request that fills it.
        cacheBean.saveViewData("hotel_inland_orderdetail#hotel_inland_detail#hotel_inland_orderdetail", detailCacheBean);
        SenderResultModel result = HotelOrderDetailSender
                .getInstance().sendGetHotelDetail(detailCacheBean,
                        cacheBean.hotelId,
                        DateUtil.getDefaultCheckInDate(), DateUtil.getDefaultCheckOutDate());

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setJumpOnSuccess(true).setJumpUrl(pageTarget)
                .setNeedLogin(true).setCacheBean(detailCacheBean);

        CtripBussinessExchangeModel business = builder.create();
        ExchangeSender.send(business, this, ((CtripBaseActivityV2) getActivity()));
    }

    //  打开H5页面
    private void openH5Page(H5HotelURL.eH5HotelURLType hotelActionType) {
        // Opens the inland-hotel H5 page of the given action type, built from cacheBean. Used for
        // recommendation taps, Q&A and the local guide.
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.type = "hotel";
        builder.modelType = 1;
        builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_InLand;
        builder.hotelActionType = hotelActionType;
        builder.cacheBean = cacheBean;
        H5JumpModel jumpModel = builder.creator();
        WebNavigator.openH5(getActivity(),
                jumpModel);
    }

    //  显示对话框模型
    private void showDialogModel(CtripDialogExchangeModel model) {
        // Skipped when detached, so no dialog fragment is shown without an activity.
        if (getActivity() != null)
            DialogHelper2.showDialogFragment(this.getFragmentManager(), model, HotelOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 推荐产品的回调
     */
    private ServerInterface recommendCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            // Success builds the tabs from cacheBean.recommendProductList. Failure leaves the
            // recommendation area as it was.
            if (cacheBean == null || resultModel == null) {
                return;
            }
            setupRecommendTabs();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
        }

        @Override
        public void onStart(SenderResultModel resultModel) {
        }
    };

    private void startModifyOrder(HotelOrderModifyCacheBean.OperationTypeEnum operation) {
        // Used by the modify button and the pay bar. refreshOnReturn makes onResume reload the
        // order after the modify page.
        refreshOnReturn = true;
        HotelOrderModifyCacheBean cacheBean1 = new HotelOrderModifyCacheBean();
        // The modify bean is saved under its page key before the booking check fills it.
        cacheBean.saveViewData("hotel_inland_orderdetail#hotel_inland_modifyorder#hotel_inland_orderdetail", cacheBean1);
        SenderResultModel result = HotelOrderDetailSender
                .getInstance()
                .sendRoomBookingCheckForModifyOrder(
                        cacheBean1,
                        operation);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                result);
        builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderModifyActivity.class))
                .setNeedLogin(true)
                .setCacheBean(cacheBean1);

        CtripBussinessExchangeModel business = builder.create();
        ExchangeSender.send(business, this, ((CtripBaseActivityV2) getActivity()));
    }

    /**
     * 获取其他推荐产品
     */
    private void sendOtherRecommend() {
        SenderResultModel result = HotelOrderDetailSender.getInstance().sendGetOtherRecommendProduct(cacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        // Sent silently, with no loading and no cancel. refreshView sends it only on the first
        // attached refresh through firstLoad.
        builder.setShowLoading(false).setNeedLogin(false).setCancelable(false);
        CtripBussinessExchangeModel business = builder.create();
        business.setServerInterface(recommendCallback);
        ExchangeSender.send(business, this, (CtripBaseActivityV2) getActivity());
    }

    //  返现
    private void updateBackCash(){
        // Needs bit 2 of orderDetailFlag plus a non-empty backType and backAmount. Example:
        // totalBackText T and backAmount 50 give T, then the RMB string, then 50. Each visible
        // pass adds one to visibleInfoCount.
        if ((cacheBean.orderDetailFlag & 2) == 2 && !StringUtil.isEmpty(cacheBean.backType) && !StringUtil.isEmpty(cacheBean.backAmount)) {
            backCashBar.setVisibility(View.VISIBLE);
            visibleInfoCount++;
            backCashBar.setValueText(cacheBean.totalBackText + getString(R.string.RMB) + cacheBean.backAmount);
        } else {
            backCashBar.setVisibility(View.GONE);
        }

    }

    //  点评订单
    private void commentOrder() {
        logAction("HO58014", "HO18014");
        // The comment bean is saved under its page key and passed to goToPage without a server
        // request. commentRequestCode goes with it as the request code.
        HotelCommentsSubmitCacheBean commentCacheBean = new HotelCommentsSubmitCacheBean();
        cacheBean.saveViewData("hotel_inland_orderdetail#hotel_inland_comment#hotel_inland_orderdetail", commentCacheBean);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
        builder.setRequestCode(commentRequestCode);
        CtripBussinessExchangeModel business = builder.create();
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderCommentActivity.class), commentCacheBean,
                business,
                this,
                (CtripBaseActivityV2) getActivity());
    }

    private void logAction(String inLandTag, String overseaTag) {
        if (isWiseHotel) {
        }
    }

    private void showCancelDialog() {
        logAction("HO58005", "HO18005");
        // Confirm dialog tagged cancel_order_error. Its positive button reaches cancelOrder.
        showDialog(CtripDialogType.EXCUTE, "cancel_order_error",
                getResources().getString(R.string.showboard_miss_click),
                getString(R.string.cancel_order),
                getString(R.string.hotel_order_detail_cancel_tip), "", true, true);
    }

    //  更新详情页的提示信息
    private void updateGuaranteeTip() {
        String tip = cacheBean.orderGuaranteeMessage;
        // The tip is hidden first and shown again only when one of the branches below has text.
        tipText.setVisibility(View.GONE);
        if (isOverseas) {
            if (!StringUtil.isEmpty(cacheBean.priceDetailViewModel.taxRemark) || !StringUtil.isEmpty(tip)) { // 如果酒店服务费和担保信息都空的话就什么都不显示
                tipText.setVisibility(View.VISIBLE);
                // Overseas example: tax remark R and tip G give R\nG. Only R gives R\n, and only G
                // gives G.
                String serverTipTxt = StringUtil.isEmpty(cacheBean.priceDetailViewModel.taxRemark)?"":cacheBean.priceDetailViewModel.taxRemark+"\n";
                tipText.setText(serverTipTxt + (StringUtil.isEmpty(tip) ? "" : tip));
            }
        } else {
            // Inland orders show the tip when bit 4 or bit 0x10 of orderDetailFlag is set and the
            // message is non-empty. Flags 0x14 and 0x10 qualify; 0x03 does not.
            if (((cacheBean.orderDetailFlag & 4) == 4)
                    || ((cacheBean.orderDetailFlag & 0x10) == 0x10)) {
                if (!StringUtil.isEmpty(tip)) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(tip);
                }
            }
        }
    }

    private void updateActionButtons() {
        // 底部按钮
        if ((cacheBean.orderDetailFlag & 1) == 1) {
            // Bit 1 controls comment and bit 8 controls cancel. Flag 9 shows both buttons, and
            // flag 8 shows only cancel.
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setOnClickListener(this);
        } else
            commentButton.setVisibility(View.GONE);

        if ((cacheBean.orderDetailFlag & 8) == 8) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            cancelButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    //  更新一元集团卡
    private void updateTourActivity() {
        // Hidden first, so a refresh after logout or without an activity hides the row.
        giftCardBar.setVisibility(View.GONE);
        HotelTourActivityModel giftModel = cacheBean.tourActivityModel;
        // Needs a member login plus an activity in the model. Each shown pass raises
        // visibleInfoCount.
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin
                && giftModel != null && giftModel.hasActivity) {
            giftCardBar.setVisibility(View.VISIBLE);
            giftCardBar.setLabelText(giftModel.activityTitle);
            giftCardBar.setValueText(giftModel.activityPirce);
            visibleInfoCount++;
        }
    }

    //  优惠券
    private void updateCoupon() {
        boolean isUsedCoupon = cacheBean.hasCouponActivity;
        // Needs hasCouponActivity and a non-empty display amount. The value is the RMB string plus
        // that amount.
        if (isUsedCoupon && cacheBean.couponAmount != null && !StringUtil.isEmpty(cacheBean.couponAmount.getPriceValueForDisplay())) {
            couponUseBar.setVisibility(View.VISIBLE);
            couponUseBar.setValueText(getString(R.string.RMB) + cacheBean.couponAmount.getPriceValueForDisplay());
            visibleInfoCount++;
        } else {
            couponUseBar.setVisibility(View.GONE);
        }

    }

    //    更新延住按钮
    private void updateExtendButton() {

        // Both show states make the button visible. The unusable one only shows a hint when
        // tapped, in delayOrder; any other state hides it.
        boolean isShownDelay = (cacheBean != null
                && (cacheBean.extenOrderState == HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateShowAndUsable || cacheBean.extenOrderState == HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateShowAndUnusable));

        if (cacheBean != null && isShownDelay) {
            delayButton.setVisibility(View.VISIBLE);
        } else
            delayButton.setVisibility(View.GONE);
    }

    private void updateQuickButton() {
        if (cacheBean != null) {
            boolean isReminder = false;
            if (cacheBean != null) {
                isReminder = cacheBean.isCanReminderOrder;
            }
            boolean isShowSendSMS = false;
            if (cacheBean != null) {
                isShowSendSMS = cacheBean.isShowSendSMSBtn;
            }
            // The reminder wins over the confirmation notice when both are allowed. The tag
            // records which action onClick should run.
            if (isReminder) {
                quickButton.setText("加急处理");
                quickButton.setVisibility(View.VISIBLE);
                quickButton.setTag(1);
            } else if (isShowSendSMS) {
                quickButton.setText("发送确认通知");
                quickButton.setVisibility(View.VISIBLE);
                quickButton.setTag(2);
            } else
                quickButton.setVisibility(View.GONE);

            // The listener is set whether or not the button is visible.
            quickButton.setOnClickListener(this);
        } else {
            quickButton.setVisibility(View.GONE);
        }
    }

    //   更新删除按钮
    private void updateDeleteButton() {
        // Visibility follows isCanDeleteOrder alone, also when called from showCancelledState.
        if (cacheBean.isCanDeleteOrder) {
            deleteButton.setVisibility(View.VISIBLE);
            // 设置处理按钮
            deleteButton.setOnClickListener(this);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void updateModifyButton() {
        // Every state except hidden shows the button. In onClick the ShowAndUnusable state turns a
        // tap into a hint dialog instead of the modify flow.
        if (cacheBean.modifyOrderState != HotelOrderDetailCacheBean.ModifyOrderStates.ModifyOrderStatesHidden) {
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setOnClickListener(this);
        } else {
            modifyButton.setVisibility(View.GONE);
        }
    }

    //  刷新页面
    final void refreshView() {
        // With no activity the whole refresh is skipped, firstLoad included, so the recommendation
        // request waits for an attached refresh.
        if (getActivity() == null)
            return;

        //推荐产品
        if (firstLoad) {
            // Recommendations are asked for only on the first attached refresh. Later refreshes
            // keep the existing tabs.
            sendOtherRecommend();
        }
        firstLoad = false;

        // isOverseas and isWiseHotel must be set before the updates below, because the hotel name,
        // address, map keys, guarantee tip and share text read them.
        isOverseas = cacheBean.hotelType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel;
        PageCode = (isOverseas ? "hotel_oversea_changeorder" : "hotel_inland_changeorder");

        isWiseHotel = cacheBean.hotelType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel;
        if (isWiseHotel) {
            shareHotelButton.setVisibility(View.GONE);
            PageCode = "hotel_wise_orderdetail";
        }
        titleView.setEnabled(true);

        updateOrderInfo();
        //入住日期
        updateDates();
        //酒店名称
        updateHotelName(cacheBean.maskedHotelName, cacheBean.hotelName);
        // 房型
        roomNameText.setText(cacheBean.roomName);
        // 房间数
        roomsNumText.setText(cacheBean.quantity + getString(R.string.room_unit));
        //checkin person
        checkinPersonBar.setValueText(cacheBean.passengers);

        // With a country code the contact is shown as +code-number. Example: code 86 and number N
        // give +86-N.
        if (!StringUtil.isEmpty(cacheBean.countryCode)) {
            String contactStr = String.format("+%s-%s", cacheBean.countryCode, cacheBean.contactMobilephone);
            contactBar.setValueText(contactStr);
        } else {
            contactBar.setValueText(cacheBean.contactMobilephone);
        }

        // The email row is only made visible when an email exists.
        if (!StringUtil.isEmpty(cacheBean.contactEmail)) {
            emailBar.setVisibility(View.VISIBLE);
            emailBar.setValueText(cacheBean.contactEmail);
        }
        String specialRequire = cacheBean.contactRemark;
        if(isOverseas){
            specialRequireBar.setLabelText("住客偏好");
        }else{
            specialRequireBar.setLabelText(getString(R.string.hotel_order_new_special_require));
        }
        if (specialRequireBar != null) {

            if (!StringUtil.isEmpty(specialRequire)) {
                specialRequireBar.setValueText(cacheBean.contactRemark);
            } else {
                specialRequireBar.setValueText(getString(R.string.none));
            }
        }

        if (payTypeBar != null) {
            payTypeBar.setValueText(cacheBean.payTypeRemarkList);
        }
        if (guaranteeBar != null) {
            if (!StringUtil.isEmpty(cacheBean.guaranteeInfo)) {
                guaranteeBar.setValueText(cacheBean.guaranteeInfo);
            } else {
                guaranteeBar.setValueText(getString(R.string.hotel_no_guarantee));
            }
        }

        // The remaining updates each read the bean on their own. updateBottomButtons, below, must
        // stay after every button update, since it reads their visibility.
        updateConfirmButton();
        updatePaySubmit();
        updateProxyAndStatus();
        updateInvoice();
        updateGuaranteeTip();

        //底部按钮修改
        updateModifyButton();

        updateActionButtons();
        updateBackCash();
        updateApplyButton();

        updateTourActivity();

        //优惠券
        updateCoupon();

        //延住按钮修改
        updateExtendButton();
        updateQuickButton();
        updateDeleteButton();
        //事件监听
        bindClickListeners();
        updateOptionalServices();

        //保险
        updateInsurance();
        //扩展信息
        updateAdditionalInfo();
        //分享链接
        prepareShareData();

        //返现
        if (!StringUtil.isEmpty(cacheBean.backRemark)) {
            couponPresentText.setVisibility(View.VISIBLE);
            couponPresentText.setText(cacheBean.backRemark);
        } else {
            couponPresentText.setVisibility(View.GONE);
        }

        // Runs after all button updates, including delete and quick, so the bar and the
        // last-button drawables reflect the final visibility.
        updateBottomButtons();

        //有信息时显示支付区域
        if (visibleInfoCount > 0) {
            // payContainer is only ever made visible. visibleInfoCount is raised by the back-cash,
            // gift-card and coupon rows.
            payContainer.setVisibility(View.VISIBLE);
        }

        // The label is vendorName followed by 会员号. The row appears only with a member number.
        if(!StringUtil.isEmpty(cacheBean.vendorMemberNo)){
            supplierMemberBar.setVisibility(View.VISIBLE);
            supplierMemberBar.setLabelText(cacheBean.vendorName + "会员号");
            supplierMemberBar.setValueText(cacheBean.vendorMemberNo);
        }
        if(!StringUtil.isEmpty(cacheBean.vendorMemberRemark)){
            supplierRemarkText.setVisibility(View.VISIBLE);
            supplierRemarkText.setText(cacheBean.vendorMemberRemark);
        }

    }

    public void hideCommentButton() {
        // Hides the comment action and recomputes the bar, so another button may become the last
        // one.
        if (commentButton != null) {
            commentButton.setVisibility(View.GONE);
            updateBottomButtons();
        }
    }

    @Override
    public String getTagName() {
        return "HotelOrderDetailFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // opened with the order already loaded (the detail request ran before the page opened)
        if (cacheBean.orderIdDetail > 0) {
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
        // A fast second tap is dropped before any id is matched.
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.hotel_oder_detail_addressbar:
                CtripActionLogUtil.logCode("c_map");
                logAction("HO58007", "HO18007");
                openMap();
                break;
            case R.id.order_status_tip:
                showOrderStatusDialog();
                break;
            case R.id.hotelname_detail_layout:
                logAction("HO58006", "HO18006");
                openHotelDetail();
                break;
            case R.id.hotel_order_detail_bar: {
                logAction("HO58008", "HO18008");
                // Dials only the first number of the hotel's list.
                ArrayList<String> hotelTelephoneList = cacheBean.hotelTelephoneList;
                if (hotelTelephoneList != null && hotelTelephoneList.size() > 0) {
                    PhoneCallHelper.callPhone(hotelTelephoneList.get(0), true,
                            (CtripBaseActivityV2) getActivity());
                }
                break;
            }
            case R.id.hotel_order_detail_cancel_btn:
                CtripActionLogUtil.logCode("c_cancel");
                showCancelDialog();
                break;
            case R.id.hotel_orderdetail_quickbutton:
                // Tag 1 sends a reminder with reminderCallback, and tag 2 asks for the
                // confirmation notice with sendNoticeCallback. The tag is parsed from its string
                // form, as set by updateQuickButton.
                switch (Integer.parseInt(v.getTag().toString())) {
                    case 1:
                        CtripActionLogUtil.logCode("c_reminder_order");
                        SenderResultModel result1 = HotelOrderDetailSender.getInstance()
                                .sendReminderOrder(cacheBean);
                        CtripBussinessExchangeModel.BussinessSendModelBuilder builder1 = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                                result1);
                        builder1.setCancelable(true).setShowErrorInfo(true)
                                .setServerInterface(reminderCallback).setProcessText("加载中...");
                        CtripBussinessExchangeModel business1 = builder1.create();
                        ExchangeSender.send(business1, this, (CtripBaseActivityV2) getActivity());
                        break;
                    case 2:
                        CtripActionLogUtil.logCode("c_send_notice");
                        SenderResultModel result2 = HotelOrderDetailSender
                                .getInstance().sendGetHotelConfirmInfo(cacheBean);
                        CtripBussinessExchangeModel.BussinessSendModelBuilder builder2 = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                                result2);
                        builder2.setNeedLogin(false).setCancelable(true)
                                .setShowErrorInfo(true).setServerInterface(sendNoticeCallback).setProcessText("加载中...");
                        CtripBussinessExchangeModel business2 = builder2.create();
                        ExchangeSender.send(business2, this, (CtripBaseActivityV2) getActivity());
                        break;
                }
                break;
            case R.id.hotel_order_detail_modify_btn:
                CtripActionLogUtil.logCode("c_change");
                // The unusable modify state shows the hint with a contact button. Its positive
                // click dials the service phone through the updateorder_error tag.
                if (cacheBean.modifyOrderState == HotelOrderDetailCacheBean.ModifyOrderStates.ModifyOrderStatesShowAndUnusable) {
                    showDialog(CtripDialogType.EXCUTE, "updateorder_error",
                            getString(R.string.showboard_know),
                            getString(R.string.contact_ctrip_custom),
                            cacheBean.modifyOrderStateHint,
                            CtripBaseApplication.getInstance()
                                    .getString(R.string.title_alert), true, true);
                } else {
                    startModifyOrder(HotelOrderModifyCacheBean.OperationTypeEnum.ModifyOrder);
                }
                break;
            case R.id.hotel_order_delay_btn:
                CtripActionLogUtil.logCode("c_commit_late_order");
                delayOrder();
                break;
            case R.id.hotel_order_detail_delete_btn:
                CtripActionLogUtil.logCode("c_delete_order");
                showDeleteDialog();
                break;
            case R.id.price_detail:
                CtripActionLogUtil.logCode("c_expense_detail");
                showPriceDetailDialog();
                break;
            case R.id.hotel_order_detail_telnum:
                CtripActionLogUtil.logCode("c_phonecall");
                // Overseas orders choose from a list of two numbers. Other orders dial the service
                // phone directly.
                if (isOverseas) {
                    callOverseasPhone();
                } else {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                }
                break;
            case R.id.hotel_order_detail_share_btn:
                CtripActionLogUtil.logCode("c_share");
                logAction("HO58009", "HO18009");
                // Records which share button opened the list, for handleDialogClick.
                shareFlag = true;
                ShareManager.getInstance(getActivity()).showShareList(this,
                        buildCustomerServiceText(true));
                break;
            case R.id.hotel_order_detail_sharehotel_btn:
                CtripActionLogUtil.logCode("c_share_hotelinfo");
                shareFlag = false;
                ShareManager.getInstance(getActivity()).showShareList(this,
                        buildShareLinkText(false, true, false));
                break;
            case R.id.intelhotel_confirm_btn:
                CtripActionLogUtil.logCode("c_hotel_voucher");
                sendConfirmation();
                break;
            case R.id.hotel_order_detail_applybutton:
                CtripActionLogUtil.logCode("c_wexin_cashback");
                logAction("HO58004", "HO18004");

                // A non-empty rebateToastRemark is shown instead of sending the rebate request,
                // with each | turned into a line break. Example: a|b shows two lines.
                if (!StringUtil.isEmpty(cacheBean.rebateToastRemark)) {
                    String dialogRemark = cacheBean.rebateToastRemark;
                    if (dialogRemark.contains("|")) {
                        dialogRemark = dialogRemark.replace("|", "\n");
                    }
                    HotelCustomDialog tipsDialog = new HotelCustomDialog();
                    tipsDialog.setTexts(dialogRemark,
                            getResources().getString(R.string.yes_i_konw),
                            null);
                    FragmentTransaction tipsFt = getFragmentManager().beginTransaction();
                    // 淡入淡出动画
                    tipsFt.setTransition(4099);
                    tipsDialog.show(tipsFt, "");
                    break;
                }

                sendRebateStatus();
                break;
            case R.id.order_detail_insurance:
                CtripActionLogUtil.logCode("c_insurance_instruction");
                // Opens the insurance remark on the text tip page, with the insurance title
                // string.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(getActivity(), HotelTextTipActivity.class);
                bundle.putString("HotelTextTipFragment", cacheBean.insurancesInfoModel.insurancesRemark);
                bundle.putString("TIPTITLE", getResources().getString(R.string.hotel_insuracne_illustrate));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.qa:
                CtripActionLogUtil.logCode("c_interact_QA");
                openH5Page(H5HotelURL.eH5HotelURLType.H5HotelURLType_DestinationAsks);
                break;
            case R.id.local:
                CtripActionLogUtil.logCode("c_local_strategy");
                openH5Page(H5HotelURL.eH5HotelURLType.H5HotelURLType_DestinationProduct);
                break;
            case R.id.hotel_order_detail_comment_btn:
                CtripActionLogUtil.logCode("c_comment_hotel");
                commentOrder();
                break;
        }
    }

    /**
     * 显示说明页
     *
     * @param message
     */
    final void openShowIllustrate(String message) {
        // Passes the message under the same key that the insurance click uses.
        Intent intent = new Intent(getActivity(), HotelTextTipActivity.class);
        intent.putExtra("HotelTextTipFragment", message);
        startActivity(intent);
    }

    //  设置第三方面板
    public void setCustomerView(View panel) {
        // The parked view is returned by getCustomerView for the two dialog tags, so only the most
        // recently set view is available.
        customerView = panel;
    }

    @Override
    public void handleDialogClick(int type) {

        // A share item was picked. Type 0 without a network opens a dial-out dialog tagged
        // dailcall instead of sharing; other types share right away.
        if (getActivity() == null) {
            return;
        }

        if (type == 0 && !NetworkUtil.isNetworkAvailable()) {
            showDialog(CtripDialogType.EXCUTE, "dailcall",
                    getResources().getString(R.string.yes_i_konw), "拨打电话",
                    getString(R.string.commom_error_net_unconnect),
                    CtripBaseApplication.getInstance()
                            .getString(R.string.commom_error_net_unconnect_title), false, false);
            return;
        }
        shareTo(type, shareFlag);
    }

    @Override
    public void onDialogDismiss() {
        logAction("HO58013", "HO18013");
    }

    //  附加提示信息
    void updateAdditionalInfo() {
        // The three hints are joined with no separator. Example: A and B give AB. An empty result
        // hides the text.
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(cacheBean.additionalInfoMessage)) {
            builder.append(cacheBean.additionalInfoMessage);
        }
        if (!StringUtil.isEmpty(cacheBean.extenOrderStateHint)) {
            builder.append(cacheBean.extenOrderStateHint);
        }
        if (!StringUtil.isEmpty(cacheBean.modifyOrderStateHint)) {
            builder.append(cacheBean.modifyOrderStateHint);
        }
        String tipStr = builder.toString();
        if (!StringUtil.isEmpty(tipStr)) {
            tipDetailText.setVisibility(View.VISIBLE);
            tipDetailText.setText(tipStr);
        } else {
            tipDetailText.setVisibility(View.GONE);
        }
    }

    @Override
    public View getCustomerView(String tag) {
        // Both dialog tags get the same field, set just before each dialog is shown. Any other tag
        // gets null.
        if ("HotelOrderStatusDialog".equals(tag) || "Pricedetail_Dlg".equals(tag)) {
            return customerView;
        } else
            return null;
    }

    //  同步请求加载中
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Returns a new one-element list holding loadingLayout, whatever the tag.
        ArrayList<ServerInterface> ret = new ArrayList<ServerInterface>();
        ret.add(loadingLayout);
        return ret;
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Routes confirm dialogs by tag: dailcall and the call-error tag dial the service phone,
        // updateorder_error dials too, cancel_order_error cancels, delete_order_error deletes, and
        // rebateTag opens the comment page.
        if (tag.equalsIgnoreCase("dailcall") || tag.equals("error dialog with call")) {
            if (getActivity() == null) {
                return;
            }
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
        } else if (tag.equalsIgnoreCase("updateorder_error")) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
        } else if (tag.equalsIgnoreCase("cancel_order_error")) {
            cancelOrder();
        } else if (tag.equalsIgnoreCase("delete_order_error")) {
            deleteOrder();
        } else if (tag.equalsIgnoreCase(rebateTag)) {
            commentOrder();
        }
    }

    /**
     * Every showErrorDialog uses the orderdetail_error tag, so dismissing any request error closes
     * the whole page. The cast needs the host to be a HotelOrderDetailActivity.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        //订单详情出错时关闭页面
        if (tag.equalsIgnoreCase("orderdetail_error")) {
            ((HotelOrderDetailActivity) this.getActivity()).finishCurrentActivity();
        }
    }

    //  错误提示
    void showErrorDialog(String message) {
        // A single-button alert that the back key and outside taps do not close. Its button
        // reaches onSingleBtnClick.
        showDialog(CtripDialogType.SINGLE, "orderdetail_error", getString(R.string.showboard_know), "",
                message, CtripBaseApplication.getInstance().getString(R.string.title_alert), false, false);
    }

    //  筛选拨打
    private void callHotelPhone(int which) {
        // Index 0 and index 1 each dial one fixed number. Any other index does nothing.
        switch (which) {
            case 0:
                PhoneCallHelper.callPhone(
                        "4000001234",
                        true,
                        (CtripBaseActivityV2) getActivity());
                break;
            case 1:
                PhoneCallHelper.callPhone(
                        "862100001234",
                        true,
                        (CtripBaseActivityV2) getActivity());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one return triggers exactly one reload.
        if (refreshOnReturn) {
            refreshOnReturn = false;
            requestOrderDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean isHiddenCurrent) {
        super.onHiddenChanged(isHiddenCurrent);
        // Only logs the change; no view state is touched.
        LogUtil.e(this.getClass().getSimpleName() + "**onBackStackChanged");
    }

    private void dismissDialog(String tag) {
        if (getActivity() != null && getFragmentManager() != null) {
            // Looks up the dialog fragment by the tag it was shown with, then dismisses it.
            CtripBaseDialogFragmentV2 dialog = (CtripBaseDialogFragmentV2) getFragmentManager()
                    .findFragmentByTag(tag);
            dialog.dismiss();
        }
    }

    //////////////////////////////////////分享相关///////////////////////////////////////

    /**
     * 分享到某个平台
     *
     * @param type 0-weixin,1-weixinmoment,2-sinaweibo, 3-sms, 4-mail, 5-copy
     */
    private void shareTo(int type, boolean isCustomerService) {
        // The default title is a fixed prefix plus the hotel name, used by both WeChat cases.
        String defaultTitle = "悦途-" + cacheBean.hotelName;
        switch (type) {
            case 0: { //微信好友
                String shareText;
                if (isCustomerService) {
                    shareText = buildWeixinShareText(true);
                } else {
                    shareText = buildShareLinkText(false, false, false);
                }
                // With a hotel image the cached-webpage share is used; otherwise webpage-or-image
                // with a null image. Case 0 passes false and case 1 passes true as the last
                // argument of the same calls.
                if (!StringUtil.isEmpty(hotelImage))
                    ShareManager.getInstance(getActivity()).shareCachedWebpage(hotelImage, shareUrl,
                            defaultTitle, shareText, false);
                else
                    ShareManager.getInstance(getActivity()).shareWebpageOrImage(null, shareUrl,
                            defaultTitle, shareText, false);
                break;
            }
            case 1: { //微信朋友圈
                String shareText;
                if (isCustomerService) {
                    shareText = buildWeixinShareText(true);
                } else {
                    shareText = buildShareLinkText(false, false, false);
                }
                if (!StringUtil.isEmpty(hotelImage))
                    ShareManager.getInstance(getActivity()).shareCachedWebpage(hotelImage, shareUrl,
                            defaultTitle, shareText, true);
                else
                    ShareManager.getInstance(getActivity()).shareWebpageOrImage(null, shareUrl,
                            defaultTitle, shareText, true);
                break;
            }
            case 2: { //微博
                String shareText;
                if (isCustomerService) {
                    // The customer-service text goes out with the launcher icon. The hotel-link
                    // text goes out with hotelImage.
                    shareText = buildShareText(true);
                    ShareManager.getInstance(getActivity()).shareResourceIcon(
                            R.drawable.ic_launcher, shareText);
                } else {
                    shareText = buildShareLinkText(true, false, false);
                    ShareManager.getInstance(getActivity()).shareLocalImage(hotelImage, shareText);
                }
                break;
            }
            case 3: { //短信
                String smsStr;
                if (isCustomerService) {
                    smsStr = buildCustomerServiceText(true);
                } else {
                    smsStr = buildShareLinkText(false, true, false);
                }
                // SMS is sent only when isSmsAvailable is true. Otherwise the pick does nothing.
                if (ShareManager.getInstance(getActivity()).isSmsAvailable())
                    ShareManager.getInstance(getActivity()).sendSms(smsStr);
                break;
            }
            case 4: { //邮件
                if (isCustomerService) {
                    String mailStr = buildShareText(true);
                    // Mail goes out with an empty subject. Only the body text differs between the
                    // two share kinds.
                    ShareManager.getInstance(getActivity()).shareTextByMail(
                            "",
                            mailStr);
                } else {
                    String mailStr = buildShareLinkText(false, false, true);
                    ShareManager.getInstance(getActivity()).shareTextByMail("", mailStr);
                }
                break;
            }
            case 5: { //复制链接
                String copyStr;
                if (isCustomerService) {
                    copyStr = buildShareText(true);
                } else {
                    copyStr = buildShareLinkText(false, false, true);
                }
                // Copy uses the same texts as mail: buildShareText, or the link text with the URL
                // flag.
                ShareManager.getInstance(getActivity()).copyToClipboard(copyStr);
                break;
            }
        }
    }

    //  价格文案
    private String formatPrice(HotelTinyPriceViewModel priceViewModel) {
        // Example: symbol ¥ and price 580 give ¥580.
        return StringUtil.getCurrencySymbol(priceViewModel.currency) + priceViewModel.price.getPriceValueForDisplay();
    }

    //  分享文案
    private String buildShareText(boolean includePhone) {
        // Reads the share fields from prepareShareData and the bean. Wise orders open with the
        // wise title, price and tip; other orders open with the hotel title and name. Both then
        // add rooms, room name and breakfast, the address if any, the dates, the service phone and
        // the fixed page address.
        String shareText;
        if (includePhone) {
            if (isWiseHotel) {
                shareText = getString(R.string.wisehotel_share_title) + formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.wisehotel_tip_one);
                shareText += hotelNameStr + getString(R.string.share_commnet_de) + String.valueOf(cacheBean.quantity) + getString(R.string.room_unit)
                        + cacheBean.roomName + "房，" + cacheBean.breakfast +
                        "。";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + "。 ";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
                shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
                shareText += "http://m.travel.example/html5";
            } else {
                shareText = getString(R.string.hotel_share_title) + hotelNameStr + "，";
                shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
                shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast +
                        "。";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
                shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
                shareText += "http://m.travel.example/html5";
            }
        } else {
            shareText = getString(R.string.hotel_share_title) + hotelNameStr + "，";
            shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
            shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast +
                    "。";
            if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
            }
            shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
            shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
            shareText += "http://m.travel.example/html5";
        }

        return shareText;
    }

    //  分享链接文案
    private String buildShareLinkText(boolean addHftz, boolean addCtrip, boolean addUrl) {
        //中括号部分提取失败，不加上该部分
        final StringBuilder format = new StringBuilder();
        // Each flag adds pieces. With addCtrip alone (SMS and the share list) the text is
        // <city>name, star, score, room, ￥price, then the refund, the mention and shareUrl. With
        // all flags false (WeChat) it stops after price and refund.
        if (addHftz || addUrl) {
            format.append("#悦途#分享酒店：");
        }
        format.append("<");
        format.append(cityName).append(">").append(hotelNameStr).append(",");
        if (!StringUtil.isEmpty(starRemark)) {
            format.append(starRemark).append(",");
        }
        // A score of 0 or 0.0 is left out, as is an empty one.
        if (!StringUtil.isEmpty(customerPoint) && !customerPoint.equalsIgnoreCase("0") && !customerPoint.equalsIgnoreCase("0.0")) {
            format.append("悦途评分").append(customerPoint).append("分,");
        }
        format.append(roomNameStr).append(",").append("￥").append(averagePriceStr);
        // The comma after the price appears only when a later mention or URL part will follow.
        if (addHftz || addCtrip || addUrl) {
            format.append(",");
        }
        if(!StringUtil.isEmpty(averageCashRefundStr)) {
            format.append("返现￥").append(averageCashRefundStr).append(",");
        }
        if (addHftz || addCtrip) {
            format.append("@悦途,");
        }
        if (addHftz || addCtrip || addUrl) {
            format.append(shareUrl);
        }

        return format.toString();
    }

    //  弹框信息
    final void showDialog(CtripDialogType type, String tag, String negBtnText, String posBtnText,
                          String content,
                          String title, boolean isBackOutable, boolean isOverallSpaceOutable) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, tag);
        // Button texts are applied only for EXCUTE dialogs. SINGLE dialogs ignore negBtnText and
        // posBtnText.
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(posBtnText).setNegativeText(negBtnText);
        }

        builder.setDialogContext(content);
        builder.setDialogTitle(title).setBackable(isBackOutable)
                .setSpaceable(isOverallSpaceOutable);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, HotelOrderDetailFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    private SpannableStringBuilder createTitleSpan(String title) {
        FragmentActivity activity = getActivity();
        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        // The whole title gets the 13-size style. A null title would throw at length().
        sb.setSpan(new TextAppearanceSpan(activity, R.style.text_13_dip), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 生成客服分享的文案
     */
    private String buildCustomerServiceText(boolean includePhone) {
        // Builds the customer-service text: booking prefix, price, rooms, room and breakfast, the
        // address if present, the dates and the service phone. Wise orders use the wise title and
        // the tip string before the hotel name.
        String shareText;
        if (includePhone) {
            if (!isWiseHotel) {
                shareText = "悦途客户端帮我预订了" + hotelNameStr + " ";
                shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
                shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast +
                        "，";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
                shareText += "。客服电话：" + ServicePhoneProvider.getServicePhone();
            } else {
                shareText = getString(R.string.wisehotel_share_weixin_title) + formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.wisehotel_tip_one);
                shareText += hotelNameStr + getString(R.string.share_commnet_de);
                shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast +
                        "，";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
                shareText += "。客服电话：" + ServicePhoneProvider.getServicePhone();
            }
        } else {
            shareText = "悦途客户端帮我预订了" + hotelNameStr + " ";
            shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
            shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast +
                    "，";
            if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
            }
            shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;
            shareText += getString(R.string.hotel_orderdetail_share_ctriptelestr, ServicePhoneProvider.getServicePhone());
        }

        return shareText;
    }

    //  更新酒店名称
    private void updateHotelName(String inlandMaskedName, String hotelName) {
        hotelNameArrow.setVisibility(View.VISIBLE);
        // With a hotel name, wise orders with a masked name show name(masked) in one style, and
        // other orders show the name alone. With no name, wise orders show the masked name and
        // others keep the old text.
        if (!StringUtil.isEmpty(hotelName)) {
            SpannableStringBuilder hotelNameSp = new SpannableStringBuilder(hotelName);
            int count = hotelNameSp.length();
            if (isWiseHotel && !StringUtil.isEmpty(cacheBean.maskedHotelName)) {
                hotelNameSp.append("(" + inlandMaskedName + ")");
                hotelNameSp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_000000_a80), 0, count,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotelNameSp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_000000_a80), count,
                        hotelNameSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
                hotelNameSp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_000000_a80), 0, count,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hotelNameText.setText(hotelNameSp);
            hotelTitleText.setText(hotelNameSp);
        }
        else if (isWiseHotel)
        {
            hotelNameText.setText(inlandMaskedName);
            hotelTitleText.setText(inlandMaskedName);
        }
        // The address and phone are redrawn here, so refreshView gets them through this call.
        updateAddress();
        updatePhone();
    }

    //  微信好友完整文案
    private String buildWeixinShareText(boolean includePhone) {
        // Same parts as buildShareText but with the WeChat titles. Non-wise text puts the name
        // before the price, and wise text puts the price and tip first. The fixed page address is
        // appended in every branch.
        String shareText;
        if (includePhone) {
            if (!isWiseHotel) {
                shareText = getString(R.string.hotel_share_weixin_title) + hotelNameStr + " ";
                shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
                shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast + "，";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;

                shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
                shareText += "http://m.travel.example/html5";
            } else {
                shareText = getString(R.string.wisehotel_share_weixin_title) + formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.wisehotel_tip_one);
                shareText += hotelNameStr + getString(R.string.share_commnet_de) + String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName
                        + getString(R.string.share_room_title) + cacheBean.breakfast + "，";
                if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                    shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + "。";
                }
                shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;

                shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
                shareText += "http://m.travel.example/html5";
            }
        } else {
            shareText = getString(R.string.hotel_share_weixin_title) + hotelNameStr + " ";
            shareText += formatPrice(cacheBean.priceDetailViewModel.totalMainAmount) + getString(R.string.share_commnet_de);
            shareText += String.valueOf(cacheBean.quantity) + getString(R.string.room_unit) + cacheBean.roomName + getString(R.string.share_room_title) + cacheBean.breakfast + "，";
            if (!StringUtil.isEmpty(cacheBean.hotelAddress)) {
                shareText += getString(R.string.address_label2) + cacheBean.hotelAddress + " ";
            }
            shareText += getString(R.string.flight_focus_date) + checkInDateStr + getString(R.string.to) + checkOutDateStr;

            shareText += getString(R.string.hotel_share_telephone, ServicePhoneProvider.getServicePhone());
            shareText += "http://m.travel.example/html5";
        }
        return shareText;
    }
}
