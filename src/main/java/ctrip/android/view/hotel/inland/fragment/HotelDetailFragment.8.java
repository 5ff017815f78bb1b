package ctrip.android.view.hotel.inland.fragment;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.android.activity.call.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.util.FragmentHelper;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingCallBackListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.hotel.model.WarningInfoEntityModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.util.HotelUtil;

import java.util.ArrayList;
import java.util.Calendar;

// This file is one excerpt of the HotelDetailFragment class, its last part. It holds the view
// binding, the click and long-click handling, the dialog callbacks and the lifecycle hooks.
// Members used here that are declared in other parts of the class:
//   private void showTwoGroupItems()
//   private void showAllGroupItems()
//   private void bindClickListeners()
//   private void toggleRoomList()
//   private void toggleVendorRooms()
//   private void showSpecialPolicyDialog()
//   private void checkLoginThenToggleFavorite()
//   private void openTourActivity()
//   private void openFacilityDetail()
//   private void openMap()
//   private void showRoomPopup()
//   private void openPriceCompare()
//   private void openCommentList()
//   private void showPromotionDialog()
//   final void requestRoomList()
//   private void loadHotelFlags()
//   private void logMarketingClick()
//   private void initActionButtons()
//   private void showCalendarDialog()
//   private void showRoomFilterDialog()
//   private void unregisterPriceChangeReceiver()
//   private void registerPriceChangeReceiver()
//   private void showCopyDialog(String text)
//   private String getStarText(int star)
//   private String buildShareText(int channel)
//   private void updateFavorite(OperateTypeEnum type)
//   private void loadRoomThumbnails(ArrayList<HotelRoomInfoViewModel> list)
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener,
        View.OnLongClickListener,
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3, DialogResultListener,
        HotelDetailCallback {

    private boolean dataLoaded = false;
    private boolean hasFilteredRooms = false;
    private boolean flagEnabled = false;
    /**
     * Read in onStop: only the value 1 stores a true page flag.
     */
    int currentPage = 1;
    private int dayCount = 1;
    /**
     * Overwritten from detailCache.quantity in onCreateView.
     */
    int quantity = 1;
    private boolean isExpanded = false;
    private boolean isOtherFacilityExpanded = false;
    private boolean isHomeinnExpanded = false;

    /**
     * Starts empty rather than null, so the long-click loop can always call size().
     */
    private ArrayList<WarningInfoEntityModel> warningList = new ArrayList<>();

    /**
     * Filled in onCreate from hotel_star_for_display_array.
     */
    private String[] dateLabels;
    private String[] ctripStarDisplay;

    /**
     * Needed for the booking retry in onResume; while null, no retry happens.
     */
    private HotelRoomInfoViewModel lastRoomInfo;
    HotelDetailCacheBean detailCache;
    private HotelDetailImageFragment imageFragment;
    private ImageLoader imageLoader;
    View rootView;

    private CtripLoadingLayout addressPartLayout;
    private CtripSelfImageView hotelImageView;
    private TextView showAllRoomText;
    private TextView hotelStar;
    private TextView hotelNameText;
    private TextView addressText2;
    private TextView commentTextView;
    private ImageView arrowImage;
    private FrameLayout bannerLayout;
    private LinearLayout checkInOutDateLayout;
    private LinearLayout checkInOutDateRow;
    private LinearLayout roomListContainer;
    private LinearLayout roomListLayout;
    private LinearLayout groupBuyItemsLayout;
    private LinearLayout facilityLayout;
    private LinearLayout facilityExpandLayout;
    private LinearLayout homeinnDetailRoomContent;

    private TextView noteText;
    private TextView checkInText;
    private ImageView arrowComment;
    private TextView groupShowAll;
    private TextView otherFacilityTitle;
    private TextView labelText;
    private TextView facilityScoreText;
    private TextView healthScoreText;
    private TextView environmentScoreText;
    private TextView outlandCommentText;
    private TextView addressText;

    private TextView checkInInfo;
    private TextView checkInInfoAlt;
    private View commentScoreView;
    private LinearLayout environmentContent;

    private RelativeLayout environmentLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout addressBar;
    private RelativeLayout auctionBoardLayout;

    private Button bookButton;
    private View bottomBar;
    private View homeinnDetailShowAllContent;
    private LinearLayout homeinnContainer;
    private TextView homeinnTip;
    private TextView homeinnDetailShowAll;
    private TextView homeinnIntroduce;

    CtripLoadingLayout loadingLayout;
    View addressPopView;
    View roomListFooter;
    private ImageView backButton;
    private LinearLayout policyLayout;
    private LinearLayout basicInfoLayout;
    private TextView discountText;

    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;
    /**
     * Consumed and reset in onResume, where it may trigger one booking retry.
     */
    boolean isTimeout = false;

    Calendar checkInCalendar;
    Calendar checkOutCalendar;
    View comparePriceContainer;
    private View commentEmptyView;

    /**
     * dismissSelf is a no-op, so the address part layout's dismiss callback changes nothing in
     * this fragment.
     */
    protected CtripLoadingCallBackListener loadingListener = new CtripLoadingCallBackListener() {
        @Override
        public void dismissSelf() {
        }
    };

    @Override
    public void onClick(View v) {
        // The debounce comes before the attachment check. Every branch below may use getActivity()
        // or the fragment manager, so a detached fragment ignores the click.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.backButton: { // 返回键
                getActivity().onBackPressed();
                break;
            }
            case R.id.hotel_detail_addressbar: { // 地址栏地址
                CtripActionLogUtil.logCode("c_map");
                openMap();
                break;
            }
            case R.id.hotel_detail_enshrine: { // 收藏
                CtripActionLogUtil.logCode("c_favorite");
                checkLoginThenToggleFavorite();
                break;
            }
            case R.id.hotel_detail_share: { // 分享
                CtripActionLogUtil.logCode("c_share");
                ShareManager.getInstance(getActivity()).showShareList(this, buildShareText(3));
                break;
            }
            case R.id.hotel_detail_check_in_out_date_bar_old:
            case R.id.hotel_detail_check_in_out_date_ll: { // 日期选择
                showCalendarDialog();
                CtripActionLogUtil.logCode("c_change_date");
                break;
            }
            case R.id.hotel_detail_filter_room_fl: { // 房型过滤
                showRoomFilterDialog();
                CtripActionLogUtil.logCode("c_filter_roomType");
                break;
            }
            case R.id.hotel_detail_show_other_price: { // 查看其他价格
                // Without filtered rooms, a toast is shown instead of the popup, and only if
                // application resources are available.
                if (hasFilteredRooms) {
                    showRoomPopup();
                } else {
                    Resources resources = CtripBaseApplication.getInstance().getResources();
                    if (resources != null) {
                        showToast(resources.getString(R.string.hotel_detail_backprice_no_preprice));
                    }
                }
                break;
            }
            case R.id.hotel_detail_showall_content: { // 全部房型
                CtripActionLogUtil.logCode("c_fold_unfold_room_type");
                if (dataLoaded) {
                }
                toggleRoomList();
                break;
            }
            case R.id.homeinnhotel_detail_showall_content: {
                // The show-all action is logged only while isHomeinnExpanded is false, i.e. when
                // the list is about to open, not when it closes.
                if (!isHomeinnExpanded) {
                    CtripActionLogUtil.logCode("c_rujia_show_all");
                }
                toggleVendorRooms();
                break;
            }
            case R.id.hotel_detail_cover: { // 图片
                CtripActionLogUtil.logCode("c_hotel_photo_item");
                // A new image fragment is built on every tap and replaces the previous reference.
                // It is added into this fragment's own container id with the cache bean wrapped in
                // a page exchange model.
                imageFragment = new HotelDetailImageFragment();
                CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
                pageExchangeModel.setCacheBean(detailCache);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
                bundle.putString("PARAM_ACTION_CODE_PREFIX", "HO133");
                imageFragment.setArguments(bundle);
                FragmentHelper.addFragment(getFragmentManager(), imageFragment, getId(), imageFragment.createCallbacks());
                break;
            }
            case R.id.hotel_detail_giftcard_info: { // 活动
                CtripActionLogUtil.logCode("c_event_title");
                openTourActivity();
                break;
            }
            case R.id.hotel_detatil_score_content: { // 点评
                CtripActionLogUtil.logCode("c_hotel_grade");
                openCommentList();
                break;
            }
            case R.id.hotel_detail_enviroment: { // 酒店设施
                CtripActionLogUtil.logCode("c_detial");
                openFacilityDetail();
                break;
            }
            case R.id.other_facility_title: { // 更多设施
                isOtherFacilityExpanded = !isOtherFacilityExpanded;
                Drawable drawable;
                if (isOtherFacilityExpanded) {
                    drawable = getResources().getDrawable(R.drawable.hotel_arrow_up);
                } else {
                    drawable = getResources().getDrawable(R.drawable.hotel_arrow_down);
                }
                otherFacilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // facilityLayout stays visible in both states; only facilityExpandLayout is
                // toggled. The arrow points up while expanded.
                if (!isOtherFacilityExpanded) { // 收起时隐藏更多设施
                    facilityLayout.setVisibility(View.VISIBLE);
                    facilityExpandLayout.setVisibility(View.GONE);
                } else {
                    facilityLayout.setVisibility(View.VISIBLE);
                    facilityExpandLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.promotion_layout: { // 优惠
                showPromotionDialog();
                break;
            }
            case R.id.hotel_detail_room_list_retry: { // 房型重试
                CtripActionLogUtil.logCode("c_room_load_fail_retry");
                requestRoomList();
                break;
            }
            case R.id.hotel_detail_room_list_dial: {
                // Uses the same service-phone call as the dialog callbacks, through
                // mCtripBaseActivityV2.
                CtripActionLogUtil.logCode("c_contact_service");
                PhoneCallHelper.makeCall(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
                break;
            }
            // Both the container and its inner button open the same price comparison and log the
            // same code.
            case R.id.compare_price_container: // 比价container
            case R.id.compare_price_btn: // 预订
                CtripActionLogUtil.logCode("c_hotel_pricecompare");
                openPriceCompare();
                break;
            case R.id.hotel_detail_special_tip: {
                CtripActionLogUtil.logCode("c_open_special_notice");
                showSpecialPolicyDialog();
                break;
            }
            case R.id.hotel_detail_group_showall:
                // The flag flips first, so the text, the arrow and the list all reflect the new
                // state. Expanded shows every group item; collapsed goes back to two.
                isExpanded = !isExpanded;
                groupShowAll.setText(isExpanded ? R.string.hotel_detail_hide_all_room : R.string.hotel_detail_show_all_group);
                Drawable drawable = isExpanded ? getResources().getDrawable(R.drawable.hotel_arrow_up) : getResources().getDrawable(R.drawable.hotel_arrow_down);
                groupShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                if (isExpanded) {
                    CtripActionLogUtil.logCode("c_open_group");
                    showAllGroupItems();
                } else {
                    CtripActionLogUtil.logCode("c_close_group");
                    showTwoGroupItems();
                }
                break;
            // 以下三项依次贯穿，每层各记一次关闭日志
            case R.id.room_close_button:
                CtripActionLogUtil.logCode("c_close");
            case R.id.hotel_room_detail_scroll_content:
                CtripActionLogUtil.logCode("c_close");
            case R.id.contentLayout:
                CtripActionLogUtil.logCode("c_close");
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                break;
            case R.id.homeinn_intruduce: {
                CtripActionLogUtil.logCode("c_rujia_information");
                // detailCache.vendorUrl is read without a null check on detailCache.
                HotelCommonUtil.openWebPage(getActivity(), detailCache.vendorUrl);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current activity and a default PageCode are set before super.onCreate. mViewData is
        // read only after super.onCreate has run.
        CtripBaseApplication.getInstance().setCurrentActivity(getActivity());
        PageCode = "hotel_inland_detail";
        super.onCreate(savedInstanceState);
        detailCache = (HotelDetailCacheBean) mViewData;
        if (detailCache != null) {
            // Every data type other than NormalHotel, including Taiwan hotels, is logged under the
            // overseas page code.
            if (detailCache.hotelDataType == HotelDataType.NormalHotel) {
                PageCode = "hotel_inland_detail";
            } else {
                PageCode = "hotel_oversea_detail";
            }
        } // 设置PageCode
        Resources resources = CtripBaseApplication.getInstance().getResources();
        // Label arrays, receiver registration and tracking all depend on resources being non-null.
        // Without it, dateLabels and ctripStarDisplay stay null.
        if (resources != null) {
            dateLabels = resources.getStringArray(R.array.hotel_star_for_display_array);
            ctripStarDisplay = resources.getStringArray(R.array.ctrip_star_for_display_array);
            registerPriceChangeReceiver();
            HotelDetailTracker.trackDetail(detailCache);
        }
    }

    @TargetApi(11)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageLoader = ImageLoader.getInstance();
        // Inflating with a null parent means the layout_* attributes on the XML root are not
        // applied from a parent here.
        rootView = inflater.inflate(R.layout.hotel_detail_fragment, null);

        // setLayerType exists only from API 11, which is why the model check is nested under the
        // SDK test. It applies just to models whose name contains "950" and forces software
        // drawing of the scroll content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (Build.MODEL.contains("950")) {
                View contentView = rootView.findViewById(R.id.sroll);
                contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        addressText2 = (TextView) rootView.findViewById(R.id.mHotelTitle);
        backButton = (ImageView) rootView.findViewById(R.id.backButton);
        policyLayout = (LinearLayout) rootView.findViewById(R.id.policyLayout);

        auctionBoardLayout = (RelativeLayout) rootView.findViewById(R.id.tonight_snapped_layout);

        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_detail_part_process_layout);
        addressPartLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_detail_address_partlayout);
        addressPopView = rootView.findViewById(R.id.detail_address_popview);
        roomListFooter = rootView.findViewById(R.id.detail_room_popview);


        addressPartLayout.setCallBackListener(loadingListener);

        initActionButtons();
        hotelNameText = (TextView) rootView.findViewById(R.id.hotel_detail_name);
        hotelStar = (TextView) rootView.findViewById(R.id.hotel_detail_star);
        hotelImageView = (CtripSelfImageView) rootView.findViewById(R.id.hotel_detail_cover);
        hotelImageView.setDefaultID(R.drawable.pic_loading_s);
        hotelImageView.setErrorID(R.drawable.pic_loading_s);
        // init data
        String starDesc = getStarText(detailCache.hotelActiveInfoModel.starEType.getValue());
        if (StringUtil.isEmpty(starDesc)) {
            hotelStar.setVisibility(View.GONE);
        } else {
            hotelStar.setText(starDesc);
            hotelStar.setVisibility(View.VISIBLE);
        }
        commentScoreView = rootView.findViewById(R.id.hotel_detatil_score_content);
        outlandCommentText = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_from);
        environmentScoreText = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_enviroment);
        facilityScoreText = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_facility);
        labelText = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_service);
        healthScoreText = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_health);
        arrowComment = (ImageView) rootView.findViewById(R.id.arrow_comment);
        noteText = (TextView) rootView.findViewById(R.id.hotel_detail_pic_num);
        addressBar = (RelativeLayout) rootView.findViewById(R.id.hotel_detail_addressbar);
        addressText = (TextView) addressBar.findViewById(R.id.address_bar_text);
        environmentLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_detail_enviroment);
        checkInText = (TextView) environmentLayout.findViewById(R.id.hotel_detail_enviroment_text);
        environmentContent = (LinearLayout) environmentLayout.findViewById(R.id.hotel_detail_enviroment_content);
        discountLayout = (RelativeLayout) rootView.findViewById(R.id.promotion_layout);
        discountText = (TextView) rootView.findViewById(R.id.promotion_detail_info);
        roomListContainer = (LinearLayout) rootView.findViewById(R.id.hotel_detail_room_content);
        roomListLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_group_area);
        groupBuyItemsLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_group_list);
        groupShowAll = (TextView) rootView.findViewById(R.id.hotel_detail_group_showall);
        // The name is set only when basic info exists; otherwise the view keeps its layout text.
        if (detailCache.hotelBasicInfoModel != null) {
            hotelNameText.setText(detailCache.hotelBasicInfoModel.hotelName);
        }
        // Both calendars are parsed from the cache strings on every view creation, so changes made
        // to them in an earlier view are replaced.
        checkInCalendar = DateUtil.parseCalendar(detailCache.checkInDate);
        checkOutCalendar = DateUtil.parseCalendar(detailCache.checkOutDate);
        quantity = detailCache.quantity;

        checkInOutDateLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_bar_old);
        basicInfoLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_bar);
        checkInInfo = (TextView) rootView.findViewById(R.id.hotel_detail_check_in_out_date_old);
        checkInOutDateRow = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_ll);
        checkInInfoAlt = (TextView) rootView.findViewById(R.id.hotel_detail_check_in_out_date);
        bannerLayout = (FrameLayout) rootView.findViewById(R.id.hotel_detail_filter_room_fl);
        commentTextView = (TextView) rootView.findViewById(R.id.hotel_detail_show_other_price);
        // The room filter and the other-price entry both start disabled, so neither takes clicks
        // from the freshly inflated layout.
        bannerLayout.setEnabled(false);
        commentTextView.setEnabled(false);
        arrowImage = (ImageView) rootView.findViewById(R.id.hotel_detail_filter_room_point);

        bottomBar = rootView.findViewById(R.id.hotel_detail_showall_content);
        showAllRoomText = (TextView) rootView.findViewById(R.id.hotel_detail_showall);
        showAllRoomText.setText(R.string.hotel_detail_show_all_room);
        homeinnContainer = (LinearLayout) rootView.findViewById(R.id.homeinnhotel_container);
        homeinnTip = (TextView) rootView.findViewById(R.id.homeinnhotel_tip);
        homeinnDetailRoomContent = (LinearLayout) rootView.findViewById(R.id.homeinnhotel_detail_room_content);
        homeinnDetailShowAllContent = rootView.findViewById(R.id.homeinnhotel_detail_showall_content);
        homeinnDetailShowAll = (TextView) rootView.findViewById(R.id.homeinnhotel_detail_showall);
        homeinnIntroduce = (TextView) rootView.findViewById(R.id.homeinn_intruduce);

        // 国内及台湾酒店显示其他价格入口
        if (detailCache.hotelDataType == HotelDataType.NormalHotel || detailCache.isTaiwanHotel) {
            commentTextView.setVisibility(View.VISIBLE);
            // Only NormalHotel and Taiwan hotels get the check-in date moved to today.
            // checkOutCalendar is left as parsed, and isTodayBeforeDawn is only ever set true
            // here, never cleared.
            if (DateUtil.isBefore(checkInCalendar, DateUtil.getCurrentCalendar(), 2)) { // 若入住日早于今天，就默认调到今天
                checkInCalendar = DateUtil.getCurrentCalendar();
                if (DateUtil.isBeforeDawn(DateUtil.getCurrentCalendar())) { // 凌晨时标记为今日凌晨入住
                    detailCache.isTodayBeforeDawn = true;
                }
            }
        }
        commentEmptyView = rootView.findViewById(R.id.hotel_detatil_comment_entrace);

        comparePriceContainer = rootView.findViewById(R.id.compare_price_container);
        bookButton = (Button) comparePriceContainer.findViewById(R.id.compare_price_btn);


        // Listeners are bound only after every view above has been looked up.
        bindClickListeners();

        loadHotelFlags();

        logMarketingClick();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the price-change receiver is unregistered.
        unregisterPriceChangeReceiver();
    }

    @Override
    public boolean onLongClick(View v) {
        if (getActivity() == null) {
            return false;
        }
        switch (v.getId()) {
            case R.id.hotel_detail_name: {
                CtripActionLogUtil.logCode("c_copy");
                showCopyDialog(hotelNameText.getText().toString());
                break;
            }
            case R.id.hotel_detail_addressbar: {
                showCopyDialog(addressText.getText().toString());
                break;
            }
            case R.id.hotel_detail_special_tip: {
                // With an empty warningList, text stays null and null goes to showCopyDialog.
                // Otherwise every warning ends with a newline, the last one included: warnings "A"
                // and "B" give "A\nB\n".
                String text = null;
                for (int i = 0; i < warningList.size(); i++) {
                    text = (text == null ? "" : text) + warningList.get(i).warning + "\n";
                }
                showCopyDialog(text);
                break;
            }
        }
        // Returns false in every case, including after a copy dialog was shown, so the long press
        // is never reported as consumed.
        return false;
    }

    @Override
    public void onNegtiveBtnClick(String key) {
        // 关闭酒店
        if ("detail_service_failed".equals(key)) {
            // The service-failure key closes the host only when it is a HotelDetailActivity. Any
            // other host keeps running after the dialog.
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPositiveBtnClick(String key) {
        // Keys are compared with the literal on the left, so a null key matches no branch and does
        // nothing.
        if ("CONFIRM_REMOVE_FAVORITE".equals(key)) {
            updateFavorite(OperateTypeEnum.Delete);
        } else if ("SINA_SHARE_NO_NETWORK".equals(key)) {
            PhoneCallHelper.makeCall(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);

        } else if ("error dialog with call".equals(key)) {
            PhoneCallHelper.makeCall(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
        } else if ("detail_service_failed".equals(key)) {
            // On the positive button the service number is dialled first, then the activity is
            // finished.
            PhoneCallHelper.makeCall(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
            // 关闭酒店
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timeout flag is consumed once: it is cleared whether or not the booking is retried.
        // A retry needs a stored lastRoomInfo and a vendor-member vendorCode.
        if (isTimeout) {
            if (detailCache != null && lastRoomInfo != null
                    && HotelUtil.isVendorMember(detailCache.vendorCode)) {
                bookRoom(lastRoomInfo);
            }
            isTimeout = false;
        }
    }

    @Override
    public void onSingleBtnClick(String key) {
        if ("detail_service_failed".equals(key)) {
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (detailCache != null) {
            ArrayList<HotelRoomInfoViewModel> roomInfoList = detailCache.roomInfoList;
            // roomInfoList must be non-null; only emptiness is tested. Thumbnails and the cover
            // image are reloaded on every onStart, not just the first.
            if (!roomInfoList.isEmpty()) {
                loadRoomThumbnails(roomInfoList);
            }
            if (hotelImageView != null && detailCache.hotelBasicInfoModel != null
                    && !StringUtil.isEmpty(detailCache.hotelBasicInfoModel.hotelURL)) {
                imageLoader.displayImage(detailCache.hotelBasicInfoModel.hotelURL, hotelImageView);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Page 1 stores true and any other page stores false, so the flag only says whether the
        // first page was showing when stopped.
        if (currentPage == 1) {
            HotelCommonUtil.updatePageFlag(getActivity(), true);
        } else {
            HotelCommonUtil.updatePageFlag(getActivity(), false);
        }
    }
}
