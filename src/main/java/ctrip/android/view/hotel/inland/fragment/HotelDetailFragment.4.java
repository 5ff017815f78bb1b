package ctrip.android.view.hotel.inland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelComparePriceAcrivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.view.CustomDialogLayout;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripImageScrollViewForHotel;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.ImageScrollListener;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.business.overseas.model.HotelRoomImageModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel.RoomProxyTypeEnum;
import ctrip.viewcache.hotel.viewmodel.RoomBasicInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

import java.util.ArrayList;
import java.util.Calendar;

public class HotelDetailFragment extends CtripServiceFragment implements
        View.OnClickListener,
        View.OnLongClickListener,
        DialogButtonListener,
        DialogButtonListener2,
        DialogButtonListener3,
        DialogResultListener,
        HotelDetailCallback {

    HotelDetailCacheBean detailCache;
    
    View comparePriceContainer;
    private ImageLoader imageLoader;
    private LinearLayout checkInOutDateLayout;
    private LinearLayout roomListContainer;
    CustomDialogLayout otherDialog;
    
    private ImageView arrowImage;
    private LinearLayout roomListLayout;

    private boolean dataLoaded = false;
    boolean isLoaded = false;
    private boolean flagEnabled = false;
    private TextView commentTextView;
    private View commentEmptyView;
    private LinearLayout facilityLayout;
    private TextView otherFacilityTitle;
    private LinearLayout facilityExpandLayout;
    private int dayCount = 1;
    /**
     * Replaced only by updateDates, and only with values of 1 or more.
     */
    int quantity = 1;
    
    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;

    /**
     * true means main-currency prices are shown; false switches to the sub currency.
     */
    boolean currencyEnabled = true;

    private String[] dateLabels;

    private String[] ctripStarDisplay;
    
    /**
     * Loading code pushes its state into this fragment's fields through these setters.
     */
    protected LoadingCallback loadingListener = new LoadingCallback() {

        @Override
        public void onSetHotelDetailCacheBean(HotelDetailCacheBean detailCache) {
            HotelDetailFragment.this.detailCache = detailCache;
        }

        @Override
        public void onSetIsLoaded(boolean paramBoolean) {
            isLoaded = paramBoolean;
        }

        @Override
        public void onSetFlagEnabled(boolean paramBoolean) {
            flagEnabled = paramBoolean;
        }

        @Override
        public void onSetCurrencyEnabled(boolean paramBoolean) {
            currencyEnabled = paramBoolean;
        }

        @Override
        public void onSetDataLoaded(boolean paramBoolean) {
            dataLoaded = paramBoolean;
        }

        @Override
        public void onSetIsNeedRefresh(boolean paramBoolean) {
            isNeedRefresh = paramBoolean;
        }

        @Override
        public void onSetEnable(boolean paramBoolean) {
            // Needs comparePriceContainer to be bound before the loader calls back.
            comparePriceContainer.setVisibility(paramBoolean ? View.VISIBLE
                    : View.GONE);
        }
    };
    
    /**
     * Reacts only to the price-change action. It is registered on the application context, so it
     * must be unregistered on that same context, or the receiver outlives this fragment.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("hotelorder.pricechange.broadcast".equals(action)) {
                refreshPreferentialState(false);
            }
        }
    };
    
    /**
     * Derives check-out from check-in, writes both dates and the quantity into detailCache and the
     * shared inquiry cache, then redraws and re-requests rooms. Example: check-in on the 10th with
     * inputDayCount 2 gives check-out on the 11th when preBreakfastOrNot is true, and the 12th
     * when it is false.
     */
    final void updateDates(Calendar date1, boolean preBreakfastOrNot, int inputDayCount,
            int qty) {
        // Calendar.add mutates its receiver, so the check-out date is built on a clone and the
        // caller's date1 is left unchanged.
        Calendar date2 = (Calendar) date1.clone();
        date2.set(date1.get(Calendar.YEAR), date1.get(Calendar.MONTH),
                date1.get(Calendar.DATE));
        if (preBreakfastOrNot) {
            date2.add(Calendar.DATE, inputDayCount - 1);
        } else {
            date2.add(Calendar.DATE, inputDayCount);
        }
        // A qty below 1 keeps the previous quantity rather than storing zero or a negative count.
        if (qty >= 1) {
            quantity = qty;
        }
        detailCache.checkInDate = DateUtil.formatDate(date1, 6);
        detailCache.checkOutDate = DateUtil.formatDate(date2, 6);
        detailCache.isTodayBeforeDawn = preBreakfastOrNot;

        detailCache.quantity = quantity;

        // The inquiry cache is shared by key and may be absent; then only detailCache gets the new
        // dates.
        HotelInquireMainCacheBean cacheBean = (HotelInquireMainCacheBean) DataCache
                .getInstance().get("inquire_cache_bean");
        if (cacheBean != null) {
            cacheBean.checkInDate = detailCache.checkInDate;
            cacheBean.checkOutDate = detailCache.checkOutDate;
            cacheBean.isTodayBeforeDawn = detailCache.isTodayBeforeDawn;
            // The inquiry cache's quantity is only synced for overseas hotels; other types keep
            // their own value.
            if (detailCache.hotelDataType == HotelDataType.OverseasHotel) {
                cacheBean.quantity = detailCache.quantity;
            }
            // Set only when the inquiry cache exists and was actually edited.
            DataCache.getInstance().put("edit_status", Boolean.valueOf(true));
        }
        // The caches are updated before the views redraw and the room list is requested, so both
        // see the new dates.
        setDateViews(date1, date2, qty);
        // Compare-price stays hidden until the loading callback re-enables it through onSetEnable.
        comparePriceContainer.setVisibility(View.GONE);
        refreshRoomSection();
        requestRoomList();
    }

    /**
     * When the flag is off, isLoaded is always cleared. When the flag is on, a forced refresh or a
     * not-yet-loaded state also clears it. Otherwise, once the comment view exists, prices fall
     * back to the main currency.
     */
    private void refreshPreferentialState(boolean enabled) {
        if (CtripBaseApplication.getInstance().getResources() != null) {
            if (flagEnabled) {
                if (enabled || !isLoaded) {
                    isLoaded = false;
                } else
                if ((commentTextView != null) && isLoaded) {
                    currencyEnabled = true;
                }
            } else {
                isLoaded = false;
            }
        }
    }

    /**
     * The overseas dialog height in dp depends on screen density. The default is 420, 120 dpi gets
     * 380, 320 dpi gets 520, and 480 dpi or more gets 540. Any other density, for example 240,
     * keeps 420. Domestic rooms always use 330.
     */
    private void showRoomDetailDialog(boolean isOverseas, View root) {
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

        // -2 is WRAP_CONTENT for the width and 17 is Gravity.CENTER.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(-2,
                DensityUtil.dipToPx(res.getDisplayMetrics(), height));
        lps.gravity = 17;
        lps.rightMargin = DensityUtil.dipToPx(res.getDisplayMetrics(), 10.0F);
        lps.leftMargin = DensityUtil.dipToPx(res.getDisplayMetrics(), 10.0F);
        
        // The layout is kept in otherDialog and filled before the dialog is shown, so the dialog
        // has its content when it appears.
        otherDialog = new CustomDialogLayout(getActivity());
        otherDialog.addView(root, lps);
        FrameLayout.LayoutParams flps = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 17);
        // Given in raw pixels, not dp, so the gap shrinks on denser screens.
        flps.topMargin = 20;
        otherDialog.setLayoutParams(flps);

        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER, "room_detail");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.show(getFragmentManager(), model,
                this, null);
    }

    /**
     * Only overseas hotels use this. str is split on CRLF: the first part goes to the score tip
     * and the second to the description. With fewer than two parts, both fall back to the resource
     * texts.
     */
    private void showCommentScore(boolean overseas, String str) {
        if (overseas) {
            // 0 is View.VISIBLE.
            commentEmptyView.setVisibility(0);
            TextView scoreDescTV = (TextView) this.commentEmptyView
                    .findViewById(R.id.hotel_detail_no_score_desc);
            TextView scoreTV = (TextView) this.commentEmptyView
                    .findViewById(R.id.hotel_detail_score_no_score_tip);
            Button commentBtn = (Button) this.commentEmptyView
                    .findViewById(R.id.hotel_i_comment_btn);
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
                public void onClick(View paramView) {
                }
            });
        }
    }

    /**
     * Returns true only when the room has at least one image, and callers can use this to lay out
     * the rest.
     */
    private boolean bindRoomImages(boolean isOverseas, HotelRoomInfoViewModel room, View root) {
        // Title
        TextView title = (TextView) root.findViewById(R.id.room_detail_name);
        title.setText(room.roomBasicInfo.roomName);

        // Scroll image view.
        int width = ScreenUtil.getScreenWidth()
                - DensityUtil.dipToPx(getResources().getDisplayMetrics(), 20.0f);
        int height = (int) (width * 0.75);
        
        CtripImageScrollViewForHotel galleryView = (CtripImageScrollViewForHotel) root
                .findViewById(R.id.room_detail_imagescroll);
        galleryView.setImageClickListener(this);
        final CtripPageIndicator indicator = (CtripPageIndicator) root.findViewById(R.id.room_viewflowindic);

        boolean hasImage = false;
        galleryView.setImageClickLayoutVisible(View.GONE);
        galleryView.setImageLayoutSize(width, height);
        final CtripVercialScrollView scroll = (CtripVercialScrollView)
                root.findViewById(R.id.room_detail_vercialview);
        galleryView.setOnViewFlowVercialScroll(scroll);
        if ((room.roomImageList != null) && (room.roomImageList.size() > 0)) {
            ArrayList<String> list = new ArrayList<String>();
            for (HotelRoomImageModel model : room.roomImageList) {
                list.add(model.imageUrl);
            }
            // A single image makes the indicator INVISIBLE, which keeps its space. No images makes
            // it GONE.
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
        // Keeps the page indicator in step with the image being shown.
        galleryView.setImageScrollListener(new ImageScrollListener() {
            @Override
            public void onScreenIndex(int paramInt) {
                indicator.setCurrentPage(paramInt);
            }
        });

        View lineView = root.findViewById(R.id.room_detail_name_line);
        // The divider under the title is only shown when there is no gallery above it.
        if (hasImage) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        return hasImage;
    }

    private void openPriceCompare() {
        Intent intent = new Intent(getActivity(), HotelComparePriceAcrivity.class);
        // The cache goes through DataCache under this key instead of intent extras. It must be
        // stored before startActivity so the new activity can read it.
        DataCache.getInstance().put("hotel_detail_cachbean",
                detailCache);
        startActivity(intent);
    }

    private LayoutInflater initOtherFacilityViews(View root) {
        LayoutInflater li = (LayoutInflater) getActivity()
                .getSystemService("layout_inflater");
        facilityLayout = (LinearLayout) root
                .findViewById(R.id.hotel_detail_other_facility_layout);
        otherFacilityTitle = (TextView) root.findViewById(R.id.other_facility_title);
        otherFacilityTitle.setOnClickListener(this);
        facilityExpandLayout = (LinearLayout) root.findViewById(R.id.other_facility_content_layout);
        return li;
    }

    private void registerPriceChangeReceiver() {
        IntentFilter filter = new IntentFilter("hotelorder.pricechange.broadcast");
        CtripBaseApplication.getInstance().registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Prices use the main currency by default and the sub currency when currencyEnabled is false.
     */
    private void bindRoomPrice(View root, HotelRoomInfoViewModel room) {
        LinearLayout taxLayout = (LinearLayout) root.findViewById(R.id.taxLayout);
        TextView priceText = (TextView) root.findViewById(R.id.room_item_avg_price);
        TextView priceUnit = (TextView) root.findViewById(R.id.room_item_avg_price_currency);
        TextView taxText = (TextView) root.findViewById(R.id.room_item_tax_price);
        TextView taxIcon = (TextView) root.findViewById(R.id.taxIcon);
        TextView taxUnit = (TextView) root.findViewById(R.id.room_item_tax_price_currency);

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

        // An empty symbol leaves the unit view's previous text in place.
        if (!StringUtil.isEmpty(unit)) {
            priceUnit.setText(unit);
        }

        String pstr = priceDisplay;
        // The preferential price replaces only the number; the currency symbol stays the one
        // chosen above.
        if (isPreferentialShown(room)) {
            pstr = room.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay();
        }
        priceText.setText(pstr);

        // The tax row is only ever made visible here, and only when the display string is anything
        // other than "0".
        if (!taxPriceStr.equals("0")) {
            taxLayout.setVisibility(View.VISIBLE);
            taxIcon.setVisibility(View.VISIBLE);

            taxUnit.setText(taxUnitStr);
            taxText.setText(taxPriceStr);
        }
    }

    /**
     * Each field row is shown only when its hasInfo is set. Only liveInfo is null-checked; the
     * other info models must be non-null.
     */
    private void bindRoomDetails(HotelRoomInfoViewModel room, View root) {
        // 可住几人
        if ((room.roomBasicInfo.liveInfo != null)
                && room.roomBasicInfo.liveInfo.hasInfo) {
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
            // The span starts after itemValue, so only the appended extra text takes the smaller
            // grey style. With no extra text the span is empty.
            int start = sp.length();
            if (!TextUtils.isEmpty(basic.broadbandInfo.additionalInfo)) {
                sp.append(basic.broadbandInfo.additionalInfo);
            }
            int end = sp.length();
            sp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_666666), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            v.setText(sp);
        }
        TextView description = (TextView) root.findViewById(R.id.room_detail_indication);
        // Either description view id may be used by the inflated layout; the second is the
        // fallback.
        if (description == null) {
            description = (TextView) root.findViewById(R.id.room_detail_description);
        }
        StringBuilder builder = new StringBuilder();
        if (basic.windowInfo.hasInfo && !TextUtils.isEmpty(basic.windowInfo.itemValue)) {
            description.setVisibility(View.VISIBLE);
            // The window line ends with a newline so the additional text starts on its own line.
            builder.append(basic.windowInfo.itemValue + "\n");
        }
        if (basic.addititonalInfo.hasInfo && !TextUtils.isEmpty(basic.addititonalInfo.itemValue)) {
            description.setVisibility(View.VISIBLE);
            builder.append(basic.addititonalInfo.itemValue);
        }
        description.setText(builder.toString());

        // The license and proxy views may be absent from the layout, so both are null-checked.
        TextView license = (TextView) root.findViewById(R.id.room_detail_license);
        if ((license != null) && basic.credentialsInfo.hasInfo && !TextUtils.isEmpty(basic.credentialsInfo.itemValue)) {
            license.setText(basic.credentialsInfo.itemValue);
            license.setVisibility(View.VISIBLE);
        }

        View rbc = root.findViewById(R.id.room_detail_proxy);
        if ((rbc != null) && !StringUtil.isEmpty(room.roomProxyRemark)) {
            rbc.setVisibility(View.VISIBLE);
            ImageView i = (ImageView) root.findViewById(R.id.room_detail_proxy_title);
            // Other proxy types leave the icon image unchanged.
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
        CtripLoginModel model = new LoginModelBuilder(1,
                tag).creat();
        LoginHelper2.login(model, mCtripBaseActivityV2);// 跳转登陆页面
    }

    // 加载房间缩略图
    private void loadRoomThumbnails(ArrayList<HotelRoomInfoViewModel> rooms) {
        int count = rooms.size();
        if (count > 5 && !dataLoaded) {
            count = 5;
        }
        if (roomListContainer != null
                && roomListContainer.getChildCount() == count) {
            for (int i = 0; i < count; ++i) {
                HotelRoomInfoViewModel room = rooms.get(i);
                CtripSelfImageView img = null;
                // A failed view lookup leaves img null and that room is skipped.
                try {
                    View v = roomListContainer.getChildAt(i);
                    img = (CtripSelfImageView) v.findViewById(R.id.room_item_image);
                } catch (Exception e) {
                }
                if (img != null) {
                    // The same placeholder is used while loading, on error and when a room has no
                    // URL.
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

    /**
     * The preferential price shows only when prices are loaded, the room has one, the flag is on,
     * and the hotel is either a Taiwan hotel or a normal domestic hotel.
     */
    private boolean isPreferentialShown(HotelRoomInfoViewModel room) {
        return isLoaded
                && room.hasPreferentialPrice
                && flagEnabled
                && (detailCache.isTaiwanHotel || detailCache.hotelDataType == HotelDataType.NormalHotel);
    }

    // ctrip star, too.
    private String getStarText(int level) {
        String starInfo = "";
        if (detailCache.hotelDataType == HotelDataType.NormalHotel) {
            if (detailCache.hotelActiveInfoModel.isLicenseStar) {
                starInfo = StringUtil.getArrayItem(dateLabels, level);
            } else {
                starInfo = StringUtil.getArrayItem(ctripStarDisplay, level);
            }
        } else {
            if (level > 0) {
                starInfo = StringUtil.getArrayItem(ctripStarDisplay, level)
                        + getString(R.string.hotel_detail_ctrip_star_info, Integer.valueOf(level));
            }
        }
        return starInfo;
    }

    /**
     * Unregistering a receiver that is not currently registered throws IllegalArgumentException,
     * so this must pair with one registerPriceChangeReceiver call.
     */
    private void unregisterPriceChangeReceiver() {
        CtripBaseApplication.getInstance().unregisterReceiver(this.networkReceiver);
    }
}
