/*
 * Lets a user pick a new room and new stay dates for an existing hotel order, then checks that
 * pick with the server before handing the updated order cache back to the page that opened this
 * one. All state lives in the shared HotelOrderModifyCacheBean held in modifyCache. The loading
 * layout's success callback runs initData, which draws the dates, the normal and vendor room lists
 * and a policy summary from the cache; the date popup re-queries rooms through searchRoomsByDate,
 * and the filter and price-type popups filter or re-render the lists. Every drawn book button is
 * kept in roomButtons, tagged with its room, so selectRoom and markRoomFull can switch states
 * across both lists. onButtonClick then runs validateVendorMember and sendBookingCheck.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import android.widget.Toast;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.BackPricePopWindow;
import ctrip.android.view.hotel.common.view.DateSelectListener;
import ctrip.android.view.hotel.common.view.DateSelectParams;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup;
import ctrip.android.view.hotel.common.view.HotelVendorLoginPopup;
import ctrip.android.view.hotel.common.view.PopupCallback;
import ctrip.android.view.hotel.common.view.RoomFilterCallback;
import ctrip.android.view.hotel.common.view.RoomFilterPopup;
import ctrip.android.view.hotel.common.view.WayChangeListener;
import ctrip.android.view.hotel.common.widget.FilterLayout;
import ctrip.android.view.view.CtripWordMenuDialogFragment;
import ctrip.android.view.view.CustomerDialogView;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripImageScrollViewForHotel;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.ImageClickListener;
import ctrip.base.logical.component.widget.ImageScrollListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.hotel.model.FacilityItemModel;
import ctrip.business.overseas.model.HotelRoomImageModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelDetailRoomFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomBasicInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel;
import ctrip.viewcache.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the click, long-click, dialog-button, custom-dialog-view, image and title callback
 * interfaces, so this one instance is the listener for the views and dialogs it builds and the
 * dialog helpers call back into it by tag.
 */
