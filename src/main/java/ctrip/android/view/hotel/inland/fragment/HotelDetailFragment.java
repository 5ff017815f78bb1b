/*
 * Binds a hotel detail screen from the cached detail data in detailCache (header, comment score,
 * address, facilities, stay dates, room and vendor room lists, group-buy items, policies and
 * auction board) and sends room-list, page-tag, favourite, booking-check, nearby-list and comment
 * requests through ExchangeSender. onCreateView finds the views, moves a past check-in to today,
 * then runs refreshAll, updateDates and a favourite check, and every successful room-list response
 * runs refreshAll again. Fields carry state between binders: dayCount, allRoomsShown,
 * isHomeinnExpanded, basicInfoShown, hasFilteredRooms, preferentialPriceShown, backPriceWay and
 * currencyEnabled decide which rows, prices and labels appear. Booking runs onBookRoom, then a
 * login step when no member is logged in, then orderRoom, then bookRoom. Custom dialogs are found
 * again by tag in getCustomerView and answer through the listener methods this class implements.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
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
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup;
import ctrip.android.view.view.CustomerDialogView;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.hotel.model.WarningInfoEntityModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;
import ctrip.viewcache.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import java.util.ArrayList;
import java.util.Calendar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.BackPricePopWindow;
import ctrip.android.view.hotel.common.widget.FilterLayout;
import ctrip.android.view.hotel.inland.HotelDetailMapActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean.FeatureHotelType;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean.HotelPageType;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.FragmentTransaction;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.widget.Toast;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.view.HotelVendorLoginPopup;
import ctrip.android.view.hotel.common.view.PopupCallback;
import ctrip.android.view.view.CtripWordMenuDialogFragment;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.business.hotel.model.FacilityItemModel;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;
import android.content.IntentFilter;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripImageScrollViewForHotel;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.base.logical.component.widget.ImageClickListener;
import ctrip.base.logical.component.widget.ImageScrollListener;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.business.overseas.model.HotelRoomImageModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel.RoomProxyTypeEnum;
import ctrip.viewcache.hotel.viewmodel.RoomBasicInfoViewModel;
import android.text.ClipboardManager;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel;
import java.util.HashMap;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.view.hotel.common.view.DateSelectParams;
import ctrip.android.view.hotel.common.view.RoomFilterCallback;
import ctrip.android.view.hotel.common.view.RoomFilterPopup;
import ctrip.android.view.hotel.common.view.SortPopWindow;
import ctrip.android.view.hotel.common.view.SortSelectListener;
import ctrip.android.view.hotel.overseas.OverseaDetailIframeCommentActivity;
import ctrip.base.logical.util.ShareManager;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.view.ShareItemListener;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.RoomDetailDialogListener;
import ctrip.business.hotel.model.HotelCommentInfoEntityModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import android.annotation.TargetApi;
import android.os.Build;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;

/**
 * 酒店详情页面
 * <p>
 * Hotel detail screen. The fragment is its own click, long-click and dialog listener, so views and
 * dialogs created here report back through the interface methods on this class.
 * <p>
 * Detail page fragment that takes clicks, long clicks, dialog results and detail callbacks. Nearly
 * every method reads detailCache, so it must be set before views are bound.
 * <p>
 * Hotel detail screen. It binds header, room list, prices and stay dates from detailCache, and
 * sends favorite, booking-check and nearby-list requests. dayCount and allRoomsShown are shared
 * between binders, so the order in which binders run matters.
 * <p>
 * Hotel detail screen. It fills room list rows, opens a room detail dialog, builds share text and
 * starts booking, with a login step first when needed. It also acts as the listener for clicks,
 * long clicks, dialogs and the detail callback.
 * <p>
 * Hotel detail screen. It binds the cached hotel data held in detailCache, drives the room list
 * states (loaded, empty, failed, inquiring) and acts as the callback target for its own dialogs,
 * share picks and login results.
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener, View.OnLongClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, DialogResultListener, HotelDetailCallback, DialogCancelListener, ShareItemListener, RoomDetailDialogListener, ImageClickListener {
    /** the order pages and the around list, named by url: their pages are not in this build */
    private static final String HOTEL_ORDER_PAGE = "ctrip.android.view.hotel.inland.HotelOrderActivity";
    /**
     * Jump target that bookRoom uses for overseas and Taiwan hotels, alongside the domestic order
     * page used for every other hotel.
     */
    private static final String OVERSEA_ORDER_PAGE = "ctrip.android.view.hotel.overseas.OverseaOrderActivity";
    /**
     * Jump target of requestAroundList; the page receives the list title and list type in the jump
     * bundle.
     */
    private static final String AROUND_LIST_PAGE = "ctrip.android.view.hotel.inland.fragment.HotelDetailAroundRecommendedFragment";
    /**
     * Class name that openPriceCompare sets on a bare Intent; the cache bean reaches that page
     * through DataCache, not through the intent.
     */
    private static final String COMPARE_PAGE = "ctrip.android.view.hotel.inland.HotelComparePriceAcrivity";
    /**
     * Jump url for the in-app comment list, used by openCommentList when the hotel does not need
     * outside comments.
     */
    private static final String COMMENT_LIST_PAGE = "ctrip.android.view.hotel.inland.HotelCommentListActivity";
    /** set from the date popup's pick, as its before-dawn flag */
    boolean todayBeforeDawn;
    /**
     * Starts disabled in initActionButtons; bindHotelInfo, showEmptyRoomList and showRoomListState
     * enable it, and showRoomListInquiring disables it again while rooms are being fetched.
     */
    ImageView favorButton;
    /**
     * Enabled by bindRoomList only when the room list has entries; showNoRoomTip, showFooterText
     * and the empty, failed and inquiring states disable it and give it the disabled background.
     */
    ImageView shareButton;
    private ImageView backButton;
    private LinearLayout policyLayout;
    private RelativeLayout auctionBoardLayout;
    private View headerDivider;
    View infoHeaderView;
    View infoFooterView;
    private TextView hotelInfoText;
    private TextView hotelSubInfoText;
    private TextView hotelAddressText;
    private TextView hotelZoneText;
    private TextView commentScoreText;
    private TextView commentCountText;
    private ImageView mapIconImage;
    private RelativeLayout mapLayout;
    private TextView mapAddressText;
    private RelativeLayout infoRow;
    private TextView infoRowText;
    private LinearLayout facilityLayout;
    private RelativeLayout facilityRow;
    private TextView facilityText;
    CustomerDialogView facilityDialog;
    private TextView hotelEnameText;
    private TextView hotelNameText;
    private View bottomBar;
    private LinearLayout homeinnDetailRoomContent;
    private TextView homeinnDetailShowAll;
    private View homeinnDetailShowAllContent;
    private TextView homeinnIntroduce;
    View comparePriceContainer;
    private Button bookButton;
    private HotelDetailImageFragment imageFragment;
    private String[] imageUrls;
    private String[] imageTitles;
    CustomerDialogView specialDialog;
    CustomerDialogView roomDialog;
    private String hotelUrl;
    boolean needReload;
    private HotelRoomInfoViewModel selectedRoom;
    private LinearLayout roomListLayout;
    private LinearLayout groupBuyItemsLayout;
    private TextView groupShowAll;
    private LinearLayout extendServiceLayout;
    private TextView extendServiceText;
    private LinearLayout tagLayout;
    private View tagDivider;
    HotelDateChangePopup dateChangePopup;
    private View homeinnDivider;
    private TextView homeinnTitleText;
    private LinearLayout homeinnContainer;
    // 定义酒店详情页面信息缓存
    HotelDetailCacheBean detailCache;
    private ImageLoader imageLoader;
    View rootView;
    // Loading层
    CtripLoadingLayout loadingLayout;
    private CtripLoadingLayout roomLoadingLayout;
    private CtripSelfImageView hotelImageView;
    private LinearLayout additionalInfoLayout;
    private LinearLayout infoContentLayout;
    private TextView checkInDateText;
    private TextView checkOutDateText;
    private LinearLayout checkInOutDateLayout;
    private ImageView dateArrowImage;
    private TextView nightCountText;
    private FrameLayout bannerLayout;
    private TextView commentTextView;
    /**
     * Parsed from the cached date strings in onCreateView, possibly moved to today there, and
     * re-parsed from the saved strings at the end of each updateDates; showCalendarDialog hands
     * the popup clones, so the popup cannot change these objects in place.
     */
    Calendar checkInCalendar;
    Calendar checkOutCalendar;
    private LinearLayout roomListContainer;
    private TextView showAllRoomText;
    /**
     * Read by bindRoomList, loadRoomThumbnails and refreshRoomList to choose between the first
     * five rooms and all of them; toggleRoomList flips it and loadingListener can set it directly.
     */
    private boolean allRoomsShown = false;
    /**
     * Set by loadHotelFlags and cleared by refreshPreferentialState; isPreferentialShown needs it
     * together with basicInfoShown and the room's own flag before any concessional price replaces
     * the normal one.
     */
    boolean preferentialPriceShown = false;
    /**
     * Starts as 1, is replaced in onCreateView by loadHotelFlags, is preselected in the back-price
     * popup, decides the label in updateBackPriceText and is saved as a page flag in onStop.
     */
    int backPriceWay = 1;
    /**
     * Set in bindHotelInfo from hotelAdditionalType; it picks which text view updateDates writes
     * the stay label into and gates preferential prices and the back-price label.
     */
    private boolean basicInfoShown = false;
    /**
     * Written at the end of updateDates and read by bindPriceViews to decide whether the
     * average-price prefix is shown; bindRoomPrice2 and bindPriceSummary compute their own night
     * count from the cached dates instead.
     */
    private int dayCount = 1;
    private ArrayList<WarningInfoEntityModel> warningInfoList = new ArrayList<>();
    /**
     * The fragment's room count; it starts from detailCache.quantity and updateDates with a picked
     * date replaces it only when the picked count is at least 1.
     */
    int quantity = 1;
    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;
    /**
     * True keeps prices in the main currency; bindRoomPrice switches to the sub prices when it is
     * false, and showCurrencyDialog passes it to the currency popup as the current choice.
     */
    boolean currencyEnabled = true;
    /**
     * Group-buy toggle state; true means every related group-buy item is shown, false means only
     * the first two.
     */
    private boolean isExpanded = false;
    /**
     * Expansion state of the extra facility list inside the room dialog, flipped in onClick for
     * other_facility_title.
     */
    private boolean isOtherFacilityExpanded = false;
    /**
     * Chooses between the first five vendor rooms and all of them in updateVendorRooms;
     * toggleVendorRooms flips it after setting the label from its old value.
     */
    private boolean isHomeinnExpanded = false;
    /**
     * Checked and cleared in onResume; when it is set, a vendor member with a remembered room is
     * sent straight to bookRoom.
     */
    boolean isTimeout = false;
    /**
     * Set by updateFilterState from HotelCommonUtil.checkRoomFilter; it decides whether the
     * other-price entry opens the back-price popup or shows a toast, and feeds
     * updateBackPriceText.
     */
    private boolean hasFilteredRooms = false;
    /**
     * One listener shared by every group-buy row; each row carries its RelateGrouponViewModel as
     * its tag so the listener can tell which item was tapped.
     */
    private View.OnClickListener groupItemClickListener = new HotelDetailGrouponClickListener(this);
    
    /**
     * Registered on the application context in onCreate and unregistered in onDestroy; it only
     * reacts to the price-change action named in the filter.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared again even though the filter lists only this one action.
            String action = intent.getAction();
            if ("hotelorder.pricechange.broadcast".equals(action)) {
                // Passing false keeps preferentialPriceShown when the basic info row is shown; no
                // row is re-bound here, so changed flags show up on the next bind.
                refreshPreferentialState(false);
            }
        }
    };
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
    };
    protected LoadingCallback loadingCallback = new LoadingCallback() {
    };
    // 无可订房型时的底部提示
    private void showNoRoomTip() {
        // Clearing the listener and disabling the button keeps share from starting until
        // bindRoomList enables it again for a non-empty list.
        shareButton.setOnClickListener(null);
        shareButton.setEnabled(false);
        // Additional type 5 gets the dedicated text with a ClickableSpan over its last four
        // characters; showFooterText sets LinkMovementMethod so the span can take taps.
        if (detailCache.hotelBasicInfoModel.hotelAdditionalType == 5) {
            CharSequence text = getString(R.string.hotel_ghi_detail_text);
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            }, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            showFooterText(spannable);
        } else if (detailCache.roomInfoList.size() <= 0) {
            showFooterText(getString(R.string.hotel_empty_tip));
        }
    }
    /**
     * With no related group-buy items the whole area is hidden; more than two shows two rows plus
     * the show-all toggle, one or two shows every row and hides the toggle. Example: five items
     * give two rows and the toggle labelled for showing all.
     */
    private void updateGroupBuySection() {
        ArrayList<RelateGrouponViewModel> arrGroup = detailCache.relateGrouponList;
        if (arrGroup.size() == 0) {
            // roomListLayout holds the group-buy area (hotel_detail_group_area in onCreateView),
            // not the room list.
            roomListLayout.setVisibility(View.GONE);
        } else {
            groupBuyItemsLayout.removeAllViews();
            roomListLayout.setVisibility(View.VISIBLE);
            if (arrGroup.size() > 2) {
                groupShowAll.setVisibility(View.VISIBLE);
                groupShowAll.setOnClickListener(this);
                groupShowAll.setText(R.string.hotel_detail_show_all_group);
                showTwoGroupItems();
            } else {
                groupShowAll.setVisibility(View.GONE);
                showAllGroupItems();
            }
        }
    }
    /**
     * Reads indexes 0 and 1 directly, so the list needs at least two items; updateGroupBuySection
     * calls it only for more than two, and the toggle that onClick handles is made visible in that
     * same case.
     */
    private void showTwoGroupItems() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupBuyItemsLayout.removeAllViews();
        for (int k = 0; k < 2; ++k) {
            RelateGrouponViewModel gropMode = detailCache.relateGrouponList.get(k);
            View view = layoutInflater.inflate(R.layout.hotel_detail_group_item, null);

            ImageView img = (ImageView) view.findViewById(R.id.groupItemImage);
            TextView priceTV = (TextView) view.findViewById(R.id.group_price);
            TextView nameTV = (TextView) view.findViewById(R.id.group_name);

            // The currency symbol and the price text get separate spans. Example: a one-character
            // symbol and "299" make a four-character string; index 0 takes the smaller style and
            // indexes 1 to 3 the larger one.
            String currencyStr = StringUtil.getCurrencySymbol(gropMode.productCurrency);
            SpannableString priceStr = new SpannableString(currencyStr + gropMode.productPriceStr);
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9a14), 0, currencyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), currencyStr.length(),
                    priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            imageLoader.displayImage(gropMode.imageUrl, img);
            priceTV.setText(priceStr);
            nameTV.setText(gropMode.productName);
            // The tag lets groupItemClickListener find the tapped item without keeping row
            // positions.
            view.setTag(gropMode);
            view.setOnClickListener(groupItemClickListener);
            groupBuyItemsLayout.addView(view);
        }
    }
    private void showAllGroupItems() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Builds one row per item, in list order, clearing earlier rows first so toggling does not
        // duplicate them.
        int len = detailCache.relateGrouponList.size();
        groupBuyItemsLayout.removeAllViews();
        for (int k = 0; k < len; ++k) {
            RelateGrouponViewModel gropMode = detailCache.relateGrouponList.get(k);
            View view = layoutInflater.inflate(R.layout.hotel_detail_group_item, null);

            ImageView img = (ImageView) view.findViewById(R.id.groupItemImage);
            TextView priceTV = (TextView) view.findViewById(R.id.group_price);
            TextView nameTV = (TextView) view.findViewById(R.id.group_name);

            String currencyStr = StringUtil.getCurrencySymbol(gropMode.productCurrency);
            SpannableString priceStr = new SpannableString(currencyStr + gropMode.productPriceStr);
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9a14), 0, currencyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), currencyStr.length(),
                    priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceTV.setText(priceStr);
            nameTV.setText(gropMode.productName);

            imageLoader.displayImage(gropMode.imageUrl, img);
            view.setTag(gropMode);
            view.setOnClickListener(groupItemClickListener);
            groupBuyItemsLayout.addView(view);
        }
    }
    /**
     * The section is hidden only when warnings, the check-in/out text and other policies are all
     * empty. Otherwise one summary view gets the check-in/out line cut to screen width, then the
     * non-empty warnings under one header, then the first titled other policy; tapping it opens
     * showSpecialPolicyDialog.
     */
    final void updateSpecialPolicies() {
        HotelPoliciesViewModel viewModel = detailCache.hotelPoliciesModel;
        if (viewModel.hotelWarningList.isEmpty() && TextUtils.isEmpty(viewModel.checkInOutDes)
                && viewModel.otherHotelPolicies.isEmpty()) {
            policyLayout.setVisibility(View.GONE);
        } else {
            policyLayout.setVisibility(View.VISIBLE);
            TextView checkInOutTextView = (TextView) rootView.findViewById(R.id.hotel_detail_special_tip);
            int count = 0;
            checkInOutTextView.setText("");
            // 计算除去padding的有效显示宽度
            int ScreenWidth = DensityUtil.getScreenSize(CtripBaseApplication.getInstance()
                    .getResources().getDisplayMetrics())[0];
            // The usable width is the screen width minus the left padding doubled and run through
            // dipToPixel, minus 20dp. Example: if the padding term comes to 90 px and 20dp to 60
            // px on a 1080 px screen, the line may take 930 px.
            int TextPadding = DensityUtil.dipToPixel(checkInOutTextView.getPaddingLeft() * 2);
            int realScreenWidth = ScreenWidth - TextPadding - DensityUtil.dipToPixel(20.0F);
            String text = viewModel.checkInOutDes;
            float length = checkInOutTextView.getPaint().measureText(viewModel.checkInOutDes);
            // breakText returns how many characters fit; three are dropped and "..." is added.
            // Example: if 40 characters fit, the first 37 are kept followed by "...".
            if (length > realScreenWidth) {
                int size = checkInOutTextView.getPaint().breakText(viewModel.checkInOutDes, true,
                        realScreenWidth, new float[0]);
                text = viewModel.checkInOutDes.substring(0, size - 3) + "...";
            }
            // Two newlines leave a blank line between the check-in/out text and the warnings.
            checkInOutTextView.append(text + "\n\n");

            // The count rises for every non-empty entry, so the "special tips" header comes before
            // the first non-empty one.
            for (String str : viewModel.hotelWarningList) {
                // Empty warnings are skipped and do not raise the count, so an empty first entry
                // does not place the header.
                if (!TextUtils.isEmpty(str)) {
                    count++;
                    if (count == 1) {
                        String specialTip = getText(R.string.hotel_special_tips) + "\n";
                        checkInOutTextView.append(specialTip);
                    }
                    checkInOutTextView.append(str + "\n");
                }
            }

            // The break stops after the first policy with a title, so at most one other policy
            // appears in the summary; the dialog lists all of them.
            for (SinglePoliciesViewModel singleViewModel : viewModel.otherHotelPolicies) {
                if (!TextUtils.isEmpty(singleViewModel.itemTitle)) {
                    checkInOutTextView.append(singleViewModel.itemTitle + "\n");
                    checkInOutTextView.append(singleViewModel.itemValue + "\n");
                    break;
                }
            }
            // A tap reaches onClick's hotel_detail_special_tip case, which opens the full policy
            // dialog.
            checkInOutTextView.setOnClickListener(this);
        }
    }
    /**
     * Runs only when isShowBoard is set. It fills the titles, builds an original-price text and a
     * current-price text with their own spans, and replaces the price line with a fixed message
     * when both prices are zero.
     */
    final void updateAuctionBoard() {
        if (detailCache.auctionBoard.isShowBoard) {
            auctionBoardLayout.setVisibility(View.VISIBLE);
            TextView mainTitle = (TextView) auctionBoardLayout.findViewById(R.id.tonight_snapped_tip_text);
            TextView subTitle = (TextView) auctionBoardLayout.findViewById(R.id.subTitle);
            TextView orignalPrice = (TextView) auctionBoardLayout.findViewById(R.id.originPrice);
            TextView currentPrice = (TextView) auctionBoardLayout.findViewById(R.id.currentPrice);
            ImageView tipImageView = (ImageView) auctionBoardLayout.findViewById(R.id.tonight_snapped_tip_button);
            TextView snappedButton = (TextView) auctionBoardLayout.findViewById(R.id.snappedButton);
            // The original-price view stays hidden even though its text is built below.
            orignalPrice.setVisibility(View.GONE);
            mainTitle.setText(detailCache.auctionBoard.mainTitle);
            // An empty subtitle leaves the subtitle view's visibility as the layout set it.
            if (!TextUtils.isEmpty(detailCache.auctionBoard.subTitle)) {
                subTitle.setText(detailCache.auctionBoard.subTitle);
                subTitle.setVisibility(View.VISIBLE);
            }
            // 原价暂不展示
            SpannableStringBuilder orignalPriceBuilder = new SpannableStringBuilder();
            orignalPriceBuilder.append("原价");
            orignalPriceBuilder.setSpan(
                    new TextAppearanceSpan(getActivity(), R.style.text_14_686868), 0,
                    orignalPriceBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orignalPriceBuilder.append("￥");
            // The span starts after the label and currency sign, so only the price digits take the
            // bold style.
            int regionStart = orignalPriceBuilder.length();
            orignalPriceBuilder.append(detailCache.auctionBoard.rawPrice.getPriceValueForDisplay());
            orignalPriceBuilder.setSpan(
                    new TextAppearanceSpan(getActivity(), R.style.text_13_g3_b),
                    regionStart, orignalPriceBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orignalPriceBuilder.append(" 起，");
            orignalPrice.setText(orignalPriceBuilder);

            SpannableStringBuilder currentPriceBuilder = new SpannableStringBuilder();
            currentPriceBuilder.append("现在可以");
            regionStart = currentPriceBuilder.length();
            currentPriceBuilder.append("￥");
            // regionStart covers just the currency sign and priceStart the digits, giving the sign
            // and the amount different sizes.
            int priceStart = currentPriceBuilder.length();
            currentPriceBuilder.setSpan(
                    new TextAppearanceSpan(getActivity(), R.style.text_12_ff9913),
                    regionStart, currentPriceBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentPriceBuilder.append(detailCache.auctionBoard.recommendPrice.getPriceValueForDisplay());
            currentPriceBuilder.setSpan(
                    new TextAppearanceSpan(getActivity(), R.style.text_20_ff9913_b),
                    priceStart, currentPriceBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentPriceBuilder.append(" 抢到");
            // The current-price view receives the original-price builder with the current-price
            // text appended, so the line holds both parts, each keeping its own spans.
            currentPrice.setText(orignalPriceBuilder.append(currentPriceBuilder));
            long rawPrice = detailCache.auctionBoard.rawPrice.priceValue;
            long currentPriceInt = detailCache.auctionBoard.recommendPrice.priceValue;
            // Both prices zero means the whole line is replaced by a fixed message and the
            // original-price view stays hidden.
            if (rawPrice == 0 && currentPriceInt == 0) {
                currentPrice.setText("更多惊喜低价尽在今夜抢拍");
                orignalPrice.setVisibility(View.GONE);
            }

            tipImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snappedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            auctionBoardLayout.setVisibility(View.GONE);
        }
    }
    private void bindClickListeners() {
        // onCreateView calls this after aliasing infoRow and additionalInfoLayout; run earlier,
        // those two fields would still be null and these calls would throw.
        backButton.setOnClickListener(this);
        favorButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoRow.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        homeinnDetailShowAllContent.setOnClickListener(this);
        homeinnIntroduce.setOnClickListener(this);
        checkInOutDateLayout.setOnClickListener(this);

        hotelNameText.setOnLongClickListener(this);
        bannerLayout.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        additionalInfoLayout.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        comparePriceContainer.setOnClickListener(this);
    }
    /*
     * 收藏酒店
     */
    private void toggleFavorite() {

        // With no application resources the method returns before any request or dialog.
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
        // A hotel not yet collected is added at once; removal first shows a confirmation dialog
        // keyed CONFIRM_REMOVE_FAVORITE, and onPositiveBtnClick turns that key into a Delete
        // request.
        if (!detailCache.hotelStaticInfoModel.isCollectedHotel) {

            updateFavorite(OperateTypeEnum.Add);

        } else {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                    "CONFIRM_REMOVE_FAVORITE");
            builder.setDialogTitle("");
            builder.setDialogContext(resource.getString(R.string.hotel_detail_remove_favorite_warning))
                    .setPostiveText(resource.getString(R.string.ok))
                    .setNegativeText(resource.getString(R.string.cancel)).setSpaceable(true).setBackable(true);
            DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, mCtripBaseActivityV2);
        }
    }
    private void updateFavoriteIcon() {
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
        // The icon follows hotelStaticInfoModel.isCollectedHotel, so it changes only when that
        // field changes.
        if (detailCache.hotelStaticInfoModel.isCollectedHotel) {
            favorButton.setBackgroundResource(R.drawable.btn_favoricon_pressed_selector);
        } else {
            favorButton.setBackgroundResource(R.drawable.btn_favoricon_normal_selector);
        }
    }
    private void toggleRoomList() {

        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
        // The label is set from the old value before the flip. Example: eight rooms with
        // allRoomsShown false get the hide label and up arrow, the flag becomes true, and
        // bindRoomList draws all eight.
        if (allRoomsShown) {
            showAllRoomText.setText(R.string.hotel_detail_show_all_room);
            Drawable drawable = resource.getDrawable(R.drawable.hotel_arrow_down);
            showAllRoomText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            showAllRoomText.setText(R.string.hotel_detail_hide_all_room);
            Drawable drawable = resource.getDrawable(R.drawable.hotel_arrow_up);
            showAllRoomText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        allRoomsShown = !allRoomsShown;
        bindRoomList(detailCache.roomInfoList);
    }
    private void toggleVendorRooms() {

        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
        // Same pattern as toggleRoomList for vendor rooms: the label comes from the old flag, with
        // vendorName put into the show-all text, then the flag flips and updateVendorRooms
        // redraws.
        String text = isHomeinnExpanded ? getString(R.string.hotel_homeinn_detail_show_all_room,
                detailCache.vendorName) : getString(R.string.hotel_detail_hide_all_room);
        homeinnDetailShowAll.setText(text);
        Drawable d = isHomeinnExpanded ? resource.getDrawable(R.drawable.hotel_arrow_down) : resource
                .getDrawable(R.drawable.hotel_arrow_up);
        homeinnDetailShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        isHomeinnExpanded = !isHomeinnExpanded;
        updateVendorRooms();
    }
    private void showSpecialPolicyDialog() {
        // 空指针保护
        if (null != this.getActivity()) {
            // The dialog view goes into specialDialog before showing, because getCustomerView
            // returns that field for the special_tips tag when the dialog fragment asks for its
            // content.
            specialDialog = new CustomerDialogView(getActivity());
            specialDialog.setVisibility(View.VISIBLE);
            HotelPoliciesViewModel viewModel = detailCache.hotelPoliciesModel;

            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.hotel_detail_special_dialog_layout,
                    null);
            LinearLayout specialTipListView = (LinearLayout) view.findViewById(R.id.content);
            TextView checkInOut = (TextView) view.findViewById(R.id.check_in_out);
            checkInOut.setText(viewModel.checkInOutDes);
            View tipView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.hotel_detail_special_tip_item_layout, null);

            TextView textViewTitle = (TextView) tipView.findViewById(R.id.title);
            StringBuilder stringBuilder = new StringBuilder();
            // The title is made visible for each non-empty warning, and all warnings go into one
            // value text.
            for (String str : viewModel.hotelWarningList) {
                if (!TextUtils.isEmpty(str)) {
                    textViewTitle.setVisibility(View.VISIBLE);
                    textViewTitle.setText(R.string.hotel_special_tips);
                    stringBuilder.append(str + "\n");
                }
            }
            if (stringBuilder.length() > 0) {
                // The trailing newline of the last warning is removed. Example: warnings "A" and
                // "B" give "A\nB\n", shown as "A\nB".
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                TextView textviewValue = (TextView) tipView.findViewById(R.id.value);
                textviewValue.setVisibility(View.VISIBLE);
                textviewValue.setText(stringBuilder.toString());
            }

            // The warning item is added even when no warning was found; its title and value then
            // keep the layout's visibility.
            specialTipListView.addView(tipView);
            // Each other policy gets its own row; rows without a title are still added but have
            // both text views hidden.
            for (SinglePoliciesViewModel singleViewModel : viewModel.otherHotelPolicies) {
                tipView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.hotel_detail_special_tip_item_layout, null);
                textViewTitle = (TextView) tipView.findViewById(R.id.title);
                TextView textviewValue = (TextView) tipView.findViewById(R.id.value);
                if (!TextUtils.isEmpty(singleViewModel.itemTitle)) {
                    textViewTitle.setVisibility(View.VISIBLE);
                    textviewValue.setVisibility(View.VISIBLE);
                    textViewTitle.setText(singleViewModel.itemTitle);
                    textviewValue.setText(singleViewModel.itemValue);

                } else {
                    textViewTitle.setVisibility(View.GONE);
                    textviewValue.setVisibility(View.GONE);
                }

                specialTipListView.addView(tipView);
            }

            specialTipListView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17.0F);
            specialDialog.addView(view, layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            specialDialog.setLayoutParams(params);
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                    "special_tips");
            builder.setBackable(true).setSpaceable(true);
            CtripDialogExchangeModel dialogModel = builder.creat();
            // The tag special_tips ties this request to specialDialog through getCustomerView.
            DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, null);
        }
    }
    private void checkLoginThenToggleFavorite() {
        // A logged-in member toggles at once; otherwise login starts with tag
        // login_before_enshrine, and handleLoginResult turns callback tags 1 to 3 for that tag
        // into toggleFavorite.
        if (isMemberLoggedIn()) {
            toggleFavorite();
        } else {
            startLogin("login_before_enshrine");
        }
    }
    final boolean isMemberLoggedIn() {
        // Only MemberLogin counts as logged in; every other status sends the user to login first.
        return ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
    }
    /**
     * Hidden without an activity, for overseas or Taiwan hotels, or when the vendor list is null
     * or empty. Otherwise it shows up to five rows, or all rows when expanded. Example: seven
     * vendor rooms give five rows collapsed and seven expanded. Rows use the domestic layout and
     * never get the total-price binding.
     */
    private void updateVendorRooms() {
        CtripBaseApplication application = CtripBaseApplication.getInstance();
        if (getActivity() == null) {
            homeinnContainer.setVisibility(View.GONE);
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<HotelRoomInfoViewModel> roomInfoList = detailCache.vendorRoomInfoList;
        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel
                || roomInfoList == null || roomInfoList.size() < 1) {
            homeinnContainer.setVisibility(View.GONE);
        } else {
            homeinnContainer.setVisibility(View.VISIBLE);
            int len = roomInfoList.size();
            homeinnDetailRoomContent.removeAllViews();
            int showRoomCount = isHomeinnExpanded ? len : Math.min(5, len);
            for (int i = 0; i < showRoomCount; ++i) {
                HotelRoomInfoViewModel viewModel = roomInfoList.get(i);
                View view = layoutInflater.inflate(R.layout.hotel_detail_room_item, null);
                bindRoomImage(view, viewModel);
                bindRoomItem(application, view, viewModel);
                bindRoomPromotion(view, viewModel);
                bindRoomPrice2(view, viewModel);
                homeinnDetailRoomContent.addView(view);
            }
        }
    }
    private ImageView arrowImage;
    private RelativeLayout addressBar;
    
    private LinearLayout environmentContent;
    
    private TextView addressText;
    private RelativeLayout discountLayout;
    private TextView discountText;
    private RelativeLayout tourActiveContainer;
    private TextView tourActiveDate;
    private TextView travelPolicycheckin;
    private TextView travelPolicyValue;
    private HotelRoomInfoViewModel lastRoomInfo;
    private View contentView;
     CustomerDialogView dialogView;

    private HotelVendorMemberInfoViewModel getVendorMemberInfo() {
        // Returns the membership info for lastRoomInfo among orgRoomInfoList; orderRoom treats
        // null as not bookable.
        return HotelOrderBusinessSender.checkHotelVendorMemberInfo(lastRoomInfo, detailCache.orgRoomInfoList);
    }
    private void orderRoom() {
    // Needs lastRoomInfo set, which onBookRoom does before any path that reaches here;
    // handleLoginResult also calls this after a login.
    if (!StringUtil.isEmpty(lastRoomInfo.vendorCode)) {
    // room belongs to a partner vendor, check vendor membership before booking
        CtripActionLogUtil.logCode("c_rujia_order");
        // Three outcomes: null info shows a toast, a vendor member books at once, and anyone else
        // gets the membership popup.
        HotelVendorMemberInfoViewModel vendorInfo = getVendorMemberInfo();
        if (vendorInfo == null) {
        showToast("房型暂不可订");
        } else if (vendorInfo.isVendorMember) {
        // is the partner crowd, direct booking
        bookRoom(lastRoomInfo);
        } else {
        // non-alliance crowd
        showVendorMemberDialog(vendorInfo);
        return;
        }
    } else {
        //normal booking
        bookRoom(lastRoomInfo);
    }
    }
    /**
     * Opens the hotel web area with a JSON argument carrying biz and refresh keys.
     */
    final void openHotelWebPage() {
     JSONObject webJSON = new JSONObject();
     // JSONObject.put throws only for a null key or a non-finite number, neither of which occurs
     // here, so the catch is not expected to run.
     try {
         webJSON.put("biz", "hotel");
         webJSON.put("refresh", 1);// if need refresh
     } catch (JSONException e) {
         e.printStackTrace();
     }
     WebNavigator.openUrl(getActivity(), webJSON.toString());
     }
    private void requestPageTags() {
    if (getActivity() != null) {
        // Cached coordinates equal to -180.0 are sent as empty strings; any other value is sent as
        // its decimal string.
        double gdLat = LocationHelper.getCachedLatitude();
        double gdLon = LocationHelper.getCachedLongitude();
        String lat = (gdLat != -180.0 ? String.valueOf(gdLat) : "");
        String lng = (gdLon != -180.0 ? String.valueOf(gdLon) : "");

        // The page-tag request goes out silently, with no loading view, cover or error text, and
        // HotelDetailTagBarCallback receives the coordinate strings to use with the response.
        SenderResultModel rs = HotelDetailSender.getInstance().sendGetDetailPageTag(detailCache);
        cancelOtherSession("HotelDetailFragment", rs.getToken());
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(rs);
        sendModelBuilder.setCancelable(false).setShowLoading(false).setShowCover(false).setShowErrorInfo(false);
        sendModelBuilder.setServerInterface(new HotelDetailTagBarCallback(this, lat, lng));
        CtripBussinessExchangeModel baseExchangeModel = sendModelBuilder.create();
        ExchangeSender.send(baseExchangeModel, HotelDetailFragment.this, mCtripBaseActivityV2);
    }
    }
    
    private void showFacilityIcons() {
    if (environmentContent != null) {
        environmentContent.removeAllViews();
    }
    
    // at most eight facility icons are shown
    int maxCount = 8, count = 1;
    // The counter rises for every facility, matched or not, so the loop stops after the eighth
    // entry. Example: if three of the first eight facilities have no icon case, five icons appear.
    for (HotelFacilityViewModel facilityModel : detailCache.facilityList) {
        switch (facilityModel.facility) {
        case AirportBus:
            addIconView(R.drawable.hotel_icon_pickup2x);
            break;
        case AirportPickUp:
            addIconView(R.drawable.hotel_icon_airportpickup2x);
            break;
        case Blower:
            addIconView(R.drawable.hotel_icon_blower2x);
            break;
        case FreeBottledWater:
            addIconView(R.drawable.hotel_icon_water2x);
            break;
        case FreeMaps:
            addIconView(R.drawable.hotel_icon_map2x);
            break;
        // The three parking types fall through to one shared parking icon.
        case FreeParking:
            //free parking
        case PayParking:
            //pay parking
        case Parking:
            addIconView(R.drawable.hotel_icon_park2x);
            //parking
            break;
        case FreeToiletries:
            addIconView(R.drawable.hotel_icon_wash2x);
            break;
        case Gym:
            addIconView(R.drawable.hotel_icon_fit2x);
            break;
        case HotWater:
            addIconView(R.drawable.hotel_icon_hotwater2x);
            break;
        case LeftLuggage:
            addIconView(R.drawable.hotel_icon_baggage2x);
            break;
        case NonSmokingRoom:
            addIconView(R.drawable.hotel_icon_smokeless2x);
            break;
        case Restaurant:
            addIconView(R.drawable.hotel_icon_restaurant2x);
            break;
        case SwimmingPool:
            addIconView(R.drawable.hotel_icon_swimmingpool2x);
            break;
        case WakeUpCall:
            addIconView(R.drawable.hotel_icon_morningcall2x);
            break;
        case WiredNetwork:
            addIconView(R.drawable.hotel_icon_internet2x);
            break;
        case Wifi:
            addIconView(R.drawable.hotel_icon_wifi2x);
            break;
        }

        if (count++ >= maxCount) {
        break;
        }
    }
    
    // The row is hidden when no facility produced an icon.
    if (environmentContent.getChildCount() > 0) {
        environmentContent.setVisibility(View.VISIBLE);
    } else {
        environmentContent.setVisibility(View.GONE);
    }
    }
    
    private void openTourActivity() {
    if (getActivity() != null) {
        // Opens the tour activity's URL; getTourActivityModel is read without a null check here,
        // unlike in bindHotelInfo.
        WebNavigator.openUrl(getActivity(), detailCache.getTourActivityModel().activityURL, null);
    }
    }
    private void openFacilityDetail() {
        // Inn is tested first, so an overseas inn gets 4; overseas and Taiwan hotels get 2 and all
        // others keep 1.
        int hoteltype = 1;
        if (detailCache.featureHotelType == FeatureHotelType.Inn) {
            hoteltype = 4;
        } else if (detailCache.hotelDataType == HotelDataType.OverseasHotel) {
            hoteltype = 2;
        } else if (detailCache.isTaiwanHotel) {
            hoteltype = 2;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("hoteltype", hoteltype);

        CtripBussinessExchangeModel baseExchangeModel;
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder();
        sendModelBuilder.setJumpBundle(bundle);
        baseExchangeModel = sendModelBuilder.create();
        // The page is found through ActivityRouter by class and receives detailCache as its cache
        // bean with hoteltype in the jump bundle.
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelDetailExtraFacilityFragment.class), detailCache, baseExchangeModel,
            HotelDetailFragment.this,
            (CtripBaseActivityV2) getActivity());
    }
    private void updateAddressBar() {
    // The bar is clickable and long-clickable only when the address is non-empty and at least one
    // coordinate is valid; otherwise both icons are hidden and the bar is disabled, keeping its
    // space.
    boolean addressValid = false;
    boolean mappableAddress = false;

    if (!StringUtil.isEmpty(detailCache.hotelBasicInfoModel.hotelAddress)) { //contains address info
        addressText.setText(detailCache.hotelBasicInfoModel.hotelAddress);
        addressValid = true;
    } else { //no address info
        addressText.setText(R.string.hotel_detail_no_address);
    }
    if (detailCache.hotelActiveInfoModel != null && detailCache.hotelActiveInfoModel.coordinateItemList != null) {
        for (BasicCoordinateModel coordinate : detailCache.hotelActiveInfoModel.coordinateItemList) {
        if (LocationHelper.isValidCoordinate(StringUtil.toDouble(coordinate.latitude), StringUtil.toDouble(coordinate.longitude))) {
            mappableAddress = true;
            break;
        }
        }
    }

    // A long press reaches onLongClick, which offers the shown address for copying.
    if (addressValid && mappableAddress) { //address info exists and can be displayed in map
        addressBar.setOnClickListener(this);
        addressBar.setOnLongClickListener(this);
    } else { //address info not shown or can not be shown in map
        addressBar.findViewById(R.id.address_bar_right_icon).setVisibility(View.INVISIBLE);
        addressBar.findViewById(R.id.address_bar_arrow).setVisibility(View.INVISIBLE);
        addressBar.setEnabled(false);
    }
    }
    private void openMap() {
    // The map opens only with an activity. Overseas hotels pass plain coordinate extras; others
    // need at least one valid GD or GG coordinate in the bundle, or an alert replaces the map.
    Context viewContext = getActivity();

    if (viewContext != null) {
        HotelDataType dataType = detailCache.hotelDataType;
        String latitude = "", longitude = "";
        Bundle geoBundle = new Bundle();

        // get map coordinate
        if (detailCache.hotelActiveInfoModel != null && detailCache.hotelActiveInfoModel.coordinateItemList != null){
        // For overseas hotels latitude and longitude keep the last coordinate seen until a GG one
        // stops the loop. Example: GD then GG gives the GG values; only GD gives the GD values.
        for (BasicCoordinateModel coordinate : detailCache.hotelActiveInfoModel.coordinateItemList) {
            latitude = coordinate.latitude;
            longitude = coordinate.longitude;

            if (dataType == HotelDataType.OverseasHotel) { //overseas hotel
            // overseas hotels use the Google coordinate
            if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
                break;
            }
            } else if (LocationHelper.isValidCoordinate(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude))) {
            // For other hotels each valid GD and GG coordinate is stored under its own keys, and a
            // later entry of the same type overwrites an earlier one.
            switch (coordinate.coordinateEType) {
            case GD:
                geoBundle.putString("mGeoLatStr", latitude);
                geoBundle.putString("mGeoLongStr", longitude);
                break;
            case GG:
                geoBundle.putString("mGeoLatStr_google", latitude);
                geoBundle.putString("mGeoLongStr_google", longitude);
                break;
            default:
                break;
            }
            }
        }
        }
        Intent mapIntent = new Intent(viewContext, HotelDetailMapActivity.class);

        // Types other than NormalHotel that are not Taiwan take the plain extras; Taiwan and
        // normal hotels use the typed bundle.
        if (dataType != HotelDataType.NormalHotel && !detailCache.isTaiwanHotel) {
        mapIntent = new Intent(viewContext, HotelDetailMapActivity.class);

        mapIntent.putExtra("mGeoLatStr", latitude);
        mapIntent.putExtra("mGeoLongStr", longitude);
        } else if (geoBundle.size() == 0) {
        CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
        dialogBuilder.setDialogTitle(viewContext.getString(R.string.title_alert));
        dialogBuilder.setDialogContext(viewContext.getString(R.string.hotel_map_geo_point_empty));
        dialogBuilder.setSingleText(viewContext.getString(R.string.yes_i_konw));
        dialogBuilder.setSpaceable(false);
        dialogBuilder.setBackable(true);
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat()
            , HotelDetailFragment.this, mCtripBaseActivityV2);
        return;
        } else {
        mapIntent.putExtras(geoBundle);
        }
        mapIntent.putExtra("hotelName", detailCache.hotelBasicInfoModel.hotelName);
        mapIntent.putExtra("hotelAddress", detailCache.hotelBasicInfoModel.hotelAddress);
        mapIntent.putExtra("hotel_inland_traffic_info", detailCache.placeList);
        mapIntent.putExtra("hotel_city_id", detailCache.hotelBasicInfoModel.cityID);
        mapIntent.putExtra("hotel_id", detailCache.hotelBasicInfoModel.hotelID);
        mapIntent.putExtra("pageName", HotelPageType.DetailMap);
        mapIntent.putExtra("hotel_business_type", detailCache.hotelBasicInfoModel.hotelDataType);
        // The street url is null when no active info exists.
        mapIntent.putExtra("soso_street_url",
            detailCache.hotelActiveInfoModel != null ? detailCache.hotelActiveInfoModel.sosoUrl : null);
        viewContext.startActivity(mapIntent);
    }
    }
    private void showNoResultFilters() {
    // Clears the room list and hides the show-all bar, then shows each active filter as a chip
    // with a remove icon.
    roomListContainer.removeAllViews();
    bottomBar.setVisibility(View.GONE);

    RelativeLayout noresultLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_detail_filter_room_noresult, null);
    FilterLayout filterContainer = (FilterLayout) noresultLayout.findViewById(R.id.room_filter_noresult);

    ArrayList<FilterSimpleDataModel> filterList = detailCache.roomFilterModel.getNoResultFilterList();
    // The same 10dp value pads every side of a chip and separates its text from its icon.
    int leftPadding = DensityUtil.dipToPixel(10f);
    for (int i=0; i<filterList.size(); i++) {
        FilterSimpleDataModel model = filterList.get(i);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textview = new TextView(getActivity());
        textview.setPadding(leftPadding, leftPadding, leftPadding, leftPadding);
        textview.setTextAppearance(getActivity(), R.style.text_12_666666);
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_label_del), null);
        textview.setBackgroundResource(R.drawable.hotel_list_filter_button);
        textview.setCompoundDrawablePadding(leftPadding);
        textview.setTag(model);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        if (model.dataName != null) {
        textview.setText(model.dataName);
        }
        textview.setLayoutParams(layoutParams);
        // A tap unchecks that filter, drops the cached filter result, sets nav flag 3, removes the
        // filter, redraws the chips and rebinds rooms from detailCache through refreshRoomList,
        // which sends no request.
        textview.setOnClickListener(new View.OnClickListener() {                
        @Override
        public void onClick(View v) {
            ((FilterSimpleDataModel)v.getTag()).setChecked(false);
            detailCache.roomFilterResultCache = null;
            detailCache.roomFilterModel.setNavFlag(3);
            detailCache.removeFilter(false);
            showNoResultFilters();
            refreshRoomList();
        }
        });
        filterContainer.addView(textview);
    }
    roomListContainer.addView(noresultLayout);
    }
    private void showRoomPopup() {
    final BackPricePopWindow  backPricePopWindow = new BackPricePopWindow ((getActivity()));
    // The popup opens with the current backPriceWay selected, and HotelDetailBackPriceWayListener
    // receives the choice.
    backPricePopWindow.selectWay(backPriceWay);
    backPricePopWindow.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
    backPricePopWindow.setAnchorView(rootView);

    backPricePopWindow.setWayListener(new HotelDetailBackPriceWayListener(this));
    backPricePopWindow.show();
    }
    private String formatDateText(Calendar date, boolean meridiem) {
    // The city-local text from HotelCommonUtil is preferred; DateUtil format 11 is used only when
    // it comes back empty.
    String dateText = DateUtil.formatCalendar(date, 11);
    String internalDateText = HotelCommonUtil.getLocalDateText(date, detailCache.hotelBasicInfoModel.cityID);

    return TextUtils.isEmpty(internalDateText) ? dateText : internalDateText;
    }
    /**
     * Fills the name, cancel rule, remaining quantity, breakfast, bed and pay type of a room item.
     */
    private void bindRoomItem(Context font, View convertView, HotelRoomInfoViewModel roomInfo) {
    // The name, cancel rule and description views are looked up inside the info block, the pay
    // type and remaining count on the whole row.
    View room_info_view = convertView.findViewById(R.id.room_item_info_content);

    // add room Name
    TextView roomName = (TextView) room_info_view.findViewById(R.id.room_item_name);
    roomName.setText(roomInfo.roomBasicInfo.roomName);

    // add cancel booking rule icon
    TextView cancelBook = (TextView) room_info_view.findViewById(R.id.room_item_cancel_book);
    // The null check lets this run on a row layout that has no cancel-rule view.
    if (cancelBook != null) {
        if (roomInfo.roomBasicInfo.cancelInfo.hasInfo) {
        cancelBook.setVisibility(View.VISIBLE);
        cancelBook.setText(roomInfo.roomBasicInfo.cancelInfo.itemValue);
        }
    }

    //pay type
    TextView payTypeTextView = (TextView) convertView.findViewById(R.id.pay_type_tv);
    TextView retNumber = (TextView) convertView.findViewById(R.id.room_rest_number);
    // An empty remaining quantity hides the count view.
    if(!StringUtil.isEmpty(roomInfo.hotelRoomQuantity)){
        retNumber.setVisibility(View.VISIBLE);
        retNumber.setText(roomInfo.hotelRoomQuantity);
    }else{
        retNumber.setVisibility(View.GONE);
    }

    String breakfastText = "", bedText = "", payTypeText = "", ensureBookText = "";
    if (roomInfo.roomBasicInfo.breakfastInfo.hasInfo) {
        breakfastText = roomInfo.roomBasicInfo.breakfastInfo.itemValue;
    }
    if (roomInfo.roomBasicInfo.bedInfo.hasInfo) {
        bedText = roomInfo.roomBasicInfo.bedInfo.itemValue;
    }
    if (roomInfo.roomStatusInfo.isPrepay) {
        payTypeText = getResources().getString(R.string.oversea_hotel_room_epay);
    }
    if (roomInfo.roomStatusInfo.isGuarantee) {
        ensureBookText = getResources().getString(R.string.hotel_detail_guarantee);
    }

    SpannableStringBuilder roomDescText = new SpannableStringBuilder();

    if(!StringUtil.isEmpty(breakfastText)) {
        roomDescText.append(breakfastText);
        roomDescText.setSpan(new TextAppearanceSpan(font, R.style.text_13_666666), 0, roomDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // The bed text follows the breakfast text after one space. Example: "B" and "K" give "B K",
    // each part with the same style span.
    if(!StringUtil.isEmpty(bedText)) {
        int start = roomDescText.length();
        if(start > 0)
            roomDescText.append(' ').append(bedText);
        else
            roomDescText.append(bedText);
        roomDescText.setSpan(new TextAppearanceSpan(font, R.style.text_13_666666), start, roomDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // add room Desc
    if (roomDescText.length() > 0) {
        TextView roomDesc = (TextView) room_info_view.findViewById(R.id.room_item_info_content_line2);
        roomDesc.setText(roomDescText);
        roomDesc.setVisibility(View.VISIBLE);
    }

    if(!StringUtil.isEmpty(payTypeText)){
        payTypeTextView.setText(payTypeText);
        payTypeTextView.setTextAppearance(font, R.style.text_12_ff9913);
    }
    // The guarantee text is written after the prepay text, so a room that is both prepaid and
    // guaranteed shows the guarantee text and style.
    if(!StringUtil.isEmpty(ensureBookText)){
        payTypeTextView.setText(ensureBookText);
        payTypeTextView.setTextAppearance(font, R.style.text_12_099fde);
    }
    }
    private void addRoomTitle(LayoutInflater mInflater) {
    // The title row with the currency button is inflated for every hotel but added only for
    // overseas and Taiwan hotels.
    View mainLayout = mInflater.inflate(R.layout.hotel_overseas_detail_room_title, null);
    View currencyBtn = mainLayout.findViewById(R.id.hotel_detail_currencybtn);

    if (detailCache.showSwitchCurrency ) {
        currencyBtn.setVisibility(View.VISIBLE);
        currencyBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCurrencyDialog();
        }
        });
    } else {
        currencyBtn.setVisibility(View.GONE);
    }

    // Clearing here removes anything bindRoomList or a footer left, so room rows have to be added
    // after this call.
    roomListContainer.removeAllViews();

    if (detailCache.hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
        roomListContainer.addView(mainLayout);
    }


    }
    void initJoinEntrance(View v) {
    contentView = v.findViewById(R.id.join_ctrip_entrance);

    // The entrance shows only for ghi hotels whose info allows display; a tap finishes the hosting
    // activity.
    if (HotelCommonUtil.isGhiHotel(detailCache.hotelBasicInfoModel)
        && detailCache.ghiInfoModel.isAllowDisplay) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCtripBaseActivityV2.finish();
        }
        });
    } else {
        contentView.setVisibility(View.GONE);
    }
    }
    private void bindRoomImage(View convertView, HotelRoomInfoViewModel roomInfo) {
            
    // get room view, in order set image
    CtripSelfImageView roomImageView = (CtripSelfImageView) convertView.findViewById(R.id.room_item_image);
    // The loading picture serves as both placeholder and error picture.
    roomImageView.setDefaultID(R.drawable.pic_loading_s);
    roomImageView.setErrorID(R.drawable.pic_loading_s);

    // get room Image url
    if (!StringUtil.isEmpty(roomInfo.roomBasicInfo.roomUrl)) {
        // set room Image
        imageLoader.displayImage(roomInfo.roomBasicInfo.roomUrl, roomImageView);
    } else {
        // An empty room URL shows the placeholder directly, with no load.
        roomImageView.setImageResource(R.drawable.pic_loading_s);
    }

    TextView tvProxyTitle = (TextView) convertView.findViewById(R.id.room_item_proxy_supplied);
    // Proxy title and message are hidden when empty; the null checks let this run on row and
    // dialog layouts without these views.
    if (tvProxyTitle != null) {
        if (!TextUtils.isEmpty(roomInfo.roomProxyTitle)) {
        tvProxyTitle.setVisibility(View.VISIBLE);
        tvProxyTitle.setText(roomInfo.roomProxyTitle);
        } else {
        tvProxyTitle.setVisibility(View.GONE);
        }
    }

    TextView tvProxyMessage = (TextView) convertView.findViewById(R.id.room_item_info_content_line3);
    if (tvProxyMessage != null) {
        if (!TextUtils.isEmpty(roomInfo.roomProxyMessage)) {
        tvProxyMessage.setVisibility(View.VISIBLE);
        tvProxyMessage.setText(roomInfo.roomProxyMessage);
        } else {
        tvProxyMessage.setVisibility(View.GONE);
        }
    }
    }
    private TextView hotelTitleText;
    private TextView checkInText;
    private TextView checkInInfo;
    private TextView checkInInfoAlt;
    
    /**
     * Loading code pushes its state into this fragment's fields through these setters; the
     * loading layouts' retry asks the rooms again.
     */
    protected LoadingCallback loadingListener = new LoadingCallback() {

        // Replacing the bean changes what every later binder reads; nothing is re-bound here.
        public void onSetHotelDetailCacheBean(HotelDetailCacheBean detailCache) {
            HotelDetailFragment.this.detailCache = detailCache;
        }

        public void onSetPreferentialPriceShown(boolean shown) {
            preferentialPriceShown = shown;
        }

        public void onSetBasicInfoShown(boolean shown) {
            basicInfoShown = shown;
        }

        public void onSetCurrencyEnabled(boolean enabled) {
            currencyEnabled = enabled;
        }

        public void onSetAllRoomsShown(boolean shown) {
            allRoomsShown = shown;
        }

        public void onSetIsNeedRefresh(boolean needRefresh) {
            isNeedRefresh = needRefresh;
        }

        public void onSetEnable(boolean enabled) {
            // Shows or hides the price-compare entry, which updateDates with a picked date also
            // hides.
            comparePriceContainer.setVisibility(enabled ? View.VISIBLE
                    : View.GONE);
        }

        // 重新点击时
        public void errButtonClick() {
            // Retry sends the page-tag request for normal and Taiwan hotels, then the room list
            // request, whose success runs refreshAll.
            refreshRoomSection();
            requestRoomList();
        }
    };
    void updateFavorite(final OperateTypeEnum op) {

        // A Check is skipped unless the cache asks for the favourite service, which keeps the
        // page-open check from always going out.
        if(op == OperateTypeEnum.Check && !detailCache.isNeedFavorOperationService){
            // 查询收藏 酒店详情页设置无需查询 则跳过
            return;
        }

        SenderResultModel model = HotelDetailSender.getInstance().sendSaveFavorHotel(detailCache, op);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                model);

        if (op == OperateTypeEnum.Check) {
            // Check runs without cover or error text; Add and Delete show a cover, error text and
            // a progress message.
            builder.setCancelable(true).setShowCover(false).setJumpFirst(false).setShowErrorInfo(false);
        } else {
            builder.setCancelable(true).setShowCover(true).setJumpFirst(false).setShowErrorInfo(true);
        }
        if (op == OperateTypeEnum.Add) {
            builder.setProcessText(getResources().getString(R.string.hotel_detail_adding_favorite));
        } else if (op == OperateTypeEnum.Delete){
            builder.setProcessText(getResources().getString(R.string.hotel_detail_removing_favorite));
        } else if(op == OperateTypeEnum.Check){
            builder.setProcessText("");
        }

        // 请求回调完成后执行的操作
        builder.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // isFavored changes only on success, and becomes true only for Add. A failed
                // request leaves it as it was.
                // 收藏更改成功改变选中状态
                detailCache.isFavored = op == OperateTypeEnum.Add;
                // The icon is redrawn from isCollectedHotel after the response.
                updateFavoriteIcon();
            }
        });

        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }
    // 请求周边或同品牌酒店列表
    void requestAroundList(DetailTagExtendServiceBasicInfoModel serviceModel, String firstValue, String secondValue) {
        // Earlier sessions under this fragment's tag are cancelled with the new token passed, then
        // the list request goes out silently.
        SenderResultModel resultModel = HotelDetailSender.getInstance().sendGetNearOrSameBrandList(detailCache, serviceModel, firstValue, secondValue);
        cancelOtherSession("HotelDetailFragment", resultModel.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        // On success the nearby list page opens with detailCache as its cache bean and the service
        // name and map type in the bundle.
        builder.setCancelable(false).setShowCover(false).setShowErrorInfo(false).setJumpFirst(true).setCacheBean(detailCache);
        Bundle bundle = new Bundle();
        bundle.putString("around_list_title", serviceModel.serviceDisplayName);
        bundle.putInt("around_list_type", serviceModel.serviceMap);
        builder.setJumpBundle(bundle);
        builder.setJumpUrl(AROUND_LIST_PAGE).setJumpOnSuccess(true);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }
    // 预订检查后进入填写订单页
    void bookRoom(HotelRoomInfoViewModel selectRoomModel) {
        // The chosen room is stored on the cache before both order beans are created and saved as
        // view data.
        detailCache.selectRoomModel = selectRoomModel;
        HotelOrderCacheBean orderCacheBean = new HotelOrderCacheBean();
        OverseasHotelOrderCacheBean overseasOrderCacheBean = new OverseasHotelOrderCacheBean();
        detailCache.saveViewData("hotel_inland_detail#hotel_inland_order#hotel_inland_detail", orderCacheBean);
        String checkInDate = detailCache.checkInDate;
        String checkOutDate = detailCache.checkOutDate;
        SenderResultModel resultModel;
        // Overseas and Taiwan hotels use the overseas booking check, sent with OverseasHotel as
        // type; all others use the domestic check. Both take dates, before-dawn flag and room
        // count from the cache, not from the fragment's fields.
        if (detailCache.hotelDataType != HotelDataType.OverseasHotel && !detailCache.isTaiwanHotel) {
            resultModel = HotelDetailSender.getInstance().sendRoomBookingCheck(orderCacheBean, HotelDataType.NormalHotel,
                    detailCache.hotelBasicInfoModel.hotelID, selectRoomModel, checkInDate, checkOutDate,
                    detailCache.isTodayBeforeDawn, detailCache.quantity);
        } else {
            resultModel = HotelDetailSender.getInstance().sendRoomBookingCheckForOverseas(overseasOrderCacheBean, HotelDataType.OverseasHotel,
                    detailCache.hotelBasicInfoModel.hotelID, selectRoomModel, checkInDate, checkOutDate,
                    detailCache.isTodayBeforeDawn, detailCache.quantity);
        }
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        if (detailCache.hotelDataType != HotelDataType.OverseasHotel && !detailCache.isTaiwanHotel) {
            builder.setJumpUrl(HOTEL_ORDER_PAGE).setJumpOnSuccess(true);
            builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setShowErrorInfo(false).setProcessText("").setCacheBean(orderCacheBean);
        } else {
            // The overseas order bean is saved under its own key only on this branch.
            detailCache.saveViewData("hotel_inland_detail#hotel_oversea_order#hotel_inland_detail", overseasOrderCacheBean);
            builder.setJumpUrl(OVERSEA_ORDER_PAGE).setJumpOnSuccess(true);
            builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setShowErrorInfo(false).setProcessText("").setCacheBean(overseasOrderCacheBean);
        }
        // On success the matching order page opens with its order bean.
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }
    private void bindPriceViews(HotelRoomInfoViewModel roomModel, Context context, View roomItemView) {
        //设置原价
        if (!StringUtil.isEmpty(roomModel.specialPriceRemark) && roomModel.costPriceViewModel != null &&roomModel.costPriceViewModel.mainRoomPrice != null
                && roomModel.costPriceViewModel.mainRoomPrice.price.priceValue > 0) {
            // 如果有特殊优惠的描述 & 有原价
            // 设置原价的样式
            String currency = StringUtil.getCurrencySymbol(roomModel.costPriceViewModel.mainRoomPrice.currency);
            // The original price is struck through and shown only when the room has a
            // special-price remark and a positive cost price.
            String costPrice = currency + " " + roomModel.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
            SpannableString mSpannableCostPrice = new SpannableString(costPrice);

            // currency.length() + 1 covers the symbol and the space after it, so the symbol and
            // the digits get different sizes.
            mSpannableCostPrice.setSpan(new TextAppearanceSpan(context, R.style.text_9_999999), 0, currency.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableCostPrice.setSpan(new TextAppearanceSpan(context, R.style.text_14_999999), currency.length() + 1, costPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableCostPrice.setSpan(new StrikethroughSpan(), 0, mSpannableCostPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = (TextView) roomItemView.findViewById(R.id.room_detail_original_price);
            textView.setText(mSpannableCostPrice);
            textView.setVisibility(View.VISIBLE);

        }


        //设置均价
        String currency = StringUtil.getCurrencySymbol(roomModel.avgPriceViewModel.mainRoomPrice.currency);
        String price = roomModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();

        TextView avePriceView = (TextView) roomItemView.findViewById(R.id.room_detail_ave);
        // dayCount comes from the last updateDates. Example: a three-letter label, a one-character
        // symbol and "450" give spans over 0 to 4 for label and space, 4 to 5 for the symbol and 5
        // to 8 for the digits.
        if(dayCount > 1) {
            // 多天平均价格
            String avgPriceDesc = this.getResources().getString(R.string.hotel_room_detail_avg_price);
            SpannableStringBuilder mSpannablePrice = new SpannableStringBuilder(avgPriceDesc + " " + currency);
            int firstIndex = mSpannablePrice.length();
            mSpannablePrice.append(price);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_15_666666), 0, firstIndex - currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), firstIndex - currency.length(), firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), firstIndex, mSpannablePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 价格粗体
            avePriceView.setVisibility(View.VISIBLE);
            avePriceView.setText(mSpannablePrice);
        } else {
            // For one night the text is just the symbol and price, the symbol smaller than the
            // bold digits.
            SpannableStringBuilder mSpannablePrice = new SpannableStringBuilder(currency);
            int firstIndex = mSpannablePrice.length();
            mSpannablePrice.append(price);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), 0, firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), firstIndex, mSpannablePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 价格粗体
            avePriceView.setVisibility(View.VISIBLE);
            avePriceView.setText(mSpannablePrice);
        }

    }
    private LinearLayout facilityExpandLayout;
    private void bindFacilities(HotelRoomInfoViewModel roomModel, View roomItemView) {
        // initOtherFacilityViews points the facility fields at this dialog root before rows are
        // added.
        LayoutInflater layoutInflater = initOtherFacilityViews(roomItemView);

        if(roomModel.roomBasicInfo.facilityList.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
        } else {
            facilityLayout.setVisibility(View.VISIBLE);
            for(FacilityItemModel itemModel : roomModel.roomBasicInfo.facilityList) {
                View facilityItemView = layoutInflater.inflate(R.layout.hotel_detail_facility_item_layout, null);
                ((TextView)facilityItemView.findViewById(R.id.facility_name)).setText(itemModel.itemTitle);
                ((TextView)facilityItemView.findViewById(R.id.facility_value)).setText(itemModel.itemDescription);
                // Rows are appended without clearing; the dialog root is inflated anew for each
                // room, so rows do not pile up across rooms.
                facilityExpandLayout.addView(facilityItemView);
            }
        }
    }
    /**
     * 显示渠道会员提示弹出框
     */
    private void showVendorMemberDialog(HotelVendorMemberInfoViewModel memberInfo) {
        HotelVendorLoginPopup hotelVendorLoginPopup = new HotelVendorLoginPopup(getActivity());
        // The popup shows the member info with vendorName and is anchored to the fragment's root
        // view.
        hotelVendorLoginPopup.bindMemberInfo(memberInfo, detailCache.vendorName);
        hotelVendorLoginPopup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        hotelVendorLoginPopup.setAnchorView(rootView);
        hotelVendorLoginPopup.setCallback(new PopupCallback() {

            @Override
            public void onOptionSelected(int status) {

            }
        });

        hotelVendorLoginPopup.show();
    }
    void openGrouponDetail(RelateGrouponViewModel groupon) {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 1;
        builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_Group;
        builder.hotelActionType = H5HotelURL.eH5HotelURLType.H5GrouponURLType_GroupDetail_FromDRG;
        // The chosen item is stored on the cache first; mViewData is the same object onCreate put
        // in detailCache, so the H5 page sees this item.
        detailCache.currentRelateGroupon = groupon;
        builder.cacheBean = (HotelDetailCacheBean)mViewData;
        H5JumpModel model = builder.creator();
        WebNavigator.openH5(getActivity(), model);

    }
    /**
     * 下方文案展示
     * @param text
     */
    private void showFooterText(CharSequence text) {
        // Replaces the room list with a divider and a text view, hides the show-all bar and greys
        // out share.
        bottomBar.setVisibility(View.GONE);

        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        Resources resources = CtripBaseApplication.getInstance().getResources();
        roomListContainer.removeAllViews();
        rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.INVISIBLE);

        View splitLine =  new View(getActivity());
        splitLine.setBackgroundColor(resources.getColor(R.color.ui_bg_divider));
        // The divider is 2 pixels high, not 2dp, and the text padding below is also in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

        roomListContainer.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
        TextView footerTextView = new TextView(getActivity());
        footerTextView.setText(text);
        footerTextView.setTextAppearance(getActivity(), R.style.text_14_778799);
        footerTextView.setPadding(10, 12, 10, 12);
        // LinkMovementMethod lets ClickableSpans in the text, such as the one showNoRoomTip adds,
        // receive taps.
        footerTextView.setMovementMethod(new LinkMovementMethod());
        roomListContainer.addView(splitLine, layoutParams);
        roomListContainer.addView(footerTextView);

    }
    /**
     * 显示提示
     *
     */
    void showToast(String msg){
        // Short toast centred on screen.
        Toast toast=Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * 上方酒店头部信息
     *
     */
    private void bindHeaderInfo(String openData, String fitmentData){
        // The inn title is set before the resources check, so it changes even if the method
        // returns early.
        if(detailCache.featureHotelType == FeatureHotelType.Inn){
            hotelTitleText.setText("客栈详情");
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null ){
            return;
        }
        // Only years after 1900 count. Example: opened 2008 and renovated 2015 give two formatted
        // parts joined by a comma; one year alone gives one part.
        int open = DateUtil.getCalendarByDateStr(openData).get(Calendar.YEAR);
        int fitement = DateUtil.getCalendarByDateStr(fitmentData).get(Calendar.YEAR);
        StringBuffer text = new StringBuffer();
        if (open > 1900){
            text.append(resources.getString(R.string.hotel_detail_open_info, open));
        }
        if(fitement > 1900){
            if (text.length() > 0){
                text.append(",");
            }
            text.append(resources.getString(R.string.hotel_detail_fitment_info, fitement));
        }
        // With no year text and rooms present, a hint to see details (or the inn variant) is
        // shown.
        if (text.length() <= 0 && detailCache.roomInfoList.size() > 0) {
            if(detailCache.featureHotelType != FeatureHotelType.Inn){
                text.append(getString(R.string.hotel_detail_show_detail_info));
            }else {
                text.append(getString(R.string.hotel_detail_show_kezhan_info));
            }
        }
        // With no year text and no rooms, inns get their hint, hotels with basic info get the
        // detail hint, and the rest get a fixed no-info text.
        if(text.length() <= 0 && detailCache.roomInfoList.size() <= 0){
            text.append(detailCache.featureHotelType == FeatureHotelType.Inn ? getString(R.string.hotel_detail_show_kezhan_info) :
                    (HotelCommonUtil.hasHotelInfo(detailCache.hotelBasicInfoModel) ? getString(R.string.hotel_detail_show_detail_info) : "暂无酒店信息 "));
        }
        // Inns with an owner name get a second line naming the owner.
        if (detailCache.featureHotelType == FeatureHotelType.Inn && !TextUtils.isEmpty(detailCache.hotelOwnerInfo.ownerName)){
            text.append("\n").append("老板:\t" + detailCache.hotelOwnerInfo.ownerName);
        }
        // checkInText is the text view of the facility row, so this text appears there.
        checkInText.setText(text.toString());
    }
    /**
     * [展示字符串列表文案的弹出菜单方框]
     */
    private void  showWordMenuDialog(String titleName ,ArrayList<String> btnNameList , ArrayList<View.OnClickListener> clickList ,
                                     boolean touchOutSide , boolean touchCancel , float scale ){
        // The menu dialog gets title, buttons and their listeners paired by index.
        CtripWordMenuDialogFragment phoneDialog = new CtripWordMenuDialogFragment();
        phoneDialog.setTitleName(titleName);
        phoneDialog.setTouchOutside(touchOutSide);
        phoneDialog.setTouchCancel(touchCancel);
        phoneDialog.setButtonNames(btnNameList);
        phoneDialog.setClickListeners(clickList);
        phoneDialog.setDialogScale(scale);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(phoneDialog, null);
        // commitAllowingStateLoss lets the menu show after the state is saved, at the cost of
        // losing it on restore.
        transaction.commitAllowingStateLoss();
    }
    /**
     *
     * 函数功能说明 绑定房间列表数据到房间列表 包含房间标题
     *
     * @param roomModels
     */
    void bindRoomList(ArrayList<HotelRoomInfoViewModel> roomModels) {
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();
        // A null list, missing resources or no activity leaves the current rows untouched.
        if (roomModels == null ||resources == null || getActivity() == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 房间数据个数
        int orginRoomModelCount = roomModels.size();
        // 显示的房间个数 默认显示前5个
        int showRoomCount = 0;
        // Share is enabled and wired only when there are rooms; the background then follows the
        // enabled state.
        if(orginRoomModelCount != 0){
            shareButton.setEnabled(true);
            shareButton.setOnClickListener(this);
        } else {
            shareButton.setEnabled(false);
        }

        if(!shareButton.isEnabled()) {
            shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);
        } else {
            shareButton.setBackgroundResource(R.drawable.btn_share_icon_normal_selector);
        }
        roomListContainer.removeAllViews(); //清空房间列表
        // Up to five rooms are all shown, without the show-all divider. With eight rooms and
        // allRoomsShown false, five are shown and the divider is visible. Once allRoomsShown is
        // true, all eight are shown.
        if (orginRoomModelCount <= 5) { // 不到 5 间房间不显示查看全部房型
            // Up to five rooms get the rounded background and no show-all divider.
            showRoomCount = orginRoomModelCount;
            roomListContainer.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
            rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.VISIBLE);
            roomListContainer.setBackgroundResource(R.drawable.no_angle_shape);
            if (allRoomsShown) { //已拿到所有房间数据 展示全部房间
                showRoomCount = orginRoomModelCount;
            } else { //显示前5个
                showRoomCount = 5;
            }
        }
        // 添加房型标题
        addRoomTitle(inflater);
        // addRoomTitle has just cleared the container again and may have added the title row, so
        // room rows follow it.
        HotelDataType hotelDataType = detailCache.hotelDataType;
        for (int i = 0; i < showRoomCount; i++) {
            // 房型数据
            HotelRoomInfoViewModel roomModel = roomModels.get(i);
            // 绑定数据
            View roomItemView;
            // Overseas and Taiwan rooms use their own row layout and also get bindRoomPrice; all
            // rows get bindRoomPrice2.
            if(hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) { // 国际版房间布局
                roomItemView = inflater.inflate(R.layout.hotel_overseas_detail_room_item, null);
            } else {
                // 国内版房间布局
                roomItemView = inflater.inflate(R.layout.hotel_detail_room_item, null);
            }
            // 设置分隔线
            View splitLine = roomItemView.findViewById(R.id.room_item_split_line);
            // The first row's split line is invisible, not gone, so all rows keep the same height.
            if (splitLine != null) {
                if (i == 0) {
                    splitLine.setVisibility(View.INVISIBLE);
                } else {
                    splitLine.setVisibility(View.VISIBLE);
                }
            }

            // 绑定房间图片
            bindRoomImage(roomItemView, roomModel);

            // 绑定房间信息
            bindRoomItem(context, roomItemView, roomModel);

            // 绑定优惠信息
            bindRoomPromotion(roomItemView, roomModel);

            // 绑定总价
            if (hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {//国际或台湾显示总价
                bindRoomPrice(roomItemView, roomModel);
            }

            // 绑定均价
            bindRoomPrice2(roomItemView, roomModel);

            roomListContainer.addView(roomItemView);
        }
    }
    /**
     * Saves the dates to the cache in format 6, computes the nights with the before-dawn flag and
     * builds the label: date, check-in text, night count and unit, plus the room count in brackets
     * for overseas and Taiwan hotels. Example: two nights give the date, the check-in text, "2"
     * and the night unit.
     */
    private void updateDates(Calendar in, Calendar out, int roomCount){

        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        if(context == null){
            return;
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources== null || in == null || out == null) {
            return;
        }

        detailCache.checkInDate = DateUtil.formatCalendar(in, 6);
        detailCache.checkOutDate = DateUtil.formatCalendar(out, 6);
        int dayCount = HotelCommonUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);

        String inDate = formatDateText(in, detailCache.hotelDataType == HotelDataType.NormalHotel );
        //字体样式
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Screens wider than 480 pixels get the 15, 13 and 13 styles; others the 13, 11 and 11
        // styles.
        int dWidth = resources.getDisplayMetrics().widthPixels;
        int textSizeInfo = dWidth > 480 ? R.style.text_15_000000 : R.style.text_13_000000;
        int textSizeNight = dWidth > 480 ? R.style.text_13_000000 : R.style.text_11_000000;
        int textSizeUnit = dWidth > 480 ? R.style.text_13_999999 : R.style.text_11_999999;
        ssb.append(inDate).append(" ");
        int inEnd = ssb.length();
        ssb.append(getString(R.string.hotel_common_checkin)).append(String.valueOf(dayCount)).append(getString(R.string.hotel_night_unit));
        int infoEnd = ssb.length();
        // Spans cover the date and space, then the check-in and nights part, then the room count
        // part to the end.
        ssb.setSpan(new TextAppearanceSpan(context, textSizeInfo), 0, inEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, textSizeNight), inEnd, infoEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(detailCache.hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {// 国际或台湾展示间数
            String roomCountStr = "("+String.valueOf(roomCount) + resources.getString(R.string.hotel_common_room_unit)+")";
            ssb.append(roomCountStr);
        }

        ssb.setSpan(new TextAppearanceSpan(context, textSizeUnit), infoEnd, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // basicInfoShown chooses between the two label views; onCreateView runs refreshAll before
        // this so the flag is already set.
        if(basicInfoShown) {
            checkInInfoAlt.setText(ssb);
        } else {
            checkInInfo.setText(ssb);
        }
        // A count below 1 leaves the cached quantity unchanged.
        if (roomCount >= 1){
            detailCache.quantity = roomCount;

        }
        // The calendars are re-parsed from the saved strings, and dayCount is stored last for
        // bindPriceViews.
        checkOutCalendar = DateUtil.getCalendarByDateStr(detailCache.checkOutDate);
        checkInCalendar = DateUtil.getCalendarByDateStr(detailCache.checkInDate);
        this.dayCount = dayCount;
    }
    CustomerDialogView otherDialog;
    private View commentEmptyView;
    private TextView otherFacilityTitle;
    private String[] dateLabels;
    private String[] ctripStarDisplay;
    
    /**
     * Takes a picked check-in, before-dawn flag, night count and room count. Check-out is check-in
     * plus the nights, minus one when before dawn. Example: day D with two nights gives D+1 before
     * dawn and D+2 otherwise.
     */
    final void updateDates(Calendar date1, boolean preBreakfastOrNot, int inputDayCount,
            int qty) {
        Calendar date2 = (Calendar) date1.clone();
        date2.set(date1.get(Calendar.YEAR), date1.get(Calendar.MONTH),
                date1.get(Calendar.DATE));
        if (preBreakfastOrNot) {
            date2.add(Calendar.DATE, inputDayCount - 1);
        } else {
            date2.add(Calendar.DATE, inputDayCount);
        }
        // A room count below 1 keeps the earlier quantity.
        if (qty >= 1) {
            quantity = qty;
        }
        detailCache.checkInDate = DateUtil.formatCalendar(date1, 6);
        detailCache.checkOutDate = DateUtil.formatCalendar(date2, 6);
        detailCache.isTodayBeforeDawn = preBreakfastOrNot;

        detailCache.quantity = quantity;

        // The new stay is also written into the inquiry cache in DataCache, with edit_status set;
        // the room count goes there only for overseas hotels.
        HotelInquireMainCacheBean cacheBean = (HotelInquireMainCacheBean) DataCache
                .getInstance().get("inquire_cache_bean");
        if (cacheBean != null) {
            cacheBean.checkInDate = detailCache.checkInDate;
            cacheBean.checkOutDate = detailCache.checkOutDate;
            cacheBean.isTodayBeforeDawn = detailCache.isTodayBeforeDawn;
            if (detailCache.hotelDataType == HotelDataType.OverseasHotel) {
                cacheBean.quantity = detailCache.quantity;
            }
            DataCache.getInstance().put("edit_status", Boolean.valueOf(true));
        }
        // Redraws the label, hides the compare entry, then requests page tags and rooms, whose
        // success runs refreshAll.
        updateDates(date1, date2, qty);
        comparePriceContainer.setVisibility(View.GONE);
        refreshRoomSection();
        requestRoomList();
    }
    /**
     * When the flag is off, preferentialPriceShown is always cleared. When the flag is on, a forced
     * refresh clears it too. Otherwise, while it is set and the comment view exists, prices fall
     * back to the main currency.
     */
    void refreshPreferentialState(boolean enabled) {
        // Needs application resources; without them no flag changes.
        if (CtripBaseApplication.getInstance().getResources() != null) {
            if (basicInfoShown) {
                if (enabled || !preferentialPriceShown) {
                    preferentialPriceShown = false;
                } else
                if ((commentTextView != null) && preferentialPriceShown) {
                    currencyEnabled = true;
                }
            } else {
                preferentialPriceShown = false;
            }
        }
    }
    /**
     * The first argument picks the height in dp: true gives 420, 380 at 120 dpi, 520 at 320 dpi
     * and 540 at 480 dpi or more, false gives 330. showRoomDialog passes whether the gallery got
     * images. Example: true on a 240 dpi screen gives 420 dp.
     */
    private void showRoomDetailDialog(boolean isOverseas, View root) {
        // The close button, scroll area and content layout all reach the fall-through close cases
        // in onClick, which remove the room_detail fragment.
        root.findViewById(R.id.room_close_button).setOnClickListener(this);
        View scroll = root.findViewById(R.id.room_detail_scroll_content);
        scroll.setOnClickListener(this);
        scroll.findViewById(R.id.contentLayout).setOnClickListener(this);

        Resources res = getResources();
        int density = res.getDisplayMetrics().densityDpi;

        int height;
        if (isOverseas) {
            height = 420;
            if (density == 120) {
                height = 380;
            } else if (density == 320) {
                height = 520;
            } else if (density >= 480) {
                height = 540;
            }
        } else {
            height = 330;
        }

        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dipToPixel(res.getDisplayMetrics(), height));
        lps.gravity = Gravity.CENTER;
        lps.rightMargin = DensityUtil.dipToPixel(res.getDisplayMetrics(), 10.0F);
        lps.leftMargin = DensityUtil.dipToPixel(res.getDisplayMetrics(), 10.0F);
        
        otherDialog = new CustomerDialogView(getActivity());
        otherDialog.addView(root, lps);
        FrameLayout.LayoutParams flps = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The top margin is 20 pixels, not dp.
        flps.topMargin = 20;
        otherDialog.setLayoutParams(flps);

        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER, "room_detail");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = builder.creat();
        // The room_detail tag makes getCustomerView return otherDialog; dismissRoomDialog removes
        // the fragment by that same tag.
        DialogHelper2.showDialogFragment(getFragmentManager(), model,
                this, null);
    }
    private void showCommentScore(boolean overseas, String str) {
        // Only the true case does anything; false leaves the views as they are.
        if (overseas) {
            commentEmptyView.setVisibility(View.VISIBLE);
            TextView scoreDescTV = (TextView) this.commentEmptyView
                    .findViewById(R.id.hotel_detail_no_score_desc);
            TextView scoreTV = (TextView) this.commentEmptyView
                    .findViewById(R.id.hotel_detail_score_no_score_tip);
            Button commentBtn = (Button) this.commentEmptyView
                    .findViewById(R.id.hotel_i_comment_btn);
            // The message is split on CRLF, the first part going to the score tip and the second
            // to the description. Fewer than two parts fall back to both default strings.
            String[] array = str.split("\r\n");
            if (array == null || array.length < 2) {
                array = new String[] {
                        this.getActivity().getResources()
                                .getString(R.string.hotel_comment_no_score),
                        this.getActivity().getResources()
                                .getString(R.string.hotel_comment_no_score_tip) };
            }
            scoreTV.setText(array[0]);
            scoreDescTV.setText(array[1]);
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    private boolean bindRoomImages(boolean isOverseas, HotelRoomInfoViewModel room, View root) {
        // Title
        TextView title = (TextView) root.findViewById(R.id.room_detail_name);
        // The first argument is not read; only the room and the root decide the result.
        title.setText(room.roomBasicInfo.roomName);

        // Scroll image view.
        int width = ScreenUtil.getScreenWidth()
                - DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 20.0f);
        // The gallery is the screen width minus 20dp, with height three quarters of that. Example:
        // 1080 px minus 60 px gives 1020 by 765.
        int height = (int) (width * 0.75);
        
        CtripImageScrollViewForHotel galleryView = (CtripImageScrollViewForHotel) root
                .findViewById(R.id.room_detail_imagescroll);
        galleryView.setImageClickListener(this);
        final CtripPageIndicator indicator = (CtripPageIndicator) root.findViewById(R.id.room_viewflowindic);

        boolean hasImage = false;
        galleryView.setImageClickLayoutVisible(View.GONE);
        galleryView.setViewFlowSize(width, height);
        final CtripVercialScrollView scroll = (CtripVercialScrollView)
                root.findViewById(R.id.room_detail_vercialview);
        galleryView.setOnViewFlowVercialScroll(scroll);
        if ((room.roomImageList != null) && (room.roomImageList.size() > 0)) {
            ArrayList<String> list = new ArrayList<String>();
            for (HotelRoomImageModel model : room.roomImageList) {
                list.add(model.imageUrl);
            }
            // One image hides the page indicator but keeps its space.
            if (room.roomImageList.size() == 1) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            galleryView.setImageArrayList(list);
            indicator.setPageCount(list.size());
            indicator.setCurrentPage(0);
            galleryView.setVisibility(View.VISIBLE);
            hasImage = true;
        } else {
            galleryView.setBackgroundResource(R.drawable.pic_no_image_l);
            galleryView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
        galleryView.setImageScrollListener(new ImageScrollListener() {
            @Override
            public void onImageScrolled(int position) {
                indicator.setCurrentPage(position);
            }
        });

        // The divider under the name shows only without images, and the returned flag tells
        // showRoomDialog whether images exist.
        View lineView = root.findViewById(R.id.room_detail_name_line);
        if (hasImage) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        return hasImage;
    }
    private void openPriceCompare() {
        // The cache bean goes into DataCache under hotel_detail_cachbean, so the compare page has
        // to read it from there; the intent carries no extras.
        Intent intent = new Intent().setClassName(getActivity(), COMPARE_PAGE);
        DataCache.getInstance().put("hotel_detail_cachbean",
                detailCache);
        startActivity(intent);
    }
    private LayoutInflater initOtherFacilityViews(View root) {
        LayoutInflater li = (LayoutInflater) getActivity()
                .getSystemService("layout_inflater");
        // These fields are pointed at the views in the given root, so onClick's facility toggle
        // acts on the most recently opened room dialog.
        facilityLayout = (LinearLayout) root
                .findViewById(R.id.hotel_detail_other_facility_layout);
        otherFacilityTitle = (TextView) root.findViewById(R.id.other_facility_title);
        otherFacilityTitle.setOnClickListener(this);
        facilityExpandLayout = (LinearLayout) root.findViewById(R.id.other_facility_content_layout);
        return li;
    }
    private void registerPriceChangeReceiver() {
        // Registered on the application context; onDestroy unregisters the same receiver from it.
        IntentFilter filter = new IntentFilter("hotelorder.pricechange.broadcast");
        CtripBaseApplication.getInstance().registerReceiver(this.networkReceiver, filter);
    }
    private void bindRoomPrice(View root, HotelRoomInfoViewModel room) {
        LinearLayout taxLayout = (LinearLayout) root.findViewById(R.id.taxLayout);
        TextView priceText = (TextView) root.findViewById(R.id.room_item_avg_price);
        TextView priceUnit = (TextView) root.findViewById(R.id.room_item_avg_price_currency);
        TextView taxText = (TextView) root.findViewById(R.id.room_item_tax_price);
        TextView taxIcon = (TextView) root.findViewById(R.id.taxIcon);
        TextView taxUnit = (TextView) root.findViewById(R.id.room_item_tax_price_currency);

        // Main-currency amounts are the default; currencyEnabled false switches price and tax to
        // the sub currency.
        String unit = StringUtil.getCurrencySymbol(room.avgPriceViewModel.mainRoomPrice.currency);//取主要币种的货币标识
        String priceDisplay = room.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();//取主要币种的显示价格
        String taxUnitStr = StringUtil.getCurrencySymbol(room.avgPriceViewModel.mainTaxPrice.currency);
        String taxPriceStr = room.avgPriceViewModel.mainTaxPrice.price.getPriceValueForDisplay();

        if (!currencyEnabled) {
            unit = StringUtil.getCurrencySymbol(room.avgPriceViewModel.subRoomPrice.currency);
            priceDisplay = room.avgPriceViewModel.subRoomPrice.price.getPriceValueForDisplay();
            taxUnitStr = StringUtil.getCurrencySymbol(room.avgPriceViewModel.subTaxPrice.currency);
            taxPriceStr = room.avgPriceViewModel.subTaxPrice.price.getPriceValueForDisplay();
        }

        if (!StringUtil.isEmpty(unit)) {
            priceUnit.setText(unit);
        }

        String pstr = priceDisplay;
        // The concessional price replaces the number only, and the unit stays the one chosen
        // above.
        if (isPreferentialShown(room)) {
            pstr = room.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay();
        }
        priceText.setText(pstr);

        // The tax row shows only when the display text is not exactly "0". Example: "0" keeps it
        // hidden, "12.5" shows it.
        if (!taxPriceStr.equals("0")) {
            taxLayout.setVisibility(View.VISIBLE);
            taxIcon.setVisibility(View.VISIBLE);

            taxUnit.setText(taxUnitStr);
            taxText.setText(taxPriceStr);
        }
    }
    private void bindRoomDetails(HotelRoomInfoViewModel room, View root) {
        // 可住几人
        if ((room.roomBasicInfo.liveInfo != null)
                && room.roomBasicInfo.liveInfo.hasInfo) {
            // Each field row is made visible only when its info has hasInfo set; live info is also
            // checked for null.
            root.findViewById(R.id.room_detail_persons_field).setVisibility(View.VISIBLE);
            TextView v = (TextView) root.findViewById(R.id.room_detail_persons);
            v.setText(room.roomBasicInfo.liveInfo.itemValue);
        }
        RoomBasicInfoViewModel basic = room.roomBasicInfo;
        if (basic.areaInfo.hasInfo) {
            TextView v = (TextView) root.findViewById(R.id.room_detail_area);
            v.setText(basic.areaInfo.itemValue);
            root.findViewById(R.id.room_detail_area_field).setVisibility(View.VISIBLE);
        }
        if (basic.floorInfo.hasInfo) {
            root.findViewById(R.id.room_detail_floor_field).setVisibility(View.VISIBLE);
            TextView v = (TextView) root.findViewById(R.id.room_detail_floor);
            v.setText(basic.floorInfo.itemValue);
        }
        TextView title = (TextView) root.findViewById(R.id.room_detail_bedprice_title);
        TextView bedPrice = (TextView) root.findViewById(R.id.room_detail_bedprice);
        if (basic.addBedInfo.hasInfo) {
            root.findViewById(R.id.room_detail_bedprice_field).setVisibility(View.VISIBLE);
            // Without an extra-bed title the title view is hidden; the value is shown either way.
            if (StringUtil.isEmpty(basic.addBedInfo.itemTitle)) {
                title.setVisibility(View.GONE);
                bedPrice.setText(basic.addBedInfo.itemValue);
            } else {
                bedPrice.setText(basic.addBedInfo.itemValue);
            }
        }
        if (basic.bedWidthInfo.hasInfo) {
            root.findViewById(R.id.room_detail_bed_field).setVisibility(View.VISIBLE);
            TextView v = (TextView) root.findViewById(R.id.room_detail_bed);
            v.setText(basic.bedWidthInfo.itemValue);
        }
        if (basic.smokeInfo.hasInfo) {
            root.findViewById(R.id.room_detail_smoke_field).setVisibility(View.VISIBLE);
            TextView v = (TextView) root.findViewById(R.id.room_detail_smoke);
            v.setText(basic.smokeInfo.itemValue);
        }
        if (basic.broadbandInfo.hasInfo) {
            root.findViewById(R.id.room_detail_internet_field).setVisibility(View.VISIBLE);
            TextView v = (TextView) root.findViewById(R.id.room_detail_internet);
            String item = basic.broadbandInfo.itemValue;
            SpannableStringBuilder sp = new SpannableStringBuilder(item);
            // The span starts after the base text, so only the appended extra info gets the
            // smaller style. Example: a ten-character value and a seven-character extra give a
            // span over 10 to 17.
            int start = sp.length();
            if (!TextUtils.isEmpty(basic.broadbandInfo.additionalInfo)) {
                sp.append(basic.broadbandInfo.additionalInfo);
            }
            int end = sp.length();
            sp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_666666), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            v.setText(sp);
        }
        TextView description = (TextView) root.findViewById(R.id.room_detail_indication);
        // The two dialog layouts use different ids for the description, so the second id is tried
        // when the first is missing.
        if (description == null) {
            description = (TextView) root.findViewById(R.id.room_detail_description);
        }
        StringBuilder builder = new StringBuilder();
        // Window and additional info are joined by a newline, and the description shows if either
        // is non-empty.
        if (basic.windowInfo.hasInfo && !TextUtils.isEmpty(basic.windowInfo.itemValue)) {
            description.setVisibility(View.VISIBLE);
            builder.append(basic.windowInfo.itemValue + "\n");
        }
        if (basic.addititonalInfo.hasInfo && !TextUtils.isEmpty(basic.addititonalInfo.itemValue)) {
            description.setVisibility(View.VISIBLE);
            builder.append(basic.addititonalInfo.itemValue);
        }
        description.setText(builder.toString());

        TextView license = (TextView) root.findViewById(R.id.room_detail_license);
        if ((license != null) && basic.credentialsInfo.hasInfo && !TextUtils.isEmpty(basic.credentialsInfo.itemValue)) {
            license.setText(basic.credentialsInfo.itemValue);
            license.setVisibility(View.VISIBLE);
        }

        View rbc = root.findViewById(R.id.room_detail_proxy);
        if ((rbc != null) && !StringUtil.isEmpty(room.roomProxyRemark)) {
            rbc.setVisibility(View.VISIBLE);
            ImageView i = (ImageView) root.findViewById(R.id.room_detail_proxy_title);
            // The proxy icon depends on the proxy type; other types keep the layout's icon.
            if (room.roomProxyEnum == RoomProxyTypeEnum.supplier_proxy) {
                i.setImageResource(R.drawable.icon_agent);
            } else if (room.roomProxyEnum == RoomProxyTypeEnum.isjustify_confirmid) {
                i.setImageResource(R.drawable.icon_fast);
            }
            TextView v = (TextView) root.findViewById(R.id.room_detail_proxy_text);
            v.setText(room.roomProxyRemark);
        }
    }
    // 跳转登录页面.
    private void startLogin(String tag) {
        // The tag comes back in the login result, where handleLoginResult compares it with its
        // known tags.
        CtripLoginModel model = new LoginModelBuilder(1,
                tag).creat();
        LoginHelper2.goLogin(model, mCtripBaseActivityV2);// 跳转登陆页面
    }
    // 加载房间缩略图
    private void loadRoomThumbnails(ArrayList<HotelRoomInfoViewModel> rooms) {
        // Matches the rows bindRoomList draws: at most five unless all rooms are shown.
        int count = rooms.size();
        if (count > 5 && !allRoomsShown) {
            count = 5;
        }
        // Images are reloaded only when the container has exactly that many children; a title row
        // or footer makes the counts differ and skips the reload.
        if (roomListContainer != null
                && roomListContainer.getChildCount() == count) {
            for (int i = 0; i < count; ++i) {
                HotelRoomInfoViewModel room = rooms.get(i);
                CtripSelfImageView img = null;
                // A row without the image view, or of another type, is skipped instead of stopping
                // the loop.
                try {
                    View v = roomListContainer.getChildAt(i);
                    img = (CtripSelfImageView) v.findViewById(R.id.room_item_image);
                } catch (Exception e) {
                }
                if (img != null) {
                    img.setDefaultID(R.drawable.pic_loading_s);
                    img.setErrorID(R.drawable.pic_loading_s);

                    if (!StringUtil.isEmpty(room.roomBasicInfo.roomUrl)) {
                        imageLoader.displayImage(room.roomBasicInfo.roomUrl, img);
                    } else {
                        img.setImageResource(R.drawable.pic_loading_s);
                    }
                }
            }
        }
    }
    private boolean isPreferentialShown(HotelRoomInfoViewModel room) {
        // All four must hold. Example: a Taiwan hotel with the flag set, basic info shown and a
        // room with a preferential price qualifies; an overseas hotel does not.
        return preferentialPriceShown
                && room.hasPreferentialPrice
                && basicInfoShown
                && (detailCache.isTaiwanHotel || detailCache.hotelDataType == HotelDataType.NormalHotel);
    }
    // ctrip star, too.
    private String getStarText(int level) {
        // Normal hotels pick from the licensed-star array or the other star array by level; other
        // hotels get text only when the level is above 0, the array entry followed by the
        // formatted level.
        String starInfo = "";
        if (detailCache.hotelDataType == HotelDataType.NormalHotel) {
            if (detailCache.hotelActiveInfoModel.isLicenseStar) {
                starInfo = StringUtil.getStringAt(dateLabels, level);
            } else {
                starInfo = StringUtil.getStringAt(ctripStarDisplay, level);
            }
        } else {
            if (level > 0) {
                starInfo = StringUtil.getStringAt(ctripStarDisplay, level)
                        + getString(R.string.hotel_detail_ctrip_star_info, Integer.valueOf(level));
            }
        }
        return starInfo;
    }
    private void unregisterPriceChangeReceiver() {
        // Must pair with registerPriceChangeReceiver, which onCreate calls only when resources
        // exist.
        CtripBaseApplication.getInstance().unregisterReceiver(this.networkReceiver);
    }
    private TextView noteText;
    /**
     * 房型列表项中的优惠标签
     */
    private void bindRoomPromotion(View view, HotelRoomInfoViewModel model) {
        // Gift and promotion badges follow their hasGift flags; the tonight badge shows when the
        // row has that view and a special-price remark.
        LinearLayout favorableLayout = (LinearLayout) view.findViewById(R.id.room_item_info_content)
                .findViewById(R.id.room_item_favorable);
        TextView saleText = (TextView) favorableLayout.findViewById(R.id.room_item_sale);
        TextView giftText = (TextView) favorableLayout.findViewById(R.id.room_item_gift);
        TextView tonightText = (TextView) view.findViewById(R.id.room_item_tonight);
        if (model.roomGiftInfo.giftTicket.hasGift) {
            giftText.setVisibility(View.VISIBLE);
        } else {
            giftText.setVisibility(View.GONE);
        }
        if (model.roomGiftInfo.promotionTicket.hasGift) {
            saleText.setVisibility(View.VISIBLE);
        } else {
            saleText.setVisibility(View.GONE);
        }
        if (tonightText != null && !StringUtil.isEmpty(model.specialPriceRemark)) {
            tonightText.setVisibility(View.VISIBLE);
            tonightText.setText(model.specialPriceRemark);
        }
        TextView ticketText = (TextView) favorableLayout.findViewById(R.id.room_item_ticket);
        TextView backquanText = (TextView) favorableLayout.findViewById(R.id.room_item_backquan);
        TextView youhuiCouponText = (TextView) favorableLayout.findViewById(R.id.room_item_youhui_coupon);
        View feedbackLayout = view.findViewById(R.id.room_item_feedbackvalue_layout);
        CtripTextView feedbackValueText = (CtripTextView) view.findViewById(R.id.room_item_feedbackvalue);
        View feedbackIcon = view.findViewById(R.id.hotel_room_feedback_icon);
        RoomGiftViewModel backTicket = null;
        // With neither a coupon nor a straight-back gift the feedback block is hidden; the icon is
        // hidden when a preferential price is shown.
        if (!model.roomGiftInfo.couponTicket.hasGift && !model.roomGiftInfo.straightBackTicket.hasGift) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            if (feedbackLayout != null) {
                feedbackLayout.setVisibility(View.VISIBLE);
                if (isPreferentialShown(model)) {
                    feedbackIcon.setVisibility(View.GONE);
                } else if (feedbackIcon != null) {
                    feedbackIcon.setVisibility(View.VISIBLE);
                }
            }
            // 返现券优先于立即返现
            if (model.roomGiftInfo.straightBackTicket.hasGift) {
                // couponTicket is assigned after straightBackTicket, so it wins when both have
                // gifts.
                backTicket = model.roomGiftInfo.straightBackTicket;
            }
            if (model.roomGiftInfo.couponTicket.hasGift) {
                backTicket = model.roomGiftInfo.couponTicket;
            }
            if (feedbackValueText != null) {
                String amountText = "";
                SpannableStringBuilder feedbackBuilder = new SpannableStringBuilder();
                // Cash amounts get the currency symbol unless a preferential price is shown;
                // percent amounts go through formatPercent.
                if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                    if (isPreferentialShown(model)) {
                        amountText = backTicket.giftAmount.getPriceValueForDisplay();
                    } else {
                        amountText = StringUtil.getCurrencySymbol(backTicket.giftCurrency) + backTicket.giftAmount.getPriceValueForDisplay();
                    }
                } else if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                    amountText = StringUtil.formatPercent(String.valueOf(backTicket.giftAmount.priceValue));
                }
                // With a preferential price the text is the average price, a fixed character and
                // the amount, all in the small grey style; otherwise the amount alone in the
                // larger style.
                if (isPreferentialShown(model)) {
                    feedbackBuilder.append(model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay() + "\u8fd4" + amountText);
                    feedbackBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_11_999999),
                            0, feedbackBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    feedbackBuilder.append(amountText);
                    feedbackBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_ff6500),
                            0, feedbackBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                feedbackValueText.setText(feedbackBuilder);
            }
        }
        RoomGiftViewModel cardTicket = model.roomGiftInfo.cardTicket;
        // The card badge shows with the gift; its amount text needs a non-null amount and is
        // formatted as cash or percent.
        if (cardTicket != null && cardTicket.hasGift) {
            if (ticketText != null) {
                ticketText.setVisibility(View.VISIBLE);
            }
            if (cardTicket.giftAmount != null) {
                if (backquanText != null) {
                    backquanText.setVisibility(View.VISIBLE);
                    if (cardTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                        backquanText.setText(StringUtil.getCurrencySymbol(cardTicket.giftCurrency)
                                + cardTicket.giftAmount.getPriceValueForDisplay());
                    } else if (cardTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                        backquanText.setText(StringUtil.formatPercent(String.valueOf(cardTicket.giftAmount.priceValue)));
                    }
                }
            } else if (backquanText != null) {
                backquanText.setVisibility(View.GONE);
            }
        } else if (ticketText != null && backquanText != null) {
            ticketText.setVisibility(View.GONE);
            backquanText.setVisibility(View.GONE);
        }
        if (youhuiCouponText != null) {
            // The coupon badge shows when at least one favour ticket exists.
            if (model.roomGiftInfo.favourTicketList.size() > 0) {
                youhuiCouponText.setVisibility(View.VISIBLE);
            } else {
                youhuiCouponText.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 显示房型详情弹窗
     */
    private void showRoomDialog(HotelRoomInfoViewModel roomInfoModel) {
        // Views are inflated with the application context; a null room or missing resources shows
        // nothing.
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();
        if (roomInfoModel != null && resources != null) {
            View dialogView = null;
            boolean roomImageLoaded = false;

            if (!StringUtil.isEmpty(roomInfoModel.vendorCode)) {
                CtripActionLogUtil.logCode("c_rujia_room_information");
            }

            // Overseas and Taiwan hotels get their own dialog layout, gift binding (fillGiftInfo)
            // and price block (bindPriceSummary); others use bindGiftRemarks and bindPriceViews.
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                dialogView = LayoutInflater.from(context).inflate(R.layout.hotel_overseas_detail_room_dialog, null);
            } else {
                dialogView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_dialog, null);
            }

            // Whether the gallery got images is passed to showRoomDetailDialog, where it picks the
            // dialog height.
            roomImageLoaded = bindRoomImages(false, roomInfoModel, dialogView);
            bindRoomDetails(roomInfoModel, dialogView);
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                fillGiftInfo(roomInfoModel, dialogView);//境外优惠
            } else {
                bindGiftRemarks(roomInfoModel, dialogView);
            }
            showRoomFacilities(roomInfoModel, dialogView);
            //添加价格信息
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                bindPriceSummary(roomInfoModel, dialogView);
            } else {
                bindPriceViews(roomInfoModel, getActivity(), dialogView);
            }

            Button bookButton = (Button) dialogView.findViewById(R.id.room_detail_book);
            bookButton.setTag(roomInfoModel);
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBookRoom((HotelRoomInfoViewModel) v.getTag());
                }
            });
            // A full room is disabled with the finished label; a room that is not bookable is
            // disabled with the book label; otherwise the layout's default stays.
            if (roomInfoModel.roomStatusInfo.isFullHouse) {
                bookButton.setEnabled(false);
                bookButton.setText(R.string.hotel_detail_book_finished);
            } else {
                if (!roomInfoModel.roomStatusInfo.isBookable) {
                    bookButton.setEnabled(false);
                    bookButton.setText(R.string.hotel_detail_book);
                }

            }


            showRoomDetailDialog(roomImageLoaded, dialogView);
        }
    }
    private void bindGiftRemarks(HotelRoomInfoViewModel roomInfoModel, View dialogView) {
        if (roomInfoModel.roomGiftInfo != null) {
            // 卡券
            View couponView = dialogView.findViewById(R.id.room_detail_coupon);
            // Each gift block shows only when its ticket exists and has hasGift set.
            if (roomInfoModel.roomGiftInfo.cardTicket != null && roomInfoModel.roomGiftInfo.cardTicket.hasGift) {
                couponView.setVisibility(View.VISIBLE);
                TextView couponText = (TextView) couponView.findViewById(R.id.room_detail_coupon_text);
                couponText.setText(roomInfoModel.roomGiftInfo.cardTicket.giftRemark);
            }
            // 返现券
            View backinfoView = dialogView.findViewById(R.id.room_detail_backinfo);
            if (roomInfoModel.roomGiftInfo.couponTicket != null && roomInfoModel.roomGiftInfo.couponTicket.hasGift) {
                TextView couponView2 = (TextView) backinfoView.findViewById(R.id.room_detail_backinfo_text);
                couponView2.setText(roomInfoModel.roomGiftInfo.couponTicket.giftRemark);
                backinfoView.setVisibility(View.VISIBLE);
            }
            //立即返现
            View backStraightinfoView = dialogView.findViewById(R.id.room_detail_backinfo);
            // The straight-back remark goes into the same back-info view as the coupon remark, so
            // it is the one left when both exist.
            if (roomInfoModel.roomGiftInfo.straightBackTicket != null && roomInfoModel.roomGiftInfo.straightBackTicket.hasGift) {
                TextView backStraightinfoTxt = (TextView) backStraightinfoView.findViewById(R.id.room_detail_backinfo_text);
                backStraightinfoTxt.setText(roomInfoModel.roomGiftInfo.straightBackTicket.giftRemark);
                backStraightinfoView.setVisibility(View.VISIBLE);
            }
            // 送礼
            View giftView = dialogView.findViewById(R.id.room_detail_gift);
            if (roomInfoModel.roomGiftInfo.giftTicket != null && roomInfoModel.roomGiftInfo.giftTicket.hasGift) {
                TextView giftText = (TextView) giftView.findViewById(R.id.room_detail_gift_text);
                giftText.setText(roomInfoModel.roomGiftInfo.giftTicket.giftRemark);
                giftView.setVisibility(View.VISIBLE);

            }
            // 特价
            View saleView = dialogView.findViewById(R.id.room_detail_sale);
            if (roomInfoModel.roomGiftInfo.promotionTicket != null && roomInfoModel.roomGiftInfo.promotionTicket.hasGift) {
                TextView giftText = (TextView) saleView.findViewById(R.id.room_detail_sale_text);
                giftText.setText(roomInfoModel.roomGiftInfo.promotionTicket.giftRemark);
                saleView.setVisibility(View.VISIBLE);
            }
            // 优惠券
            View youhuiCouponView = dialogView.findViewById(R.id.room_detail_youhui_coupon);
            if (roomInfoModel.roomGiftInfo.favourTicketList != null && roomInfoModel.roomGiftInfo.favourTicketList.size() > 0) {
                TextView youhuiCouponText = (TextView) youhuiCouponView.findViewById(R.id.room_detail_youhui_coupon_text);
                // Non-empty remarks are joined with newlines, and the block shows only when at
                // least one remark was non-empty.
                StringBuffer ticketBuffer = new StringBuffer();
                for (RoomGiftViewModel ticket : roomInfoModel.roomGiftInfo.favourTicketList) {
                    if (!StringUtil.isEmpty(ticket.giftRemark))

                    {
                        ticketBuffer.append(ticket.giftRemark + "\n");

                    }
                }

                if (!StringUtil.isEmpty(ticketBuffer.toString())) {
                    youhuiCouponText.setText(ticketBuffer);
                    youhuiCouponView.setVisibility(View.VISIBLE);
                }
            }
            // 减现
            View mobileLayout = dialogView.findViewById(R.id.room_detail_mobile);
            TextView mobileIconText = (TextView) mobileLayout.findViewById(R.id.room_detail_mobile_icon);
            TextView mobileText = (TextView) mobileLayout.findViewById(R.id.room_detail_mobile_text);

            // The special-price remark is the tag and the reduce remark the text; the block needs
            // the reduce gift and a non-empty remark.
            String iconStr = roomInfoModel.specialPriceRemark;
            String detailStr = roomInfoModel.roomGiftInfo.reduceTicket != null
                    ? roomInfoModel.roomGiftInfo.reduceTicket.giftRemark : null;
            if (roomInfoModel.roomGiftInfo.reduceTicket != null && roomInfoModel.roomGiftInfo.reduceTicket.hasGift) {
                if (!TextUtils.isEmpty(detailStr)) {
                    mobileLayout.setVisibility(View.VISIBLE);
                    mobileIconText.setText(iconStr);
                    mobileText.setText(detailStr);
                }
            }

        }

    }
    /**
     * 长按文字弹出复制菜单
     */
    private void showCopyDialog(final String text) {
        // Empty text or missing resources show no menu; otherwise a one-item copy menu puts the
        // text on the clipboard.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources != null && !StringUtil.isEmpty(text)) {
            ArrayList<String> itemList = new ArrayList<>();
            itemList.add(resources.getString(R.string.hotel_common_copy));
            ArrayList<View.OnClickListener> listenerList = new ArrayList<>();
            listenerList.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) CtripBaseApplication.getInstance()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setText(text);
                    }
                }
            });
            showWordMenuDialog("", itemList, listenerList, true, true, 1.0F);
        }
    }
    /**
     * 拼接分享文案
     */
    private String buildShareText(int shareType) {
        // Types 2, 4 and 5 get a fixed prefix, and types 2 to 5 get a trailing handle and
        // hotelUrl. Example: type 0 has neither, type 3 only the ending.
        StringBuilder builder = new StringBuilder();
        if (shareType == 2 || shareType == 4 || shareType == 5) {
            builder.append("#\u60a6\u6e38\u7f51#\u5206\u4eab\u9152\u5e97\uff1a");
        }
        // The city name goes inside angle brackets before the hotel name.
        builder.append("<");
        builder.append(detailCache.cityName);
        builder.append(">");
        builder.append(detailCache.hotelBasicInfoModel.hotelName);
        builder.append(",");
        // The star array is chosen by the licensed-star flag and indexed by the star type's value;
        // an empty entry is left out.
        String starText = StringUtil.getStringAt(detailCache.hotelActiveInfoModel.isLicenseStar
                ? CtripBaseApplication.getInstance().getResources().getStringArray(R.array.wise_hotel_star)
                : CtripBaseApplication.getInstance().getResources().getStringArray(R.array.ctrip_star_lite),
                detailCache.hotelActiveInfoModel.starEType.getValue());
        if (!TextUtils.isEmpty(starText)) {
            builder.append(starText).append(',');
        }
        // A score of exactly "0.0" is left out.
        if (!"0.0".equals(detailCache.hotelCommentInfoModel.customerPoint)) {
            builder.append("\u60a6\u6e38\u7f51\u8bc4\u5206").append(detailCache.hotelCommentInfoModel.customerPoint).append("\u5206,");
        }
        // Only the first room is used; its price appears only when non-zero.
        if (detailCache.roomInfoList != null && !detailCache.roomInfoList.isEmpty()) {
            HotelRoomInfoViewModel model = detailCache.roomInfoList.get(0);
            builder.append(model.roomBasicInfo.roomName);
            if (model.avgPriceViewModel.mainRoomPrice.price.priceValue != 0) {
                builder.append("," + StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency));
                builder.append(model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
                builder.append("\u8d77");
            }
            // The coupon ticket is preferred over the straight-back ticket when it is non-null,
            // whatever its hasGift flag; a zero amount or an unknown type adds nothing.
            if (model.roomGiftInfo.couponTicket != null || model.roomGiftInfo.straightBackTicket != null) {
                RoomGiftViewModel backTicket;
                if (model.roomGiftInfo.couponTicket != null) {
                    backTicket = model.roomGiftInfo.couponTicket;
                } else {
                    backTicket = model.roomGiftInfo.straightBackTicket;
                }
                String backText;
                if (backTicket.giftAmount.priceValue != 0) {
                    if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                        backText = "\uff0c\u8fd4\u73b0" + StringUtil.getCurrencySymbol(backTicket.giftCurrency)
                                + backTicket.giftAmount.getPriceValueForDisplay();
                    } else if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                        backText = "\uff0c\u8fd4"
                                + StringUtil.formatPercent(backTicket.giftAmount.getPriceValueForDisplay());
                    } else {
                        backText = "";
                    }
                } else {
                    backText = "";
                }
                if (!StringUtil.isEmpty(backText)) {
                    builder.append(backText);
                }
            }
        }
        if (shareType == 2 || shareType == 3 || shareType == 4 || shareType == 5) {
            builder.append(",@\u60a6\u6e38\u7f51," + hotelUrl);
        }
        return builder.toString();
    }
    private void logDetailMarketing() {
        // Example: a normal hotel with id 123 logs hotel_detail_inland_123_main; any other type
        // uses oversea.
        String hotelType = detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel ? "inland" : "oversea";
        HashMap map = new HashMap();
        CtripActionLogUtil.logMarketing("hotel_detail_" + hotelType + "_" + String.valueOf(detailCache.hotelBasicInfoModel.hotelID)
                + "_main", map);
    }
    private void bindRoomPrice2(View view, HotelRoomInfoViewModel model) {
        // The nights are counted here from the cached dates, not taken from the dayCount field.
        int dayCount = HotelCommonUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate,
                detailCache.isTodayBeforeDawn);
        int quantity = detailCache.quantity;

        TextView avgPriceIcon = (TextView) view.findViewById(R.id.avgPriceIcon);
        if (avgPriceIcon != null) {
            // The average badge shows for more than one room or more than one night; one room for
            // one night hides it.
            if(quantity == 1 && dayCount > 1) {
                avgPriceIcon.setVisibility(View.VISIBLE);
            } else if (quantity > 1 && dayCount == 1) {
                avgPriceIcon.setVisibility(View.VISIBLE);
            } else if (quantity > 1 && dayCount > 1) {
                avgPriceIcon.setVisibility(View.VISIBLE);
            } else {
                avgPriceIcon.setVisibility(View.GONE);
            }
        }
        //设置价格
        TextView priceView = (TextView) view.findViewById(R.id.room_item_price);
        if (priceView != null) {
            String priceSign = StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency);
            String priceValue = model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
            // The preferential price replaces the number and the symbol stays in front.
            String priceText = priceSign + (isPreferentialShown(model) ? model.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay() : priceValue);
            SpannableStringBuilder priceSpannable = new SpannableStringBuilder(priceText);
            priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9913), 0, priceSign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_20_ff9913_b), priceSign.length(), priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceSpannable);
        }
        //设置预订button
        Button bookButton = (Button) view.findViewById(R.id.room_item_book);
        // The room rides on the button's tag so one listener shape serves every row.
        bookButton.setTag(model);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookRoom((HotelRoomInfoViewModel) v.getTag());
            }
        });

        // Same button rules as in showRoomDialog: full rooms are disabled with the finished label,
        // unbookable rooms with the book label.
        if (model.roomStatusInfo.isFullHouse) {
            bookButton.setEnabled(false);
            bookButton.setText(R.string.hotel_detail_book_finished);
        } else {
            if (!model.roomStatusInfo.isBookable) {
                bookButton.setEnabled(false);
                bookButton.setText(R.string.hotel_detail_book);
            }
        }

        //设置点击事件
        view.setTag(model);
        // Tapping anywhere else on the row opens the room dialog for that room.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomDialog((HotelRoomInfoViewModel) v.getTag());
            }
        });

        //原价显示或者隐藏
        if (!StringUtil.isEmpty(model.specialPriceRemark)) {
            // The original price needs a special-price remark, a cost model, the view in this
            // layout and a non-zero cost price.
            if (model.costPriceViewModel != null) {
                String costPriceSign = StringUtil.getCurrencySymbol(model.costPriceViewModel.mainRoomPrice.currency);
                String costPriceValue = model.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
                String priceText = costPriceSign + " " + costPriceValue;
                SpannableString priceSpannable = new SpannableString(priceText);
                // The symbol and the space after it take the smaller style.
                priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_7_999999), 0, costPriceSign.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999), costPriceSign.length() + 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                View originalPriceView = view.findViewById(R.id.room_item_original_price);
                if (originalPriceView != null && model.costPriceViewModel.mainRoomPrice.price.priceValue != 0) {
                    originalPriceView.setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.room_item_original_price_value)).setText(priceSpannable);
                }
            }
        }
    }
    private void onBookRoom(HotelRoomInfoViewModel model) {
        // lastRoomInfo is stored first because orderRoom and the login result both use it.
        lastRoomInfo = model;
        boolean loginSucess = isMemberLoggedIn();
        if (loginSucess) {
            orderRoom();
        } else {
            // Vendor rooms log in with type 5 and no tag; other rooms use type 2 with
            // login_before_book, which handleLoginResult maps to orderRoom.
            if (!StringUtil.isEmpty(this.lastRoomInfo.vendorCode)) {
                CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(5).creat();
                LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
            } else {
                CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(2, "login_before_book").creat();
                LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
            }
        }
    }
    private CtripLoadingLayout addressPartLayout;
     HotelDateChangePopup calendarDialog;
    private void fillGiftInfo(HotelRoomInfoViewModel videModel, View view) {
        // 返现信息
        final TextView backIcon = (TextView) view.findViewById(R.id.room_detail_backinfo);

        // Coupon and straight-back remarks share one view, so the straight-back remark is left
        // when both exist.
        if (videModel.roomGiftInfo.couponTicket != null && videModel.roomGiftInfo.couponTicket.hasGift) {
            backIcon.setText(videModel.roomGiftInfo.couponTicket.giftRemark);

            view.findViewById(R.id.room_detail_backinfo_icon).setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
        }

        if (videModel.roomGiftInfo.straightBackTicket != null && videModel.roomGiftInfo.straightBackTicket.hasGift) {
            view.findViewById(R.id.room_detail_backinfo_icon).setVisibility(View.VISIBLE);
            backIcon.setText(videModel.roomGiftInfo.straightBackTicket.giftRemark);

            backIcon.setVisibility(View.VISIBLE);
        }

        // 房间赠送
        View gift = view.findViewById(R.id.room_detail_gift);
        if (videModel.roomGiftInfo.giftTicket != null && videModel.roomGiftInfo.giftTicket.hasGift) {
            TextView giftText = (TextView) gift.findViewById(R.id.room_detail_gift_text);
            giftText.setText(videModel.roomGiftInfo.giftTicket.giftRemark);

            gift.setVisibility(View.VISIBLE);
        }

        // 促销活动
        View sale = view.findViewById(R.id.room_detail_sale);
        if (videModel.roomGiftInfo.promotionTicket != null && videModel.roomGiftInfo.promotionTicket.hasGift) {

            TextView saleText = (TextView) sale.findViewById(R.id.room_detail_sale_text);
            saleText.setText(videModel.roomGiftInfo.promotionTicket.giftRemark);

            sale.setVisibility(View.VISIBLE);
        }

        // 优惠券
        View youhuiCoupon = view.findViewById(R.id.room_detail_youhui_coupon);
        // Only non-empty remarks are joined, and the block shows only when something remains.
        if (videModel.roomGiftInfo.favourTicketList != null && videModel.roomGiftInfo.favourTicketList.size() > 0) {
            TextView coupon = (TextView) youhuiCoupon.findViewById(R.id.room_detail_youhui_coupon_text);

            StringBuffer text = new StringBuffer();
            for (RoomGiftViewModel view1 : videModel.roomGiftInfo.favourTicketList) {
                // 仅显示有值得内容
                if (!StringUtil.isEmpty(view1.giftRemark)) {
                    text.append(view1.giftRemark + "\n");
                }
            }

            if (!StringUtil.isEmpty(text.toString())) {
                coupon.setText(text);

                youhuiCoupon.setVisibility(View.VISIBLE);
            }
        }

    }
    private void loadHotelFlags() {
        // preferentialPriceShown is true only when the data type is exactly 1, while backPriceWay
        // takes the raw data type value.
        this.preferentialPriceShown = HotelCommonUtil.getHotelDataType(getActivity()) == 1;
        this.backPriceWay = HotelCommonUtil.getHotelDataType(getActivity());
    }

    /**
     * 不同消息使用不同接口分享
     *
     * @param type
     */
    private void shareByChannel(int type) {
        // Missing resources skip sharing altogether.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources != null) {

            String roomUrl = "";
            String[] roomUrlArr;

            if (detailCache.roomInfoList == null || detailCache.roomInfoList.isEmpty()) {
                roomUrl = "";
                roomUrlArr = new String[]{"", ""};
            } else {
                // The first room's URL field may hold two comma-separated pictures. Example: "a,b"
                // gives a for general sharing and b for the image share; "a" alone sends the hotel
                // image for the second.
                roomUrl = detailCache.roomInfoList.get(0).roomBasicInfo.roomUrl;
                if (StringUtil.isEmpty(roomUrl)) {
                    roomUrlArr = new String[]{"", ""};
                } else {
                    roomUrlArr = roomUrl.split(",");
                }
            }

            String picUrl = "";
            String weixinPicUrl = "";

            if (roomUrlArr != null && roomUrlArr.length > 0) {
                picUrl = roomUrlArr[0];
            }

            if (roomUrlArr != null && roomUrlArr.length > 1) {
                weixinPicUrl = roomUrlArr[1];
            }

            // An empty picture falls back to the hotel's main image.
            if (StringUtil.isEmpty(picUrl))
                picUrl = detailCache.hotelBasicInfoModel.hotelURL;

            if (StringUtil.isEmpty(weixinPicUrl))
                weixinPicUrl = detailCache.hotelBasicInfoModel.hotelURL;

            // Types 0 and 1 share a web page built from the type 0 text, differing only in the
            // final flag; 2 shares an image with text, 3 sends SMS or shows an alert, 4 mails and
            // 5 copies.
            switch (type) {
                case 0:
                    ShareManager.getInstance(getActivity()).shareCachedWebpage(
                            picUrl,
                            this.hotelUrl,
                            String.format(resources.getString(R.string.hotel_detail_share_weixin_title),
                                    detailCache.hotelBasicInfoModel.hotelName),
                            buildShareText(0),
                            false);
                    break;
                case 1:
                    ShareManager.getInstance(getActivity()).shareCachedWebpage(picUrl, this.hotelUrl,
                            String.format(resources.getString(R.string.hotel_detail_share_weixin_title),
                                    detailCache.hotelBasicInfoModel.hotelName)
                            , buildShareText(0), true);
                    break;
                case 2:
                    String text = buildShareText(2);
                    ShareManager.getInstance(getActivity()).shareLocalImage(weixinPicUrl, text);
                    break;
                case 3:
                    if (ShareManager.getInstance(getActivity()).isSmsAvailable()) {
                        ShareManager.getInstance(getActivity()).sendSms(buildShareText(3));
                    } else {
                        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "no_sms_app");
                        builder.setDialogTitle(CtripBaseApplication.getInstance().getString(R.string.title_alert)).setDialogContext(CtripBaseApplication.getInstance().getString(R.string.sms_uninstall)).setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
                        showDialogFragment(builder.creat());
                    }
                    break;
                case 4:
                    ShareManager.getInstance(getActivity()).shareTextByMail("", buildShareText(4));
                    break;
                case 5:
                    ShareManager.getInstance(getActivity()).copyToClipboard(buildShareText(5));
                    break;
            }
        }
    }
    private void showRoomFacilities(HotelRoomInfoViewModel model, View view) {
        // The facility block starts collapsed with the down arrow, and onClick toggles it later.
        initOtherFacilityViews(view);

        if (!model.roomBasicInfo.facilityList.isEmpty()) {
            bindFacilities(model, view);

            facilityExpandLayout.setVisibility(View.GONE);
            otherFacilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hotel_arrow_down), null);

        } else {
            facilityLayout.setVisibility(View.GONE);
        }


    }
    private void initActionButtons() {
        // Both buttons start visible but disabled with disabled backgrounds until the hotel data
        // arrives.
        this.favorButton = (ImageView) this.rootView.findViewById(R.id.hotel_detail_enshrine);
        this.shareButton = (ImageView) this.rootView.findViewById(R.id.hotel_detail_share);
        favorButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        favorButton.setBackgroundResource(R.drawable.hotel_btn_favor_disable);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        this.shareButton.setEnabled(false);
        this.favorButton.setEnabled(false);

    }
    private void addIconView(int res) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each icon gets a 5dp right margin.
        params.rightMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 5.0F);
        ImageView view = new ImageView(getActivity());
        view.setImageResource(res);
        this.environmentContent.addView(view, params);
    }
    private void bindPriceSummary(HotelRoomInfoViewModel model, View view) {
        // The special-price block needs both the special remark and the reduce remark to be
        // non-empty.
        if (!StringUtil.isEmpty(model.specialPriceRemark)) {
            View dedicateView = view.findViewById(R.id.room_detail_mobile_dedecated);
            TextView tip = (TextView) dedicateView.findViewById(R.id.room_detail_mobile_dedecated_tag);
            TextView text = (TextView) dedicateView.findViewById(R.id.room_detail_mobile_dedecated_text);

            String tipValue = model.specialPriceRemark;
            String textValue = model.roomGiftInfo.reduceTicket.giftRemark;


            if (!StringUtil.isEmpty(tipValue) && !StringUtil.isEmpty(textValue)) {
                dedicateView.setVisibility(View.VISIBLE);

                tip.setText(tipValue);
                text.setText(textValue);
            }
        }

        Resources resource = getResources();

        // 显示退订规定
        if (model.avgPriceViewModel != null && !StringUtil.isEmpty(model.guaranteeMessage)) {
            // The cancel rule shows whenever a guarantee message exists.
            view.findViewById(R.id.room_detail_cancel_book_title).setVisibility(View.VISIBLE);

            TextView cancelBookText = (TextView) view.findViewById(R.id.room_detail_cancel_book);
            cancelBookText.setText(model.guaranteeMessage);
            cancelBookText.setVisibility(View.VISIBLE);
        }

        TextView priceInfo = (TextView) view.findViewById(R.id.room_detail_price_summary);
        priceInfo.setVisibility(View.VISIBLE);

        StringBuilder total = new StringBuilder();

        // Nights and rooms come from the cache. Example: average 500 for 3 nights and 2 rooms
        // gives 1500 per room and 3000 in total; tax 50 gives 150 and 300, so the total is 3300.
        int days = HotelCommonUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);
        int room = detailCache.quantity;
        long avgSale = model.avgPriceViewModel.mainRoomPrice.price.priceValue;
        long avgTax = model.avgPriceViewModel.mainTaxPrice.price.priceValue;

        long sale = avgSale * days;
        long saleTotal = sale * room;
        long taxTotal = 0;

        // Only overseas hotels get the summary; Taiwan hotels hide it and leave taxTotal at 0,
        // which also hides the tax views below.
        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
            String saleInfo = resource.getString(R.string.hotel_room_detail_room_price, StringUtil.formatPrice(sale), days, room, StringUtil.formatPrice(saleTotal));
            long tax = avgTax * days;
            taxTotal = tax * room;

            String taxInfo = resource.getString(R.string.hotel_room_detail_tax_service, StringUtil.formatPrice(tax), days, room, StringUtil.formatPrice(taxTotal));

            total.append(saleInfo);
            // The tax line is added only when the tax total is non-zero.
            if (taxTotal != 0) {
                total.append(taxInfo);
            }
            total.append(resource.getString(R.string.hotel_room_detail_total_price, StringUtil.formatPrice(saleTotal + taxTotal)));

            if(!TextUtils.isEmpty(model.taxRemark)){
                total.append(model.taxRemark + "\n");
            }

            priceInfo.setText(total);
        } else {
            priceInfo.setVisibility(View.GONE);
        }

        // 根据间数和晚数设置均价标题
        TextView title = (TextView) view.findViewById(R.id.room_detail_price_title);
        // The title follows rooms and nights; one room for one night hides it.
        if (room == 1 && days > 1) {
            title.setText(R.string.hotel_detail_room_avg_price_1_room_n_night);
        } else if (room > 1 && days == 1) {
            title.setText(R.string.hotel_detail_room_avg_price_n_room_1_night);
        } else if (room > 1 && days > 1) {
            title.setText(R.string.hotel_detail_room_avg_price_n_room_n_night);
        } else {
            title.setVisibility(View.GONE);
        }


        TextView saleCurrency = (TextView) view.findViewById(R.id.room_detail_avg_price_currency);
        TextView saleText = (TextView) view.findViewById(R.id.room_detail_avg_price);

        TextView taxCurrency = (TextView) view.findViewById(R.id.room_detail_tax_price_currency);
        TextView taxText = (TextView) view.findViewById(R.id.room_detail_tax_price);
        TextView taxTag = (TextView) view.findViewById(R.id.room_price_add_tax);

        boolean currencyFlag = this.currencyEnabled;

        String saleCurrencyValue = StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency);
        String saleTextValue = model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();

        String taxCurrencyValue = StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainTaxPrice.currency);
        String taxTextValue = model.avgPriceViewModel.mainTaxPrice.price.getPriceValueForDisplay();

        // A zero tax total hides the tax sign, value and tag.
        if (taxTotal == 0) {
            taxTag.setVisibility(View.GONE);

            taxCurrency.setVisibility(View.GONE);
            taxText.setVisibility(View.GONE);
        }


        saleCurrency.setText(saleCurrencyValue);
        saleText.setText(saleTextValue);

        taxCurrency.setText(taxCurrencyValue);
        taxText.setText(taxTextValue);
    }
    final void showCurrencyDialog() {
        ArrayList<String> currencies = detailCache.currencyList;
        // The current currencyEnabled value selects the starting entry, and
        // HotelDetailCurrencySelectListener receives the pick.
        SortPopWindow currencyPop = new SortPopWindow(getActivity(), currencies, currencyEnabled);
        currencyPop.show(rootView);
        currencyPop.setListener(new HotelDetailCurrencySelectListener(this));
    }
    private void showCalendarDialog() {
        // Stored in calendarDialog so applyCalendarResult can pass a date picked elsewhere back to
        // this popup.
        calendarDialog = new HotelDateChangePopup(getActivity());

        DateSelectParams selecParams = new DateSelectParams(calendarDialog);
        // Clones keep the popup from changing the fragment's calendars until
        // HotelDetailDateSelectListener reports a choice.
        selecParams.departDate = (Calendar) checkInCalendar.clone();
        selecParams.returnDate = (Calendar) checkOutCalendar.clone();
        selecParams.todayMidnight = detailCache.isTodayBeforeDawn;
        selecParams.hotelDataType = detailCache.hotelDataType;
        selecParams.roomCount = detailCache.quantity;
        selecParams.cityId = detailCache.hotelBasicInfoModel.cityID;
        selecParams.nightCount = HotelCommonUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);

        calendarDialog.setSelectParams(selecParams);
        calendarDialog.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        calendarDialog.setAnchorView(rootView);
        calendarDialog.setDateChangeListener(new HotelDetailDateSelectListener(this));
        calendarDialog.show();

    }
    private void showRoomFilterDialog() {
        // HotelDetailRoomFilterCallback receives the result; the callback is set after show.
        RoomFilterPopup filterPop = new RoomFilterPopup(getActivity(), detailCache.roomFilterModel);
        filterPop.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        filterPop.setAnchorView(rootView);

        filterPop.show();
        filterPop.setCallback(new HotelDetailRoomFilterCallback(this));
    }
    final void updateFilterIndicator() {
        // The filter dot shows when any bed, breakfast or other filter is selected.
        boolean status = detailCache.roomFilterModel.isBedTypeSelected() || detailCache.roomFilterModel.isBreakfastSelected() || detailCache.roomFilterModel.isOtherSelected();
        if (status) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }
    }

    private void openCommentList() {
        // 创建点评列表的缓存对象，并通过详情的缓存对象保存起来
        HotelCommentListCacheBean commentCache = new HotelCommentListCacheBean();

        // The comment cache is saved first, so the opened page finds it under this key.
        detailCache.saveViewData("hotel_inland_detail#hotel_inland_commentlist#hotel_inland_detail", commentCache);

        // Outside comments open a web comment page with the url in the bundle; otherwise the list
        // is requested with request code 9527 and the list page opens on success.
        if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
            Bundle bundle = new Bundle();
            bundle.putString("commentUrl", detailCache.hotelCommentInfoModel.outlandCommentUrl);
            bundle.putString("title", "酒店点评");
            BussinessSendModelBuilder reqBuilder = new BussinessSendModelBuilder();
            reqBuilder.setJumpBundle(bundle);
            CtripBussinessExchangeModel reqModel = reqBuilder.create();
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(OverseaDetailIframeCommentActivity.class), commentCache,
                    reqModel, this, (CtripBaseActivityV2) getActivity());

        } else {
            SenderResultModel result = HotelCommentListSender.getInstance().sendGetHotelCommentList(commentCache);
            BussinessSendModelBuilder exchangeBuilder = new BussinessSendModelBuilder(result);
            exchangeBuilder.setRequestCode(9527);
            exchangeBuilder.setJumpUrl(COMMENT_LIST_PAGE)
                    .setJumpOnSuccess(true).setCacheBean(commentCache);
            CtripBussinessExchangeModel exchangeModel = exchangeBuilder.create();
            if (getActivity() != null)
                ExchangeSender.send(exchangeModel, HotelDetailFragment.this, (CtripBaseActivityV2) getActivity());
        }

    }
    final void updatePromotion() {
        // An empty promotion remark hides the row; otherwise the row shows it and a tap opens
        // showPromotionDialog.
        if (StringUtil.isEmpty(detailCache.promoteRemark)) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountLayout.setOnClickListener(this);

            discountText.setText(detailCache.promoteRemark);
        }
    }
    private void showPromotionDialog() {
        // Stored in dialogView, which getCustomerView returns for the cuxiao_info tag; a tap on it
        // destroys the view.
        this.dialogView = new CustomerDialogView(getActivity());

        LayoutInflater inflate = LayoutInflater.from(getActivity());
        View view = inflate.inflate(R.layout.hotel_promotion_dialog_layout, null);
        TextView saleTitle = (TextView) view.findViewById(R.id.sale_title);
        TextView detailText = (TextView) view.findViewById(R.id.detail_text);

        saleTitle.setText("促销说明");
        detailText.setText(detailCache.promoteRemark);

        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.destroy();
            }
        });

        dialogView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17.0F));

        // The dialog fills its parent and centers its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        dialogView.setLayoutParams(layoutParams);

        CtripDialogExchangeModelBuilder bui = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "cuxiao_info");
        bui.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialog = bui.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialog, this, null);
    }
    private RelativeLayout checkInOutButton;
    private View commentScoreView;
    View addressPopView;
    View checkInInfoView;
    // 海外酒店出境点评
    private TextView outlandCommentText;
    private TextView environmentScoreText; // 环境
    private TextView facilityScoreText; // 设施
    private TextView labelText; // 服务
    private TextView healthScoreText; // 卫生
    private ImageView arrowComment;
    private TextView hotelStar;
    private TextView homeinnTip;
    private LinearLayout basicInfoLayout;
    private TextView checkInOutDateText;
    private LinearLayout checkInLayout;
    private FrameLayout roomListFooter;
    public boolean isNeedReload = false;

    /**
     * Bind hotel basic info
     */
    final void bindHotelInfo()
    {
        // Missing resources stop the bind before any view changes.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if(resources == null)
            return;
        
        // hotel url
        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel)
        {
            // NormalHotel gets the domestic page path and every other type the overseas path;
            // hotelUrl is used by buildShareText and shareByChannel.
            hotelUrl = "http://m.travel.example/webapp/hotel/hoteldetail/" + detailCache.hotelBasicInfoModel.hotelID + ".html";
        }
        else
        {
            hotelUrl = "http://m.travel.example/webapp/hotel/oversea/hoteldetail/" + detailCache.hotelBasicInfoModel.hotelID + ".html";
        }

        // the hotel is known: it can be made a favourite (initActionButtons starts the button disabled)
        favorButton.setEnabled(true);
        // The favourite button is enabled once the hotel is known, and its icon is drawn from the
        // collected flag.
        updateFavoriteIcon();

        // 加载置顶活动参数
        boolean isHasH5Gift = detailCache.getTourActivityModel() != null
                && detailCache.getTourActivityModel().activityType == BasicActivityInfoViewModel.ActivityType.H5Page;
        
        // The gift card row shows only when the tour activity is an H5 page, with the activity
        // title as text.
        View giftLayout = rootView.findViewById(R.id.hotel_detail_giftcard_info);
        if (isHasH5Gift)
        {
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.setOnClickListener(this);
            TextView giftCardText = (TextView) rootView.findViewById(R.id.hotel_detail_giftcard_info_text);
            giftCardText.setText(detailCache.getTourActivityModel().activityTitle);
        }
        else
        {
            giftLayout.setVisibility(View.GONE);
        }
        
        //酒店名
        hotelNameText.setText(detailCache.hotelBasicInfoModel.hotelName);

        //酒店星级
        String hotelStarText = getStarText(detailCache.hotelActiveInfoModel.starEType.getValue());
        // An empty star text hides the star view.
        if (StringUtil.isEmpty(hotelStarText))
        {
            hotelStar.setVisibility(View.GONE);
        }
        else
        {
            hotelStar.setText(hotelStarText);
            hotelStar.setVisibility(View.VISIBLE);
        }

        // 酒店点评
        bindCommentScore();
        // Overseas hotels with no comments show the empty comment view; all others show the score
        // view.
        if (detailCache.hotelCommentInfoModel.commentTotal <= 0 &&
                detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel)  // 海外酒店才显示无点评提示
        {
            showCommentScore(true, detailCache.commentPromptMsg);
            commentScoreView.setVisibility(View.GONE);
        }
        else
        {
            commentEmptyView.setVisibility(View.GONE);
            commentScoreView.setVisibility(View.VISIBLE);
        }
        //酒店图片数量
        int hotelPicCount = 0;
        // Only the first image group is counted. Example: 6 main and 4 sub images give "10" with
        // the unit, and a count of 0 keeps the note hidden.
        if (detailCache.hotelImageList.size() > 0)
        {
            hotelPicCount = detailCache.hotelImageList.get(0).mainImageList.size() + detailCache.hotelImageList.get(0).subImageList.size();
        }
        
        if (hotelPicCount != 0)
        {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(hotelPicCount + resources.getString(R.string.hotel_common_pic_count_unit));
        }
        
        // 加载酒店大图
        if (!StringUtil.isEmpty(detailCache.hotelBasicInfoModel.hotelURL))
        {
            // An empty cover URL shows the placeholder; the cover opens the gallery only when
            // pictures were counted.
            imageLoader.displayImage(detailCache.hotelBasicInfoModel.hotelURL, hotelImageView);
        }
        else
        {
            hotelImageView.setImageResource(R.drawable.pic_loading_s);
        }
        if(hotelPicCount <= 0){
            hotelImageView.setEnabled(false);
        }else{
            hotelImageView.setEnabled(true);
            hotelImageView.setOnClickListener(this);
        }

        updateAddressBar();
        
        //酒店开业装修信息
        bindHeaderInfo(detailCache.hotelActiveInfoModel.openYear, detailCache.hotelActiveInfoModel.fitmentYear);

        // Facility icons go into the same row as the header text set just above.
        showFacilityIcons();
        commentScoreView.setOnClickListener(this);

        //相关信息模块差异化。
        if (detailCache.hotelBasicInfoModel != null && detailCache.hotelBasicInfoModel.hotelAdditionalType == 0 )
        {
            // Additional type 0 shows the basic info bar with its filter dot and sets
            // basicInfoShown; other types show the additional info row instead.
            basicInfoLayout.setVisibility(View.VISIBLE);
            additionalInfoLayout.setVisibility(View.GONE);
            // 已选早餐、床型或其他筛选条件
            if (detailCache.roomFilterModel.isBreakfastSelected() || detailCache.roomFilterModel.isBedTypeSelected() || detailCache.roomFilterModel.isOtherSelected())
            {
                arrowImage.setVisibility(View.VISIBLE);
            }
            basicInfoShown = true;
        }
        else
        {
            basicInfoShown = false;
            basicInfoLayout.setVisibility(View.GONE);
            additionalInfoLayout.setVisibility(View.VISIBLE);
        }
    }
    private void bindCommentScore() {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        // Missing resources or no score view leave the score area unchanged.
        if (resources == null || commentScoreView == null) {
            return;
        }

        HotelCommentInfoEntityModel hotelCommentInfo = detailCache.hotelCommentInfoModel;

        TextView score = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_total_value);
        TextView scoreUnit = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_total_unit);
        TextView commentCount = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_count_value);
        TextView commentCountUnit = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_count_unit);
        View noScoreTextView = commentScoreView.findViewById(R.id.hotel_detail_score_no_score);


        // An empty or "0.0" score disables the score view, hides its numbers and arrow, and shows
        // either the outside comment remark or dashes for each sub-score.
        if (StringUtil.isEmpty(hotelCommentInfo.customerPoint) || "0.0".equals(hotelCommentInfo.customerPoint)) {
            commentScoreView.setEnabled(false);
            arrowComment.setVisibility(View.INVISIBLE);


            score.setVisibility(View.GONE);
            scoreUnit.setVisibility(View.GONE);
            commentCount.setVisibility(View.GONE);
            commentCountUnit.setVisibility(View.GONE);

            noScoreTextView.setVisibility(View.VISIBLE);
            if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
                outlandCommentText.setVisibility(View.VISIBLE);
                outlandCommentText.setText(hotelCommentInfo.outlandCommentRemark);
                environmentScoreText.setVisibility(View.GONE);
                facilityScoreText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                healthScoreText.setVisibility(View.GONE);
            } else {
                outlandCommentText.setVisibility(View.GONE);
                environmentScoreText.setText(resources.getString(R.string.hotel_comment_environment) + "：--");
                facilityScoreText.setText(resources.getString(R.string.hotel_comment_facility) + "：--");
                labelText.setText(resources.getString(R.string.hotel_comment_service) + "：--");
                healthScoreText.setText(resources.getString(R.string.hotel_comment_health) + "：--");
            }
            return;
        }

        commentScoreView.setEnabled(true);
        arrowComment.setVisibility(View.VISIBLE);

        score.setText(hotelCommentInfo.customerPoint);
        score.setVisibility(View.VISIBLE);
        scoreUnit.setVisibility(View.VISIBLE);
        // A comment total of 0 hides the count and its unit.
        if (hotelCommentInfo.commentTotal != 0) {
            // 评论总数, 数字为 0 时隐藏
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(String.valueOf(hotelCommentInfo.commentTotal));
            commentCountUnit.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
            commentCountUnit.setVisibility(View.GONE);
        }
        noScoreTextView.setVisibility(View.GONE);

        // 各项评分 (环境， 设施， 服务， 卫生)
        if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
            // Outside comments replace the sub-scores; without a comment url the score view is
            // disabled and the arrow hidden.
            outlandCommentText.setVisibility(View.VISIBLE);
            outlandCommentText.setText(hotelCommentInfo.outlandCommentRemark);
            environmentScoreText.setVisibility(View.GONE);
            facilityScoreText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            healthScoreText.setVisibility(View.GONE);
            if (StringUtil.isEmpty(hotelCommentInfo.outlandCommentUrl)) {
                commentScoreView.setEnabled(false);
                arrowComment.setVisibility(View.GONE);
            }
        } else {
            // Sub-scores are appended straight after their labels.
            environmentScoreText.setText(resources.getString(R.string.hotel_comment_environment) + hotelCommentInfo.raAtPoints);
            facilityScoreText.setText(resources.getString(R.string.hotel_comment_facility) + hotelCommentInfo.faclPoints);
            labelText.setText(resources.getString(R.string.hotel_comment_service) + hotelCommentInfo.servPoints);
            healthScoreText.setText(resources.getString(R.string.hotel_comment_health) + hotelCommentInfo.ratPoints);
        }
    }

    final void startComment()
    {
        // requestCommentRule runs this after a successful response; the displayMessage toast
        // explains why commenting is not allowed.
        HotelCommentRuleViewModel commentRuleModel = detailCache.commentRuleModel;
        if (commentRuleModel.isCanComment)
        {
            // 进入点评提交页面
            HotelCommentsSubmitCacheBean commentSubmitCache = new HotelCommentsSubmitCacheBean();
            // The submit page receives its new cache saved under the comment key.
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();

            detailCache.saveViewData("hotel_inland_detail#hotel_inland_comment#hotel_inland_detail", commentSubmitCache);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderCommentActivity.class),
                    commentSubmitCache, exchangeModel, this, (CtripBaseActivityV2) getActivity());
            
        }
        else
        {
            ToastUtil.show(commentRuleModel.displayMessage);
        }
    }
    /* 刷新房型列表和如家推荐房型 */
    final void refreshRoomList() {
        // hasFilteredRooms is refreshed first, before any binder or label reads it.
        updateFilterState();
        roomListFooter.setEnabled(true);
        commentTextView.setEnabled(true);

        // Rooms present get bound; with no rooms but vendor rooms the list is just cleared; with
        // active filters the chips show; otherwise the no-room tip.
        if(detailCache.roomInfoList.size() > 0)
        {
            bindRoomList(detailCache.roomInfoList);
            
            // The show-all bar appears only above 5 rooms. allRoomsShown chooses between the hide
            // and show labels.
            if (detailCache.roomInfoList.size() <= 5)
            {
                bottomBar.setVisibility(View.GONE);
            }
            else
            {
                bottomBar.setVisibility(View.VISIBLE);
                if (allRoomsShown == true)
                {
                    showAllRoomText.setText(R.string.hotel_detail_hide_all_room);
                }
                else
                {
                    showAllRoomText.setText(R.string.hotel_detail_show_all_room);
                }
            }
        }
        else if(detailCache.vendorRoomInfoList.size() > 0)
        {
            roomListContainer.removeAllViews();
        }
        else if(detailCache.roomFilterModel != null
        && (detailCache.roomFilterModel.isBedTypeSelected() || detailCache.roomFilterModel.isBreakfastSelected()
        || detailCache.roomFilterModel.isOtherSelected()))
        {
            showNoResultFilters();
        }
        else
        {
            showNoRoomTip();
        }

        // The vendor show-all bar appears only above five vendor rooms, and isHomeinnExpanded
        // chooses its label.
        int homeinnRoomListSize = detailCache.vendorRoomInfoList.size();
        if(homeinnRoomListSize > 0)
        {
            homeinnTip.setText(getString(R.string.hotel_homeinn_detail_tip, detailCache.vendorName));
            updateVendorRooms();
            
            if (homeinnRoomListSize <= 5)
            {
                homeinnDetailShowAllContent.setVisibility(View.GONE);
            }
            else
            {
                homeinnDetailShowAllContent.setVisibility(View.VISIBLE);
                if (isHomeinnExpanded == true)
                {
                    homeinnDetailShowAll.setText(R.string.hotel_detail_hide_all_room);
                }
                else
                {
                    homeinnDetailShowAll.setText(getString(R.string.hotel_homeinn_detail_show_all_room, detailCache.vendorName));
                }
            }
        }
        else
        {
            homeinnContainer.setVisibility(View.GONE);
        }

        // Policies, group-buy items and the auction board are refreshed with every room refresh.
        updateSpecialPolicies();
        updateGroupBuySection();
        updateAuctionBoard();
    }
    
    final void refreshRoomSection() {
        // Only normal and Taiwan hotels request page tags, so every refreshAll sends one request
        // for them.
        if(detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel || 
                detailCache.isTaiwanHotel)
            requestPageTags();
    }
    /*
     * 请求房型列表
     */
    final void requestRoomList()
    {
        // The request shows a cover, cannot be cancelled and shows no error text; only success
        // runs refreshAll.
        SenderResultModel result = HotelDetailSender.getInstance().sendGetHotelRoomList(detailCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        builder.setShowCover(true).setCancelable(false).setJumpFirst(false).setShowErrorInfo(false);
        builder.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                refreshAll();
            }});
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }
    /**
     * Order matters here. refreshRoomList runs updateFilterState, which sets hasFilteredRooms, and
     * bindHotelInfo sets basicInfoShown. updateBackPriceText reads both, so it has to stay last.
     */
    final void refreshAll()
    {
        refreshRoomList();
        updatePromotion();
        bindHotelInfo();
        refreshRoomSection();
        updateBackPriceText();
    }
    final void updateFilterState()
    {
        // true when checkRoomFilter accepts the filter model and the two room lists.
        if (HotelCommonUtil.checkRoomFilter(detailCache.roomFilterModel, detailCache.roomInfoList, detailCache.vendorRoomInfoList))
        {
            hasFilteredRooms = true;
        }
        else
        {
            hasFilteredRooms = false;
        }
    }
    // 显示划后价，或者划前价
    final void updateBackPriceText()
    {
        // Missing resources leave the label as it is.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if(resources == null)
            return;
        // Way 1 with filtered rooms and basic info shows the after-back price text; other non-zero
        // ways with filtered rooms keep the current text; everything else shows the before-back
        // price text. Example: way 2 with filtered rooms changes nothing.
        if (basicInfoShown)
        {
            if (backPriceWay != 0 && hasFilteredRooms)
            {
                if (backPriceWay == 1)
                {
                    // 显示划后价
                    commentTextView.setText(resources.getString(R.string.hotel_detail_show_backafter_price));
                }
            }
            else
            {
                // 展示划前价
                commentTextView.setText(resources.getString(R.string.hotel_detail_show_backbefore_price));
            }
        }
        else
        {
            // 展示划前价
            commentTextView.setText(resources.getString(R.string.hotel_detail_show_backbefore_price));
        }
    }
    private void showEmptyRoomList() {
        // The empty state keeps favourite usable, hides the show-all bar, greys share and shows
        // the empty layout.
        favorButton.setEnabled(true);
        updateFavoriteIcon();

        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        // 加载空提示View
        roomListContainer.removeAllViews();
        View roomEmptyview = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_empty_layout, null);
        roomListContainer.addView(roomEmptyview);
    }
    
    final void showRoomListState()
    {
        favorButton.setEnabled(true);
        updateFavoriteIcon();

        // Ghi hotels get the plain footer text without the clickable span that showNoRoomTip adds;
        // others get the empty layout.
        if (HotelCommonUtil.isGhiHotel(detailCache.hotelBasicInfoModel))
        {
            String ghiString = getString(R.string.hotel_ghi_detail_text);
            showFooterText(new SpannableString(ghiString));
        }
        else
        {
            showEmptyRoomList();
        }
    }
    final void showRoomListFailed()
    {
        // Retry re-sends the room request and dial calls the service phone, both through onClick.
        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        // 加载失败提示View
        roomListContainer.removeAllViews();
        View roomFaildView = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_failed_layout, null);
        roomFaildView.findViewById(R.id.hotel_detail_room_list_retry).setOnClickListener(this);
        roomFaildView.findViewById(R.id.hotel_detail_room_list_dial).setOnClickListener(this);
        roomListContainer.addView(roomFaildView);
    }
    final void showRoomListInquiring()
    {
        // While rooms are being fetched both share and favourite are disabled and vendor rooms are
        // hidden.
        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);
        
        // 收藏按钮灰掉
        favorButton.setEnabled(false);
        favorButton.setBackgroundResource(R.drawable.hotel_btn_favor_disable);

        // 加载正在查询提示View
        roomListContainer.removeAllViews();
        View roomInquiringview = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_inquiring_layout, null);
        roomListContainer.addView(roomInquiringview);
        
        // 正在请求房态时不要显示如家房型
        if (homeinnContainer != null) {
            homeinnContainer.setVisibility(View.GONE);
        }
    }
    public HotelDetailImageFragment getImageFragment() {
        // Set when the cover is tapped in onClick; null before that.
        return imageFragment;
    }
    @Override
    public void handleDialogClick(int buttonType)
    {
        // Missing resources ignore the pick.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if(resources == null)
            return;
        
        // Only type 2 needs a network; without one a dialog offers a service call, which
        // onPositiveBtnClick makes for that dialog's key.
        if (buttonType != 2 || NetworkUtil.isNetworkAvailable())
        {
            shareByChannel(buttonType);
        }
        else
        {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "SINA_SHARE_NO_NETWORK");
            builder.setDialogTitle(resources.getString(R.string.commom_error_net_unconnect_title));
            builder.setDialogContext(resources.getString(R.string.commom_error_net_unconnect));
            builder.setPostiveText(resources.getString(R.string.hotel_common_dial));
            builder.setNegativeText(resources.getString(R.string.yes_i_konw));
            builder.setSpaceable(false);
            builder.setBackable(false);
            DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, mCtripBaseActivityV2);
        }
    }
    
    public void applyCalendarResult(Intent data)
    {
        // The picked date is passed on only when the calendar popup was created.
        Calendar departDate = (Calendar) data.getExtras().get("key_calendar_single_date");
        if (calendarDialog != null)
        {
            calendarDialog.setDepartDate(departDate);
        }
    }
    

    public void requestCommentRule(HotelDetailCacheBean detailCache)
    {
        // The parameter is sent with the request, while startComment reads the fragment's own
        // detailCache field.
        SenderResultModel result = HotelDetailSender.getInstance().sendGetHotelOrderCommentRule(detailCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        builder.setShowCover(true).setShowErrorInfo(true).setBackable(true).setProcessText("正在加载 ...");
        builder.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                startComment();
            }
        });
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }
    
    
    protected void showSingleButtonDialog(String tag, String title, String content, String buttonText, boolean isClear, boolean isCancelable)
    {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setDialogContext(content);
        builder.setTag(tag);
        builder.setDialogTitle(title);
        builder.setBackable(isCancelable);
        builder.setSpaceable(isClear);
        builder.setSingleText(buttonText);
        CtripDialogExchangeModel model = builder.creat();
        // No listener is passed, and the tag goes both to the builder constructor and to setTag.
        DialogHelper2.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivityV2) getActivity());
    }
    
    /** the room dialog's gallery hands its taps here; a tap on a room's picture keeps the dialog as it is */
    @Override
    public void onImageClick(int position) {
    }

    @Override
    public void dismissRoomDialog(int roomIndex)
    {
        // The index is not used; the room dialog fragment is removed by its tag.
        FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
    }
    
    public void handleLoginResult(Intent resultIntent)
    {
        Bundle bundle = resultIntent.getExtras();
        // Missing values default to -1 and null, which match no case below.
        int callbackTag = bundle.getInt("login callback tag", -1);
        String fragmentTag = bundle.getString("login fragment tag");
        
        // 去预订
        if("login_before_book".equals(fragmentTag))
        {
            // Tags 1 to 3 resume the action that needed a login; any other tag does nothing.
            switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    orderRoom();
                    break;
                default:
                    break;
            }
        }
        // 收藏
        else if ("login_before_enshrine".equals(fragmentTag))
        {
            switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    toggleFavorite();
                    break;
                default:
                    break;
            }
        }
        // 点评
        else if ("login_before_comment".equals(fragmentTag))
        {
            switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    requestCommentRule(detailCache);
                    break;
                default:
                    break;
            }
        }
        else if ("LOGIN".equals(fragmentTag))
        {
            // For the LOGIN tag only callback tags 1 and 2 book; 3 does nothing.
            switch (callbackTag)
            {
                case 1:
                case 2:
                    orderRoom();
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public View getCustomerView(String dialogType)
    {
        // 特殊提示框
        if ("special_tips".equals(dialogType))
        {
            // Each tag returns the view stored just before its dialog was shown; unknown tags get
            // null.
            return specialDialog;
        }
        else if ("room_detail".equals(dialogType))
        {
            return otherDialog;
        }
        else if ("cuxiao_info".equals(dialogType))
        {
            return dialogView;
        }
        return null;
    }
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(
            String serverFragmentTag)
    {
        // Both loading layouts are returned for any tag.
        ArrayList<ServerInterface> arrayList = new ArrayList<ServerInterface>();
        arrayList.add(loadingLayout);
        arrayList.add(addressPartLayout);
        return arrayList;
    }
    private ArrayList<WarningInfoEntityModel> warningList = new ArrayList<>();
    private LinearLayout checkInOutDateRow;
    private RelativeLayout environmentLayout;
    @Override
    public void onClick(View v) {
        // Fast double taps and taps after detachment are dropped.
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
                // The address bar gets this listener only when it can be mapped, as set in
                // updateAddressBar.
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
                // Without filtered rooms the back-price popup does not open and a toast explains
                // why.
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
                if (allRoomsShown) {
                }
                toggleRoomList();
                break;
            }
            case R.id.homeinnhotel_detail_showall_content: {
                if (!isHomeinnExpanded) {
                    CtripActionLogUtil.logCode("c_rujia_show_all");
                }
                toggleVendorRooms();
                break;
            }
            case R.id.hotel_detail_cover: { // 图片
                CtripActionLogUtil.logCode("c_hotel_photo_item");
                // The gallery fragment is added into this fragment's own container with the cache
                // bean and an action code prefix.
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
                if (!isOtherFacilityExpanded) { // 收起时隐藏更多设施
                    // The facility block stays visible either way; only the expanded list is shown
                    // or hidden.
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
                CtripActionLogUtil.logCode("c_contact_service");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
                break;
            }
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
                // The label, arrow and item count follow the new state: expanded shows all items,
                // collapsed the first two.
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
                // Falling through, the close button logs three times, the scroll area twice and
                // the content layout once before the room dialog is removed.
                CtripActionLogUtil.logCode("c_close");
            case R.id.room_detail_scroll_content:
                CtripActionLogUtil.logCode("c_close");
            case R.id.contentLayout:
                CtripActionLogUtil.logCode("c_close");
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                break;
            case R.id.homeinn_intruduce: {
                CtripActionLogUtil.logCode("c_rujia_information");
                WebNavigator.openUrl(getActivity(), detailCache.vendorUrl);
                break;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current activity is set and PageCode given a default before super.onCreate; after
        // detailCache is read, non-normal hotels switch to the overseas code.
        CtripBaseApplication.getInstance().setCurrentActivity(getActivity());
        PageCode = "hotel_inland_detail";
        super.onCreate(savedInstanceState);
        detailCache = (HotelDetailCacheBean) mViewData;
        if (detailCache != null) {
            if (detailCache.hotelDataType == HotelDataType.NormalHotel) {
                PageCode = "hotel_inland_detail";
            } else {
                PageCode = "hotel_oversea_detail";
            }
        } // 设置PageCode
        Resources resources = CtripBaseApplication.getInstance().getResources();
        // Star arrays, the price receiver and tracking need resources, so without them getStarText
        // has no arrays to read.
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
        rootView = inflater.inflate(R.layout.hotel_detail_fragment, null);

        // On Honeycomb and later, models whose name contains "950" get software rendering for the
        // scroll content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (Build.MODEL.contains("950")) {
                View contentView = rootView.findViewById(R.id.sroll);
                contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        hotelTitleText = (TextView) rootView.findViewById(R.id.mHotelTitle);
        backButton = (ImageView) rootView.findViewById(R.id.backButton);
        policyLayout = (LinearLayout) rootView.findViewById(R.id.policyLayout);

        auctionBoardLayout = (RelativeLayout) rootView.findViewById(R.id.tonight_snapped_layout);

        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_detail_part_process_layout);
        addressPartLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_detail_address_partlayout);
        addressPopView = rootView.findViewById(R.id.detail_address_popview);
        roomListFooter = rootView.findViewById(R.id.detail_room_popview);


        // Both loading layouts report to loadingListener.
        loadingLayout.setCallBackListener(loadingListener);
        addressPartLayout.setCallBackListener(loadingListener);

        initActionButtons();
        hotelNameText = (TextView) rootView.findViewById(R.id.hotel_detail_name);
        hotelStar = (TextView) rootView.findViewById(R.id.hotel_detail_star);
        hotelImageView = (CtripSelfImageView) rootView.findViewById(R.id.hotel_detail_cover);
        hotelImageView.setDefaultID(R.drawable.pic_loading_s);
        hotelImageView.setErrorID(R.drawable.pic_loading_s);
        // init data
        String starDesc = getStarText(detailCache.hotelActiveInfoModel.starEType.getValue());
        // The star text is set here from the cache and again later by bindHotelInfo.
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
        if (detailCache.hotelBasicInfoModel != null) {
            hotelNameText.setText(detailCache.hotelBasicInfoModel.hotelName);
        }
        // The calendars and room count start from the cached values before any change.
        checkInCalendar = DateUtil.getCalendarByDateStr(detailCache.checkInDate);
        checkOutCalendar = DateUtil.getCalendarByDateStr(detailCache.checkOutDate);
        quantity = detailCache.quantity;

        checkInOutDateLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_bar_old);
        basicInfoLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_bar);
        checkInInfo = (TextView) rootView.findViewById(R.id.hotel_detail_check_in_out_date_old);
        checkInOutDateRow = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_ll);
        checkInInfoAlt = (TextView) rootView.findViewById(R.id.hotel_detail_check_in_out_date);
        bannerLayout = (FrameLayout) rootView.findViewById(R.id.hotel_detail_filter_room_fl);
        commentTextView = (TextView) rootView.findViewById(R.id.hotel_detail_show_other_price);
        // The filter bar and the other-price entry start disabled; refreshRoomList enables the
        // other-price entry.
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
            // Only normal and Taiwan hotels show the other-price entry.
            commentTextView.setVisibility(View.VISIBLE);
            // Only NormalHotel and Taiwan hotels get the check-in date moved to today.
            // checkOutCalendar is moved to the day after check-in when it no longer falls after
            // it, and isTodayBeforeDawn is only ever set true here, never cleared.
            if (DateUtil.isBefore(checkInCalendar, DateUtil.getCurrentCalendar(), 2)) { // 若入住日早于今天，就默认调到今天
                // Before dawn only the flag is set; later in the day check-out is moved to the
                // next day if it no longer falls after check-in.
                checkInCalendar = DateUtil.getCurrentCalendar();
                if (DateUtil.isBeforeDawnOfToday(DateUtil.getCurrentCalendar())) { // 凌晨时标记为今日凌晨入住
                    detailCache.isTodayBeforeDawn = true;
                } else if (!DateUtil.isBefore(checkInCalendar, checkOutCalendar, 2)) {
                    checkOutCalendar = (Calendar) checkInCalendar.clone();
                    checkOutCalendar.add(Calendar.DATE, 1);
                }
            }
        }
        commentEmptyView = rootView.findViewById(R.id.hotel_detatil_comment_entrace);

        comparePriceContainer = rootView.findViewById(R.id.compare_price_container);
        bookButton = (Button) comparePriceContainer.findViewById(R.id.compare_price_btn);


        // the info row is the facility row and the additional info the stay row
        infoRow = environmentLayout;
        // The facility row acts as infoRow and the stay row as additionalInfoLayout, so
        // bindClickListeners can wire them.
        additionalInfoLayout = checkInOutDateRow;

        bindClickListeners();

        // The stored flags are loaded before refreshAll, so updateBackPriceText sees the saved
        // way.
        loadHotelFlags();

        logDetailMarketing();
        // the list hands the hotel over with its rooms: the page shows them and checks the favourite
        refreshAll();
        // Runs after refreshAll so basicInfoShown already picks the label view; it also saves the
        // adjusted dates to the cache.
        updateDates(checkInCalendar, checkOutCalendar, quantity);
        // The favourite check is sent only when the cache asks for the favourite service.
        updateFavorite(OperateTypeEnum.Check);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the application context the receiver onCreate registered.
        unregisterPriceChangeReceiver();
    }
    @Override
    public boolean onLongClick(View v) {
        // Without an activity the long press is not consumed.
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
                String text = null;
                for (int i = 0; i < warningList.size(); i++) {
                    text = (text == null ? "" : text) + warningList.get(i).warning + "\n";
                }
                // Each warning is joined with a trailing newline; with none, text stays null and
                // showCopyDialog returns without a menu.
                showCopyDialog(text);
                break;
            }
        }
        // The long press is reported as consumed, so no tap follows it.
        return true;
    }
    @Override
    public void onNegtiveBtnClick(String key) {
        // 关闭酒店
        if ("detail_service_failed".equals(key)) {
            // Closes the page only when hosted by HotelDetailActivity.
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }
    @Override
    public void onPositiveBtnClick(String key) {
        // Removal confirmed sends Delete; the no-network, error and failed-detail keys dial the
        // service phone, and the failed-detail key also closes the page.
        if ("CONFIRM_REMOVE_FAVORITE".equals(key)) {
            updateFavorite(OperateTypeEnum.Delete);
        } else if ("SINA_SHARE_NO_NETWORK".equals(key)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);

        } else if ("error dialog with call".equals(key)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
        } else if ("detail_service_failed".equals(key)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
            // 关闭酒店
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A set flag rebooks lastRoomInfo only for vendor members; the flag is cleared either way.
        if (isTimeout) {
            if (detailCache != null && lastRoomInfo != null
                    && HotelCommonUtil.isVendorMember(detailCache.vendorCode)) {
                bookRoom(lastRoomInfo);
            }
            isTimeout = false;
        }
    }
    @Override
    public void onSingleBtnClick(String key) {
        // The single button of the failed-detail dialog closes the page when hosted by
        // HotelDetailActivity.
        if ("detail_service_failed".equals(key)) {
            if (getActivity() != null && getActivity() instanceof HotelDetailActivity) {
                getActivity().finish();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Room thumbnails and the cover image are loaded again each time the fragment starts.
        if (detailCache != null) {
            ArrayList<HotelRoomInfoViewModel> roomInfoList = detailCache.roomInfoList;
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
        // Way 1 stores true and any other way stores false, so the flag only says whether way 1
        // was chosen when stopped.
        if (backPriceWay == 1) {
            HotelCommonUtil.updatePageFlag(getActivity(), true);
        } else {
            HotelCommonUtil.updatePageFlag(getActivity(), false);
        }
    }
}
