/*
 * Shows one hotel's detail page from the HotelDetailCacheBean passed in as view data: pictures,
 * name, star grade, notices, intro, stay dates, rooms, reviews, location and facilities.
 * onCreateView finds the views, bindHotelInfo fills them, then loadRoomList requests rooms into
 * the same bean and renderRoomList draws them. One onClick switch routes taps to other pages,
 * popups and two custom dialogs, which getCustomerView returns by tag. Booking runs through
 * onBookRoom and, after a login detour, onLoginResult, sharing selectedRoom. Date changes rewrite
 * the bean's date strings, redraw the date bar and request rooms again.
 */
package ctrip.android.view.hotel.wise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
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

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.hotel.common.view.BottomPopupWindow;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup;
import ctrip.android.view.hotel.common.view.DateSelectParams;
import ctrip.android.view.hotel.common.view.DateSelectListener;
import ctrip.android.view.hotel.inland.HotelDetailMapActivity;
import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.inland.fragment.HotelDetailExtraFacilityFragment;
import ctrip.android.view.hotel.inland.fragment.HotelDetailImageFragment;
import ctrip.android.view.hotel.inland.fragment.WiseHotelDetailTrafficFragment;
import ctrip.android.view.view.CtripWordMenuDialogFragment;
import ctrip.android.view.view.CustomerDialogView;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripImageScrollView;
import ctrip.base.logical.component.widget.CtripImageScrollViewForHotel;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.ImageClickListener;
import ctrip.base.logical.component.widget.ImageScrollListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.hotel.model.FacilityItemModel;
import ctrip.business.overseas.model.HotelRoomImageModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomBasicInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment is itself the listener for clicks, long clicks, the three dialog button callbacks
 * and the room dialog gallery's scroll and tap events. Page data lives in the shared cacheBean,
 * plus a few fields that mirror it, such as the parsed check-in and check-out calendars.
 */