public class HotelOrderModifyChangeRoomAndCheckDateFragment extends CtripServiceFragment implements
        View.OnClickListener, View.OnLongClickListener, DialogButtonListener, DialogButtonListener2,
        DialogButtonListener3, HotelDetailCallback, ImageClickListener, CtripTitleView.OnTitleClickListener {
    View popView;
    /**
     * Built by showSpecialTips and handed out by getCustomerView for the "special_tips" tag; it
     * has to be assigned before the dialog fragment asks for its view.
     */
    CustomerDialogView specialTipsDialog;
    /**
     * Latest date popup, kept so onDateSelectResult can push a calendar result into it; null until
     * showDatePicker first runs.
     */
    HotelDateChangePopup datePicker;
    /**
     * Order-modify cache taken from mViewData in onCreate. The sender calls read the dates and
     * selected room from it and fill the room lists, filter model and policies that this fragment
     * draws, so it is the one place where screen and request state meet.
     */
    HotelOrderModifyCacheBean modifyCache;
    /**
     * Room currently marked Selected on screen. Set while rendering a row whose status is already
     * Selected, by selectRoom, and by onButtonClick's scan of orgRoomInfoList; copied into
     * modifyCache.selectRoomModel before each request.
     */
    HotelRoomInfoViewModel selectedRoom;
    String hotelName;
    String hotelCode;
    /**
     * Dates held by the cache when initData last ran; restoreOrderInfo writes them back when no
     * date search has succeeded.
     */
    String originalCheckInDate;
    String originalCheckOutDate;
    /**
     * Parsed from the cache date strings in initData and used only as starting values for the date
     * popup.
     */
    Calendar checkInCalendar;
    Calendar checkOutCalendar;
    private CtripTitleView titleView;
    private TextView hotelNameText;
    private LinearLayout checkInOutDateBar;
    private LinearLayout checkInOutDateLayout;
    private TextView checkInOutDateText;
    private CtripLoadingLayout loadingLayout;
    private LinearLayout policyContainer;
    private LinearLayout roomContent;
    private TextView vendorTipText;
    private LinearLayout vendorRoomContent;
    private TextView vendorShowAllText;
    private View vendorShowAllContent;
    private TextView vendorIntroduceText;
    private View showAllContent;
    private TextView showAllText;
    private ImageLoader imageLoader;
    private View rootView;
    private TextView showOtherPriceText;
    private FrameLayout filterRoomLayout;
    private ImageView filterPointImage;
    /**
     * Reassigned to the views of each row while fillRoomList runs, so after a render they refer to
     * the last row drawn.
     */
    private TextView roomRestNumber, epayText;
    /**
     * Latest room detail card, domestic or overseas, returned by getCustomerView for the
     * "room_detail" tag; once non-null, checkRoomAndBook removes the room_detail fragment before
     * selecting a room.
     */
    private CustomerDialogView roomDetailDialog;
    /**
     * Set once a date search succeeds; it stops restoreOrderInfo from rolling the cache back to
     * the original dates and room.
     */
    public boolean dateChanged = false;
    /**
     * True unless the cache's hotelDataType is OverseasHotel; recomputed in initData. It chooses
     * the domestic or overseas detail card and whether rows show cancel text and tax lines.
     */
    boolean isDomesticHotel = true;
    private LinearLayout facilityLayout;
    private TextView facilityTitle;
    private LinearLayout facilityContentLayout;
    private LinearLayout vendorContainer;
    /**
     * Lines joined by onLongClick to build the text offered by the copy menu.
     */
    private ArrayList<String> selectedTexts = new ArrayList<>();
    /**
     * Book buttons currently on screen, grouped under the keys NORMALHOTEL and VENDORHOTEL that
     * initData creates; fillRoomList clears and refills the bucket of the list it draws. Each
     * button's tag is its HotelRoomInfoViewModel, which is how selectRoom, markRoomFull and
     * updateRoomButton match buttons to rooms by identity.
     */
    private HashMap<String, ArrayList<Button>> roomButtons = new HashMap<>();

    /**
     * Whether concessional prices are shown. Read from a stored flag in initPriceFlag, changed by
     * the price-type popup, and written back in onStop, so the choice carries over to the next
     * visit.
     */
    boolean showLowPrice = false;
    /**
     * Whether the normal list shows every room instead of the first five; flipped by
     * toggleRoomList and reset to false by filter changes.
     */
    private boolean roomListExpanded = false;
    /**
     * Nights between the displayed dates, set by updateDateText; together with
     * modifyCache.roomQuantity it decides average-price markers and labels and the overseas price
     * summary.
     */
    private int nightCount = 1;

    /**
     * Expanded state of the facility section in the latest detail card; reset to false whenever a
     * card fills its facilities.
     */
    private boolean facilityExpanded = false;
    private boolean vendorListExpanded = false;

    /**
     * Set when the user chooses to log in as a vendor member. onResume then sends the booking
     * check if the vendor code now counts as a member, and clears the flag in every case.
     */
    boolean pendingBookCheck = false;
    /**
     * Result of the last refreshPriceToggle; while false, the price-type control only shows a
     * toast instead of opening the popup.
     */
    private boolean hasBackPrice = false;

    /**
     * The loading layout reports success here, and that is the path into initData, so the page
     * content is drawn only after the loading layout's request succeeds; the error button does
     * nothing.
     */
    protected LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            initData();
        }

        @Override
        public void errButtonClick() {
        }
    };

    /**
     * Closes the special-tips dialog by its fragment tag when its content area is tapped.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FragmentHelper.removeFragment(getFragmentManager(), "special_tips");
        }
    };

    /**
     * Formats the calendar with DateUtil style 11, then replaces that text with the holiday name
     * HotelCommonUtil finds for the day in the cache's city, when there is one. The boolean
     * argument does not change the result.
     */
    private String formatDateText(Calendar date, boolean isNormalHotel) {
        String formattedDate = DateUtil.formatCalendar(date, 11);

        String weekDescription = HotelCommonUtil.getHolidayName(date, modifyCache.cityID);
        if (!TextUtils.isEmpty(weekDescription)) {
            formattedDate = weekDescription;
        }

        return formattedDate;
    }

    /**
     * Replaces a room list with a divider and an empty-result message. The show-all bar and its
     * divider are hidden because there is nothing to expand, and the container gets the
     * rounded-bottom background. Returns early when detached, since the new views are built with
     * getActivity().
     */
    private void showEmptyRoomTip(LinearLayout container) {
        if (getActivity() == null) {
            return;
        }

        showAllContent.setVisibility(View.GONE);
        Resources res = CtripBaseApplication.getInstance().getResources();

        container.removeAllViews();
        rootView.findViewById(R.id.modify_hotel_showall_divider).setVisibility(View.INVISIBLE);

        View divider = new View(getActivity());
        divider.setBackgroundColor(res.getColor(R.color.ui_bg_divider));
        // The divider is 2 pixels high, not 2 dp, so it gets thinner relative to the layout on
        // denser screens.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);

        container.setBackgroundResource(R.drawable.bottom_oval_angle_shape);

        TextView emptyText = new TextView(getActivity());
        emptyText.setText(R.string.hotel_empty_tip);
        emptyText.setTextAppearance(getActivity(), R.style.text_12_778799);
        emptyText.setPadding(10, 12, 10, 12);

        container.addView(divider, dividerParams);
        container.addView(emptyText);
    }

    /**
     * Builds a dialog model and shows it with this fragment as the button listener. Button texts
     * are only passed to the builder for the EXCUTE type; for any other type both texts given here
     * are dropped. backable and spaceable are passed straight to the builder.
     */
    private void showDialog(CtripDialogType type, String tag,
                            String negativeText, String positiveText, String content, String title,
                            boolean backable, boolean spaceable) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, tag);
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(positiveText)
                    .setNegativeText(negativeText);
        }
        builder.setDialogContext(content);
        builder.setDialogTitle(title)
                .setBackable(backable)
                .setSpaceable(spaceable);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Points the shared facility fields at the given card, resets its expanded state and adds one
     * title/description row per facility item; with no items the section is hidden. Because
     * onClick toggles facilityContentLayout, only the latest card's section responds to taps on
     * its title.
     */
    private void fillFacilities(HotelRoomInfoViewModel room, View dialogView) {
        facilityExpanded = false;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        facilityLayout = (LinearLayout) dialogView.findViewById(R.id.hotel_detail_other_facility_layout);
        facilityTitle = (TextView) dialogView.findViewById(R.id.other_facility_title);
        facilityTitle.setOnClickListener(this);

        facilityContentLayout = (LinearLayout) dialogView.findViewById(R.id.other_facility_content_layout);
        if (room.roomBasicInfo.facilityList.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
        } else {
            facilityLayout.setVisibility(View.VISIBLE);
            View facilityView;
            TextView facilityName;
            TextView facilityValue;
            for (FacilityItemModel item : room.roomBasicInfo.facilityList) {
                facilityView = inflater.inflate(R.layout.hotel_detail_facility_item_layout, null);
                facilityName = (TextView) facilityView.findViewById(R.id.facility_name);
                facilityName.setText(item.itemTitle);
                facilityValue = (TextView) facilityView.findViewById(R.id.facility_value);
                facilityValue.setText(item.itemDescription);
                facilityContentLayout.addView(facilityView);
            }
        }
    }

    /**
     * Gives a detail-card book button the same state as the list button that shows the same room.
     * The buttons of both lists are searched by identity of their tagged room; a match's status
     * sets the label and enabled state (Selected: enabled 已选, FullHouse: disabled, Selectable:
     * enabled 选择). A room with no list button keeps the layout's button state.
     */
    private void updateRoomButton(HotelRoomInfoViewModel room, Button book) {
        if (roomButtons != null && roomButtons.size() > 0) {
            Iterator<HashMap.Entry<String, ArrayList<Button>>> iterator =
                    roomButtons.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Button>> next =
                        iterator.next();
                ArrayList<Button> btns = next.getValue();
                for (Button btn : btns) {
                    // Identity comparison: only the exact model object rendered in a list matches,
                    // not an equal copy.
                    HotelRoomInfoViewModel tagRoom = (HotelRoomInfoViewModel) btn.getTag();
                    if (tagRoom != null && tagRoom == room) {
                        room.roomStatusType = tagRoom.roomStatusType;
                        if (room.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selected) {
                            book.setEnabled(true);
                            book.setText("已选");
                        } else if (room.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
                            book.setEnabled(false);
                            book.setText(R.string.hotel_detail_book_finished);
                        } else if (room.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selectable) {
                            book.setEnabled(true);
                            book.setText("选择");
                        }
                    }
                }
            }
        }
        // Needed after the loop because the detail card's click handler reads this tag; without it
        // the handler would pass null and selectRoom would return at once.
        book.setTag(room);

        // The cache's selected room, when full, is disabled here even if no list button matched
        // it.
        if (modifyCache.selectRoomModel == room) {
            if (modifyCache.selectRoomModel.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
                book.setEnabled(false);
                book.setText(R.string.hotel_detail_book_finished);
            }
        }
    }

    /**
     * Asks a non-member whether to log in or continue. Option 0 only records the selected room in
     * the cache and sets pendingBookCheck, so the check is sent from onResume once the user
     * returns; any other option sends the booking check at once.
     */
    private void showVendorMemberDialog(final HotelVendorMemberInfoViewModel member) {
        HotelVendorLoginPopup actionSheetDialog = new HotelVendorLoginPopup(getActivity());
        actionSheetDialog.bindMemberInfo(member, modifyCache.vendorName);

        actionSheetDialog.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        actionSheetDialog.setAnchorView(rootView);

        actionSheetDialog.setCallback(new PopupCallback() {
            @Override
            public void onOptionSelected(int option) {
                if (option == 0) {
                    loginAndBook();
                } else {
                    bookAsNonMember();
                }
            }

            public void bookAsNonMember() {
                sendBookingCheck();
            }

            // The booking check is deferred: onResume sends it only if HotelCommonUtil now reports
            // the room list's vendor code as a member.
            public void loginAndBook() {
                modifyCache.selectRoomModel = selectedRoom;

                pendingBookCheck = true;
            }
        });
        actionSheetDialog.show();
    }

    /**
     * Short toast centered on screen, unlike showShortToast which keeps the default position.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows a word menu as a dialog fragment with the given title, items and one listener per
     * item. commitAllowingStateLoss lets the add go through even after the activity has saved its
     * state, at the cost of the menu not being restored afterwards.
     */
    private void showWordMenu(String title, ArrayList<String> menuItems, ArrayList<View.OnClickListener> menuCallbacks, boolean cancelable, boolean canceledOnTouchOutside, float bgAlpha) {
        CtripWordMenuDialogFragment menuDialog = new CtripWordMenuDialogFragment();
        menuDialog.setTitleName(title);
        menuDialog.setTouchCancel(cancelable);
        menuDialog.setTouchOutside(canceledOnTouchOutside);
        menuDialog.setButtonNames(menuItems);
        menuDialog.setClickListeners(menuCallbacks);
        menuDialog.setDialogScale(bgAlpha);

        // 显示dialog
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(menuDialog, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Renders one room list into a container and records its book buttons. isHomeinn true selects
     * the vendor list's divider, expanded flag and VENDORHOTEL bucket; false selects the normal
     * ones. Each row shows image, labels, gift markers, prices and a book button, and both row and
     * button carry the room model as tag. Requires initData to have created both roomButtons
     * buckets, since get would otherwise return null.
     */
    private void fillRoomList(ArrayList<HotelRoomInfoViewModel> roomInfoList, LinearLayout roomListContainer, boolean isHomeinn) {
        Context context = CtripBaseApplication.getInstance();
        Resources res = context.getResources();

        // A null list leaves the container and roomButtons untouched.
        if (roomInfoList == null || res == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View roomListItemView;
        int listSize = roomInfoList.size();

        View divider = null;
        if (!isHomeinn) {
            divider = rootView.findViewById(R.id.modify_hotel_showall_divider);

            // A collapsed list is capped at five rows; Math.min keeps shorter lists whole, e.g.
            // eight rooms draw five and three rooms draw three.
            if (roomListExpanded == false) {
                listSize = Math.min(5, listSize);
            }

            // Clearing before drawing keeps the bucket in step with the rows about to appear;
            // otherwise selectRoom and markRoomFull would also act on buttons of rows already
            // removed.
            roomButtons.get("NORMALHOTEL").clear();
        } else {
            divider = rootView.findViewById(R.id.homeinnhotel_showall_divider);

            if (vendorListExpanded == false) {
                listSize = Math.min(5, listSize);
            }

            roomButtons.get("VENDORHOTEL").clear();
        }

        // The divider and square-cornered background depend on the full list size, not the drawn
        // count, because more than five rooms means a show-all bar sits below the list, e.g. eight
        // rooms collapsed still show the divider.
        if (roomInfoList.size() <= 5) {
            roomListContainer.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            roomListContainer.setBackgroundResource(R.drawable.no_angle_shape);
        }
        roomListContainer.removeAllViews();

        View splitLineView;
        for (int i = 0; i < listSize; i++) {
            HotelRoomInfoViewModel infoModel = roomInfoList.get(i);
            roomListItemView = inflater.inflate(R.layout.hotel_ordermodify_detail_roomlist_item_layout, null);

            splitLineView = roomListItemView.findViewById(R.id.room_item_split_line);
            // Only the first row of the normal list hides its split line and gets 10 dp vertical
            // padding; vendor rows always show the split line.
            if (i == 0 && splitLineView != null && isHomeinn == false) {
                splitLineView.setVisibility(View.GONE);
                int paddingInDp = DensityUtil.dipToPixel(res.getDisplayMetrics(), 10.0f);
                roomListItemView.setPadding(0, paddingInDp, 0, paddingInDp);
            } else {
                splitLineView.setVisibility(View.VISIBLE);
            }


            CtripSelfImageView roomItemImage = (CtripSelfImageView) roomListItemView
                    .findViewById(R.id.room_item_image);
            epayText = (TextView) roomListItemView.findViewById(R.id.epay);
            roomRestNumber = (TextView) roomListItemView.findViewById(R.id.room_rest_number);
            // The remaining-room text comes from the cache, not the room, so every row shows the
            // same value.
            if (!StringUtil.isEmpty(modifyCache.hotelRoomQuantity)) {
                roomRestNumber.setVisibility(View.VISIBLE);
                roomRestNumber.setText(modifyCache.hotelRoomQuantity);
            } else {
                roomRestNumber.setVisibility(View.GONE);
            }
            roomItemImage
                    .setDefaultID(R.drawable.pic_loading_s);
            roomItemImage.setErrorID(R.drawable.pic_loading_s);
            if (!StringUtil.isEmpty(infoModel.roomBasicInfo.roomUrl)) {
                imageLoader.displayImage(infoModel.roomBasicInfo.roomUrl,
                        roomItemImage);
            } else {
                roomItemImage.setImageResource(R.drawable.pic_loading_s);

            }

            // 第三方提供标签
            TextView proxyLabel = (TextView) roomListItemView
                    .findViewById(R.id.room_item_proxy_supplied);
            if (!TextUtils.isEmpty(infoModel.roomProxyTitle)) {
                proxyLabel.setVisibility(View.VISIBLE);
                proxyLabel.setText(infoModel.roomProxyTitle);
            } else {
                proxyLabel.setVisibility(View.GONE);
            }

            //取消订单提示
            if (!isDomesticHotel) {
                // Cancel text is shown for overseas hotels only, and only when the room's cancel
                // info has a value; otherwise the view keeps its layout state.
                if (infoModel.roomBasicInfo != null && infoModel.roomBasicInfo.cancelInfo != null
                        && !StringUtil.isEmpty(infoModel.roomBasicInfo.cancelInfo.itemValue)) {
                    TextView cancelBook = (TextView) roomListItemView.findViewById(R.id.room_item_cancel_book);
                    cancelBook.setText(infoModel.roomBasicInfo.cancelInfo.itemValue);
                    cancelBook.setVisibility(View.VISIBLE);
                }
            }
            //第三方信息提示标签
            TextView proxyLine = (TextView) roomListItemView.findViewById(R.id.room_item_info_content_line3);
            if (!TextUtils.isEmpty(infoModel.roomProxyMessage)) {
                proxyLine.setVisibility(View.VISIBLE);
                proxyLine.setText(infoModel.roomProxyMessage);
            } else {
                proxyLine.setVisibility(View.GONE);
            }

            View infoContentView = roomListItemView.findViewById(R.id.room_item_info_content);

            TextView roomName = (TextView) infoContentView.findViewById(R.id.room_item_name);
            roomName.setText(infoModel.roomBasicInfo.roomName);

            String breakfast = "";
            String bedType = "";

            // Breakfast and bed type stay empty unless their info objects exist and flag hasInfo.
            if (infoModel.roomBasicInfo != null) {
                if (infoModel.roomBasicInfo.breakfastInfo != null && infoModel.roomBasicInfo.breakfastInfo.hasInfo) {
                    breakfast = infoModel.roomBasicInfo.breakfastInfo.itemValue;
                }

                if (infoModel.roomBasicInfo.bedInfo != null && infoModel.roomBasicInfo.bedInfo.hasInfo) {
                    bedType = infoModel.roomBasicInfo.bedInfo.itemValue;
                }
            }

            //预付标签
            if (infoModel.roomStatusInfo.isPrepay) {
                String hot = res.getString(R.string.oversea_hotel_room_epay);
                epayText.setText(hot);
                epayText.setTextAppearance(context, R.style.text_12_ff9913);
            }

            //担保标签
            if (infoModel.roomStatusInfo.isGuarantee) {
                String guarantee = res.getString(R.string.hotel_detail_guarantee);
                epayText.setText(guarantee);
                epayText.setTextAppearance(context, R.style.text_12_099fde);
            }

            SpannableStringBuilder infoContentSS = new SpannableStringBuilder();

            //第二行   早餐和床型
            if (!StringUtil.isEmpty(breakfast)) {
                infoContentSS.append(breakfast);
                //style 13
                infoContentSS.setSpan(new TextAppearanceSpan(context, R.style.text_13_666666),
                        0, infoContentSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Line two reads breakfast, space, bed type in one style; the space is added only when
            // breakfast text comes first. Example: breakfast of length 4 and bed type of length 3
            // give length 8, with the bed-type span running from 4 to 8, space included.
            if (!StringUtil.isEmpty(bedType)) {
                int prePosition = infoContentSS.length();
                if (prePosition > 0) {
                    infoContentSS.append(' ');
                }

                infoContentSS.append(bedType);
                //style 13
                infoContentSS.setSpan(new TextAppearanceSpan(context, R.style.text_13_666666),
                        prePosition,
                        infoContentSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // When neither value exists, line two keeps its layout visibility.
            if (infoContentSS.length() > 0) {
                TextView infoContent = (TextView) infoContentView
                        .findViewById(R.id.room_item_info_content_line2);
                infoContent.setText(infoContentSS);
                infoContent.setVisibility(View.VISIBLE);
            }

            //第三行
            View roomFavorableLayout = infoContentView.findViewById(R.id.room_item_favorable);

            //送
            TextView gift = (TextView) roomFavorableLayout.findViewById(R.id.room_item_gift);
            if (infoModel.roomGiftInfo == null || infoModel.roomGiftInfo.giftTicket == null || !infoModel.roomGiftInfo.giftTicket.hasGift) {
                gift.setVisibility(View.GONE);
            } else {
                gift.setVisibility(View.VISIBLE);
            }

            //特
            TextView sale = (TextView) roomFavorableLayout.findViewById(R.id.room_item_sale);
            if (infoModel.roomGiftInfo == null || infoModel.roomGiftInfo.promotionTicket == null || !infoModel.roomGiftInfo.promotionTicket.hasGift) {
                sale.setVisibility(View.GONE);
            } else {
                sale.setVisibility(View.VISIBLE);
            }

            View feedbackLayout = roomListItemView.findViewById(R.id.room_item_feedbackvalue_layout);
            RoomGiftViewModel feedBackModel = null;
            CtripTextView feedBackValue = (CtripTextView) roomListItemView.findViewById(R.id.room_item_feedbackvalue);
            View backVIew = roomListItemView.findViewById(R.id.hotel_room_feedback_icon);
            // The rebate area is hidden when neither a coupon nor a straight-back ticket has a
            // gift; otherwise it is shown and its value built below.
            if (!infoModel.roomGiftInfo.couponTicket.hasGift && !infoModel.roomGiftInfo.straightBackTicket.hasGift) {
                feedbackLayout.setVisibility(View.GONE);
            } else {
                if (feedbackLayout != null) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    // With concessional prices shown, the rebate icon is hidden because the text
                    // itself carries the price before rebate.
                    if (isConcessionalPriceShown(infoModel)) {
                        backVIew.setVisibility(View.GONE);
                    } else {
                        if (backVIew != null) {
                            backVIew.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // When both tickets apply, the coupon ticket is checked second and becomes the
                // model shown.
                if (infoModel.roomGiftInfo.straightBackTicket.hasGift) {
                    feedBackModel = infoModel.roomGiftInfo.straightBackTicket;
                }
                if (infoModel.roomGiftInfo.couponTicket.hasGift) {
                    feedBackModel = infoModel.roomGiftInfo.couponTicket;
                }
                if (feedBackValue != null) {
                    String backValue = "";
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    // Cash rebates get a currency symbol unless the concessional layout is used;
                    // percent rebates are formatted by StringUtil.formatPercent from priceValue.
                    // Any other calculation type leaves the value empty.
                    if (feedBackModel.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                        if (isConcessionalPriceShown(infoModel)) {
                            backValue = feedBackModel.giftAmount.getPriceValueForDisplay();
                        } else {
                            backValue = StringUtil.getCurrencySymbol(feedBackModel.giftCurrency) + feedBackModel.giftAmount.getPriceValueForDisplay();
                        }
                    } else if (feedBackModel.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                        backValue = StringUtil.formatPercent(String.valueOf(feedBackModel.giftAmount.priceValue));
                    }
                    // Concessional layout: average price, the character 返, then the rebate value,
                    // all in small gray; otherwise only the rebate value in larger orange.
                    if (isConcessionalPriceShown(infoModel)) {
                        sb.append(infoModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay() + "返" + backValue);
                        sb.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_11_999999), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sb.append(backValue);
                        sb.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_ff6500), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    feedBackValue.setText(sb);
                }
            }

            // 优惠券
            TextView couponItem = (TextView) roomFavorableLayout.findViewById(R.id.room_item_youhui_coupon);
            // The coupon marker shows when the room has at least one favour ticket.
            if (infoModel.roomGiftInfo == null || infoModel.roomGiftInfo.favourTicketList == null
                    || infoModel.roomGiftInfo.favourTicketList.size() <= 0) {
                couponItem.setVisibility(View.GONE);
            } else {
                couponItem.setVisibility(View.VISIBLE);
            }
            //礼品卡
            RoomGiftViewModel model = infoModel.roomGiftInfo.cardTicket;
            TextView ticket = (TextView) roomFavorableLayout.findViewById(R.id.room_item_ticket);
            TextView backquan = (TextView) roomFavorableLayout.findViewById(R.id.room_item_backquan);
            if (model != null && model.hasGift) {
                ticket.setVisibility(View.VISIBLE);
                if (model.giftAmount != null) {
                    backquan.setVisibility(View.VISIBLE);
                    if (model.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                        backquan.setText(StringUtil.getCurrencySymbol(model.giftCurrency) + model.giftAmount.getPriceValueForDisplay());
                    } else if (model.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                        backquan.setText(StringUtil.formatPercent(String.valueOf(model.giftAmount.priceValue)));
                    }
                } else {
                    backquan.setVisibility(View.GONE);
                }
            } else {
                ticket.setVisibility(View.GONE);
                backquan.setVisibility(View.GONE);
            }

            //第四行 房间原价
            if (!StringUtil.isEmpty(infoModel.specialPriceRemark)) {
                if (infoModel.costPriceViewModel != null) {
                    String currencyStr = StringUtil.getCurrencySymbol(infoModel.costPriceViewModel.mainRoomPrice.currency);
                    String priceStr = currencyStr + " " + infoModel.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
                    SpannableString sp = new SpannableString(priceStr);
                    sp.setSpan(new TextAppearanceSpan(context, R.style.text_7_999999), 0, currencyStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new TextAppearanceSpan(context, R.style.text_12_999999), currencyStr.length() + 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    View originalPriceLayout = roomListItemView.findViewById(R.id.room_item_original_price);
                    if (originalPriceLayout != null && infoModel.costPriceViewModel.mainRoomPrice.price.priceValue > 0) {
                        originalPriceLayout.setVisibility(View.VISIBLE);
                        TextView originalView = (TextView) roomListItemView.findViewById(R.id.room_item_original_price_value);
                        originalView.setText(sp);
                    } else {
                        originalPriceLayout.setVisibility(View.GONE);
                    }
                }
            }
            //今晚价格
            if (!StringUtil.isEmpty(infoModel.specialPriceRemark)) {
                TextView tonight = (TextView) roomListItemView.findViewById(R.id.room_item_tonight);
                tonight.setVisibility(View.VISIBLE);
                tonight.setText(infoModel.specialPriceRemark);
            }
            TextView price = (TextView) roomListItemView.findViewById(R.id.room_item_price);

            TextView priceAverageTv = (TextView) roomListItemView.findViewById(R.id.price_average_icon);
            // When the concessional price applies it replaces the average price and the average
            // marker keeps its layout visibility. Otherwise the marker shows for more than one
            // night or more than one room: 1 room for 2 nights shows it, 1 room for 1 night hides
            // it.
            int roomDatesCount = nightCount;
            int roomCount = modifyCache.roomQuantity;
            String mainCurrency = StringUtil.getCurrencySymbol(infoModel.avgPriceViewModel.mainRoomPrice.currency);
            String priceStr = infoModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
            if (isConcessionalPriceShown(infoModel)) {
                priceStr = infoModel.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay();
            } else {
                //多于一晚或多间房时显示均价
                if (roomCount != 1 || roomDatesCount != 1) {
                    priceAverageTv.setVisibility(View.VISIBLE);
                } else {
                    priceAverageTv.setVisibility(View.GONE);
                }
            }
            // Symbol in the 12 style, number in bold 20; e.g. a one-character symbol and the value
            // 388 give spans 0..1 and 1..4.
            String price_str = mainCurrency + priceStr;
            SpannableStringBuilder s = new SpannableStringBuilder(price_str);
            s.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9913), 0,
                    mainCurrency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_20_ff9913_b),
                    mainCurrency.length(), price_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(s);

            // 海外酒店的税和服务费
            if (!isDomesticHotel) {
                LinearLayout oversea_tax_view = (LinearLayout) roomListItemView.findViewById(R.id.oversea_tax_view);
                TextView tax_price_tv = (TextView) roomListItemView.findViewById(R.id.room_item_tax_price);
                TextView tax_price_currency_tv = (TextView) roomListItemView
                        .findViewById(R.id.room_item_tax_price_currency);
                if (infoModel.avgPriceViewModel.mainTaxPrice != null) {
                    tax_price_currency_tv.setText(StringUtil
                            .getCurrencySymbol(infoModel.avgPriceViewModel.mainTaxPrice.currency));
                    tax_price_tv.setText(infoModel.avgPriceViewModel
                            .mainTaxPrice.price.getPriceValueForDisplay());

                    if (infoModel.avgPriceViewModel.mainTaxPrice.price.priceValue > 0) {
                        oversea_tax_view.setVisibility(View.VISIBLE);
                    } else {
                        oversea_tax_view.setVisibility(View.GONE);
                    }
                }
            }
            //预订按钮
            Button book = (Button) roomListItemView.findViewById(R.id.room_item_book);
            book.setTag(infoModel);
            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotelRoomInfoViewModel tag = null;
                    if (view.getTag() instanceof HotelRoomInfoViewModel) {
                        tag = (HotelRoomInfoViewModel) view.getTag();
                    }

                    checkRoomAndBook(tag);
                }
            });

            // A row already Selected when drawn becomes selectedRoom, so the order's current room
            // stays picked after each redraw, filter or date search.
            if (infoModel.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selected) {
                book.setEnabled(true);
                book.setText("已选");
                selectedRoom = infoModel;
            } else if (infoModel.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
                book.setEnabled(false);
                book.setText(R.string.hotel_detail_book_finished);
            } else if (infoModel.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selectable) {
                book.setEnabled(true);
                book.setText("选择");
            }

            roomListItemView.setTag(infoModel);
            // Tapping the row body opens the detail card that matches isDomesticHotel, with the
            // row's tagged room.
            roomListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotelRoomInfoViewModel tag = null;
                    if (view.getTag() instanceof HotelRoomInfoViewModel) {
                        tag = (HotelRoomInfoViewModel) view.getTag();
                    }

                    if (isDomesticHotel) {
                        showDomesticRoomDetail(tag);
                    } else {
                        showOverseaRoomDetail(tag);
                    }
                }
            });

            roomListContainer.addView(roomListItemView);

            // Registers the button under the same key that was cleared before the loop, so the
            // bucket holds exactly the drawn rows.
            if (isHomeinn == false) {
                roomButtons.get("NORMALHOTEL").add(book);
            } else {
                roomButtons.get("VENDORHOTEL").add(book);
            }
        }
    }

    /**
     * Draws the date text, the check-in label, the night count and the night unit, writes both
     * dates back to the cache in DateUtil style 6 and remembers the night count. Returns without
     * changes when the application context, resources or either date is missing. Example: a
     * two-night stay appends 2 and sets nightCount to 2.
     */
    private void updateDateText(Calendar checkInDate, Calendar checkOutDate) {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }

        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null) {
            return;
        }

        if (checkInDate == null || checkOutDate == null) {
            return;
        }

        int selectedNightCount = getNightCount(checkInDate, checkOutDate);
        String checkInDateText =
                formatDateText(checkInDate, modifyCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();

        int width = res.getDisplayMetrics().widthPixels;
        // Screens wider than 480 pixels get the larger text styles.
        int textSize_b = width > 480 ? R.style.text_15_000000 : R.style.text_13_000000;
        int textSize = width > 480 ? R.style.text_13_000000 : R.style.text_11_000000;
        int textSize_s = width > 480 ? R.style.text_13_999999 : R.style.text_11_999999;

        spanStr.append(checkInDateText).append(" ");
        // inEnd marks the end of the date and its trailing space, which take the bold style; the
        // label through the night unit takes the middle style.
        int inEnd = spanStr.length();
        spanStr.append(getString(R.string.hotel_common_checkin))
                .append(String.valueOf(selectedNightCount))
                .append(getString(R.string.hotel_night_unit));
        int outEnd = spanStr.length();
        spanStr.setSpan(new TextAppearanceSpan(context, textSize_b), 0, inEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(context, textSize), inEnd, outEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(context, textSize_s), outEnd, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkInOutDateText.setText(spanStr);
        // The cache dates are rewritten here, so every caller also changes what the next sender
        // request carries.
        modifyCache.checkInDate = DateUtil.formatCalendar(checkInDate, 6);
        modifyCache.checkOutDate = DateUtil.formatCalendar(checkOutDate, 6);

        this.nightCount = selectedNightCount;
    }

    /**
     * Queries rooms for a new stay. Check-out is the check-in day plus nights, or nights − 1 when
     * isInDate is true; e.g. 3 nights from day D give D+3, or D+2. The new dates go into the cache
     * before the request because the sender reads them from there; on failure the previous strings
     * come back, on success the date bar, both lists and the policies are redrawn and dateChanged
     * is set.
     */
    private void searchRoomsByDate(final Calendar checkDate, boolean isInDate, int nights) {
        // Cloned so moving the check-out date leaves the caller's calendar untouched.
        final Calendar checkOutClone = (Calendar) checkDate.clone();
        checkOutClone.set(checkDate.get(Calendar.YEAR), checkDate.get(Calendar.MONTH), checkDate.get(Calendar.DAY_OF_MONTH));
        if (isInDate) {
            checkOutClone.add(Calendar.DATE, nights - 1);
        } else {
            checkOutClone.add(Calendar.DATE, nights);
        }

        String checkInDate = DateUtil.formatCalendar(checkDate, 6);
        String checkOutDate = DateUtil.formatCalendar(checkOutClone, 6);

        final String previousCheckInDate = modifyCache.checkInDate;
        final String previousCheckOutDate = modifyCache.checkOutDate;
        modifyCache.checkInDate = checkInDate;
        modifyCache.checkOutDate = checkOutDate;

        // Passes the on-screen pick to the sender through the cache; with nothing picked, whatever
        // the cache already holds is sent.
        if (selectedRoom != null) {
            modifyCache.selectRoomModel = selectedRoom;
        }

        SenderResultModel resultModel = HotelOrderModifySender.getInstance().sendRoomList(modifyCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setShowErrorInfo(true);
        builder.setProcessText(CtripBaseApplication.getInstance().getString(R.string.hotel_common_querying));
        builder.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // updateDateText runs first because it sets nightCount, which the rows read when
                // refreshRoomLists draws their average-price markers.
                updateDateText(checkDate, checkOutClone);
                refreshRoomLists();
                showPolicies();
                dateChanged = true;
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // Restores the strings saved before the request, so a failed search leaves the
                // cache on the dates the screen still shows.
                modifyCache.checkInDate = previousCheckInDate;
                modifyCache.checkOutDate = previousCheckOutDate;
            }
        });
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * True only when low-price mode is on, the room has a low price, and the hotel is a Taiwan
     * hotel or a NormalHotel. showLowPrice is tested first, so the room's concessional model is
     * only read while the mode is on.
     */
    private boolean isConcessionalPriceShown(HotelRoomInfoViewModel model) {
        return (showLowPrice && model.concessionalInformationModel.isHasLowPrice) && (
                modifyCache.isTaiwanHotel ||
                        modifyCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel);
    }

    /**
     * Divides DateUtil's time difference at level 2 by the milliseconds in a day, 86,400,000,
     * truncating toward zero; e.g. a gap of 172,800,000 ms gives 2 nights.
     */
    private int getNightCount(Calendar curCheckInDate, Calendar curCheckOutDate) {
        return (int) (DateUtil.getTimeDiff(curCheckOutDate, curCheckInDate, 2) / (1000 * 60 * 60 * 24));
    }

    /**
     * Low-price mode starts on when HotelCommonUtil.getHotelDataType returns 1; onStop stores the
     * current mode back through updatePageFlag.
     */
    private void initPriceFlag() {
        showLowPrice = HotelCommonUtil.getHotelDataType(getActivity()) == 1;
    }

    /**
     * Builds the domestic room detail card from one room model and shows it as a CUSTOMER dialog
     * tagged room_detail. getCustomerView returns roomDetailDialog for that tag, so the field is
     * assigned before the dialog is requested. Optional info rows stay hidden unless their hasInfo
     * flag is set. Returns early for a null room or missing resources.
     */
    private void showDomesticRoomDetail(HotelRoomInfoViewModel roomInfoModel) {
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();

        if (roomInfoModel == null || resources == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View roomDetailDialogView = inflater.inflate(
                R.layout.hotel_order_modify_inlanddetail_dialog, null);

        TextView roomDetailName = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_name);
        roomDetailName.setText(roomInfoModel.roomBasicInfo.roomName);

        // Images span the screen width minus 20 dp at a 4:3 height; e.g. 1080 px width minus 60 px
        // at 3x density gives 1020 by 765.
        int imageWidth = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(resources.getDisplayMetrics(), 20.0f);
        CtripImageScrollViewForHotel imageScrollView = (CtripImageScrollViewForHotel) roomDetailDialogView.findViewById(R.id.room_detail_imagescroll);
        imageScrollView.setImageClickListener(this);
        final CtripPageIndicator viewFlowIndic = (CtripPageIndicator) roomDetailDialogView.findViewById(R.id.room_viewflowindic);
        imageScrollView.setImageClickLayoutVisible(View.GONE);
        imageScrollView.setViewFlowSize(imageWidth, (int) (imageWidth * 0.75));
        imageScrollView.setOnViewFlowVercialScroll((CtripVercialScrollView) roomDetailDialogView.findViewById(R.id.room_detail_vercialview));

        boolean shouldShowName = false;
        if (roomInfoModel.roomImageList != null && roomInfoModel.roomImageList.size() > 0) {
            ArrayList<String> imageUrlList = new ArrayList<>();
            for (HotelRoomImageModel imageModel : roomInfoModel.roomImageList) {
                imageUrlList.add(imageModel.imageUrl);
            }

            // A single image hides the page indicator but keeps its space, since INVISIBLE still
            // takes part in layout.
            if (roomInfoModel.roomImageList.size() == 1) {
                viewFlowIndic.setVisibility(View.INVISIBLE);
            } else {
                viewFlowIndic.setVisibility(View.VISIBLE);
            }

            imageScrollView.setImageArrayList(imageUrlList);
            viewFlowIndic.setPageCount(imageUrlList.size());
            viewFlowIndic.setCurrentPage(0);
            imageScrollView.setVisibility(View.VISIBLE);
            shouldShowName = true;
        } else {
            imageScrollView.setBackgroundResource(R.drawable.pic_no_image_l);
            imageScrollView.setVisibility(View.GONE);
            viewFlowIndic.setVisibility(View.GONE);
        }

        imageScrollView.setImageScrollListener(new ImageScrollListener() {
            @Override
            public void onImageScrolled(int curImageIndex) {
                viewFlowIndic.setCurrentPage(curImageIndex);
            }
        });

        View nameFootLine = roomDetailDialogView.findViewById(R.id.room_detail_name_line);
        // The line under the room name only shows when there are no images.
        if (shouldShowName) {
            nameFootLine.setVisibility(View.GONE);
        } else {
            nameFootLine.setVisibility(View.VISIBLE);
        }

        if (roomInfoModel.roomBasicInfo.liveInfo != null && roomInfoModel.roomBasicInfo.liveInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_persons_field).setVisibility(View.VISIBLE);
            TextView personText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_persons);
            personText.setText(roomInfoModel.roomBasicInfo.liveInfo.itemValue);
        }

        RoomBasicInfoViewModel roomBasicInfoModel = roomInfoModel.roomBasicInfo;

        if (roomBasicInfoModel.areaInfo.hasInfo) {
            TextView areaText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_area);
            areaText.setText(roomBasicInfoModel.areaInfo.itemValue);
            roomDetailDialogView.findViewById(R.id.room_detail_area_field).setVisibility(View.VISIBLE);
        }

        if (roomBasicInfoModel.floorInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_floor_field).setVisibility(View.VISIBLE);
            TextView floorText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_floor);
            floorText.setText(roomBasicInfoModel.floorInfo.itemValue);
        }

        TextView addBedText_t = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bedprice_title);
        TextView addBedText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bedprice);

        // Add-bed row: the title view is hidden when the title is empty; the value is set in both
        // cases.
        if (roomBasicInfoModel.addBedInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_bedprice_field).setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(roomBasicInfoModel.addBedInfo.itemTitle)) {
                addBedText_t.setVisibility(View.GONE);
                addBedText.setText(roomBasicInfoModel.addBedInfo.itemValue);
            } else {
                addBedText.setText(roomBasicInfoModel.addBedInfo.itemValue);
            }
        }

        if (roomBasicInfoModel.bedWidthInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_bed_field).setVisibility(View.VISIBLE);
            TextView bedText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bed);
            bedText.setText(roomBasicInfoModel.bedWidthInfo.itemValue);
        }

        if (roomBasicInfoModel.smokeInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_smoke_field).setVisibility(View.VISIBLE);
            TextView smokeText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_smoke);
            smokeText.setText(roomBasicInfoModel.smokeInfo.itemValue);
        }

        if (roomBasicInfoModel.broadbandInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_internet_field).setVisibility(View.VISIBLE);
            TextView internetText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_internet);
            internetText.setText(roomBasicInfoModel.broadbandInfo.itemValue);
        }

        TextView indicationText = (TextView) roomDetailDialogView
                .findViewById(R.id.room_detail_indication);
        if (roomBasicInfoModel.windowInfo.hasInfo) {
            indicationText.setVisibility(View.VISIBLE);
            indicationText.setTextAppearance(context, R.style.text_12_ff6500);
            indicationText.setText(roomBasicInfoModel.windowInfo.itemValue);
        }

        TextView licenseText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_license);
        if (roomBasicInfoModel.credentialsInfo.hasInfo) {
            licenseText.setText(roomBasicInfoModel.credentialsInfo.itemValue);
            licenseText.setVisibility(View.VISIBLE);
        }

        // Crossed-out original price, shown only with a special-price remark and a positive cost
        // price; symbol and space take the small style, the value the larger one.
        if (!StringUtil.isEmpty(roomInfoModel.specialPriceRemark) && roomInfoModel.costPriceViewModel != null &&
                roomInfoModel.costPriceViewModel.mainRoomPrice != null
                && roomInfoModel.costPriceViewModel.mainRoomPrice.price.priceValue > 0) {
            String currencyStr = StringUtil.getCurrencySymbol(roomInfoModel.costPriceViewModel.mainRoomPrice.currency);
            String priceStr = currencyStr + " " + roomInfoModel.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
            SpannableString sp = new SpannableString(priceStr);
            sp.setSpan(new TextAppearanceSpan(context, R.style.text_9_999999), 0, currencyStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(context, R.style.text_14_999999), currencyStr.length() + 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView originalPriceTv = (TextView) roomDetailDialogView
                    .findViewById(R.id.room_detail_original_price);
            originalPriceTv.setText(sp);
            originalPriceTv.setVisibility(View.VISIBLE);
        }

        TextView avePriceText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_ave);
        String avePrice = StringUtil.getCurrencySymbol(roomInfoModel.avgPriceViewModel.mainRoomPrice.currency);
        int roomNight = nightCount;
        int roomCount = modifyCache.roomQuantity;

        // More than one night or room: label, space, symbol, price, with label and space in gray,
        // symbol in small orange and price in bold. Example: a label of length 2 and a symbol of
        // length 1 give priceStart 4, so spans 0..3, 3..4 and 4..end.
        if (roomNight > 1 || roomCount > 1) {
            SpannableStringBuilder aveStr = new SpannableStringBuilder(
                    resources.getString(R.string.hotel_room_detail_avg_price) + " " + avePrice);
            int priceStart = aveStr.length();
            aveStr.append(roomInfoModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
            aveStr.setSpan(new TextAppearanceSpan(context, R.style.text_15_666666), 0, priceStart - avePrice.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            aveStr.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), priceStart - avePrice.length(), priceStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            aveStr.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), priceStart, aveStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            avePriceText.setVisibility(View.VISIBLE);
            avePriceText.setText(aveStr);
        } else {
            // One room for one night: only symbol and price, without the average label.
            SpannableStringBuilder aveStr = new SpannableStringBuilder(avePrice);
            int priceStart = aveStr.length();
            aveStr.append(roomInfoModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
            aveStr.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), 0, priceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            aveStr.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), priceStart, aveStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            avePriceText.setVisibility(View.VISIBLE);
            avePriceText.setText(aveStr);
        }

        if (roomInfoModel.roomGiftInfo != null) {
            View couponView = roomDetailDialogView.findViewById(R.id.room_detail_coupon);
            if (roomInfoModel.roomGiftInfo.cardTicket != null && roomInfoModel.roomGiftInfo.cardTicket.hasGift) {
                couponView.setVisibility(View.VISIBLE);
                ((TextView) couponView.findViewById(R.id.room_detail_coupon_text))
                        .setText(roomInfoModel.roomGiftInfo.cardTicket.giftRemark);
            }

            View backInfo = roomDetailDialogView.findViewById(R.id.room_detail_backinfo);
            TextView backInfoText;
            // Straight-back and coupon remarks share one view; when both apply the coupon remark,
            // set second, is the one shown.
            if (roomInfoModel.roomGiftInfo.straightBackTicket != null && roomInfoModel.roomGiftInfo.straightBackTicket.hasGift) {
                backInfoText = (TextView) backInfo.findViewById(R.id.room_detail_backinfo_text);
                backInfoText.setText(roomInfoModel.roomGiftInfo.straightBackTicket.giftRemark);
                backInfo.setVisibility(View.VISIBLE);
            }
            if (roomInfoModel.roomGiftInfo.couponTicket != null && roomInfoModel.roomGiftInfo.couponTicket.hasGift) {
                backInfoText = (TextView) backInfo.findViewById(R.id.room_detail_backinfo_text);
                backInfoText.setText(roomInfoModel.roomGiftInfo.couponTicket.giftRemark);
                backInfo.setVisibility(View.VISIBLE);
            }

            View giftView = roomDetailDialogView.findViewById(R.id.room_detail_gift);
            if (roomInfoModel.roomGiftInfo.giftTicket != null && roomInfoModel.roomGiftInfo.giftTicket.hasGift) {
                ((TextView) giftView.findViewById(R.id.room_detail_gift_text))
                        .setText(roomInfoModel.roomGiftInfo.giftTicket.giftRemark);
                giftView.setVisibility(View.VISIBLE);
            }

            View saleView = roomDetailDialogView.findViewById(R.id.room_detail_sale);
            if (roomInfoModel.roomGiftInfo.promotionTicket != null && roomInfoModel.roomGiftInfo.promotionTicket.hasGift) {
                ((TextView) saleView.findViewById(R.id.room_detail_sale_text))
                        .setText(roomInfoModel.roomGiftInfo.promotionTicket.giftRemark);
                saleView.setVisibility(View.VISIBLE);
            }

            // 优惠券
            View youhuiCoupon = roomDetailDialogView.findViewById(R.id.room_detail_youhui_coupon);
            // Joins every non-empty favour-ticket remark, each followed by a newline; the view
            // shows only if at least one remark existed.
            if (roomInfoModel.roomGiftInfo.favourTicketList != null && roomInfoModel.roomGiftInfo.favourTicketList.size() > 0) {
                TextView cutText = (TextView) youhuiCoupon.findViewById(R.id.room_detail_youhui_coupon_text);
                StringBuffer sb = new StringBuffer();
                for (RoomGiftViewModel model : roomInfoModel.roomGiftInfo.favourTicketList) {
                    if (!StringUtil.isEmpty(model.giftRemark)) {
                        sb.append(model.giftRemark + "\n");
                    }
                }
                if (!StringUtil.isEmpty(sb.toString())) {
                    cutText.setText(sb);
                    youhuiCoupon.setVisibility(View.VISIBLE);
                }
            }

            //手机专享
            View mobileView = roomDetailDialogView.findViewById(R.id.room_detail_mobile);
            TextView mobieIcon = (TextView) mobileView.findViewById(R.id.room_detail_mobile_icon);
            TextView mobieText = (TextView) mobileView.findViewById(R.id.room_detail_mobile_text);
            // The mobile row pairs the special-price remark as its tag with the reduce ticket's
            // remark, and shows when the reduce ticket has a gift.
            String giftTag = roomInfoModel.specialPriceRemark;
            String giftRemark = roomInfoModel.roomGiftInfo.reduceTicket != null
                    ? roomInfoModel.roomGiftInfo.reduceTicket.giftRemark : null;
            if (roomInfoModel.roomGiftInfo.reduceTicket != null && roomInfoModel.roomGiftInfo.reduceTicket.hasGift) {
                mobileView.setVisibility(View.VISIBLE);
                mobieIcon.setText(giftTag);
                mobieText.setText(giftRemark);
            }
        }

        fillFacilities(roomInfoModel, roomDetailDialogView);

        // Proxy section with an icon chosen by roomProxyEnum; other enum values keep the layout's
        // icon.
        if (!StringUtil.isEmpty(roomInfoModel.roomProxyRemark)) {
            roomDetailDialogView.findViewById(R.id.room_detail_proxy).setVisibility(View.VISIBLE);

            ImageView proxyTitleImage = (ImageView) roomDetailDialogView.findViewById(R.id.room_detail_proxy_title);
            if (roomInfoModel.roomProxyEnum == HotelRoomInfoViewModel.RoomProxyTypeEnum.supplier_proxy) {
                proxyTitleImage.setImageResource(R.drawable.icon_agent);
            } else if (roomInfoModel.roomProxyEnum == HotelRoomInfoViewModel.RoomProxyTypeEnum.isjustify_confirmid) {
                proxyTitleImage.setImageResource(R.drawable.icon_fast);
            }

            TextView contentText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_proxy_text);
            contentText.setText(roomInfoModel.roomProxyRemark);
        }

        // Registers this fragment for taps on the close button, the scroll content and the card
        // itself; onClick's room_close_button case removes the room_detail dialog.
        roomDetailDialogView.findViewById(R.id.room_close_button).setOnClickListener(this);
        roomDetailDialogView.findViewById(R.id.hotel_room_detail_scroll_content).setOnClickListener(this);
        roomDetailDialogView.setOnClickListener(this);

        // The card's book button behaves like a list button: updateRoomButton copies the list
        // state and sets the tag that the handler passes to checkRoomAndBook.
        Button bookBtn = (Button) roomDetailDialogView.findViewById(R.id.room_detail_book);
        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelRoomInfoViewModel tag = null;
                if (view.getTag() instanceof HotelRoomInfoViewModel) {
                    tag = (HotelRoomInfoViewModel) view.getTag();
                }

                checkRoomAndBook(tag);
            }
        });

        updateRoomButton(roomInfoModel, bookBtn);

        // Chooses the card height in dp: with images 420 by default, 380 at 120 dpi, 520 at 320
        // dpi and 540 at 480 dpi or more; without images 330. Other densities, such as 240, keep
        // 420. Despite its name, the value becomes the layout height below.
        int width = 0;
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        if (shouldShowName) {
            width = 420;

            if (densityDpi == 120) {
                width = 380;
            } else if (densityDpi == 320) {
                width = 520;
            } else if (densityDpi >= 480) {
                width = 540;
            }
        } else {
            width = 330;
        }


        // Wrap-content width, fixed height, centered, with 10 dp left and right margins.
        LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dipToPixel(resources.getDisplayMetrics(), (float) width));
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.rightMargin = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 10);
        dialogParams.leftMargin = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 10);

        roomDetailDialog = new CustomerDialogView(context);
        roomDetailDialog.addView(roomDetailDialogView, dialogParams);
        FrameLayout.LayoutParams roomCardParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        roomDetailDialog.setLayoutParams(roomCardParam);

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "room_detail");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
    }

    /**
     * Same filling as fillFacilities, used by the overseas card; it also rebinds the shared
     * facility fields to that card.
     */
    private void fillFacilitiesOnly(HotelRoomInfoViewModel room, View dialogView) {
        facilityExpanded = false;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        facilityLayout = (LinearLayout) dialogView.findViewById(R.id.hotel_detail_other_facility_layout);
        facilityTitle = (TextView) dialogView.findViewById(R.id.other_facility_title);
        facilityTitle.setOnClickListener(this);

        facilityContentLayout = (LinearLayout) dialogView.findViewById(R.id.other_facility_content_layout);
        if (room.roomBasicInfo.facilityList.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
        } else {
            facilityLayout.setVisibility(View.VISIBLE);
            View facilityView;
            TextView facilityName;
            TextView facilityValue;
            for (FacilityItemModel item : room.roomBasicInfo.facilityList) {
                facilityView = inflater.inflate(R.layout.hotel_detail_facility_item_layout, null);
                facilityName = (TextView) facilityView.findViewById(R.id.facility_name);
                facilityName.setText(item.itemTitle);
                facilityValue = (TextView) facilityView.findViewById(R.id.facility_value);
                facilityValue.setText(item.itemDescription);
                facilityContentLayout.addView(facilityView);
            }
        }
    }

    /**
     * Builds the overseas room detail card: the same images, info rows, gifts, proxy note and book
     * button as the domestic card, plus a combined window and extra-info text, a guarantee note,
     * average room and tax prices and a price summary. It is shown under the same room_detail tag
     * and stored in roomDetailDialog, so only one detail card is tracked at a time.
     */
    private void showOverseaRoomDetail(HotelRoomInfoViewModel roomInfoModel) {
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();

        if (roomInfoModel == null || resources == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View roomDetailDialogView = inflater.inflate(
                R.layout.hotel_order_modify_overseadetail_dialog, null);

        TextView roomDetailName = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_name);
        roomDetailName.setText(roomInfoModel.roomBasicInfo.roomName);

        int imageWidth = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(resources.getDisplayMetrics(), 20.0f);
        CtripImageScrollViewForHotel imageScrollView = (CtripImageScrollViewForHotel) roomDetailDialogView.findViewById(R.id.room_detail_imagescroll);
        imageScrollView.setImageClickListener(this);
        final CtripPageIndicator viewFlowIndic = (CtripPageIndicator) roomDetailDialogView.findViewById(R.id.room_viewflowindic);
        imageScrollView.setImageClickLayoutVisible(View.GONE);
        imageScrollView.setViewFlowSize(imageWidth, (int) (imageWidth * 0.75));
        imageScrollView.setOnViewFlowVercialScroll((CtripVercialScrollView) roomDetailDialogView.findViewById(R.id.room_detail_vercialview));

        boolean hasImages = false;
        if (roomInfoModel.roomImageList != null && roomInfoModel.roomImageList.size() > 0) {
            ArrayList<String> imageUrlList = new ArrayList<>();
            for (HotelRoomImageModel imageModel : roomInfoModel.roomImageList) {
                imageUrlList.add(imageModel.imageUrl);
            }

            if (roomInfoModel.roomImageList.size() == 1) {
                viewFlowIndic.setVisibility(View.INVISIBLE);
            } else {
                viewFlowIndic.setVisibility(View.VISIBLE);
            }

            imageScrollView.setImageArrayList(imageUrlList);
            viewFlowIndic.setPageCount(imageUrlList.size());
            viewFlowIndic.setCurrentPage(0);
            imageScrollView.setVisibility(View.VISIBLE);
            hasImages = true;
        } else {
            imageScrollView.setBackgroundResource(R.drawable.pic_no_image_l);
            imageScrollView.setVisibility(View.GONE);
            viewFlowIndic.setVisibility(View.GONE);
        }

        imageScrollView.setImageScrollListener(new ImageScrollListener() {
            @Override
            public void onImageScrolled(int curImageIndex) {
                viewFlowIndic.setCurrentPage(curImageIndex);
            }
        });

        View nameFootLine = roomDetailDialogView.findViewById(R.id.room_detail_name_line);
        if (hasImages) {
            nameFootLine.setVisibility(View.GONE);
        } else {
            nameFootLine.setVisibility(View.VISIBLE);
        }

        if (roomInfoModel.roomBasicInfo.liveInfo != null && roomInfoModel.roomBasicInfo.liveInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_persons_field).setVisibility(View.VISIBLE);
            TextView personText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_persons);
            personText.setText(roomInfoModel.roomBasicInfo.liveInfo.itemValue);
        }

        RoomBasicInfoViewModel roomBasicInfoModel = roomInfoModel.roomBasicInfo;

        if (roomBasicInfoModel.areaInfo.hasInfo) {
            TextView areaText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_area);
            areaText.setText(roomBasicInfoModel.areaInfo.itemValue);
            roomDetailDialogView.findViewById(R.id.room_detail_area_field).setVisibility(View.VISIBLE);
        }

        if (roomBasicInfoModel.floorInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_floor_field).setVisibility(View.VISIBLE);
            TextView floorText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_floor);
            floorText.setText(roomBasicInfoModel.floorInfo.itemValue);
        }

        TextView addBedText_t = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bedprice_title);
        TextView addBedText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bedprice);

        if (roomBasicInfoModel.addBedInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_bedprice_field).setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(roomBasicInfoModel.addBedInfo.itemTitle)) {
                addBedText_t.setVisibility(View.GONE);
                addBedText.setText(roomBasicInfoModel.addBedInfo.itemValue);
            } else {
                addBedText.setText(roomBasicInfoModel.addBedInfo.itemValue);
            }
        }

        if (roomBasicInfoModel.bedWidthInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_bed_field).setVisibility(View.VISIBLE);
            TextView bedText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_bed);
            bedText.setText(roomBasicInfoModel.bedWidthInfo.itemValue);
        }

        if (roomBasicInfoModel.smokeInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_smoke_field).setVisibility(View.VISIBLE);
            TextView smokeText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_smoke);
            smokeText.setText(roomBasicInfoModel.smokeInfo.itemValue);
        }

        if (roomBasicInfoModel.broadbandInfo.hasInfo) {
            roomDetailDialogView.findViewById(R.id.room_detail_internet_field).setVisibility(View.VISIBLE);
            TextView internetText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_internet);
            internetText.setText(roomBasicInfoModel.broadbandInfo.itemValue);
        }

        // 窗户及附加说明
        StringBuilder descriptionBuilder = new StringBuilder();
        TextView descriptionText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_description);
        descriptionText.setTextAppearance(context, R.style.text_12_ff6500);
        if (roomBasicInfoModel.windowInfo.hasInfo) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionBuilder.append(roomBasicInfoModel.windowInfo.itemValue + "\n");
        }
        if (roomBasicInfoModel.addititonalInfo.hasInfo && !isDomesticHotel) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionBuilder.append(roomBasicInfoModel.addititonalInfo.itemValue);
        }
        descriptionText.setText(descriptionBuilder.toString());

        TextView backInfoText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_backinfo);
        // Coupon remark, set second, replaces the straight-back remark when both apply; either one
        // shows the shared icon.
        if (roomInfoModel.roomGiftInfo.straightBackTicket != null && roomInfoModel.roomGiftInfo.straightBackTicket.hasGift) {
            roomDetailDialogView.findViewById(R.id.room_detail_backinfo_icon).setVisibility(View.VISIBLE);
            backInfoText.setText(roomInfoModel.roomGiftInfo.straightBackTicket.giftRemark);
            backInfoText.setVisibility(View.VISIBLE);
        }
        if (roomInfoModel.roomGiftInfo.couponTicket != null && roomInfoModel.roomGiftInfo.couponTicket.hasGift) {
            roomDetailDialogView.findViewById(R.id.room_detail_backinfo_icon).setVisibility(View.VISIBLE);
            backInfoText.setText(roomInfoModel.roomGiftInfo.couponTicket.giftRemark);
            backInfoText.setVisibility(View.VISIBLE);
        }

        View giftView = roomDetailDialogView.findViewById(R.id.room_detail_gift);
        if (roomInfoModel.roomGiftInfo.giftTicket != null && roomInfoModel.roomGiftInfo.giftTicket.hasGift) {
            ((TextView) giftView.findViewById(R.id.room_detail_gift_text))
                    .setText(roomInfoModel.roomGiftInfo.giftTicket.giftRemark);
            giftView.setVisibility(View.VISIBLE);
        }

        View saleView = roomDetailDialogView.findViewById(R.id.room_detail_sale);
        if (roomInfoModel.roomGiftInfo.promotionTicket != null && roomInfoModel.roomGiftInfo.promotionTicket.hasGift) {
            ((TextView) saleView.findViewById(R.id.room_detail_sale_text))
                    .setText(roomInfoModel.roomGiftInfo.promotionTicket.giftRemark);
            saleView.setVisibility(View.VISIBLE);
        }

        fillFacilitiesOnly(roomInfoModel, roomDetailDialogView);

        if (!StringUtil.isEmpty(roomInfoModel.roomProxyRemark)) {
            roomDetailDialogView.findViewById(R.id.room_detail_proxy).setVisibility(View.VISIBLE);

            ImageView proxyTitleImage = (ImageView) roomDetailDialogView.findViewById(R.id.room_detail_proxy_title);
            if (roomInfoModel.roomProxyEnum == HotelRoomInfoViewModel.RoomProxyTypeEnum.supplier_proxy) {
                proxyTitleImage.setImageResource(R.drawable.icon_agent);
            } else if (roomInfoModel.roomProxyEnum == HotelRoomInfoViewModel.RoomProxyTypeEnum.isjustify_confirmid) {
                proxyTitleImage.setImageResource(R.drawable.icon_fast);
            }

            TextView contentText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_proxy_text);
            contentText.setText(roomInfoModel.roomProxyRemark);
        }

        // 优惠券
        View youhuiCoupon = roomDetailDialogView.findViewById(R.id.room_detail_youhui_coupon);
        if (roomInfoModel.roomGiftInfo.favourTicketList != null && roomInfoModel.roomGiftInfo.favourTicketList.size() > 0) {
            TextView cutText = (TextView) youhuiCoupon.findViewById(R.id.room_detail_youhui_coupon_text);
            StringBuffer sb = new StringBuffer();
            for (RoomGiftViewModel model : roomInfoModel.roomGiftInfo.favourTicketList) {
                if (!StringUtil.isEmpty(model.giftRemark)) {
                    sb.append(model.giftRemark + "\n");
                }
            }
            if (!StringUtil.isEmpty(sb.toString())) {
                cutText.setText(sb);
                youhuiCoupon.setVisibility(View.VISIBLE);
            }
        }

        //手机专享
        if (!StringUtil.isEmpty(roomInfoModel.specialPriceRemark)) {
            View mobileView = roomDetailDialogView.findViewById(R.id.room_detail_mobile_dedecated);
            TextView mobileTag = (TextView) mobileView.findViewById(R.id.room_detail_mobile_dedecated_tag);
            TextView mobileText = (TextView) mobileView.findViewById(R.id.room_detail_mobile_dedecated_text);
            String giftTag = roomInfoModel.specialPriceRemark;
            String giftRemark = roomInfoModel.roomGiftInfo.reduceTicket.giftRemark;
            if (!StringUtil.isEmpty(giftTag) && !StringUtil.isEmpty(giftRemark)) {
                mobileView.setVisibility(View.VISIBLE);
                mobileTag.setText(giftTag);
                mobileText.setText(giftRemark);
            }
        }

        // The guarantee message fills the cancel-booking section when it is non-empty.
        if (roomInfoModel.avgPriceViewModel != null && !StringUtil.isEmpty(roomInfoModel.guaranteeMessage)) {
            roomDetailDialogView.findViewById(R.id.room_detail_cancel_book_title).setVisibility(View.VISIBLE);
            TextView cancelBookText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_cancel_book);
            cancelBookText.setText(roomInfoModel.guaranteeMessage);
            cancelBookText.setVisibility(View.VISIBLE);
        }

        // 总价 = 房费 + 税费
        int roomNight = nightCount;
        // Per-room amounts are nightly average times nights; totals multiply by rooms. Example:
        // average 500 and tax 50, 2 nights, 2 rooms give 1000 per room and 2000 in all, tax 100
        // per room and 200 in all, and a total of 2200. The tax line is appended only for non-zero
        // total tax, and Taiwan hotels hide the summary.
        int roomCount = modifyCache.roomQuantity;
        int taxPerRoom = roomInfoModel.avgPriceViewModel.mainTaxPrice.price.priceValue * roomNight;
        int totalTax = taxPerRoom * roomCount;
        TextView priceSummaryText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_price_summary);
        if (modifyCache.isTaiwanHotel) {
            priceSummaryText.setVisibility(View.GONE);
        } else {
            priceSummaryText.setVisibility(View.VISIBLE);
            StringBuilder summaryBuilder = new StringBuilder();
            int pricePerRoom = roomInfoModel.avgPriceViewModel.mainRoomPrice.price.priceValue * roomNight;
            int totalRoomPrice = pricePerRoom * roomCount;
            String roomPriceText = resources.getString(R.string.hotel_room_detail_room_price,
                    StringUtil.formatPrice(pricePerRoom), Integer.valueOf(roomNight), Integer.valueOf(roomCount),
                    StringUtil.formatPrice(totalRoomPrice));
            String taxText = resources.getString(R.string.hotel_room_detail_tax_service,
                    StringUtil.formatPrice(taxPerRoom), Integer.valueOf(roomNight), Integer.valueOf(roomCount),
                    StringUtil.formatPrice(totalTax));
            summaryBuilder.append(roomPriceText);
            if (totalTax != 0) {
                summaryBuilder.append(taxText);
            }
            summaryBuilder.append(resources.getString(R.string.hotel_room_detail_total_price,
                    StringUtil.formatPrice(totalRoomPrice + totalTax)));
            if (!StringUtil.isEmpty(roomInfoModel.taxRemark)) {
                summaryBuilder.append("\n" + roomInfoModel.taxRemark);
            }
            priceSummaryText.setText(summaryBuilder);
        }

        // The title names the averaging case: one room for several nights, several rooms for one
        // night, or several of both; one room for one night hides it.
        TextView priceTitleText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_price_title);
        if (roomCount == 1 && roomNight > 1) {
            priceTitleText.setText(R.string.hotel_detail_room_avg_price_1_room_n_night);
        } else if (roomCount > 1 && roomNight == 1) {
            priceTitleText.setText(R.string.hotel_detail_room_avg_price_n_room_1_night);
        } else if (roomCount > 1 && roomNight > 1) {
            priceTitleText.setText(R.string.hotel_detail_room_avg_price_n_room_n_night);
        } else {
            priceTitleText.setVisibility(View.GONE);
        }

        TextView avgPriceCurrency = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_avg_price_currency);
        TextView avgPriceText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_avg_price);
        TextView taxPriceCurrency = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_tax_price_currency);
        TextView taxPriceText = (TextView) roomDetailDialogView.findViewById(R.id.room_detail_tax_price);
        avgPriceCurrency.setText(StringUtil.getCurrencySymbol(roomInfoModel.avgPriceViewModel.mainRoomPrice.currency));
        avgPriceText.setText(roomInfoModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
        TextView addTaxText = (TextView) roomDetailDialogView.findViewById(R.id.room_price_add_tax);
        taxPriceCurrency.setText(StringUtil.getCurrencySymbol(roomInfoModel.avgPriceViewModel.mainTaxPrice.currency));
        taxPriceText.setText(roomInfoModel.avgPriceViewModel.mainTaxPrice.price.getPriceValueForDisplay());
        // Tax price views show only when the total tax is positive, so a zero tax value hides
        // them.
        if (totalTax > 0) {
            addTaxText.setVisibility(View.VISIBLE);
            taxPriceCurrency.setVisibility(View.VISIBLE);
            taxPriceText.setVisibility(View.VISIBLE);
        } else {
            addTaxText.setVisibility(View.GONE);
            taxPriceCurrency.setVisibility(View.GONE);
            taxPriceText.setVisibility(View.GONE);
        }

        Button bookBtn = (Button) roomDetailDialogView.findViewById(R.id.room_detail_book);
        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelRoomInfoViewModel tag = null;
                if (view.getTag() instanceof HotelRoomInfoViewModel) {
                    tag = (HotelRoomInfoViewModel) view.getTag();
                }

                checkRoomAndBook(tag);
            }
        });
        updateRoomButton(roomInfoModel, bookBtn);

        roomDetailDialogView.findViewById(R.id.room_close_button).setOnClickListener(this);
        roomDetailDialogView.findViewById(R.id.oversea_room_detail_scroll_content).setOnClickListener(this);
        roomDetailDialogView.setOnClickListener(this);

        // Same height table as the domestic card: 420, 380, 520 or 540 dp by density with images,
        // 330 without.
        int height = 0;
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        if (hasImages) {
            height = 420;

            if (densityDpi == 120) {
                height = 380;
            } else if (densityDpi == 320) {
                height = 520;
            } else if (densityDpi >= 480) {
                height = 540;
            }
        } else {
            height = 330;
        }

        LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dipToPixel(resources.getDisplayMetrics(), (float) height));
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.rightMargin = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 10);
        dialogParams.leftMargin = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 10);

        roomDetailDialog = new CustomerDialogView(context);
        roomDetailDialog.addView(roomDetailDialogView, dialogParams);
        FrameLayout.LayoutParams roomCardParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The overseas card sits 20 pixels lower than the domestic one.
        roomCardParam.topMargin = 20;
        roomDetailDialog.setLayoutParams(roomCardParam);

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "room_detail");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
    }

    /**
     * Offers a one-item copy menu for the text; the item copies to the clipboard and toasts
     * success or failure. Returns early for empty text or missing resources.
     */
    private void showCopyMenu(final String text) {
        final Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null || StringUtil.isEmpty(text)) {
            return;
        }

        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add(res.getString(R.string.hotel_common_copy));

        ArrayList<View.OnClickListener> menuCallbacks = new ArrayList<>();
        menuCallbacks.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (copyToClipboard(text)) {
                    showShortToast(res.getString(R.string.hotel_common_copy_ok));
                } else {
                    showShortToast(res.getString(R.string.hotel_common_copy_nook));
                }
            }
        });

        showWordMenu("", menuItems, menuCallbacks, true, true, 1.0f);
    }

    /**
     * Puts back the room and dates the cache had before this page changed them, but only if no
     * date search succeeded and initData recorded original dates. selectRoomModel reverts to
     * lastSelectRoomModel because searchRoomsByDate, the vendor login path and sendBookingCheck
     * overwrite it.
     */
    public void restoreOrderInfo() {
        if (!dateChanged && !StringUtil.isEmpty(originalCheckInDate)) {
            modifyCache.selectRoomModel = modifyCache.lastSelectRoomModel;
            modifyCache.checkInDate = originalCheckInDate;
            modifyCache.checkOutDate = originalCheckOutDate;
        }
    }

    /**
     * Reads the single-date calendar extra and, when a date popup exists, makes it the popup's
     * depart date.
     */
    public void onDateSelectResult(Intent intent) {
        Calendar calendar = (Calendar) intent.getExtras().get("key_calendar_single_date");
        if (datePicker != null) {
            datePicker.setDepartDate(calendar);
        }
    }

    @Override
    public void onImageClick(int which) {
    }

    /**
     * Supplies the custom views for the two custom dialogs by tag; any other tag gets null.
     */
    @Override
    public View getCustomerView(String tag) {
        if ("special_tips".equals(tag)) {
            return specialTipsDialog;
        } else if ("room_detail".equals(tag)) {
            return roomDetailDialog;
        }

        return null;
    }

    /**
     * Routes responses for every tag to the loading layout, whose success reaches loadingCallback
     * and thus initData.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String p_tag) {
        ArrayList<ServerInterface> serviceList = new ArrayList<>();
        serviceList.add(loadingLayout);

        return serviceList;
    }

    @Override
    public String getTagName() {
        return HotelOrderModifyChangeRoomAndCheckDateFragment.class.getSimpleName();
    }

    /**
     * Booking entry point. The selected room is found again as the first Selected room in
     * orgRoomInfoList instead of trusting the field, so a room turned FullHouse by markRoomFull
     * after a failed check is no longer found. With no room, an alert asks the user to choose one;
     * otherwise vendor membership is checked before the booking request.
     */
    @Override
    public void onButtonClick(View view) {
        CtripActionLogUtil.logCode("c_finish");
        this.selectedRoom = null;
        for (HotelRoomInfoViewModel item : modifyCache.orgRoomInfoList) {
            if (item.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selected) {
                this.selectedRoom = item;
                break;
            }
        }

        if (this.selectedRoom == null || this.selectedRoom.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
            showDialog(CtripDialogType.SINGLE, "empty_title_error", "", getString(R.string.yes_i_konw),
                    "请您选择一个需要预订的房型", CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
            return;
        }

        validateVendorMember();
    }

    @Override
    public void onClick(View view) {
        // Fast double taps and taps while detached are dropped before any case runs.
        if (ClickUtil.isFastDoubleClick() || getActivity() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.hotel_detail_special_tip: {
                CtripActionLogUtil.logCode("c_open_special_notice");
                showSpecialTips();
                break;
            }
            case R.id.hotel_detail_check_in_out_date_ll: {
                CtripActionLogUtil.logCode("c_change_date");
                showDatePicker();
                break;
            }

            case R.id.hotel_detail_filter_room_fl:
                showFilterMenu();
                CtripActionLogUtil.logCode("c_filter_roomType");
                break;
            case R.id.hotel_detail_show_other_price:
                // Without back prices only a toast explains why; otherwise the price-type popup
                // opens.
                if (!hasBackPrice) {
                    Resources resources = CtripBaseApplication.getInstance().getResources();
                    if (resources != null) {
                        showToast(resources.getString(R.string.hotel_detail_backprice_no_preprice));
                    }
                } else {
                    showPriceTypeMenu();
                }
                break;
            case R.id.modify_hotel_detail_showall_content: {
                CtripActionLogUtil.logCode("c_fold_unfold_room_type");
                toggleRoomList();
                break;
            }
            case R.id.room_close_button:
                CtripActionLogUtil.logCode("c_close");
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                break;
            case R.id.oversea_room_detail_scroll_content:
                FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
                break;
            case R.id.homeinn_intruduce:
                HotelCommonUtil.jumpToUrl(getActivity(), modifyCache.vendorUrl);
                break;
            case R.id.other_facility_title:
                // Toggles the facility section of the latest detail card and flips its arrow to
                // match.
                facilityExpanded = !facilityExpanded;
                Drawable drawable = facilityExpanded ? getResources().getDrawable(R.drawable.hotel_arrow_up) : getResources().getDrawable(R.drawable.hotel_arrow_down);
                facilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                        null);
                if (facilityExpanded) {
                    facilityContentLayout.setVisibility(View.VISIBLE);
                } else {
                    facilityContentLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.homeinnhotel_detail_showall_content:
                toggleVendorRoomList();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the cache from mViewData; most methods read modifyCache without a null check, so this
     * has to run before anything else uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifyCache = (HotelOrderModifyCacheBean) mViewData;
    }

    /**
     * Inflates the layout and binds view fields only. Listeners and data arrive through initData,
     * so nothing responds to taps until the loading layout succeeds; the loading callback is
     * attached here so that first success draws the page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PageCode = "hotel_dateroom_change";
        imageLoader = ImageLoader.getInstance();

        rootView = inflater.inflate(R.layout.hotel_ordermodify_detail_fragment_layout, null);
        titleView = (CtripTitleView) rootView.findViewById(R.id.modify_hotel_detail_titlebar);
        hotelNameText = (TextView) rootView.findViewById(R.id.modify_hotel_detail_name);
        checkInOutDateBar = (LinearLayout) rootView.findViewById(R.id.modify_hotel_detail_check_in_out_date_bar);
        checkInOutDateLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_check_in_out_date_ll);
        checkInOutDateText = (TextView) rootView.findViewById(R.id.modify_hotel_detail_check_in_out_date);
        popView = rootView.findViewById(R.id.modify_detail_room_popview);
        filterPointImage = (ImageView) rootView.findViewById(R.id.hotel_detail_filter_room_point);
        filterRoomLayout = (FrameLayout) rootView.findViewById(R.id.hotel_detail_filter_room_fl);
        showOtherPriceText = (TextView) rootView.findViewById(R.id.hotel_detail_show_other_price);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.modify_hotel_detail_part_process_layout);
        loadingLayout.setCallBackListener(loadingCallback);

        policyContainer = (LinearLayout) rootView.findViewById(R.id.policyLayout);

        roomContent = (LinearLayout) rootView.findViewById(R.id.modify_hotel_detail_room_content);
        showAllContent = rootView.findViewById(R.id.modify_hotel_detail_showall_content);
        showAllText = (TextView) showAllContent.findViewById(R.id.modify_hotel_detail_showall);

        vendorContainer = (LinearLayout) rootView.findViewById(R.id.homeinnhotel_container);
        vendorTipText = (TextView) rootView.findViewById(R.id.homeinnhotel_tip);
        vendorRoomContent = (LinearLayout) rootView.findViewById(R.id.homeinnhotel_detail_room_content);
        vendorShowAllContent = rootView.findViewById(R.id.homeinnhotel_detail_showall_content);
        vendorShowAllText = (TextView) rootView.findViewById(R.id.homeinnhotel_detail_showall);

        vendorIntroduceText = (TextView) rootView.findViewById(R.id.homeinn_intruduce);

        initPriceFlag();

        return rootView;
    }

    /**
     * Clears the image loader's memory cache on the way out, releasing the room images loaded by
     * the rows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    public void onLogoClick(View view) {
        CtripActionLogUtil.logCode("c_back");
    }

    /**
     * A long press on the policy summary joins selectedTexts, each followed by a newline, and
     * offers to copy the result; an empty join makes showCopyMenu return. Always returns false, so
     * the long click is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        if (getActivity() == null) {
            return false;
        }

        switch (view.getId()) {
            case R.id.hotel_detail_special_tip: {
                String text = "";
                for (int i = 0; i < selectedTexts.size(); i++) {
                    text += selectedTexts.get(i) + "\n";
                }
                showCopyMenu(text);

                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Only the "detail_service_failed" dialog's negative button closes the page.
     */
    @Override
    public void onNegtiveBtnClick(String p_tag) {
        if ("detail_service_failed".equals(p_tag)) {
            dismissSelf();
        }
    }

    /**
     * Both tagged dialogs call the service phone; the "detail_service_failed" one also closes the
     * page afterwards.
     */
    @Override
    public void onPositiveBtnClick(String p_tag) {
        if ("error dialog with call".equals(p_tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
        } else if ("detail_service_failed".equals(p_tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
            dismissSelf();
        }
    }

    /**
     * Completes the vendor-login path: if pendingBookCheck was set and the room list's vendor code
     * now counts as a member, the booking check is sent. The flag is cleared either way, so a user
     * who returns without logging in has to start booking again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (pendingBookCheck) {
            if (modifyCache != null && selectedRoom != null && HotelCommonUtil.isVendorMember(modifyCache.vendorCodeForRoomList)) {
                sendBookingCheck();
            }

            pendingBookCheck = false;
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
        if ("detail_service_failed".equals(tag)) {
            dismissSelf();
        }
    }

    /**
     * Stores the low-price mode so initPriceFlag can read it on the next visit.
     */
    @Override
    public void onStop() {
        super.onStop();
        HotelCommonUtil.updatePageFlag(getActivity(), showLowPrice);
    }

    @Override
    public void onTitleClick(View v) {
        // don't operate
    }

    /**
     * Uses the text-only android.text.ClipboardManager; any exception, such as from a null
     * activity, turns into a false result and a printed stack trace.
     */
    private boolean copyToClipboard(String text) {
        boolean copied = true;

        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            copied = false;
        }

        return copied;
    }

    /**
     * Builds the full policy dialog: the check-in/out text, one block for all non-empty warnings,
     * and one block per other policy whose title and value are hidden when the title is empty.
     * Tapping the content closes it through dialogClickListener. specialTipsDialog is assigned
     * before showing because getCustomerView hands it to the dialog fragment.
     */
    private void showSpecialTips() {
        if (getActivity() == null) {
            return;
        }

        specialTipsDialog = new CustomerDialogView(getActivity());
        specialTipsDialog.setVisibility(View.VISIBLE);
        HotelPoliciesViewModel policy = modifyCache.hotelPoliciesModel;
        View specialTipsDialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.hotel_detail_special_dialog_layout, null);
        LinearLayout contentLayout = (LinearLayout) specialTipsDialogView.findViewById(R.id.content);
        TextView checkInOutText = (TextView) specialTipsDialogView.findViewById(R.id.check_in_out);
        checkInOutText.setText(policy.checkInOutDes);

        View warningTip = LayoutInflater.from(getActivity()).inflate(
                R.layout.hotel_detail_special_tip_item_layout, null);
        TextView warningTitle = (TextView) warningTip.findViewById(R.id.title);
        StringBuilder warningStr = new StringBuilder();

        for (String item : policy.hotelWarningList) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            warningTitle.setVisibility(View.VISIBLE);
            warningTitle.setText(R.string.hotel_special_tips);
            warningStr.append(item + "\n");
        }
        // deleteCharAt drops the newline after the last warning; e.g. warnings a and b give a,
        // newline, b.
        if (warningStr.length() > 0) {
            warningStr.deleteCharAt(warningStr.length() - 1);
            TextView tipValue = (TextView) warningTip.findViewById(R.id.value);
            tipValue.setVisibility(View.VISIBLE);
            tipValue.setText(warningStr.toString());
        }
        contentLayout.addView(warningTip);

        // 其他政策
        for (SinglePoliciesViewModel item : policy.otherHotelPolicies) {
            View otherTip = LayoutInflater.from(getActivity()).inflate(
                    R.layout.hotel_detail_special_tip_item_layout, null);
            TextView otherTitle = (TextView) otherTip.findViewById(R.id.title);
            TextView otherValue = (TextView) otherTip.findViewById(R.id.value);
            if (!TextUtils.isEmpty(item.itemTitle)) {
                otherTitle.setVisibility(View.VISIBLE);
                otherValue.setVisibility(View.VISIBLE);
                otherTitle.setText(item.itemTitle);
                otherValue.setText(item.itemValue);
            } else {
                otherTitle.setVisibility(View.GONE);
                otherValue.setVisibility(View.GONE);
            }
            contentLayout.addView(otherTip);
        }

        contentLayout.setOnClickListener(dialogClickListener);

        LinearLayout.LayoutParams niLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 17f);
        specialTipsDialog.addView(specialTipsDialogView, niLayoutParams);
        FrameLayout.LayoutParams roomCardParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        specialTipsDialog.setLayoutParams(roomCardParam);

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "special_tips");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
    }

    /**
     * Handler behind every book button: ignores fast repeats, closes an open detail card, then
     * marks the room selected. Nothing is sent to the server here.
     */
    private void checkRoomAndBook(HotelRoomInfoViewModel roomInfoModel) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        CtripActionLogUtil.logCode("c_book_hotel_under_layer");

        if (roomDetailDialog != null) {
            FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
        }

        selectRoom(roomInfoModel);
    }

    private void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Label and arrow are chosen from the state before the flip: an expanded list gets the
     * show-all text and down arrow, then the flag flips and the list is redrawn with the new cap.
     */
    private void toggleRoomList() {
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null) {
            return;
        }

        int showAllTextId = roomListExpanded ? R.string.hotel_detail_show_all_room : R.string.hotel_detail_hide_all_room;
        showAllText.setText(showAllTextId);

        Drawable action = roomListExpanded ? res.getDrawable(R.drawable.hotel_arrow_down)
                : res.getDrawable(R.drawable.hotel_arrow_up);
        showAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, action, null);

        roomListExpanded = !roomListExpanded;
        fillRoomList(modifyCache.roomInfoList, roomContent, false);
    }

    /**
     * Makes the given room the only Selected one. Each non-full button's room becomes Selected
     * with the 已选 label when it is the given model, otherwise Selectable with 选择; full rooms are
     * skipped. selectedRoom changes only when a non-full button for the room exists. Returns at
     * once for null.
     */
    final void selectRoom(HotelRoomInfoViewModel roomInfoModel) {
        if (roomInfoModel == null) {
            return;
        }

        if (roomButtons != null && roomButtons.size() > 0) {
            Iterator<HashMap.Entry<String, ArrayList<Button>>> iterator =
                    roomButtons.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Button>> next =
                        iterator.next();
                ArrayList<Button> btns = next.getValue();

                for (Button btn : btns) {
                    HotelRoomInfoViewModel tagRoom = (HotelRoomInfoViewModel) btn.getTag();
                    // fillRoomList tags every button it registers, so tagRoom is set here.
                    if (tagRoom.roomStatusType != HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
                        if (tagRoom == roomInfoModel) {
                            // 当前选中房间
                            CtripActionLogUtil.logCode("c_book");
                            btn.setText("已选");
                            tagRoom.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.Selected;

                            // 标记选中房间, 作为预订时选中房型
                            selectedRoom = null;
                            selectedRoom = tagRoom;
                        } else if (tagRoom != roomInfoModel) {
                            tagRoom.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.Selectable;
                            btn.setText("选择");
                        }
                    }

                }
            }
        }

        // 将原有房间列表的已选房 设为 可选
        for (HotelRoomInfoViewModel item : modifyCache.orgRoomInfoList) {
            // Resets Selected rooms of the original list that are not the new pick, including
            // rooms with no button on screen; selectedRoom itself is skipped by identity.
            if (item != selectedRoom && item.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selected) {
                item.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.Selectable;
            }
        }
    }

    /**
     * Same flow as toggleRoomList for the vendor list; its show-all text includes the vendor name.
     */
    private void toggleVendorRoomList() {
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null) {
            return;
        }

        String showAllString = vendorListExpanded ?
                getString(R.string.hotel_homeinn_detail_show_all_room, modifyCache.vendorName) :
                getString(R.string.hotel_detail_hide_all_room);
        vendorShowAllText.setText(showAllString);

        Drawable action = vendorListExpanded ? res.getDrawable(R.drawable.hotel_arrow_down)
                : res.getDrawable(R.drawable.hotel_arrow_up);
        vendorShowAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, action, null);
        vendorListExpanded = !vendorListExpanded;

        fillRoomList(modifyCache.vendorRoomInfoList, vendorRoomContent, true);
    }

    /**
     * Marks a room full after a failed booking check: every registered button showing it is
     * disabled and relabelled, and its model set to FullHouse. selectedRoom is also set to
     * FullHouse, so onButtonClick no longer finds it as Selected and asks for a new choice.
     */
    final void markRoomFull(HotelRoomInfoViewModel fullRoom) {
        if (fullRoom == null) {
            return;
        }

        if (roomButtons != null && roomButtons.size() > 0) {
            Iterator<HashMap.Entry<String, ArrayList<Button>>> iterator =
                    roomButtons.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Button>> next =
                        iterator.next();
                ArrayList<Button> btns = next.getValue();

                for (Button btn : btns) {
                    HotelRoomInfoViewModel tagRoom = (HotelRoomInfoViewModel) btn.getTag();
                    if (tagRoom == fullRoom) {
                        btn.setText(R.string.hotel_detail_book_finished);
                        btn.setEnabled(false);
                        btn.setTag(fullRoom);

                        tagRoom.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.FullHouse;
                    }
                }
            }
        }

        if (selectedRoom != null) {
            selectedRoom.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.FullHouse;
        }
    }

    /**
     * Listeners are attached only here, after the data is present; each initData run sets the same
     * listeners again.
     */
    private void bindClickListeners() {
        showAllContent.setOnClickListener(this);
        checkInOutDateLayout.setOnClickListener(this);
        titleView.setOnTitleClickListener(this);

        filterRoomLayout.setOnClickListener(this);
        showOtherPriceText.setOnClickListener(this);
        vendorShowAllContent.setOnClickListener(this);
        vendorIntroduceText.setOnClickListener(this);
    }

    /**
     * Draws the page from the cache: decides domestic versus overseas, records the original dates
     * for restoreOrderInfo, creates the two roomButtons buckets, then draws dates, hotel name,
     * lists, policies and filter dot. updateDateText must run before refreshRoomLists so
     * nightCount is current for the rows, and the buckets must exist before fillRoomList uses
     * them.
     */
    final void initData() {
        isDomesticHotel = (modifyCache.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.OverseasHotel);
        // The price-type control is made visible for domestic and Taiwan hotels; nothing here
        // hides it for other hotels.
        if (isDomesticHotel || modifyCache.isTaiwanHotel) {
            showOtherPriceText.setVisibility(View.VISIBLE);
        }

        originalCheckInDate = modifyCache.checkInDate;
        originalCheckOutDate = modifyCache.checkOutDate;
        checkInCalendar = DateUtil.getCalendarByDateStr(modifyCache.checkInDate);
        checkOutCalendar = DateUtil.getCalendarByDateStr(modifyCache.checkOutDate);

        checkInOutDateBar.setVisibility(View.VISIBLE);
        // New bucket lists replace any from an earlier run, dropping buttons whose rows are about
        // to be redrawn.
        roomButtons.put("NORMALHOTEL", new ArrayList<Button>());
        roomButtons.put("VENDORHOTEL", new ArrayList<Button>());

        updateDateText(checkInCalendar, checkOutCalendar);
        hotelNameText.setText(modifyCache.hotelName);

        refreshRoomLists();

        showAllText.setText(R.string.hotel_detail_show_all_room);

        showPolicies();

        bindClickListeners();

        refreshFilterDot();
    }

    /**
     * Asks HotelCommonUtil.checkRoomFilter whether the current filter and lists have back prices
     * and stores the answer. With them, the label is the before-rebate text while showLowPrice is
     * off and the after-rebate text while on; without them it is always the before-rebate text.
     */
    final void refreshPriceToggle() {
        boolean hasBackPrice = HotelCommonUtil.checkRoomFilter(modifyCache.roomFilterModel, modifyCache.roomInfoList, modifyCache.vendorRoomInfoList);
        if (hasBackPrice) {
            this.hasBackPrice = true;
            if (!showLowPrice) {
                showOtherPriceText.setText(getString(R.string.hotel_detail_show_backbefore_price));
            } else {
                showOtherPriceText.setText(getString(R.string.hotel_detail_show_backafter_price));
            }
        } else {
            this.hasBackPrice = false;
            showOtherPriceText.setText(getString(R.string.hotel_detail_show_backbefore_price));
        }
    }

    /**
     * Redraws both lists from the cache. An empty normal list shows the no-result filter chips
     * when a filter is active, or the empty tip when none is, but only if the vendor list is empty
     * too; with vendor rooms it is simply cleared. Show-all bars appear only for lists longer than
     * five, and the vendor block is hidden when there are no vendor rooms.
     */
    final void refreshRoomLists() {
        refreshPriceToggle();

        if (modifyCache.roomInfoList.size() <= 0) {
            if (modifyCache.vendorRoomInfoList.size() <= 0) {
                if (modifyCache.roomFilterModel != null && (modifyCache.roomFilterModel.isBedTypeSelected()
                        || modifyCache.roomFilterModel.isBreakfastSelected()
                        || modifyCache.roomFilterModel.isOtherSelected())) {
                    showNoResultFilters();
                } else {
                    showEmptyRoomTip(roomContent);
                }
            } else {
                roomContent.removeAllViews();
            }
        } else {
            fillRoomList(modifyCache.roomInfoList, roomContent, false);
        }

        if (modifyCache.roomInfoList.size() <= 5) {
            showAllContent.setVisibility(View.GONE);
        } else {
            showAllContent.setVisibility(View.VISIBLE);
        }

        int vendorRoomSize = modifyCache.vendorRoomInfoList.size();
        if (vendorRoomSize <= 0) {
            vendorContainer.setVisibility(View.GONE);
        } else {
            vendorContainer.setVisibility(View.VISIBLE);

            vendorTipText.setText(getString(R.string.hotel_homeinn_detail_tip, modifyCache.vendorName));
            fillRoomList(modifyCache.vendorRoomInfoList, vendorRoomContent, true);

            if (vendorRoomSize <= 5) {
                vendorShowAllContent.setVisibility(View.GONE);
            } else {
                vendorShowAllContent.setVisibility(View.VISIBLE);
                // The vendor show-all text follows vendorListExpanded, since the redraw keeps the
                // current expanded state.
                if (vendorListExpanded) {
                    vendorShowAllText.setText(R.string.hotel_detail_hide_all_room);
                } else {
                    vendorShowAllText.setText(getString(R.string.hotel_homeinn_detail_show_all_room, modifyCache.vendorName));
                }
            }
        }
    }

    /**
     * Draws a short policy summary: the check-in/out text cut to one line, each non-empty warning
     * under a header added once, and only the first other policy that has a title. The whole block
     * hides when all three sources are empty. Tapping it opens the full dialog through onClick.
     */
    private void showPolicies() {
        HotelPoliciesViewModel policies = modifyCache.hotelPoliciesModel;
        if (policies.hotelWarningList.isEmpty()
                && TextUtils.isEmpty(policies.checkInOutDes)
                && policies.otherHotelPolicies.isEmpty()) {
            policyContainer.setVisibility(View.GONE);
            return;
        }
        policyContainer.setVisibility(View.VISIBLE);
        TextView specialTip = (TextView) rootView.findViewById(R.id.hotel_detail_special_tip);
        specialTip.setText("");
        int screenWidth = DensityUtil.getScreenSize(CtripBaseApplication.getInstance().getResources().getDisplayMetrics())[0];
        // Available width: screen width minus twice the left padding passed through dipToPixel,
        // minus 20 dp.
        int textWidth =
                screenWidth - DensityUtil.dipToPixel(specialTip.getPaddingLeft() * 2) - DensityUtil.dipToPixel(20);

        float textLength = specialTip.getPaint().measureText(policies.checkInOutDes);
        String showContent = policies.checkInOutDes;
        // Too long: keep the characters breakText says fit, minus three, and add an ellipsis; e.g.
        // 30 fitting characters keep 27 plus three dots.
        if (textLength > textWidth) {
            float[] measuredWidth = new float[0];
            int count = specialTip.getPaint().breakText(policies.checkInOutDes, true,
                    textWidth, measuredWidth);
            showContent = policies.checkInOutDes.substring(0, count - 3) + "...";
        }

        specialTip.append(showContent + "\n\n");
        int i = 0;
        for (String hotelWarningItem : policies.hotelWarningList) {

            if (TextUtils.isEmpty(hotelWarningItem)) {
                continue;
            }
            i++;

            // The header goes in only before the first non-empty warning; empty warnings don't
            // count toward i.
            if (i == 1) {
                specialTip.append(getText(R.string.hotel_special_tips) + "\n");
            }
            specialTip.append(hotelWarningItem + "\n");
        }

        for (SinglePoliciesViewModel otherHotelPolicyItem : policies.otherHotelPolicies) {
            if (TextUtils.isEmpty(otherHotelPolicyItem.itemTitle)) {
                continue;
            }

            specialTip.append(otherHotelPolicyItem.itemTitle + "\n");
            specialTip.append(otherHotelPolicyItem.itemValue + "\n");
            // Only the first titled policy appears in the summary; the rest are in the full
            // dialog.
            break;
        }

        specialTip.setOnClickListener(HotelOrderModifyChangeRoomAndCheckDateFragment.this);
    }

    /**
     * Rooms without a vendor code go straight to the booking check. For vendor rooms,
     * HotelOrderBusinessSender decides membership from the room and the original list; members
     * book directly, others get the login-or-continue popup.
     */
    private void validateVendorMember() {
        if (selectedRoom != null && !StringUtil.isEmpty(selectedRoom.vendorCode)) {
            HotelVendorMemberInfoViewModel member = HotelOrderBusinessSender.checkHotelVendorMemberInfo(selectedRoom, modifyCache.orgRoomInfoList);
            if (member.isVendorMember) {
                sendBookingCheck();
            } else {
                showVendorMemberDialog(member);
            }
        } else {
            sendBookingCheck();
        }
    }

    /**
     * Sends the booking check for selectedRoom through the cache. On success the target fragment,
     * when it is a HotelOrderModifyFragment, receives the cache and this page closes; on failure
     * the room is marked full so the user must choose another.
     */
    final void sendBookingCheck() {
        modifyCache.selectRoomModel = selectedRoom;
        SenderResultModel resultModel = HotelOrderModifySender.getInstance().sendRoomBookingCheck(modifyCache);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setShowErrorInfo(true);
        builder.setProcessText(CtripBaseApplication.getInstance().getString(R.string.hotel_common_querying));
        builder.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // the modify page that opened this one is redrawn with the checked room and dates
                if (getTargetFragment() instanceof HotelOrderModifyFragment) {
                    ((HotelOrderModifyFragment) getTargetFragment()).setCacheBean(modifyCache);
                }
                dismissSelf();
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // 标记满房
                markRoomFull(modifyCache.selectRoomModel);
            }
        });

        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Replaces the normal list with one removable chip per filter that produced no result. Tapping
     * a chip removes that filter from the model, which rebuilds the lists; if the normal list is
     * still empty the whole page refreshes, possibly showing chips again, otherwise the list is
     * redrawn collapsed.
     */
    private void showNoResultFilters() {
        roomContent.removeAllViews();
        showAllContent.setVisibility(View.GONE);

        RelativeLayout noResultView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_detail_filter_room_noresult, null);
        FilterLayout noResult = (FilterLayout) noResultView.findViewById(R.id.room_filter_noresult);
        ArrayList<FilterSimpleDataModel> filterList = modifyCache.roomFilterModel.getNoResultFilterList();
        int padding = DensityUtil.dipToPixel(10.0f);
        for (int i = 0; i < filterList.size(); i++) {
            FilterSimpleDataModel item = filterList.get(i);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getActivity());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextAppearance(getActivity(), R.style.text_12_666666);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_label_del), null);
            textView.setBackgroundResource(R.drawable.hotel_list_filter_button);
            textView.setCompoundDrawablePadding(padding);
            textView.setTag(item);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (item.dataName != null) {
                textView.setText(item.dataName);
            }
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FilterSimpleDataModel tag = (FilterSimpleDataModel) view.getTag();
                    modifyCache.roomFilterModel.reduceRoomFilter(tag, modifyCache.roomInfoList, modifyCache.vendorRoomInfoList, modifyCache.orgRoomInfoList);
                    refreshFilterDot();
                    if (modifyCache.roomInfoList.size() == 0) {
                        refreshRoomLists();
                        return;
                    }
                    if (modifyCache.roomInfoList.size() <= 5) {
                        showAllContent.setVisibility(View.GONE);
                    } else {
                        showAllContent.setVisibility(View.VISIBLE);
                    }
                    roomContent.removeAllViews();
                    roomListExpanded = false;
                    fillRoomList(modifyCache.roomInfoList, roomContent, false);
                    view.setOnClickListener(null);
                }
            });
            noResult.addView(textView);
        }

        roomContent.addView(noResultView);
    }

    /**
     * Opens the filter popup. On confirm the chosen filter is applied to the normal, vendor and
     * original lists, the dot and price label are refreshed, both containers are cleared, both
     * lists collapse with down arrows and everything is redrawn; if resources are missing it stops
     * after clearing.
     */
    private void showFilterMenu() {
        RoomFilterPopup filterPopupActionSheet = new RoomFilterPopup(getActivity(), modifyCache.roomFilterModel);
        filterPopupActionSheet.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        filterPopupActionSheet.setAnchorView(rootView);
        filterPopupActionSheet.show();
        filterPopupActionSheet.setCallback(new RoomFilterCallback() {
            @Override
            public void onConfirm(HotelDetailRoomFilterModel filterModel) {
                filterModel.filterRoomList(modifyCache.roomInfoList, modifyCache.vendorRoomInfoList, modifyCache.orgRoomInfoList);
                refreshFilterDot();
                refreshPriceToggle();
                roomContent.removeAllViews();
                vendorRoomContent.removeAllViews();
                Resources res = CtripBaseApplication.getInstance().getResources();
                if (res == null) {
                    return;
                }
                Drawable action = res.getDrawable(R.drawable.hotel_arrow_down);
                showAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, action, null);
                vendorShowAllText.setCompoundDrawablesWithIntrinsicBounds(null, null, action, null);
                roomListExpanded = false;
                vendorListExpanded = false;
                refreshRoomLists();
            }
        });
    }

    /**
     * The popup preselects 1 for low-price mode and 0 otherwise; a change sets showLowPrice to
     * type == 1 and redraws the lists, which switches the prices through isConcessionalPriceShown.
     */
    private void showPriceTypeMenu() {
        BackPricePopWindow filterBackPrice = new BackPricePopWindow(getActivity());
        int checkValue = showLowPrice ? 1 : 0;
        filterBackPrice.selectWay(checkValue);
        filterBackPrice.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        filterBackPrice.setAnchorView(rootView);
        filterBackPrice.setWayListener(new WayChangeListener() {
            @Override
            public void onWayChanged(int type) {
                showLowPrice = type == 1;
                refreshRoomLists();
            }
        });
        filterBackPrice.show();
    }

    /**
     * The dot shows when any bed-type, breakfast or other filter is selected.
     */
    final void refreshFilterDot() {
        if (modifyCache.roomFilterModel.isBedTypeSelected()
                || modifyCache.roomFilterModel.isBreakfastSelected()
                || modifyCache.roomFilterModel.isOtherSelected()) {
            filterPointImage.setVisibility(View.VISIBLE);
        } else {
            filterPointImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the date popup seeded with copies of the initData calendars, so edits in the popup
     * leave those fields alone. A selection passes its depart date, its todayMidnight flag and its
     * night count to searchRoomsByDate, where the flag chooses between nights and nights − 1 as
     * the check-out offset.
     */
    private void showDatePicker() {
        datePicker = new HotelDateChangePopup(getActivity());
        DateSelectParams params = new DateSelectParams(datePicker);
        params.departDate = (Calendar) checkInCalendar.clone();
        params.returnDate = (Calendar) checkOutCalendar.clone();
        params.todayMidnight = false;
        params.hotelDataType = modifyCache.hotelDataType;
        params.isHourRoom = modifyCache.isTaiwanHotel;
        params.roomCount = modifyCache.roomQuantity;
        params.readOnly = true;
        params.cityId = modifyCache.cityID;

        // Night count from the cache date strings: the level-2 difference divided by 1000 and by
        // 86,400; e.g. 259,200,000 ms gives 3.
        int diffDays = (int) (DateUtil.compareDateStringByLevel(modifyCache.checkOutDate, modifyCache.checkInDate, 2) / 1000 / 86400);
        params.nightCount = Integer.parseInt(String.valueOf(diffDays));
        datePicker.setSelectParams(params);

        datePicker.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        datePicker.setAnchorView(rootView);
        datePicker.setDateChangeListener(new DateSelectListener() {
            @Override
            public void onDateSelected(DateSelectParams selected) {
                searchRoomsByDate(selected.departDate, selected.todayMidnight, selected.nightCount);
            }
        });
        datePicker.show();
    }
}
