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
import ctrip.base.logical.component.widget.CtripTitleClickListener;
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

/**
 * Hotel detail screen. The fragment is its own click, long-click and dialog listener, so views and
 * dialogs created here report back through the interface methods on this class.
 */
public class HotelDetailFragment extends CtripServiceFragment
        implements View.OnClickListener, View.OnLongClickListener, DialogButtonListener, DialogButtonListener2,
        DialogButtonListener3, DialogResultListener, HotelDetailCallback {
    ImageView favorButton;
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
    Calendar checkInCalendar;
    Calendar checkOutCalendar;
    private LinearLayout roomListContainer;
    private TextView showAllRoomText;
    /**
     * toggleRoomList uses this as the expanded state of the room list. When it is true, the label
     * switches back to "show all" and the flag is cleared.
     */
    private boolean dataLoaded = false;
    boolean isLoaded = false;
    int currentPage = 1;
    private boolean flagEnabled = false;
    private int dayCount = 1;
    private ArrayList<WarningInfoEntityModel> warningInfoList = new ArrayList<>();
    int quantity = 1;
    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;
    boolean currencyEnabled = true;
    private boolean isExpanded = false;
    private boolean isOtherFacilityExpanded = false;
    private boolean isHomeinnExpanded = false;
    boolean isTimeout = false;
    private boolean hasFilteredRooms = false;
    /**
     * Shared by every group-buy item view; each view carries its RelateGrouponViewModel as its
     * tag.
     */
    private View.OnClickListener groupItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    private CtripTitleClickListener titleClickListener = new CtripTitleClickListener() {
    };
    protected LoadingCallback loadingCallback = new LoadingCallback() {
    };

    // 无可订房型时的底部提示
    private void showNoRoomTip() {
        // Sharing is switched off whenever this tip path runs, even if neither branch below sets a
        // footer.
        shareButton.setOnClickListener(null);
        shareButton.setEnabled(false);
        // Type 5 always gets the clickable footer, whatever the room count. The plain empty-room
        // tip is only considered for other types.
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
            // Only an empty room list produces a footer here. With rooms present, no footer text
            // is set by this method.
            showFooterText(getString(R.string.hotel_empty_tip));
        }
    }

    private void updateGroupBuySection() {
        ArrayList<RelateGrouponViewModel> arrGroup = detailCache.relateGrouponList;
        if (arrGroup.size() == 0) {
            roomListLayout.setVisibility(View.GONE);
        } else {
            groupBuyItemsLayout.removeAllViews();
            roomListLayout.setVisibility(View.VISIBLE);
            // With more than two group buys, only the first two are drawn and a "show all" link
            // appears. For example, 3 entries show 2 plus the link, while 2 entries show both and
            // hide the link.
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
     * Reads indexes 0 and 1 without a size check, so the list must hold at least two entries. Here
     * it is only called when there are more than two.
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

            String currencyStr = StringUtil.getCurrencySymbol(gropMode.productCurrency);
            SpannableString priceStr = new SpannableString(currencyStr + gropMode.productPriceStr);
            // The currency symbol and the amount are styled separately. For "¥" + "299", the
            // symbol span is [0,1) and the amount span is [1,4).
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9a14), 0, currencyStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), currencyStr.length(),
                    priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            imageLoader.displayImage(gropMode.imageUrl, img);
            priceTV.setText(priceStr);
            nameTV.setText(gropMode.productName);
            // The model is stored as the tag so that the one shared groupItemClickListener can
            // tell which item was tapped.
            view.setTag(gropMode);
            view.setOnClickListener(groupItemClickListener);
            groupBuyItemsLayout.addView(view);
        }
    }

    private void showAllGroupItems() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

    final void updateSpecialPolicies() {
        HotelPoliciesViewModel viewModel = detailCache.hotelPoliciesModel;
        if (viewModel.hotelWarningList.isEmpty() && TextUtils.isEmpty(viewModel.checkInOutDes)
                && viewModel.otherHotelPolicies.isEmpty()) {
            // The block is hidden only when warnings, check-in/out text and other policies are all
            // empty. Any one of them makes it visible.
            policyLayout.setVisibility(View.GONE);
        } else {
            policyLayout.setVisibility(View.VISIBLE);
            TextView checkInOutTextView = (TextView) rootView.findViewById(R.id.hotel_detail_special_tip);
            int count = 0;
            checkInOutTextView.setText("");
            // 计算除去padding的有效显示宽度
            int ScreenWidth = DensityUtil.getScreenSize(CtripBaseApplication.getInstance()
                    .getResources().getDisplayMetrics())[0];
            int TextPadding = DensityUtil.dipToPixel(checkInOutTextView.getPaddingLeft() * 2);
            // The usable width is the screen width, less the padding counted once per side, less a
            // further 20dp.
            int realScreenWidth = ScreenWidth - TextPadding - DensityUtil.dipToPixelFloat(20.0F);
            String text = viewModel.checkInOutDes;
            float length = checkInOutTextView.getPaint().measureText(viewModel.checkInOutDes);
            if (length > realScreenWidth) {
                int size = checkInOutTextView.getPaint().breakText(viewModel.checkInOutDes, true,
                        realScreenWidth, new float[0]);
                // The cut keeps size - 3 characters and adds "...". If breakText fits 30
                // characters, the result is 27 characters plus the ellipsis. This relies on at
                // least three characters fitting in the width.
                text = viewModel.checkInOutDes.substring(0, size - 3) + "...";
            }
            checkInOutTextView.append(text + "\n\n");

            // The count rises for every entry, empty ones included. So the "special tips" header
            // is added only when the first entry is non-empty. Later non-empty entries are still
            // appended, just without a header.
            for (String str : viewModel.hotelWarningList) {
                count++;
                if (!TextUtils.isEmpty(str)) {
                    if (count == 1) {
                        String specialTip = getText(R.string.hotel_special_tips) + "\n";
                        checkInOutTextView.append(specialTip);
                    }
                    checkInOutTextView.append(str + "\n");
                }
            }

            // The summary shows only the first policy that has a title, then stops. Untitled
            // policies are skipped.
            for (SinglePoliciesViewModel singleViewModel : viewModel.otherHotelPolicies) {
                if (!TextUtils.isEmpty(singleViewModel.itemTitle)) {
                    checkInOutTextView.append(singleViewModel.itemTitle + "\n");
                    checkInOutTextView.append(singleViewModel.itemValue + "\n");
                    break;
                }
            }
            checkInOutTextView.setOnClickListener(this);
        }
    }

    final void updateAuctionBoard() {
        if (detailCache.auctionBoard.isShowBoard) {
            auctionBoardLayout.setVisibility(View.VISIBLE);
            TextView mainTitle = (TextView) auctionBoardLayout.findViewById(R.id.tonight_snapped_tip_text);
            TextView subTitle = (TextView) auctionBoardLayout.findViewById(R.id.subTitle);
            TextView orignalPrice = (TextView) auctionBoardLayout.findViewById(R.id.originPrice);
            TextView currentPrice = (TextView) auctionBoardLayout.findViewById(R.id.currentPrice);
            ImageView tipImageView = (ImageView) auctionBoardLayout.findViewById(R.id.tonight_snapped_tip_button);
            TextView snappedButton = (TextView) auctionBoardLayout.findViewById(R.id.snappedButton);
            orignalPrice.setVisibility(View.GONE);
            mainTitle.setText(detailCache.auctionBoard.mainTitle);
            // The subtitle is only shown when it is non-empty. Otherwise its visibility is left as
            // the layout sets it.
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
            // Span start offsets are taken before each append, so each style covers exactly the
            // appended part and not the label in front of it.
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
            // The ￥ sign gets its own smaller style, from regionStart to priceStart. The digits
            // after priceStart get the larger bold style.
            regionStart = currentPriceBuilder.length();
            currentPriceBuilder.append("￥");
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
            // The original-price builder gets the current-price segment appended to it, so
            // currentPrice shows both in one line. With 500 and 300 this reads "原价￥500 起，现在可以￥300
            // 抢到", while the separate original-price view stays hidden.
            currentPrice.setText(orignalPriceBuilder.append(currentPriceBuilder));
            int rawPrice = detailCache.auctionBoard.rawPrice.priceValue;
            int currentPriceInt = detailCache.auctionBoard.recommendPrice.priceValue;
            // When both prices are 0, the combined price line is replaced by a fixed teaser text.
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
        backButton.setOnClickListener(this);
        favorButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoRow.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        homeinnDetailShowAllContent.setOnClickListener(this);
        homeinnIntroduce.setOnClickListener(this);
        checkInOutDateLayout.setOnClickListener(this);

        // The hotel name reacts to long clicks only. Every other view here uses plain clicks.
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

        Resources resource = CtripBaseApplication.getInstance().getResources();
        // Without resources nothing happens: no toggle, no dialog, no error.
        if (resource == null) {
            return;
        }
        // Adding a favourite happens at once. Removing one asks first through a confirm dialog.
        if (!detailCache.hotelStaticInfoModel.isCollectedHotel) {

            updateFavorite(OperateTypeEnum.Add);

        } else {
            // This fragment is passed as the listener, so the button response comes back through
            // its dialog callbacks, identified by the "CONFIRM_REMOVE_FAVORITE" tag.
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                    "CONFIRM_REMOVE_FAVORITE");
            builder.setDialogTitle("");
            builder.setDialogContext(resource.getString(R.string.hotel_detail_remove_favorite_warning))
                    .setPostiveText(resource.getString(R.string.ok))
                    .setNegativeText(resource.getString(R.string.cancel)).setSpaceable(true).setBackable(true);
            DialogHelper2.showDialog(getFragmentManager(), builder.creat(), this, mCtripBaseActivityV2);
        }
    }

    /**
     * The icon follows the cached isCollectedHotel flag, so this must be called again after that
     * flag changes.
     */
    private void updateFavoriteIcon() {
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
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
        if (dataLoaded) {
            showAllRoomText.setText(R.string.hotel_detail_show_all_room);
            Drawable drawable = resource.getDrawable(R.drawable.hotel_arrow_down);
            showAllRoomText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            showAllRoomText.setText(R.string.hotel_detail_hide_all_room);
            Drawable drawable = resource.getDrawable(R.drawable.hotel_arrow_up);
            showAllRoomText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // The flag is flipped after the label is set and before bindRoomList runs, so the rebind
        // happens under the new state.
        dataLoaded = !dataLoaded;
        bindRoomList(detailCache.roomInfoList);
    }

    private void toggleVendorRooms() {

        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource == null) {
            return;
        }
        // While expanded, the label offers "show all" with the vendor name. While collapsed, it
        // offers "hide".
        String text = isHomeinnExpanded ? getString(R.string.hotel_homeinn_detail_show_all_room,
                detailCache.vendorName) : getString(R.string.hotel_detail_hide_all_room);
        homeinnDetailShowAll.setText(text);
        Drawable d = isHomeinnExpanded ? resource.getDrawable(R.drawable.hotel_arrow_down) : resource
                .getDrawable(R.drawable.hotel_arrow_up);
        homeinnDetailShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        // The flag must flip before updateVendorRooms, because that method reads it to decide how
        // many rooms to draw.
        isHomeinnExpanded = !isHomeinnExpanded;
        updateVendorRooms();
    }

    private void showSpecialPolicyDialog() {
        // 空指针保护
        if (null != this.getActivity()) {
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
            // All non-empty warnings are joined into the first tip item, one per line.
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : viewModel.hotelWarningList) {
                if (!TextUtils.isEmpty(str)) {
                    textViewTitle.setVisibility(View.VISIBLE);
                    textViewTitle.setText(R.string.hotel_special_tips);
                    stringBuilder.append(str + "\n");
                }
            }
            if (stringBuilder.length() > 0) {
                // Removes the trailing newline, so ["A","B"] becomes "A\nB".
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                TextView textviewValue = (TextView) tipView.findViewById(R.id.value);
                textviewValue.setVisibility(View.VISIBLE);
                textviewValue.setText(stringBuilder.toString());
            }

            // The first tip item is always added, even with no warnings. Its title and value then
            // keep their layout visibility.
            specialTipListView.addView(tipView);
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
                    // Policies without a title are still added, but with both their title and
                    // value hidden.
                    textViewTitle.setVisibility(View.GONE);
                    textviewValue.setVisibility(View.GONE);
                }

                specialTipListView.addView(tipView);
            }

            // Setting a listener makes the content clickable. Taps on it are therefore consumed
            // here and do not reach the views behind it.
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
            // The built view is held in specialDialog. The model itself carries only the
            // "special_tips" tag and the back and space flags.
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                    "special_tips");
            builder.setBackable(true).setSpaceable(true);
            CtripDialogExchangeModel dialogModel = builder.creat();
            DialogHelper2.showDialog(getFragmentManager(), dialogModel, this, null);
        }
    }

    private void checkLoginThenToggleFavorite() {
        // Favourites need a member login. Otherwise login is started with a tag, so the result can
        // be matched to this action.
        if (isMemberLoggedIn()) {
            toggleFavorite();
        } else {
            startLogin("login_before_enshrine");
        }
    }

    final boolean isMemberLoggedIn() {
        // Only MemberLogin counts. Every other login status is treated as logged out.
        return ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
    }

    private void updateVendorRooms() {
        CtripBaseApplication application = CtripBaseApplication.getInstance();
        // A detached fragment has no activity to inflate with, so the block is hidden instead.
        if (getActivity() == null) {
            homeinnContainer.setVisibility(View.GONE);
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<HotelRoomInfoViewModel> roomInfoList = detailCache.vendorRoomInfoList;
        // The vendor block stays hidden for overseas hotels, for the Taiwan flag, and for a null
        // or empty vendor list.
        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel
                || roomInfoList == null || roomInfoList.size() < 1) {
            homeinnContainer.setVisibility(View.GONE);
        } else {
            homeinnContainer.setVisibility(View.VISIBLE);
            int len = roomInfoList.size();
            homeinnDetailRoomContent.removeAllViews();
            // When collapsed, at most 5 rooms are shown. For example, 8 rooms give 5 collapsed and
            // 8 expanded, while 3 rooms give 3 either way.
            int showRoomCount = isHomeinnExpanded ? len : Math.min(5, len);
            for (int i = 0; i < showRoomCount; ++i) {
                HotelRoomInfoViewModel viewModel = roomInfoList.get(i);
                View view = layoutInflater.inflate(R.layout.hotel_detail_room_item, null);
                bindRoomImage(view, viewModel);
                bindRoomItem(application, view, viewModel);
                bindRoomFavorable(view, viewModel);
                bindRoomPrice2(view, viewModel);
                homeinnDetailRoomContent.addView(view);
            }
        }
    }

}