public class WiseDetailFragment extends CtripServiceFragment implements View.OnClickListener, View.OnLongClickListener,

        DialogButtonListener2, DialogButtonListener3, DialogButtonListener, HotelDetailCallback, ImageScrollListener, ImageClickListener {

    /**
     * Satisfaction labels that bindCommentInfo indexes directly by the review's favoriteLevel.
     * They are filled in onCreate and are static, so every instance shares the last loaded array.
     * They stay null if the application returned no resources on every load so far.
     */
    private static String[] satisfactionLevels;

    /** the hotel order page, named by url: it is not in this build */
    private static final String HOTEL_ORDER_PAGE = "ctrip.android.view.hotel.inland.HotelOrderActivity";

    /**
     * Labels used when the hotel's star is licensed; bindStarInfo picks one by the star enum's
     * value.
     */
    private static String[] starNames;

    /**
     * Labels used in place of starNames when the star is not licensed, indexed the same way.
     */
    private static String[] gradeNames;

    /**
     * Inflated page root. It is also the date popup's anchor and the lookup root for the notice
     * and activity views.
     */
    private View rootView;



    private View imagesContainer;

    /**
     * Hotel picture pager; onHiddenChanged refreshes its adapter each time the fragment is shown
     * again.
     */
    private CtripImageScrollView imageScroll;


    /**
     * Shown only when the first image group holds more than five pictures, because the pager
     * itself stops at five.
     */
    private View viewAllImagesButton;

    private TextView nameText;

    private TextView starText;

    private View introContent;

    /**
     * Hotel brief; a tap opens the traffic page and a long press offers to copy the text.
     */
    private EllipsizingTextView introText;

    private View introArrow;

    /**
     * Loading layout of the room area. getServerInterfaces offers it as the page's server
     * interface, and it reports through loadingCallback.
     */
    private CtripLoadingLayout roomLoadingLayout;

    private LinearLayout checkInOutBar;

    private TextView checkInOutText;

    private TextView modifyDateText;

    /**
     * Container that renderRoomList, showRoomEmptyTip, showRoomEmptyState and showRoomInquiring
     * clear and refill.
     */
    private LinearLayout roomListLayout;

    private View showAllDivider;

    /**
     * Tap target that switches between showing five rooms and all rooms; it is shown only when
     * there are more than five.
     */
    private View showAllContent;

    private TextView showAllText;

    private RelativeLayout commentBar;

    private ImageView commentArrow;

    private TextView commentTitle;

    private TextView commentScore;

    private TextView satisfactionTitle;

    private TextView satisfactionText;

    private TextView advantageView;

    private RelativeLayout addressBar;

    private TextView addressText;

    private ImageView mapIcon;

    private ImageView addressArrow;

    private RelativeLayout facilityBar;

    private ImageView facilityArrow;

    private ImageView facilityDetailsIcon;

    /**
     * Opening and renovation year line. It is replaced by a no-information text only when the
     * facility list is empty and no year was shown.
     */
    private TextView openDecorationText;

    /**
     * Row of up to eight facility icons, rebuilt by addFacilityIcons.
     */
    private LinearLayout facilityLineLayout;

    /**
     * Gallery fragment created by openImageGallery; it stays null until the gallery is first
     * opened.
     */
    private HotelDetailImageFragment imageFragment;

    /**
     * Whether renderRoomList draws every room or only the first five; toggleRoomList flips it.
     */
    private boolean roomsExpanded = false;

    /**
     * Shared image loader for the room thumbnails in renderRoomList.
     */
    private ImageLoader imageLoader;

    private ArrayList<String> stringList = new ArrayList<>();

    /**
     * Room chosen in onBookRoom, kept so that onLoginResult can resume the same booking when the
     * login page returns.
     */
    private HotelRoomInfoViewModel selectedRoom;

    /**
     * Parsed copy of cacheBean.checkInDate. The date popup gets a clone, so changes made in the
     * popup leave this field alone.
     */
    private Calendar checkInDate;

    /**
     * Parsed copy of cacheBean.checkOutDate, kept in step with it by setDateRange.
     */
    private Calendar checkOutDate;

    /**
     * Indicator under the hotel pager, moved by the pager's own scroll listener set in
     * bindHotelImages.
     */
    CtripPageIndicator imageIndicator;

    /**
     * Most recently opened date popup, kept so onCalendarResult can pass it a date picked on the
     * calendar page; null until openDatePicker runs.
     */
    HotelDateChangePopup datePickerDialog;
    /**
     * View data cast from mViewData in onCreate. Every bind, request and navigation reads or
     * writes this one bean, and room requests fill its roomInfoList.
     */
    private HotelDetailCacheBean cacheBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page code is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        PageCode = "hotel_wise_detail";
        super.onCreate(savedInstanceState);

        // mViewData must be a HotelDetailCacheBean, or this cast throws ClassCastException. If it
        // is null, onCreateView fails as soon as it reads cacheBean.
        cacheBean = (HotelDetailCacheBean) mViewData;
        imageLoader = ImageLoader.getInstance();

        // The label arrays come from the application's resources, so no view or activity resources
        // are needed. When resources are null, the static arrays keep whatever values they already
        // had.
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res != null) {
            starNames = res.getStringArray(R.array.wise_hotel_star);
            gradeNames = res.getStringArray(R.array.ctrip_wise_grade);
            satisfactionLevels = res.getStringArray(R.array.wise_hotel_satisfaction_level);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout params on its root are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.hotel_wise_detail_fragment_layout, null);

        ((CtripTitleView) rootView.findViewById(R.id.wise_detail_titlebar)).setOnTitleClickListener(titleClickListener);
        imagesContainer = rootView.findViewById(R.id.wise_detail_images);
        imageScroll = (CtripImageScrollView) imagesContainer.findViewById(R.id.wise_detail_imagescroll);
        // Hides the pager's built-in info strip; the page shows its own indicator and view-all
        // button instead.
        imageScroll.getInfoLayout().setVisibility(View.GONE);
        imageIndicator = (CtripPageIndicator) imagesContainer.findViewById(R.id.wise_detail_imagescroll_indicator);
        viewAllImagesButton = imagesContainer.findViewById(R.id.wise_detail_view_all_images);
        nameText = (TextView) rootView.findViewById(R.id.wise_detail_name);
        // The name is set here so it appears right away. bindHotelInfo sets it again and adds the
        // copy long press only when the name is non-empty.
        if (cacheBean.hotelBasicInfoModel != null)
            nameText.setText(cacheBean.hotelBasicInfoModel.hotelName);
        starText = (TextView) rootView.findViewById(R.id.wise_detail_star);
        introContent = rootView.findViewById(R.id.wise_detail_intro_content);
        introText = (EllipsizingTextView) rootView.findViewById(R.id.wise_detail_intro);
        introArrow = rootView.findViewById(R.id.wise_detail_intro_arrow);
        roomLoadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.wise_detail_room_content);
        // loadingCallback is attached before any request, so a result that reaches the layout
        // hides the mask and asks for rooms.
        roomLoadingLayout.setCallBackListener(loadingCallback);
        roomLoadingMask = rootView.findViewById(R.id.wise_detail_room_loading_mask);
        checkInOutBar = (LinearLayout) rootView.findViewById(R.id.wise_detail_check_in_out_date_bar);
        modifyDateText = (TextView) checkInOutBar.findViewById(R.id.wise_detail_modify_check_in_out_date);
        checkInOutText = (TextView) rootView.findViewById(R.id.wise_detail_check_in_out_date);
        // setDateRange draws the date bar and already refreshes both calendar fields. The next two
        // lines parse the same strings again so the fields hold values even when setDateRange
        // returns early on a null date or missing resources.
        setDateRange(cacheBean.checkInDate, cacheBean.checkOutDate);
        checkInDate = DateUtil.parseCalendar(cacheBean.checkInDate);
        checkOutDate = DateUtil.parseCalendar(cacheBean.checkOutDate);
        roomListLayout = (LinearLayout) rootView.findViewById(R.id.wise_detail_room_list);
        showAllDivider = rootView.findViewById(R.id.wise_detail_showall_divider);
        showAllContent = rootView.findViewById(R.id.wise_detail_showall_content);
        showAllText = (TextView) showAllContent.findViewById(R.id.wise_detail_showall);
        commentBar = (RelativeLayout) rootView.findViewById(R.id.wise_detail_comment_bar);
        commentArrow = (ImageView) commentBar.findViewById(R.id.wise_detail_comment_arrow);
        commentTitle = (TextView) commentBar.findViewById(R.id.wise_detail_comment_title);
        commentScore = (TextView) commentBar.findViewById(R.id.wise_detail_comment_score);
        satisfactionTitle = (TextView) commentBar.findViewById(R.id.wise_detail_satisfaction_title);
        satisfactionText = (TextView) commentBar.findViewById(R.id.wise_detail_satisfaction);
        addressBar = (RelativeLayout) rootView.findViewById(R.id.wise_detail_address_bar);
        addressText = (TextView) addressBar.findViewById(R.id.wise_detail_address);
        mapIcon = (ImageView) addressBar.findViewById(R.id.wise_detail_map_icon);
        addressArrow = (ImageView) addressBar.findViewById(R.id.wise_detail_address_arrow);
        facilityBar = (RelativeLayout) rootView.findViewById(R.id.wise_detail_facility_bar);
        facilityArrow = (ImageView) facilityBar.findViewById(R.id.wise_detail_facility_arrow);
        facilityDetailsIcon = (ImageView) facilityBar.findViewById(R.id.wise_detail_details_icon);
        openDecorationText = (TextView) facilityBar.findViewById(R.id.wise_detail_open_decoration);
        facilityLineLayout = (LinearLayout) facilityBar.findViewById(R.id.wise_detail_facility_line);
        advantageView = (TextView) rootView.findViewById(R.id.wise_detail_advantage);
        // The price-advantage note is clickable whether or not any hotel data was bound.
        advantageView.setOnClickListener(this);
        // the wise list opens the page once the hotel's detail has come: it shows the hotel and
        // asks for its rooms, as when its own loading layout hears the detail come
        bindHotelInfo();
        loadRoomList();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the pager's adapter is told its data changed so
        // the pages redraw. Nothing happens on hide, or while the pager or its adapter is not
        // built yet.
        super.onHiddenChanged(hidden);
        if (!hidden)
            if (imageScroll != null)
                if (imageScroll.adapter != null)
                    imageScroll.adapter.notifyDataSetChanged();
    }

    public HotelDetailImageFragment getImageFragment() {
        return imageFragment;
    }

    /**
     * Overlay on the room area; every outcome of the room request and of loadingCallback hides it.
     */
    View roomLoadingMask;


    @Override
    public void onImageScrolled(int page) {
        // Only the room dialog's gallery registers this fragment as its scroll listener, so this
        // moves the room dialog's indicator. The hotel pager uses its own listener.
        roomPageIndicator.setCurrentPage(page);
    }

    /**
     * Takes the calendar page's result and passes the picked date to the open popup as its depart
     * date. If no popup has been opened yet, the date is dropped. The extras must hold a Calendar
     * under key_calendar_single_date.
     */
    public void onCalendarResult(Intent intent) {
        Bundle bundles = intent.getExtras();
        Calendar date = (Calendar) bundles.get("key_calendar_single_date");
        if (datePickerDialog != null) {
            datePickerDialog.setDepartDate(date);
        }
    }

    /** the room dialog's gallery hands its taps here; a tap on a room's picture keeps the dialog as it is */
    @Override
    public void onImageClick(int position) {
    }

    public void onRoomDetailClosed(int position) {
        // Closes the room dialog by the same fragment tag that showRoomDialog opens it with.
        FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
    }


    public void onLoginResult(Intent intent) {
        // Tags 1, 2 and 3 all resume the booking for selectedRoom. A missing tag reads as -1, and
        // any other value leaves the page unchanged.
        int loginTag = intent.getExtras().getInt("login callback tag", -1);
        switch (loginTag) {
            case 1:
            case 2:
            case 3:
                this.submitBooking(selectedRoom);
                break;
        }
    }

    private void sendBackKey() {
        if (mCtripBaseActivityV2 != null) {
            // A synthetic back key-down is passed to the host activity, so title-bar back goes
            // through the activity's own back-key handling. Nothing happens when no base activity
            // is attached.
            KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            mCtripBaseActivityV2.onKeyDown(KeyEvent.KEYCODE_BACK, backKey);
        }
    }

    /**
     * Views inside the current room dialog's facility block. initFacilityViews resets them each
     * time a dialog is built, and the other_facility_title click reads them.
     */
    private LinearLayout otherFacilityContentLayout;
    private LinearLayout facilityLayout;
    /**
     * Root of the room dialog built by showRoomDialog, returned by getCustomerView for
     * room_detail.
     */
    private CustomerDialogView roomDialog;
    /**
     * Indicator inside the room dialog, set in showRoomDialog and moved by onImageScrolled.
     */
    CtripPageIndicator roomPageIndicator;

    @Override
    public View getCustomerView(String tag) {
        // Gives the dialog framework the view for each tag this fragment opens: special_tips from
        // showSpecialTipsDialog and room_detail from showRoomDialog. Other tags get null. Each
        // returned view is the one built last, so both builders create it before showing their
        // dialog.
        if ("special_tips".equals(tag)) {
            return this.specialTipsDialog;
        } else if ("room_detail".equals(tag)) {
            return this.roomDialog;
        }
        return null;
    }


    private TextView facilityTitle;
    /**
     * Whether the room dialog's extra facility rows are open; bindRoomFacilities resets it to
     * false for each new dialog.
     */
    private boolean facilityExpanded = false;

    @Override
    public void onClick(View view) {
        // Drops a second tap that ClickUtil judges too fast, so a double tap cannot open a page or
        // start a booking twice.
        if (ClickUtil.isFastDoubleClick())
            return;
        Activity activity = getActivity();
        // A detached fragment ignores the tap, since most branches need the activity or its
        // fragment manager.
        if (activity == null)
            return;
        switch (view.getId()) {
            case R.id.hotel_detail_special_tip:
                CtripActionLogUtil.logCode("c_open_special_notice");
                this.showSpecialTipsDialog();
                break;
            // Tapping the dialog's outer view, its close button or its scroll content closes the
            // room dialog.
            case R.id.room_detail_dialog:
            case R.id.room_close_button:
            case R.id.wise_room_detail_scroll_content:
                CtripActionLogUtil.logCode("c_close");
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                break;
            // The dialog's book button carries its room as the view tag set in showRoomDialog. The
            // dialog is closed before onBookRoom starts either the login or the booking check.
            case R.id.room_detail_book:
                CtripActionLogUtil.logCode("c_book_hotel_under_layer");
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                this.onBookRoom((HotelRoomInfoViewModel) view.getTag());
                break;
            // Book buttons in the list rows also carry their room as a tag, set in renderRoomList;
            // a tag of any other type is ignored.
            case R.id.room_item_book:
                CtripActionLogUtil.logCode("c_book");
                Object bookTag = view.getTag();
                if (bookTag instanceof HotelRoomInfoViewModel)
                    this.onBookRoom((HotelRoomInfoViewModel) bookTag);
                break;
            case R.id.hotel_detail_giftcard_info:
                CtripActionLogUtil.logCode("c_event_notice");
                openTourActivity();
                break;
            case R.id.common_titleview_btn_left:
                sendBackKey();
                break;
            case R.id.common_titleview_btn_right2:
                CtripActionLogUtil.logCode("c_home");
                mCtripBaseActivityV2.goHome(0);
                break;
            case R.id.common_titleview_btn_right1:
                CtripActionLogUtil.logCode("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            case R.id.other_facility_title:
                // Toggles the room dialog's extra facilities. The facility block stays visible
                // either way; only the detail rows and the arrow change. The first tap after a
                // dialog opens expands, because bindRoomFacilities starts collapsed.
                facilityExpanded = !facilityExpanded;
                Drawable arrow = facilityExpanded ? getResources().getDrawable(
                        R.drawable.hotel_arrow_up) : getResources().getDrawable(R.drawable.hotel_arrow_down);
                facilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                if (!facilityExpanded) {
                    facilityLayout.setVisibility(View.VISIBLE);
                    otherFacilityContentLayout.setVisibility(View.GONE);
                } else {
                    facilityLayout.setVisibility(View.VISIBLE);
                    otherFacilityContentLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.wise_detail_view_all_images:
                CtripActionLogUtil.logCode("c_photo");
                this.openImageGallery();
                break;
            case R.id.content_text:
                CtripActionLogUtil.logCode("c_close_special_notice");
                FragmentHelper.removeFragment(getFragmentManager(), "special_tips");
                break;

            // A tap on the brief opens the traffic page, which receives the place list and the
            // hotel description.
            case R.id.wise_detail_intro:
                CtripActionLogUtil.logCode("c_hotel_introduction");
                this.openTraffic();
                break;
            // Both the date text and its whole bar open the date popup.
            case R.id.wise_detail_modify_check_in_out_date:
            case R.id.wise_detail_check_in_out_date_bar:
                CtripActionLogUtil.logCode("c_change_checkin_time");
                this.openDatePicker();
                break;
            case R.id.wise_detail_showall_content:
                CtripActionLogUtil.logCode("c_detial");
                this.toggleRoomList();
                break;
            // The comment bar gets this listener only when bindCommentInfo finds a score to show.
            case R.id.wise_detail_comment_bar:
                CtripActionLogUtil.logCode("c_hotel_comment");
                this.openCommentList();
                break;
            // bindLocationInfo sets this listener only when there is a coordinate, zone name,
            // surroundings text or nearby places.
            case R.id.wise_detail_address_bar:
                CtripActionLogUtil.logCode("c_map");
                this.openMap();
                break;
            // bindFacilitySection sets this listener only when the hotel's facility list is not
            // empty.
            case R.id.wise_detail_facility_bar:
                CtripActionLogUtil.logCode("c_detial");
                this.openFacilityList();
                break;
            case R.id.wise_detail_advantage:
                CtripActionLogUtil.logCode("c_low_price_notice");
                this.showPriceAdvantage();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press offers copy for the name, brief or address. Every call returns true, so the
        // press is consumed and no click follows, even when the activity is gone or the id is not
        // one of these.
        if (getActivity() != null) {
            switch (view.getId()) {
                case R.id.wise_detail_name:
                    CtripActionLogUtil.logCode("c_copy");
                    this.showCopyMenu(nameText.getText().toString());
                    break;

                case R.id.wise_detail_intro:
                    this.showCopyMenu(introText.getText().toString());
                    break;

                case R.id.wise_detail_address_bar:
                    this.showCopyMenu(addressText.getText().toString());
                    break;
            }
        }
        return true;
    }

    /**
     * 文本复制
     */
    private void showCopyMenu(String text) {
        // Nothing is shown for empty text or missing resources. The menu has one item, the copy
        // label, whose listener copies the given text.
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null || StringUtil.isEmpty(text))
            return;
        ArrayList<String> strList = new ArrayList<>();
        strList.add(res.getString(R.string.hotel_common_copy));
        ArrayList<View.OnClickListener> listList = new ArrayList<>();
        listList.add(new copyListener(text));
        // The menu has an empty header, both touch flags set and a scale of 1.0.
        this.showWordMenu("", strList, listList, true, true, 1.0F);
    }

    /**
     * 复制文本到剪贴板
     */
    private boolean copyToClipboard(String text) {
        try {
            // Uses the android.text ClipboardManager. Any exception, including one from a null
            // activity, is printed and reported as false.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开促销信息
     */
    private void openTourActivity() {
        if (getActivity() != null) {
            // Opens the tour activity model's URL in the web navigator. bindHotelInfo shows this
            // entry only when the model is an H5 page.
            WebNavigator.openUrl(getActivity(), cacheBean.getTourActivityModel().activityURL);
        }
    }


    private void addFacilityIcon(int resId) {
        // Each icon wraps its drawable and is followed by a 5dp right gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Resources res = CtripBaseApplication.getInstance().getResources();
        layoutParams.rightMargin = DensityUtil.dipToPixel(res.getDisplayMetrics(), 5);
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(resId);
        facilityLineLayout.addView(icon, layoutParams);
    }

    /**
     * 启动房型预定
     */
    private void submitBooking(HotelRoomInfoViewModel selectRoomModel) {
        // The chosen room is stored in cacheBean first, and a new order bean is saved as view data
        // under the detail-to-order key before the request is built.
        cacheBean.selectRoomModel = selectRoomModel;
        HotelOrderCacheBean orderCacheBean = new HotelOrderCacheBean();
        cacheBean.saveViewData("hotel_inland_detail#hotel_inland_order#hotel_inland_detail", orderCacheBean);
        // The booking check is sent with the wise hotel type, the hotel id, the room, both date
        // strings, the today-before-dawn flag and the quantity. orderCacheBean is the bean the
        // request works on; hotelBasicInfoModel must be non-null.
        SenderResultModel resultModel = HotelDetailSender.getInstance().sendRoomBookingCheck(orderCacheBean,
                HotelDataType.WiseHotel,
                cacheBean.hotelBasicInfoModel.hotelID,
                selectRoomModel, cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn, cacheBean.quantity);

        BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(resultModel);
        bussinessSendModelBuilder.setJumpUrl(HOTEL_ORDER_PAGE);
        // The exchange targets the order page by its class name. It shows a cover, can be
        // cancelled, has jumpFirst set, shows no error text of its own and carries the order bean.
        bussinessSendModelBuilder.setCancelable(true).setShowCover(true).setJumpFirst(true).setShowErrorInfo(false)
                .setProcessText("").setCacheBean(orderCacheBean);
        ExchangeSender.send(bussinessSendModelBuilder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * 绑定房型优惠信息
     */
    private void bindGiftInfo(HotelRoomInfoViewModel roomInfo, View view) {
        // The gift and promotion rows are only ever made visible. With no gift info, or a ticket
        // whose hasGift is false, they keep the layout's own visibility.
        if (roomInfo.roomGiftInfo != null) {
            View giftView = view.findViewById(R.id.room_detail_gift);
            if (roomInfo.roomGiftInfo.giftTicket != null && roomInfo.roomGiftInfo.giftTicket.hasGift) {
                TextView giftText = (TextView) giftView.findViewById(R.id.room_detail_gift_text);
                giftText.setText(roomInfo.roomGiftInfo.giftTicket.giftRemark);
                giftView.setVisibility(View.VISIBLE);
            }
            View saleView = view.findViewById(R.id.room_detail_sale);
            if (roomInfo.roomGiftInfo.promotionTicket != null && roomInfo.roomGiftInfo.promotionTicket.hasGift) {
                TextView saleText = (TextView) saleView.findViewById(R.id.room_detail_sale_text);
                saleText.setText(roomInfo.roomGiftInfo.promotionTicket.giftRemark);
                saleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设施列表页
     */
    private void openFacilityList() {
        Bundle bundle = new Bundle();
        // The facility page gets hotel type 3 in its bundle and the whole cacheBean as its data.
        bundle.putInt("hoteltype", 3);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder();
        builder.setJumpBundle(bundle);
        CtripBussinessExchangeModel requestSender = builder.create();
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelDetailExtraFacilityFragment.class),
                cacheBean, requestSender, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 价格优惠说明信息
     */
    private void showPriceAdvantage() {
        // The price note is a bottom popup anchored to the advantage text, over a #cc000000
        // backdrop.
        BottomPopupWindow window = new BottomPopupWindow(getActivity(), R.layout.wise_price_advange_descript_layout);
        window.setAnchorView(advantageView);
        window.setBackground(new ColorDrawable(Color.parseColor("#cc000000")));
        window.show();
    }

    /**
     * 评论列表页
     */
    private void openCommentList() {
        // A new comment bean is saved under the detail-to-comment key and the comment request is
        // built for it. The exchange to the comment list, which has jumpFirst set, starts only
        // when an activity is attached.
        HotelCommentListCacheBean commentCacheBean = new HotelCommentListCacheBean();
        cacheBean.saveViewData("hotel_inland_detail#hotel_inland_commentlist#hotel_inland_detail", commentCacheBean);
        SenderResultModel resultModel = HotelCommentListSender.getInstance().sendGetHotelCommentList(commentCacheBean);
        BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(resultModel);
        bussinessSendModelBuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelCommentListActivity.class))
                .setJumpFirst(true)
                .setCacheBean(commentCacheBean);
        CtripBussinessExchangeModel requestSender = bussinessSendModelBuilder.create();
        if (getActivity() != null)
            ExchangeSender.send(requestSender, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The hotel on the detail map, at its coordinates (GD), with the places near it.
     */
    private void openMap() {
        // The map page gets the hotel's coordinates, name, address, city, id and nearby places as
        // extras; hotelBasicInfoModel must be non-null.
        Intent mapIntent = new Intent(getActivity(), HotelDetailMapActivity.class);
        mapIntent.putExtra("mGeoLatStr", cacheBean.latitude);
        mapIntent.putExtra("mGeoLongStr", cacheBean.longitude);
        mapIntent.putExtra("hotelName", cacheBean.hotelBasicInfoModel.hotelName);
        mapIntent.putExtra("hotelAddress", cacheBean.hotelBasicInfoModel.hotelAddress);
        mapIntent.putExtra("hotel_inland_traffic_info", cacheBean.placeList);
        mapIntent.putExtra("hotel_city_id", cacheBean.hotelBasicInfoModel.cityID);
        mapIntent.putExtra("hotel_id", cacheBean.hotelBasicInfoModel.hotelID);
        startActivity(mapIntent);
    }

    /**
     * 交通信息页
     */
    private void openTraffic() {
        WiseHotelDetailTrafficFragment f = new WiseHotelDetailTrafficFragment();
        // The traffic fragment is added into this fragment's own container id under a fixed tag;
        // hotelStaticInfoModel must be non-null.
        f.setData(false, cacheBean.placeList, cacheBean.hotelStaticInfoModel.hotelDesc);
        if (getFragmentManager() != null)
            FragmentHelper.addFragment(getFragmentManager(), f, this.getId(), "WiseHotelDetailTrafficFragment");
    }

    /**
     * 格式化入住退房时间，用于显示
     */
    private String formatDateLabel(Calendar checkInDate) {
        // Returns the relative day name when getRelativeDayName yields one of the three names
        // compared below; otherwise it returns the date formatted with pattern 11.
        String date = DateUtil.formatCalendar(checkInDate, 11);
        String dateText = DateUtil.getRelativeDayName(DateUtil.formatCalendar(checkInDate, 6));
        if (dateText.equalsIgnoreCase("今天") || dateText.equalsIgnoreCase("明天") || dateText.equalsIgnoreCase("后天")) {
            return dateText;
        }
        return date;
    }

    /**
     * 设置入住退房时间显示
     */
    private void setDateRange(String checkInDate, String checkOutDate) {
        // Returns early, leaving the bar and the date fields unchanged, when there is no context
        // or no resources, or when either date string is null.
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        if (context == null)
            return;
        Resources resources = context.getResources();
        if (resources == null || checkInDate == null || checkOutDate == null)
            return;
        Calendar checkInDateCal = DateUtil.parseCalendar(checkInDate);
        // HotelCommonUtil counts the nights between the two strings. For example, a check-out two
        // days after check-in shows the label, then the check-in word, 2 and the night unit.
        int dayCount = HotelCommonUtil.getDayCount(checkInDate, checkOutDate, false);
        String startDateStr = formatDateLabel(checkInDateCal);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        int textStyleId1, textStyleId2, textStyleId3, widthPixels;
        widthPixels = resources.getDisplayMetrics().widthPixels;
        // Screens wider than 480 pixels get the larger text styles; 480 pixels or less get the
        // smaller ones.
        if (widthPixels > 480) {
            textStyleId1 = R.style.text_15_000000;
            textStyleId2 = R.style.text_13_000000;
            textStyleId3 = R.style.text_13_999999;
        } else {
            textStyleId1 = R.style.text_13_000000;
            textStyleId2 = R.style.text_11_000000;
            textStyleId3 = R.style.text_11_999999;
        }
        // The first span covers the start label and its trailing space; the second covers the
        // check-in word, the night count and the unit.
        sb.append(startDateStr).append(" ");
        int end1 = sb.length();
        sb.append(getString(R.string.hotel_common_checkin)).append(String.valueOf(dayCount))
                .append(getString(R.string.hotel_night_unit));

        int end2 = sb.length();
        sb.setSpan(new TextAppearanceSpan(context, textStyleId1), 0, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new TextAppearanceSpan(context, textStyleId2), end1, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new TextAppearanceSpan(context, textStyleId3), end2, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkInOutText.setText(sb);

        // The cache bean's date strings and both calendar fields are written last, so after a call
        // that passes the checks they all describe the dates shown in the bar.
        this.cacheBean.checkInDate = checkInDate;
        this.cacheBean.checkOutDate = checkOutDate;
        this.checkOutDate = DateUtil.parseCalendar(cacheBean.checkOutDate);
        this.checkInDate = DateUtil.parseCalendar(cacheBean.checkInDate);
    }

    /**
     * 显示自定义的Menu
     */

    private void showWordMenu(String headerText, ArrayList<String> items,
                              ArrayList<View.OnClickListener> listeners, boolean drawTopLayout,
                              boolean drawBottomLayout, float dimAmount) {
        // The word menu is added as an untagged dialog fragment. commitAllowingStateLoss lets the
        // add go through even after the activity has saved its state.
        CtripWordMenuDialogFragment wordMenu = new CtripWordMenuDialogFragment();
        wordMenu.setTitleName(headerText);
        wordMenu.setTouchOutside(drawTopLayout);
        wordMenu.setTouchCancel(drawBottomLayout);
        wordMenu.setButtonNames(items);
        wordMenu.setClickListeners(listeners);
        wordMenu.setDialogScale(dimAmount);
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        fragTransaction.add(wordMenu, null);
        fragTransaction.commitAllowingStateLoss();
    }


    /**
     * 打开相册列表
     */
    private void openImageGallery() {
        // Each call creates a new gallery fragment. It gets the cache bean through a page exchange
        // model and the HO533 action code prefix, and is added into this fragment's container with
        // its own callbacks.
        imageFragment = new HotelDetailImageFragment();
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setCacheBean(cacheBean);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
        bundle.putString("PARAM_ACTION_CODE_PREFIX", "HO533");
        imageFragment.setArguments(bundle);
        FragmentHelper.addFragment(getFragmentManager(), imageFragment, getId(), imageFragment.createCallbacks());
    }

    /**
     * 打开新的日期选择
     */
    private void openDatePicker() {
        // Each call creates a new popup, seeded with clones of the current calendars. Changes in
        // the popup leave checkInDate and checkOutDate alone until a pick is confirmed.
        datePickerDialog = new HotelDateChangePopup(getActivity());
        DateSelectParams params = new DateSelectParams(datePickerDialog);
        params.departDate = (Calendar) checkInDate.clone();
        params.returnDate = (Calendar) checkOutDate.clone();
        // todayMidnight starts false, and isHourRoom takes cacheBean.isTaiwanHotel as it is.
        params.todayMidnight = false;
        params.hotelDataType = cacheBean.hotelDataType;
        params.isHourRoom = cacheBean.isTaiwanHotel;
        params.cityId = cacheBean.hotelBasicInfoModel.cityID;
        // The result of DateUtil.getTimeDiff is divided by 1000 and then by 3600*24, so a
        // difference of 172800000 gives 2 nights. The long result becomes an int by way of its
        // string form.
        params.nightCount = Integer.parseInt(String.valueOf((DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(cacheBean.checkOutDate), DateUtil.getCalendarByDateStr(cacheBean.checkInDate), 2) / 1000) / (3600 * 24)));
        datePickerDialog.setSelectParams(params);
        datePickerDialog.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        datePickerDialog.setAnchorView(rootView);
        // On confirm, the picked depart date and night count go to changeCheckInDate, which
        // rebuilds the dates and reloads the rooms.
        datePickerDialog.setDateChangeListener(new DateSelectListener() {
            @Override
            public void onDateSelected(DateSelectParams picked) {
                changeCheckInDate(picked.departDate, picked.todayMidnight, picked.nightCount);
            }
        });

        datePickerDialog.show();

    }

    /**
     * 按新的入住日期和入住天数更新日期并重新请求房型
     */
    final void changeCheckInDate(Calendar checkInDate, boolean isToday, int day) {
        // Nothing changes when the application has no resources.
        if (CtripBaseApplication.getInstance().getResources() == null) {
            return;
        }
        // Check-out takes the year, month and day of check-in and adds the night count, with
        // Calendar carrying across month and year ends. For example, day 30 of a 30-day month plus
        // 2 nights lands on day 2 of the next month.
        Calendar checkOutDate = Calendar.getInstance();
        checkOutDate.set(checkInDate.get(Calendar.YEAR), checkInDate.get(Calendar.MONTH),
                checkInDate.get(Calendar.DAY_OF_MONTH));
        checkOutDate.add(Calendar.DAY_OF_MONTH, day);
        // Both dates are stored with pattern 6, then the bar is redrawn from them and the rooms
        // are requested again.
        cacheBean.checkInDate = DateUtil.formatCalendar(checkInDate, 6);
        cacheBean.checkOutDate = DateUtil.formatCalendar(checkOutDate, 6);
        setDateRange(cacheBean.checkInDate, cacheBean.checkOutDate);
        loadRoomList();
    }

    /**
     * 展开和折叠房型列表
     */
    private void toggleRoomList() {
        // The label and arrow are chosen from the state before the flip. Collapsed shows the
        // hide-some-rooms text with icon_arrows; expanded shows the show-all text with
        // icon_arrowx. The flag then flips and the list is redrawn.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null || cacheBean == null)
            return;
        showAllText.setText(roomsExpanded ? R.string.hotel_detail_show_all_room : R.string.hotel_detail_hide_some_room);
        Drawable arrow = roomsExpanded ? resources.getDrawable(R.drawable.icon_arrowx) : resources
                .getDrawable(R.drawable.icon_arrows);
        showAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        roomsExpanded = !roomsExpanded;
        this.renderRoomList();
    }

    /**
     * 点击预定
     */
    private void onBookRoom(HotelRoomInfoViewModel room) {
        // The room is remembered first so a login detour can resume it. A member goes straight to
        // the booking check. Anyone else is sent to login with builder value 2, and onLoginResult
        // finishes the booking.
        selectedRoom = room;
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            this.submitBooking(selectedRoom);
        } else {
            LoginModelBuilder builder = new LoginModelBuilder(2);
            CtripLoginModel loginModel = builder.creat();
            LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
        }
    }

    /**
     * Root of the special-notice dialog, built by showSpecialTipsDialog and returned by
     * getCustomerView for special_tips.
     */
    CustomerDialogView specialTipsDialog;

    /**
     * 显示房型信息
     */
    private void showRoomDialog(HotelRoomInfoViewModel room) {
        // The dialog is built from the application context. It returns without showing anything
        // for a null room or missing resources. roomBasicInfo and its area, floor, add-bed,
        // bed-width, smoke, broadband, window, additional and credentials items must be non-null.
        Context cxt = CtripBaseApplication.getInstance();
        Resources res = cxt.getResources();
        if (room == null || res == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(cxt);
        View layoutView = inflater.inflate(R.layout.hotel_wise_detail_room_dialog, null);
        TextView nameText = (TextView) layoutView.findViewById(R.id.room_detail_name);
        nameText.setText(room.roomBasicInfo.roomName);
        // Pictures span the screen width minus 20dp and keep a 4:3 shape. For example, on a
        // 1080-pixel screen where 20dp is 60 pixels, the gallery is 1020 wide and 765 high.
        int roomImageWidth = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(res.getDisplayMetrics(), 20);
        CtripImageScrollViewForHotel roomImage = (CtripImageScrollViewForHotel) layoutView
                .findViewById(R.id.room_detail_imagescroll);
        roomImage.setImageClickListener(this);
        roomPageIndicator = (CtripPageIndicator) layoutView.findViewById(R.id.room_viewflowindic);
        roomImage.setImageClickLayoutVisible(View.GONE);
        roomImage.setViewFlowSize(roomImageWidth, (int) (roomImageWidth * 0.75));
        roomImage.setOnViewFlowVercialScroll((CtripVercialScrollView) layoutView
                .findViewById(R.id.room_detail_vercialview));

        boolean hasImage = false;
        // With pictures, a single picture hides the indicator (INVISIBLE keeps its space) and more
        // than one shows it, starting on page 0. With no pictures, the gallery and indicator are
        // both gone and the separator line under the name appears instead.
        if (room.roomImageList != null && room.roomImageList.size() > 0) {
            hasImage = true;
            ArrayList<String> imageList = new ArrayList<>();
            for (HotelRoomImageModel imageModel : room.roomImageList)
                imageList.add(imageModel.imageUrl);
            if (room.roomImageList.size() == 1)
                roomPageIndicator.setVisibility(View.INVISIBLE);
            else
                roomPageIndicator.setVisibility(View.VISIBLE);
            roomImage.setImageArrayList(imageList);
            roomPageIndicator.setPageCount(imageList.size());
            roomPageIndicator.setCurrentPage(0);
            roomImage.setVisibility(View.VISIBLE);
        } else {
            roomImage.setBackgroundResource(R.drawable.pic_no_image_l);
            roomImage.setVisibility(View.GONE);
            roomPageIndicator.setVisibility(View.GONE);


        }
        roomImage.setImageScrollListener(this);
        View nameLine = layoutView.findViewById(R.id.room_detail_name_line);
        if (hasImage)
            nameLine.setVisibility(View.GONE);
        else
            nameLine.setVisibility(View.VISIBLE);

        TextView numText;
        RoomBasicInfoViewModel roomBasicInfo = room.roomBasicInfo;
        // Each info row appears only when its item reports hasInfo; liveInfo is the only item that
        // is also checked for null.
        if (roomBasicInfo.liveInfo != null && roomBasicInfo.liveInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_persons_field).setVisibility(View.VISIBLE);
            numText = (TextView) layoutView.findViewById(R.id.room_detail_persons);
            numText.setText(room.roomBasicInfo.liveInfo.itemValue);
        }

        if (roomBasicInfo.areaInfo.hasInfo) {
            TextView areaText = (TextView) layoutView.findViewById(R.id.room_detail_area);
            areaText.setText(roomBasicInfo.areaInfo.itemValue);
            layoutView.findViewById(R.id.room_detail_area_field).setVisibility(View.VISIBLE);

        }
        if (roomBasicInfo.floorInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_floor_field).setVisibility(View.VISIBLE);
            TextView floorText = (TextView) layoutView.findViewById(R.id.room_detail_floor);
            floorText.setText(roomBasicInfo.floorInfo.itemValue);

        }
        TextView bedPriceTitle = (TextView) layoutView.findViewById(R.id.room_detail_bedprice_title);
        TextView bedPriceInfo = (TextView) layoutView.findViewById(R.id.room_detail_bedprice);
        if (roomBasicInfo.addBedInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_bedprice_field).setVisibility(View.VISIBLE);
            // For the two fixed add-bed messages, the price title is hidden so the value stands
            // alone; any other value keeps the title.
            if ("该房型不可加床".equals(roomBasicInfo.addBedInfo.itemValue)
                    || "该房型可免费加床".equals(roomBasicInfo.addBedInfo.itemValue)) {
                bedPriceTitle.setVisibility(View.GONE);
                bedPriceInfo.setText(roomBasicInfo.addBedInfo.itemValue);
            } else {
                bedPriceInfo.setText(roomBasicInfo.addBedInfo.itemValue);
            }
        }
        if (roomBasicInfo.bedWidthInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_bed_field).setVisibility(View.VISIBLE);
            TextView bedText = (TextView) layoutView.findViewById(R.id.room_detail_bed);
            bedText.setText(roomBasicInfo.bedWidthInfo.itemValue);

        }
        if (roomBasicInfo.smokeInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_smoke_field).setVisibility(View.VISIBLE);
            TextView smokeText = (TextView) layoutView.findViewById(R.id.room_detail_smoke);
            smokeText.setText(roomBasicInfo.smokeInfo.itemValue);
        }
        if (roomBasicInfo.broadbandInfo.hasInfo) {
            layoutView.findViewById(R.id.room_detail_internet_field).setVisibility(View.VISIBLE);
            TextView internetText = (TextView) layoutView.findViewById(R.id.room_detail_internet);
            String value = roomBasicInfo.broadbandInfo.itemValue;
            // Shows the broadband value, followed by the optional extra description in a smaller
            // grey style. When there is no extra text, the span covers nothing.
            SpannableStringBuilder sb = new SpannableStringBuilder(value);
            int index = sb.length();
            String descript = roomBasicInfo.broadbandInfo.additionalInfo;
            if (!TextUtils.isEmpty(descript)) {
                sb.append(descript);
            }
            sb.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_666666), index, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            internetText.setText(sb);
        }

        TextView indicationText = (TextView) layoutView.findViewById(R.id.room_detail_indication);
        StringBuilder indicationBuilder = new StringBuilder();
        // Window and additional notes share one text view, window first and followed by a newline.
        // The view is shown when either note is present.
        if (roomBasicInfo.windowInfo.hasInfo && !TextUtils.isEmpty(roomBasicInfo.windowInfo.itemValue)) {
            indicationText.setVisibility(View.VISIBLE);
            indicationBuilder.append(roomBasicInfo.windowInfo.itemValue + "\n");
        }
        if (roomBasicInfo.addititonalInfo.hasInfo && !TextUtils.isEmpty(roomBasicInfo.addititonalInfo.itemValue)) {
            indicationText.setVisibility(View.VISIBLE);
            indicationBuilder.append(roomBasicInfo.addititonalInfo.itemValue);
        }
        indicationText.setText(indicationBuilder.toString());

        // Facility rows read and write the shared facility fields, so those fields always point
        // into the newest dialog.
        this.bindRoomFacilities(room, layoutView);

        TextView licenseInfo = (TextView) layoutView.findViewById(R.id.room_detail_license);
        if (licenseInfo != null)
            if (roomBasicInfo.credentialsInfo.hasInfo) {
                licenseInfo.setText(roomBasicInfo.credentialsInfo.itemValue);
                licenseInfo.setVisibility(View.VISIBLE);
            }

        // The agent block is shown only when there is a remark; its title comes from
        // roomProxyTitle.
        if (!StringUtil.isEmpty(room.roomProxyRemark)) {
            layoutView.findViewById(R.id.room_detail_proxy).setVisibility(View.VISIBLE);
            ((TextView) layoutView.findViewById(R.id.room_detail_proxy_title)).setText(room.roomProxyTitle);
            ((TextView) layoutView.findViewById(R.id.room_detail_proxy_text)).setText(room.roomProxyRemark);
        }

        // Days between the cache bean's dates: the getTimeDiff result is divided by 86400000. The
        // price title row shows only when that count is greater than 1.
        int dayCount = (int) (DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(cacheBean.checkOutDate), DateUtil.getCalendarByDateStr(cacheBean.checkInDate), 2) / 86400000L);
        TextView priceTitle = (TextView) layoutView.findViewById(R.id.room_detail_price_title);
        if (dayCount > 1) {
            priceTitle.setVisibility(View.VISIBLE);
        } else {
            priceTitle.setVisibility(View.GONE);
        }

        // The original price gets a currency sign and a strike-through, placed beside the average
        // price.
        String costPrice = "￥" + room.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
        TextView costPriceText = (TextView) layoutView.findViewById(R.id.room_detail_cost_price);
        costPriceText.setText(costPrice);
        costPriceText.setPaintFlags(costPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView curPriceText = (TextView) layoutView.findViewById(R.id.room_detail_current_price);
        curPriceText.setText(room.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
        Button bookBtn = (Button) layoutView.findViewById(R.id.room_detail_book);
        this.bindGiftInfo(room, layoutView);
        layoutView.findViewById(R.id.room_close_button).setOnClickListener(this);
        layoutView.findViewById(R.id.wise_room_detail_scroll_content).setOnClickListener(this);
        layoutView.setOnClickListener(this);
        // 设置tag
        bookBtn.setTag(room);
        bookBtn.setOnClickListener(this);
        // A full room disables the button and shows the book-finished text. Otherwise a
        // non-bookable room is disabled with the plain book text. Bookable rooms keep the layout's
        // label.
        if (room.roomStatusInfo.isFullHouse) {
            bookBtn.setEnabled(false);
            bookBtn.setText(R.string.hotel_detail_book_finished);
        } else if (!room.roomStatusInfo.isBookable) {
            bookBtn.setEnabled(false);
            bookBtn.setText(R.string.hotel_detail_book);
        }
        // Dialog height in dp is 330 without pictures. With pictures it is 380 on low density, 520
        // on xhigh, 540 on xxhigh and above, and 420 on every other density. For example, 320 dpi
        // gives 520 and 240 dpi gives 420.
        int height = 330;
        int densityDpi = res.getDisplayMetrics().densityDpi;
        if (hasImage) {
            height = 420;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    height = 380;
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    height = 520;
                    break;
                default:
                    if (densityDpi >= DisplayMetrics.DENSITY_XXHIGH)
                        height = 540;
                    break;
            }
        }
        LinearLayout.LayoutParams dialogLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dipToPixel(res.getDisplayMetrics(), height));
        dialogLayout.gravity = Gravity.CENTER;
        dialogLayout.rightMargin = DensityUtil.dipToPixel(res.getDisplayMetrics(), 10);
        dialogLayout.leftMargin = DensityUtil.dipToPixel(res.getDisplayMetrics(), 10);
        // The dialog root is rebuilt on every call and handed out by getCustomerView under
        // room_detail. It is shown as a custom dialog with both the backable and spaceable flags
        // set.
        roomDialog = new CustomerDialogView(cxt);
        roomDialog.addView(layoutView, dialogLayout);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // This top margin of 20 is in raw pixels; it is not passed through dipToPixel.
        params.topMargin = 20;
        roomDialog.setLayoutParams(params);
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                "room_detail");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialogModel = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, null);

    }


    private void bindRoomFacilities(HotelRoomInfoViewModel room, View layoutView) {
        // The block starts collapsed. With facilities, the rows are filled and kept hidden behind
        // a down arrow; with none, the whole block is gone.
        facilityExpanded = false;
        initFacilityViews(layoutView);
        if (!room.roomBasicInfo.facilityList.isEmpty()) {
            fillFacilityItems(room, layoutView);
            otherFacilityContentLayout.setVisibility(View.GONE);
            Drawable arrow = getResources().getDrawable(R.drawable.hotel_arrow_down);
            facilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow,
                    null);
        } else {
            facilityLayout.setVisibility(View.GONE);
        }
    }

    private void fillFacilityItems(HotelRoomInfoViewModel roomViewModel, View rootView) {
        // Calls initFacilityViews again, which finds the same views. Rows are appended, so each
        // dialog starts with no rows only because its layout is newly inflated.
        LayoutInflater inflater = initFacilityViews(rootView);
        if (roomViewModel.roomBasicInfo.facilityList.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
        } else {
            facilityLayout.setVisibility(View.VISIBLE);
            for (FacilityItemModel item : roomViewModel.roomBasicInfo.facilityList) {
                View view = inflater.inflate(R.layout.hotel_detail_facility_item_layout, null);
                TextView name = (TextView) view.findViewById(R.id.facility_name);
                name.setText(item.itemTitle);
                TextView value = (TextView) view.findViewById(R.id.facility_value);
                value.setText(item.itemDescription);
                otherFacilityContentLayout.addView(view);
            }
        }
    }

    private LayoutInflater initFacilityViews(View rootView) {
        Activity activity = getActivity();
        // Finds the dialog's facility block and title and wires the title to onClick; the inflater
        // requires an attached activity.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        facilityLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_other_facility_layout);
        facilityTitle = (TextView) rootView.findViewById(R.id.other_facility_title);
        facilityTitle.setOnClickListener(this);
        otherFacilityContentLayout = (LinearLayout) rootView.findViewById(R.id.other_facility_content_layout);
        return inflater;
    }

    /**
     * 请求房型列表
     */
    final void loadRoomList() {
        // The room request works on cacheBean and is sent without a cover. Every outcome hides the
        // mask. A missing or empty list shows the empty tip; otherwise renderRoomList draws the
        // rooms.
        SenderResultModel resultModel = HotelDetailSender.getInstance().sendGetHotelRoomList(cacheBean);
        BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(resultModel);
        bussinessSendModelBuilder.setCancelable(true).setShowCover(false).setJumpFirst(false).setShowErrorInfo(false);
        // only this handler hears the rooms come: the page's loading layout asks for them on every success
        bussinessSendModelBuilder.setNeedCallBack(false);
        bussinessSendModelBuilder.setServerInterface(new ServerInterface() {
            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                roomLoadingMask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                roomLoadingMask.setVisibility(View.GONE);
                if (cacheBean.roomInfoList == null || cacheBean.roomInfoList.size() == 0) {
                    showRoomEmptyTip();
                    return;
                }
                renderRoomList();
            }


            @Override
            public void onCancel(String token, ResponseModel responseModel) {
                roomLoadingMask.setVisibility(View.GONE);
            }
        });

        ExchangeSender.send(bussinessSendModelBuilder.create(), this, mCtripBaseActivityV2);

    }

    /**
     * 无房型
     */
    final void showRoomEmptyState() {
        // Replaces the room list with the single empty-state layout.
        roomListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.oversea_hotel_room_list_empty_layout, null);
        roomListLayout.addView(view);
    }

    final void showRoomEmptyTip() {
        // Hides the toggle and divider, then adds a 2-pixel divider and the empty tip text on the
        // rounded-bottom background. Without an activity, the list is only cleared.
        showAllContent.setVisibility(View.GONE);
        roomListLayout.removeAllViews();
        showAllDivider.setVisibility(View.GONE);
        if (getActivity() != null) {
            View diver = new View(getActivity());
            diver.setBackgroundColor(CtripBaseApplication.getInstance().getResources()
                    .getColor(R.color.ui_bg_divider));
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    2);
            roomListLayout
                    .setBackgroundResource(R.drawable.bottom_oval_angle_shape);
            TextView textView = new TextView(getActivity());
            textView.setText(R.string.hotel_empty_tip);
            textView.setTextAppearance(getActivity(), R.style.text_12_778799);
            textView.setPadding(10, 12, 10, 12);
            roomListLayout.addView(diver, layoutParam);
            roomListLayout.addView(textView);
        }
    }

    /**
     * 查房中
     */
    final void showRoomInquiring() {
        // Replaces the room list with the single inquiring layout.
        roomListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.oversea_hotel_room_list_inquiring_layout, null);
        roomListLayout.addView(view);
    }

    /**
     * Returns without change when resources or the room list are missing. More than five rooms
     * show the divider and the toggle on a square background; five or fewer use the rounded-bottom
     * one. For example, 8 rooms draw 5 collapsed and 8 expanded, while 3 rooms draw 3 either way.
     */
    final void renderRoomList() {
        Context cxt = CtripBaseApplication.getInstance();
        Resources res = cxt.getResources();
        if (res == null)
            return;
        if (cacheBean.roomInfoList == null)
            return;
        ArrayList<HotelRoomInfoViewModel> roomInfoList = cacheBean.roomInfoList;
        int listSize = roomInfoList.size();
        if (listSize <= 5) {
            roomListLayout.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
            showAllDivider.setVisibility(View.GONE);
        } else {
            showAllDivider.setVisibility(View.VISIBLE);
            showAllContent.setVisibility(View.VISIBLE);
            showAllContent.setOnClickListener(this);
            roomListLayout.setBackgroundResource(R.drawable.no_angle_shape);
        }
        int viewCount = roomsExpanded ? listSize : Math.min(5, listSize);
        roomListLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < viewCount; i++) {
            HotelRoomInfoViewModel roomInfo = roomInfoList.get(i);
            final RoomBasicInfoViewModel basicInfo = roomInfo.roomBasicInfo;
            // A room without basic info is skipped, so fewer rows than viewCount can appear.
            if (basicInfo == null) {
                continue;
            }
            View view = inflater.inflate(R.layout.hotel_wise_detail_room_item, null);
            CtripSelfImageView roomImage = (CtripSelfImageView) view.findViewById(R.id.room_item_image);
            // The loading picture serves as placeholder, as error image, and as the image when a
            // room has no URL.
            roomImage.setDefaultID(R.drawable.pic_loading_s);
            roomImage.setErrorID(R.drawable.pic_loading_s);
            if (!StringUtil.isEmpty(basicInfo.roomUrl)) {
                imageLoader.displayImage(roomInfo.roomBasicInfo.roomUrl, roomImage);
            } else {
                roomImage.setImageResource(R.drawable.pic_loading_s);
            }
            TextView proxyView = (TextView) view.findViewById(R.id.room_item_proxy_supplied);
            if (!TextUtils.isEmpty(roomInfo.roomProxyTitle)) {
                proxyView.setVisibility(View.VISIBLE);
                proxyView.setText(roomInfo.roomProxyTitle);
            } else {
                proxyView.setVisibility(View.GONE);
            }
            View infoContent = view.findViewById(R.id.room_item_info_content);
            TextView roomName = (TextView) infoContent.findViewById(R.id.room_item_name);
            roomName.setText(basicInfo.roomName);
            // 价格相关
            int quantity = cacheBean.quantity;
            // The average-price marker shows for one room over several nights, several rooms for
            // one night, or several of both. One room for one night hides it, as does a count
            // below 1.
            int day = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, false);
            TextView avgPriceIcon = (TextView) view.findViewById(R.id.avgPriceIcon);
            if (avgPriceIcon != null) {
                if (quantity == 1 && day > 1) {
                    avgPriceIcon.setVisibility(View.VISIBLE);
                } else if (quantity > 1 && day == 1) {
                    avgPriceIcon.setVisibility(View.VISIBLE);
                } else if (quantity > 1 && day > 1) {
                    avgPriceIcon.setVisibility(View.VISIBLE);
                } else {
                    avgPriceIcon.setVisibility(View.GONE);
                }
            }
            String costPrice = "￥" + roomInfo.costPriceViewModel.mainRoomPrice.price
                    .getPriceValueForDisplay();
            TextView costPriceText = (TextView) infoContent.findViewById(R.id.room_item_cost_price);
            costPriceText.setText(costPrice);
            costPriceText.setPaintFlags(costPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 折扣
            TextView discountText = (TextView) infoContent.findViewById(R.id.room_item_discount);
            // A rate of "0.0" or "0" hides the discount. Any other text is shown large, followed
            // by 折 in a smaller style; for example, "8.5" becomes "8.5折".
            if ("0.0".equals(roomInfo.hotelDiscountRate) || "0".equals(roomInfo.hotelDiscountRate)) {
                discountText.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(roomInfo.hotelDiscountRate);
                sb.setSpan(new TextAppearanceSpan(cxt, R.style.text_20_1084bc), 0, sb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append('折');
                sb.setSpan(new TextAppearanceSpan(cxt, R.style.text_13_1084bc), sb.length() - 1, sb.length(),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountText.setText(sb);
            }

            // The second line joins breakfast, bed and, for PP pay type, the e-pay label with
            // single spaces. Each style span starts just before its separating space. The line
            // keeps its layout state when all three are empty.
            String breakfast = "", info2 = "", epayLabel = "";
            if ((roomInfo.roomBasicInfo.breakfastInfo != null) && roomInfo.roomBasicInfo.breakfastInfo.hasInfo) {
                breakfast = roomInfo.roomBasicInfo.breakfastInfo.itemValue;
            }
            if ((roomInfo.roomBasicInfo.bedInfo != null) && roomInfo.roomBasicInfo.bedInfo.hasInfo) {
                info2 = roomInfo.roomBasicInfo.bedInfo.itemValue;
            }
            if (roomInfo.roomBasicInfo.payEType == HotelPayTypeEnum.PP) { // PP
                epayLabel = res.getString(R.string.oversea_hotel_room_epay);
            }
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            if (!StringUtil.isEmpty(breakfast)) {
                spannableBuilder.append(breakfast);
                spannableBuilder.setSpan(new TextAppearanceSpan(cxt, R.style.text_13_666666), 0, spannableBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtil.isEmpty(info2)) {
                int startIndex = spannableBuilder.length();
                if (startIndex > 0) {
                    spannableBuilder.append(' ');
                }
                spannableBuilder.append(info2);
                spannableBuilder.setSpan(new TextAppearanceSpan(cxt, R.style.text_13_666666), startIndex, spannableBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtil.isEmpty(epayLabel)) {
                int startIndex = spannableBuilder.length();
                if (startIndex > 0) {
                    spannableBuilder.append(' ');
                }
                spannableBuilder.append(epayLabel);
                spannableBuilder.setSpan(new TextAppearanceSpan(cxt, R.style.text_13_ff9913), startIndex, spannableBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spannableBuilder.length() > 0) {
                TextView lineDesc = (TextView) infoContent.findViewById(R.id.room_item_info_content_line2);
                lineDesc.setText(spannableBuilder);
                lineDesc.setVisibility(View.VISIBLE);
            }
            // 看房型，优惠
            View favorableView = view.findViewById(R.id.room_item_favorable);
            TextView giftView = (TextView) favorableView.findViewById(R.id.room_item_gift);
            // The gift and promotion markers only ever turn on; roomGiftInfo and both of its
            // tickets must be non-null here.
            if (roomInfo.roomGiftInfo.giftTicket.hasGift) {
                giftView.setVisibility(View.VISIBLE);
            }
            TextView saleView = (TextView) favorableView.findViewById(R.id.room_item_sale);
            if (roomInfo.roomGiftInfo.promotionTicket.hasGift) {
                saleView.setVisibility(View.VISIBLE);
            }

            // 平均价格
            TextView avgPriceText = (TextView) view.findViewById(R.id.room_item_avg_price);
            if (roomInfo.avgPriceViewModel != null) {
                avgPriceText.setText(roomInfo.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
            }
            // 预定按钮
            Button bookBtn = (Button) view.findViewById(R.id.room_item_book);
            // The room rides on the button's tag for the room_item_book case in onClick.
            bookBtn.setTag(roomInfo);
            bookBtn.setOnClickListener(this);
            if (roomInfo.roomStatusInfo.isFullHouse) {
                bookBtn.setEnabled(false);
                bookBtn.setText(R.string.hotel_detail_book_finished);
            } else if (!roomInfo.roomStatusInfo.isBookable) {
                bookBtn.setEnabled(false);
                bookBtn.setText(R.string.hotel_detail_book);
            }
            // view可点击事件
            view.setTag(roomInfo);
            // Tapping the row opens the room dialog for the room stored in the row's tag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object showRoomTag = view.getTag();
                    if (showRoomTag instanceof HotelRoomInfoViewModel)
                        WiseDetailFragment.this.showRoomDialog((HotelRoomInfoViewModel) showRoomTag);
                }
            });
            roomListLayout.addView(view);
        }
    }

    /**
     * 绑定酒店图片
     */
    private void bindHotelImages() {
        // The container shows only when there is at least one image group, and only the first
        // group's main images are used.
        boolean showImages = cacheBean.hotelImageList != null && !cacheBean.hotelImageList.isEmpty();
        if (showImages) {
            imagesContainer.setVisibility(View.VISIBLE);
            ArrayList<HotelBasicImageViewModel> imageLists = cacheBean.hotelImageList.get(0).mainImageList;
            if (imageLists.size() > 5) {
                viewAllImagesButton.setVisibility(View.VISIBLE);
                viewAllImagesButton.setOnClickListener(this);
            } else {
                viewAllImagesButton.setVisibility(View.GONE);
            }
            // A lone picture hides the indicator; for longer lists it keeps the layout's state.
            if (imageLists.size() == 1)
                imageIndicator.setVisibility(View.INVISIBLE);
            // At most five pictures are paged. For example, 12 images give 5 pages and the
            // view-all button.
            int imageCount = Math.min(imageLists.size(), 5);
            ArrayList<String> images = new ArrayList<>(imageCount);
            for (int i = 0; i < imageCount; i++)
                images.add(imageLists.get(i).largeUrl);

            int width = ScreenUtil.getScreenWidth();
            imageScroll.setImageClickLayoutVisible(View.GONE);
            // The pager's height is three quarters of the screen width; for example, 1080 wide
            // gives 810.
            imageScroll.setViewFlowSize(width, (int) (width * 0.75));
            imageScroll.setImageArrayList(images);
            imageIndicator.setPageCount(imageCount);
            imageIndicator.setCurrentPage(0);
            imageScroll.setImageScrollListener(new ImageScrollListener() {
                @Override
                public void onImageScrolled(int newPagePosition) {
                    imageIndicator.setCurrentPage(newPagePosition);
                }
            });

        } else
            imagesContainer.setVisibility(View.GONE);
    }

    /**
     * 绑定设施与服务相关信息
     */
    private void bindFacilitySection() {
        // Opening info is bound first because its result decides whether the empty-facility case
        // may overwrite that text. cacheBean.facilityList must be non-null.
        boolean openDecorationInfoVisible = bindOpeningInfo();
        addFacilityIcons();
        if (cacheBean.facilityList.isEmpty()) {
            facilityArrow.setVisibility(View.INVISIBLE);
            facilityDetailsIcon.setVisibility(View.GONE);
            if (!openDecorationInfoVisible)
                openDecorationText.setText(R.string.hotel_no_info);
        } else {
            facilityBar.setOnClickListener(this);
        }
    }

    /**
     * 设置设施图标
     */
    private void addFacilityIcons() {
        if (facilityLineLayout != null)
            facilityLineLayout.removeAllViews();
        // count is 1 for the first entry and reaches 8 after the seventh, so the loop breaks after
        // the eighth. At most eight entries are looked at and at most eight icons drawn; an entry
        // with no matching case adds no icon but still counts.
        int count = 1;
        for (HotelFacilityViewModel model : cacheBean.facilityList) {
            switch (model.facility) {
                case Wifi:
                    addFacilityIcon(R.drawable.hotel_icon_wifi2x);
                    break;
                case WiredNetwork:
                    addFacilityIcon(R.drawable.hotel_icon_internet2x);
                    break;
                case FreeParking:
                case PayParking:
                case Parking:
                    addFacilityIcon(R.drawable.hotel_icon_park2x);
                    break;
                case FreeBottledWater:
                    addFacilityIcon(R.drawable.hotel_icon_water2x);
                    break;
                case FreeToiletries:
                    addFacilityIcon(R.drawable.hotel_icon_wash2x);
                    break;
                case FreeMaps:
                    addFacilityIcon(R.drawable.hotel_icon_map2x);
                    break;
                case HotWater:
                    addFacilityIcon(R.drawable.hotel_icon_hotwater2x);
                    break;
                case Blower:
                    addFacilityIcon(R.drawable.hotel_icon_blower2x);
                    break;
                case WakeUpCall:
                    addFacilityIcon(R.drawable.hotel_icon_morningcall2x);
                    break;
                case LeftLuggage:
                    addFacilityIcon(R.drawable.hotel_icon_baggage2x);
                    break;
                case AirportPickUp:
                    addFacilityIcon(R.drawable.hotel_icon_airportpickup2x);
                    break;
                case AirportBus:
                    addFacilityIcon(R.drawable.hotel_icon_pickup2x);
                    break;
                case NonSmokingRoom:
                    addFacilityIcon(R.drawable.hotel_icon_smokeless2x);
                    break;
                case Restaurant:
                    addFacilityIcon(R.drawable.hotel_icon_restaurant2x);
                    break;
                case Gym:
                    addFacilityIcon(R.drawable.hotel_icon_fit2x);
                    break;
                case SwimmingPool:
                    addFacilityIcon(R.drawable.hotel_icon_swimmingpool2x);
                    break;
            }
            // 最多显示8个
            if (count < 8)
                count++;
            else
                break;
        }
        // The row shows only when at least one icon was added.
        if (facilityLineLayout.getChildCount() > 0)
            facilityLineLayout.setVisibility(View.VISIBLE);
        else
            facilityLineLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定开业，装修信息
     *
     * @return true:显示开业或装修信息
     */
    private boolean bindOpeningInfo() {
        // Returns whether a year line was shown. A year counts only when its parsed year is above
        // 1900; a missing model or unparseable text leaves -1.
        boolean ret = false;
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null)
            return ret;
        int openYear = -1;
        int decorationYear = -1;
        if (cacheBean.hotelActiveInfoModel != null) {
            Calendar c = DateUtil.parseCalendar(cacheBean.hotelActiveInfoModel.openYear);
            if (c != null)
                openYear = c.get(Calendar.YEAR);
            c = DateUtil.parseCalendar(cacheBean.hotelActiveInfoModel.fitmentYear);
            if (c != null)
                decorationYear = c.get(Calendar.YEAR);
        }
        if (openYear > 1900 || decorationYear > 1900) {
            StringBuffer openInfo = new StringBuffer();
            if (openYear > 1900)
                openInfo.append(res.getString(R.string.hotel_detail_open_info, openYear));
            if (decorationYear > 1900) {
                // When both years are valid they are joined by two spaces, with the opening year
                // first.
                if (openInfo.length() > 0) // 是否添加标点
                    openInfo.append("  ");
                openInfo.append(res.getString(R.string.hotel_detail_fitment_info, decorationYear));
            }
            openDecorationText.setText(openInfo.toString());
            ret = true;
        } else {
            // With no valid year, the text points the user to the hotel description.
            openDecorationText.setText(R.string.check_hotel_detail_description);
        }
        return ret;

    }

    /**
     * 绑定位置信息
     */
    private void bindLocationInfo() {
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null)
            return;
        boolean hasGooglePoint = false;
        // Looks for a coordinate of type GD whose latitude and longitude are non-empty and pass
        // LocationHelper's check. The first match ends the search and shows the map icon.
        if (cacheBean.hotelActiveInfoModel != null
                && cacheBean.hotelActiveInfoModel.coordinateItemList != null) {
            for (BasicCoordinateModel item : cacheBean.hotelActiveInfoModel.coordinateItemList) {
                if (item.coordinateEType == BasicCoordinateTypeEnum.GD
                        && !StringUtil.isEmpty(item.latitude)
                        && !StringUtil.isEmpty(item.longitude)
                        && LocationHelper.isValidCoordinate(StringUtil.toDouble(item.latitude),
                        StringUtil.toDouble(item.longitude))) {
                    hasGooglePoint = true;
                    break;
                }
            }
        }
        mapIcon.setVisibility(hasGooglePoint ? View.VISIBLE : View.GONE);

        boolean hasZoneName = cacheBean.hotelBasicInfoModel != null
                && !StringUtil.isEmpty(cacheBean.hotelBasicInfoModel.zoneName);
        boolean hasAroundInfo = !StringUtil.isEmpty(cacheBean.aroundEnvironment);
        boolean hasNearbyInfo = cacheBean.placeList != null && cacheBean.placeList.size() > 0;
        boolean hasLocationName = cacheBean.hotelBasicInfoModel != null
                && !StringUtil.isEmpty(cacheBean.hotelBasicInfoModel.locationName);
        // Address text order: zone name, then location name, each in the region format; then a
        // generic see-position text when there is a point, surroundings text or nearby places;
        // otherwise the no-position text.
        if (hasZoneName)
            addressText.setText(resource.getString(R.string.hotel_detail_region_info,
                    cacheBean.hotelBasicInfoModel.zoneName));
        else if (hasLocationName)
            addressText.setText(resource.getString(R.string.hotel_detail_region_info,
                    cacheBean.hotelBasicInfoModel.locationName));
        else if (hasGooglePoint || hasAroundInfo || hasNearbyInfo)
            addressText.setText(R.string.check_hotel_position_info);
        else
            addressText.setText(R.string.no_hotel_position_info);
        // The bar is tappable when there is a point, zone name, surroundings text or nearby
        // places. A location name alone shows its text, but the arrow is hidden and there is no
        // click. The copy long press is added only with a zone name.
        if (hasGooglePoint || hasZoneName || hasAroundInfo || hasNearbyInfo)
            addressBar.setOnClickListener(this);
        else
            addressArrow.setVisibility(View.INVISIBLE);
        if (hasZoneName)
            addressBar.setOnLongClickListener(this);
    }

    /**
     * 绑定酒店点评信息
     */
    private void bindCommentInfo() {
        boolean commentVisible = false, satisfactionVisible = false;
        if (cacheBean.hotelCommentInfoModel != null) {
            String customerPoint = cacheBean.hotelCommentInfoModel.customerPoint;
            // A score is shown only when it is non-empty and not "0.0", with 分 appended; for
            // example, "4.6" shows as "4.6分".
            if (!StringUtil.isEmpty(customerPoint) && !"0.0".equals(customerPoint)) {
                commentVisible = true;
                commentScore.setText(cacheBean.hotelCommentInfoModel.customerPoint + "分");
            }
            int satisfaction = cacheBean.hotelCommentInfoModel.favoriteLevel;
            // favoriteLevel 1 to 5 is itself the array index; 0 and any other value leave
            // satisfaction hidden.
            if (1 <= satisfaction && satisfaction <= 5) {
                satisfactionText.setText(satisfactionLevels[satisfaction]);
                satisfactionVisible = true;
            }

        }
        // There are four outcomes. With a score, the bar stays clickable, with or without
        // satisfaction. Without a score, the bar is disabled and shows either "--" beside the
        // satisfaction, or only the no-score title when neither exists.
        if (commentVisible) {
            commentTitle.setVisibility(View.VISIBLE);
            commentScore.setVisibility(View.VISIBLE);
            commentBar.setEnabled(true);
            commentBar.setOnClickListener(this);
            commentArrow.setVisibility(View.VISIBLE);
            if (satisfactionVisible) {
                satisfactionTitle.setVisibility(View.VISIBLE);
                satisfactionText.setVisibility(View.VISIBLE);
            } else {
                satisfactionTitle.setVisibility(View.GONE);
                satisfactionText.setVisibility(View.GONE);
            }
        } else {
            commentBar.setEnabled(false);
            commentArrow.setVisibility(View.INVISIBLE);
            if (satisfactionVisible) {
                commentTitle.setVisibility(View.VISIBLE);
                commentScore.setVisibility(View.VISIBLE);
                commentScore.setText("--");
                satisfactionTitle.setVisibility(View.VISIBLE);
                satisfactionText.setVisibility(View.VISIBLE);
            } else {
                commentTitle.setVisibility(View.VISIBLE);
                commentTitle.setText(getString(R.string.hotel_comment_no_score));
                commentScore.setVisibility(View.GONE);
                satisfactionTitle.setVisibility(View.GONE);
                satisfactionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定酒店信息
     */
    final void bindHotelInfo() {
        // 图片
        bindHotelImages();
        // 酒店名称
        if (cacheBean.hotelBasicInfoModel != null && !StringUtil.isEmpty(cacheBean.hotelBasicInfoModel.hotelName)) {
            nameText.setText(cacheBean.hotelBasicInfoModel.hotelName);
            nameText.setOnLongClickListener(this);
        }
        // 星级
        this.bindStarInfo();
        // 特别提示
        fillSpecialTips();
        // 活动信息
        boolean hasH5 = cacheBean.getTourActivityModel() != null && cacheBean.getTourActivityModel().activityType == BasicActivityInfoViewModel.ActivityType.H5Page;
        // The activity entry shows only for an H5-page activity, with its title and a click that
        // calls openTourActivity.
        View activityInfoView = rootView.findViewById(R.id.hotel_detail_giftcard_info);
        if (hasH5) {
            activityInfoView.setVisibility(View.VISIBLE);
            activityInfoView.setOnClickListener(this);
            ((TextView) rootView.findViewById(R.id.hotel_detail_giftcard_info_text)).setText(cacheBean.getTourActivityModel().activityTitle);
        } else {
            activityInfoView.setVisibility(View.GONE);
        }
        // 酒店介绍
        this.bindIntroInfo();
        // 时间和查看所有房型
        bindDateBar();
        // Starts with the show-all label and shows the toggle only when an already loaded room
        // list has more than five rooms; renderRoomList takes over once rooms arrive.
        showAllText.setText(R.string.hotel_detail_show_all_room);
        if (cacheBean.roomInfoList != null && cacheBean.roomInfoList.size() > 5) {
            showAllContent.setVisibility(View.VISIBLE);
            showAllContent.setOnClickListener(this);
        } else {
            showAllContent.setVisibility(View.GONE);
        }
        // 评论
        bindCommentInfo();
        // 位置
        bindLocationInfo();
        // 设施与服务
        bindFacilitySection();
    }

    /**
     * 绑定入住退房时间
     */
    private void bindDateBar() {
        // Redraws the dates and wires both the bar and its modify text to the date popup.
        setDateRange(cacheBean.checkInDate, cacheBean.checkOutDate);
        checkInOutBar.setOnClickListener(this);
        modifyDateText.setOnClickListener(this);
    }

    /**
     * 绑定酒店简介信息
     */
    private void bindIntroInfo() {
        // Without a brief, the whole intro block is hidden; with one, it gets a click, a long
        // press and an arrow.
        if (cacheBean.hotelStaticInfoModel != null && !StringUtil.isEmpty(cacheBean.hotelStaticInfoModel.hotelBrief)) {
            introText.setText(cacheBean.hotelStaticInfoModel.hotelBrief);
            introText.setOnLongClickListener(this);
            introText.setOnClickListener(this);
            introText.setEnabled(true);
            introArrow.setVisibility(View.VISIBLE);
        } else {
            introContent.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定星级信息
     */
    private void bindStarInfo() {
        // Licensed stars use starNames and others use gradeNames. Missing active info or an empty
        // label hides the star text.
        String starState = null;
        if (cacheBean.hotelActiveInfoModel != null) {
            int starValue = cacheBean.hotelActiveInfoModel.starEType.getValue();
            // 是否显示星级
            boolean showStar = cacheBean.hotelActiveInfoModel.isLicenseStar;
            if (showStar) {
                starState = StringUtil.getStringAt(starNames, starValue);
            } else {
                starState = StringUtil.getStringAt(gradeNames, starValue);
            }
        }
        if (!StringUtil.isEmpty(starState)) {
            starText.setText(starState);
            starText.setVisibility(View.VISIBLE);
        } else
            starText.setVisibility(View.GONE);
    }

    /**
     * 展示特殊提示的Dialog
     */
    private void showSpecialTipsDialog() {
        if (getActivity() == null)
            return;
        // Each call builds a new dialog root, filled from cacheBean.hotelPoliciesModel, which must
        // be non-null along with both of its lists.
        specialTipsDialog = new CustomerDialogView(getActivity());
        specialTipsDialog.setVisibility(View.VISIBLE);
        HotelPoliciesViewModel hotelRoomPolicies = cacheBean.hotelPoliciesModel;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View policiesView = inflater.inflate(R.layout.hotel_detail_special_dialog_layout, null);
        LinearLayout content = (LinearLayout) policiesView.findViewById(R.id.content);
        ((TextView) policiesView.findViewById(R.id.check_in_out)).setText(hotelRoomPolicies.checkInOutDes);
        View tipItemView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_detail_special_tip_item_layout, null);
        ((TextView) tipItemView.findViewById(R.id.title)).setText(R.string.hotel_special_tips);
        StringBuilder builder = new StringBuilder();
        // Warnings are joined with newlines and the final newline is removed, so ["A","B"] gives
        // "A\nB". The title's visibility is set per warning, so the last warning decides it. With
        // no warnings, the value row is hidden.
        for (String item : hotelRoomPolicies.hotelWarningList) {
            if (!StringUtil.isEmpty(item))
                ((TextView) tipItemView.findViewById(R.id.title)).setVisibility(View.VISIBLE);
            else
                ((TextView) tipItemView.findViewById(R.id.title)).setVisibility(View.GONE);
            builder.append(item + "\n");
        }
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        if (builder.length() > 0) {
            ((TextView) tipItemView.findViewById(R.id.value)).setVisibility(View.VISIBLE);
            ((TextView) tipItemView.findViewById(R.id.value)).setText(builder.toString());
        } else {
            ((TextView) tipItemView.findViewById(R.id.value)).setVisibility(View.GONE);
        }
        content.addView(tipItemView);
        // Each other policy gets its own row, shown with title and value only when it has a title.
        for (SinglePoliciesViewModel singlePolicies : hotelRoomPolicies.otherHotelPolicies) {
            tipItemView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_detail_special_tip_item_layout,
                    null);
            if (!StringUtil.isEmpty(singlePolicies.itemTitle)) {
                ((TextView) tipItemView.findViewById(R.id.title)).setVisibility(View.VISIBLE);
                ((TextView) tipItemView.findViewById(R.id.value)).setVisibility(View.VISIBLE);
                ((TextView) tipItemView.findViewById(R.id.title)).setText(singlePolicies.itemTitle);
                ((TextView) tipItemView.findViewById(R.id.value)).setText(singlePolicies.itemValue);
            } else {
                ((TextView) tipItemView.findViewById(R.id.title)).setVisibility(View.GONE);
                ((TextView) tipItemView.findViewById(R.id.value)).setVisibility(View.GONE);
            }
            content.addView(tipItemView);
        }
        // Tapping the notice content removes the dialog by its tag.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.removeFragment(getFragmentManager(), "special_tips");
            }
        });
        LinearLayout.LayoutParams dialogLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 17);
        specialTipsDialog.addView(policiesView, dialogLayout);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        specialTipsDialog.setLayoutParams(params);
        // The dialog is shown as a custom dialog under special_tips, the tag getCustomerView
        // answers, with backable and spaceable set.
        CtripDialogExchangeModelBuilder builder2 = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                "special_tips");
        builder2.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialogModel = builder2.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, null);
    }

    /**
     * 填充酒店特别提示
     */
    final void fillSpecialTips() {
        // hotelPoliciesModel, its checkInOutDes and its warning list must be non-null.
        HotelPoliciesViewModel roomPolicies = cacheBean.hotelPoliciesModel;
        TextView tipText = (TextView) rootView.findViewById(R.id.hotel_detail_special_tip);
        tipText.setText("");

        String checkTimeProxyText = roomPolicies.checkInOutDes;
        int outerWidth = DensityUtil.getScreenSize(CtripBaseApplication.getInstance().getResources().getDisplayMetrics())[0];
        // Available width is the screen width minus twice the left padding and minus 20dp, both
        // through dipToPixel. A check-in text wider than that is cut to the characters breakText
        // fits, minus three, plus "..."; for example, 30 fitting characters keep 27.
        int availableWidth = outerWidth - DensityUtil.dipToPixel(tipText.getPaddingLeft() * 2) - DensityUtil.dipToPixel(20f);
        float proxyLength = tipText.getPaint().measureText(roomPolicies.checkInOutDes);
        String outProxyText = roomPolicies.checkInOutDes;
        if (proxyLength > availableWidth) {
            int length = tipText.getPaint().breakText(roomPolicies.checkInOutDes, true, availableWidth, new float[0]);
            outProxyText = checkTimeProxyText.substring(0, length - 3) + "...";
        }

        // The notice reads: the check-in line, a blank line, the notices heading, then each
        // warning on its own line. A tap opens the notice dialog.
        tipText.append(outProxyText + "\n\n");

        tipText.append(getString(R.string.hotel_special_tips) + "\n");
        for (String warningStr : roomPolicies.hotelWarningList) {
            tipText.append(warningStr + "\n");
        }

        tipText.setOnClickListener(this);
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Whatever the tag, the room loading layout is the only server interface offered.
        ArrayList<ServerInterface> interfaces = new ArrayList<>();
        interfaces.add(roomLoadingLayout);
        return interfaces;
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Both call buttons dial the service line; only the detail-failure dialog also closes a
        // WiseHotelDetailActivity host.
        if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
        } else if ("detail_service_failed".equals(tag)) {

            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
            if (getActivity() != null && getActivity() instanceof WiseHotelDetailActivity)
                getActivity().finish();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {

        // The negative button of the detail-failure dialog closes the host only when it is a
        // WiseHotelDetailActivity.
        if ("detail_service_failed".equals(tag)) {
            Activity activity = getActivity();
            if (activity != null && activity instanceof WiseHotelDetailActivity)
                activity.finish();
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // The single button of the detail-failure dialog closes a WiseHotelDetailActivity host in
        // the same way.
        if ("detail_service_failed".equals(tag)) {
            Activity activity = getActivity();
            if (activity != null && activity instanceof WiseHotelDetailActivity)
                activity.finish();
        }
    }

    /**
     * 酒店详情加载状态回调
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        // A success reported to the room loading layout hides the mask and requests rooms; a
        // failure only hides the mask.
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            roomLoadingMask.setVisibility(View.GONE);
            loadRoomList();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            roomLoadingMask.setVisibility(View.GONE);
        }
    };

    /**
     * 顶部栏的按钮（返回，电话，首页）点击监听
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        // The logo acts as back, the button dials the service line and the title goes home.
        @Override
        public void onLogoClick(View view) {
            sendBackKey();
        }

        @Override
        public void onButtonClick(View view) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
        }

        @Override
        public void onTitleClick(View view) {
            mCtripBaseActivityV2.goHome(0);
        }
    };

    /**
     * Menu item listener that holds the text captured when the copy menu was built, and copies it
     * on tap.
     */
    private class copyListener implements View.OnClickListener {
        private String mCopyText;

        public copyListener(String copyText) {
            this.mCopyText = copyText;
        }

        @Override
        public void onClick(View view) {
            copyToClipboard(mCopyText);
        }
    }

}
