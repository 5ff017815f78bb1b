package ctrip.android.view.hotel.inland.fragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.DialogShowHelper;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.route.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CustomDialogListener;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.HotelDateChangeListener;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup.DateSelectParams;
import ctrip.android.view.hotel.common.view.RoomFilterCallback;
import ctrip.android.view.hotel.common.view.RoomFilterPopup;
import ctrip.android.view.hotel.common.view.SortPopWindow;
import ctrip.android.view.hotel.common.view.SortSelectListener;
import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.overseas.OverseaDetailIframeCommentActivity;
import ctrip.android.view.view.DialogContentLayout;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ShareManager;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.util.HotelUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 酒店详情页面
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener, View.OnLongClickListener, DialogButtonListener, DialogCancelListener, CustomDialogListener, DialogResultListener, HotelDetailCallback {
     HotelDetailCacheBean detailCache;
    private ImageLoader imageLoader;
    View rootView;
     CtripLoadingLayout loadingLayout;

    private boolean dataLoaded = false;

    private CtripSelfImageView hotelImageView;
    private CtripLoadingLayout addressPartLayout;
    private LinearLayout roomListLayout;
    private ImageView arrowImage;
    private LinearLayout facilityLayout;
    private LinearLayout environmentContent;
    private LinearLayout facilityExpandLayout;
    private TextView otherFacilityTitle;
     Calendar checkInCalendar;
     Calendar checkOutCalendar;
    private RelativeLayout discountLayout;
    private TextView discountText;
     HotelDateChangePopup calendarDialog;
     ImageView favorButton;
     ImageView shareButton;
    private String hotelUrl;
     DialogContentLayout dialogView;

     boolean isLoaded = false;
     int currentPage = 1;
    private boolean flagEnabled = false;
     boolean currencyEnabled = true;

    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;

    private void fillGiftInfo(HotelRoomInfoViewModel videModel, View view) {
        // 返现信息
        final TextView backIcon = (TextView) view.findViewById(R.id.room_detail_backinfo);

        if (videModel.roomGiftInfo.couponTicket != null && videModel.roomGiftInfo.couponTicket.hasGift) {
            backIcon.setText(videModel.roomGiftInfo.couponTicket.giftRemark);

            view.findViewById(R.id.room_detail_backinfo_icon).setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
        }

        // This block runs after the coupon check and writes the same TextView, so when both
        // tickets have gifts the straight-back remark is the one shown.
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
        if (videModel.roomGiftInfo.favourTicketList != null && videModel.roomGiftInfo.favourTicketList.size() > 0) {
            TextView coupon = (TextView) youhuiCoupon.findViewById(R.id.room_detail_youhui_coupon_text);

            // Each non-empty remark ends with a newline. The section stays hidden if every remark
            // is empty, even when the list itself is non-empty.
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
        // isLoaded is true only when the data type is exactly 1, while currentPage takes the raw
        // data type value.
        this.isLoaded = HotelCommonUtil.getHotelDataType(getActivity()) == 1;
        this.currentPage = HotelCommonUtil.getHotelDataType(getActivity());
    }


    /**
     * 不同消息使用不同接口分享
     *
     * @param type
     */
    private void shareByChannel(int type) {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources != null) {

            String roomUrl = "";
            String[] roomUrlArr;

            // roomUrl holds up to two comma-separated images. The first is the share picture and
            // the second the image for type 2. For example "a.jpg,b.jpg" gives a.jpg and b.jpg,
            // while "a.jpg" leaves the second empty.
            if (detailCache.roomInfoList == null || detailCache.roomInfoList.isEmpty()) {
                roomUrl = "";
                roomUrlArr = new String[]{"", ""};
            } else {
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

            // Any missing picture falls back to the hotel's own URL, including when there are no
            // rooms at all.
            if (StringUtil.isEmpty(picUrl))
                picUrl = detailCache.hotelBasicInfoModel.hotelURL;

            if (StringUtil.isEmpty(weixinPicUrl))
                weixinPicUrl = detailCache.hotelBasicInfoModel.hotelURL;

            // Types 0 and 1 differ only in the final boolean passed to shareCachedWebpage. A type
            // outside 0 to 5 shares nothing.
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
                    // Without an SMS app a single-button notice tagged "no_sms_app" is shown in
                    // place of sending.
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
        initOtherFacilityViews(view);

        // facilityList is read without a null check. An empty list hides the whole facility
        // section.
        if (!model.roomBasicInfo.facilityList.isEmpty()) {
            bindFacilities(model, view);

            // The extra facilities start collapsed, with a down arrow on their title.
            facilityExpandLayout.setVisibility(View.GONE);
            otherFacilityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.hotel_arrow_down), null);

        } else {
            facilityLayout.setVisibility(View.GONE);
        }


    }

    private void initActionButtons() {
        this.favorButton = (ImageView) this.rootView.findViewById(R.id.hotel_detail_enshrine);
        this.shareButton = (ImageView) this.rootView.findViewById(R.id.hotel_detail_share);
        favorButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        // Both buttons are visible from the start but begin disabled, with their disabled
        // drawables.
        favorButton.setBackgroundResource(R.drawable.hotel_btn_favor_disable);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        this.shareButton.setEnabled(false);
        this.favorButton.setEnabled(false);

    }

    private void addIconView(int res) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5dp right margin is converted to pixels for the current screen density.
        params.rightMargin = DensityUtil.dipToPx(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 5.0F);
        ImageView view = new ImageView(getActivity());
        view.setImageResource(res);
        ((LinearLayout) this.environmentContent).addView(view, params);
    }

    private void bindPriceSummary(HotelRoomInfoViewModel model, View view) {
        if (!StringUtil.isEmpty(model.specialPriceRemark)) {
            View dedicateView = view.findViewById(R.id.room_detail_mobile_dedecated);
            TextView tip = (TextView) dedicateView.findViewById(R.id.room_detail_mobile_dedecated_tag);
            TextView text = (TextView) dedicateView.findViewById(R.id.room_detail_mobile_dedecated_text);

            String tipValue = model.specialPriceRemark;
            // reduceTicket is read without a null check once specialPriceRemark is non-empty. The
            // block is shown only when both texts are non-empty.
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
            view.findViewById(R.id.room_detail_cancel_book_title).setVisibility(View.VISIBLE);

            TextView cancelBookText = (TextView) view.findViewById(R.id.room_detail_cancel_book);
            cancelBookText.setText(model.guaranteeMessage);
            cancelBookText.setVisibility(View.VISIBLE);
        }

        TextView priceInfo = (TextView) view.findViewById(R.id.room_detail_price_summary);
        priceInfo.setVisibility(View.VISIBLE);

        StringBuilder total = new StringBuilder();

        int days = HotelUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);
        int room = detailCache.quantity;
        // avgPriceViewModel and its main room and tax prices are read here with no null check, so
        // callers need them present even though the cancel-rule branch above checks
        // avgPriceViewModel for null.
        int avgSale = model.avgPriceViewModel.mainRoomPrice.price.priceValue;
        int avgTax = model.avgPriceViewModel.mainTaxPrice.price.priceValue;

        // Per-room-stay amounts: avgSale 300 over 2 nights is 600, and for 3 rooms saleTotal is
        // 1800. With avgTax 50 the tax is 100 and taxTotal 300, so the overseas total reads 2100.
        int sale = avgSale * days;
        int saleTotal = sale * room;
        // taxTotal stays 0 for every non-overseas hotel, and the tax tag, currency and amount
        // below are hidden whenever it is 0.
        int taxTotal = 0;

        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
            String saleInfo = resource.getString(R.string.hotel_room_detail_room_price, StringUtil.formatPrice(sale), days, room, StringUtil.formatPrice(saleTotal));
            int tax = avgTax * days;
            taxTotal = tax * room;

            String taxInfo = resource.getString(R.string.hotel_room_detail_tax_service, StringUtil.formatPrice(tax), days, room, StringUtil.formatPrice(taxTotal));

            total.append(saleInfo);
            // The tax line is left out of the summary when the total tax is 0, but it still counts
            // toward the grand total.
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
        // One room for one night needs no average-price title and hides it. So does any count of
        // 0, since none of the branches match it.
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
        SortPopWindow currencyPop = new SortPopWindow(getActivity(), currencies, currencyEnabled);
        currencyPop.show(rootView);
        currencyPop.setListener(new SortSelectListener() {
            @Override
            public void selected(SortPopWindow sortPopWindow, int index) {
                // The popup is dismissed before the index check, so it closes even when the
                // selection is rejected.
                sortPopWindow.dismiss();
                // check fail.
                if (index < 0 || index >= detailCache.currencyList.size()) {
                    return;
                }

                // The currency is stored in the cache first, so the action bar and the price
                // reload that follow both see the new choice.
                detailCache.setCurrentSelectCurrency(index);

                updateActionBar(true);

                loadHotelPriceData();
            }
        });
    }

    private void showCalendarDialog() {
        calendarDialog = new HotelDateChangePopup(getActivity());

        DateSelectParams selecParams = calendarDialog.new DateSelectParams();
        // The popup gets clones, so changes made inside it leave this fragment's calendars
        // untouched until a date is confirmed.
        selecParams.checkInDate = (Calendar) checkInCalendar.clone();
        selecParams.checkOutDate = (Calendar) checkOutCalendar.clone();
        selecParams.isTodayBeforeDawn = detailCache.isTodayBeforeDawn;
        selecParams.hotelDataType = detailCache.hotelDataType;
        selecParams.isTaiwanHotel = detailCache.isTaiwanHotel;
        selecParams.quantity = detailCache.quantity;
        selecParams.cityId = detailCache.hotelBasicInfoModel.cityID;
        selecParams.dayCount = HotelUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);

        calendarDialog.setSelectParams(selecParams);
        calendarDialog.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        calendarDialog.setAnchorView(rootView);
        calendarDialog.setDateChangeListener(new HotelDateChangeListener() {
            @Override
            public void dateSelected(DateSelectParams params) {
                //changed or not

                if (params == null || params.checkInDate == null || params.checkOutDate == null) {
                    return;
                }

                // Only a real change to either date triggers a reload; picking the same dates
                // again does nothing.
                boolean changed = HotelCommonUtil.compareDate(checkInCalendar, params.checkInDate) != 0 || HotelCommonUtil.compareDate(checkOutCalendar, params.checkOutDate) != 0;
                if (changed) {
                    checkInCalendar = (Calendar) params.checkInDate.clone();
                    checkOutCalendar = (Calendar) params.checkOutDate.clone();

                    // The date section is redrawn before the cache dates are set. The cache then
                    // shares these same Calendar instances with the fragment, and initStaticData
                    // reloads using them.
                    updateDateSection(true);
                    detailCache.checkInDate = checkInCalendar;
                    detailCache.checkOutDate = checkOutCalendar;

                    initStaticData();
                }
            }
        });
        calendarDialog.show();

    }

    private void showRoomFilterDialog() {
        RoomFilterPopup filterPop = new RoomFilterPopup(getActivity(), detailCache.roomFilterModel);
        filterPop.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        filterPop.setAnchorView(rootView);

        filterPop.show();
        filterPop.setFilterCallback(new RoomFilterCallback() {
            @Override
            public void cancelFilter() {
                // Cancelling clears the filter in the cache before the price list is redrawn
                // unfiltered.
                detailCache.filterRoom(false);

                updatePriceSection(false);
            }

            @Override
            public void submitFilter(boolean isFilter) {
                updatePriceSection(isFilter);
            }
        });
    }

    final void updateFilterIndicator() {
        // The indicator is shown if any one of bed type, breakfast or other options is selected.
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

        // The comment cache is stored under this key before either screen is opened, on both
        // paths.
        detailCache.saveViewData("hotel_inland_detail#hotel_inland_commentlist#hotel_inland_detail", commentCache);

        // Hotels that need outside comments open a web view with the outland comment URL and a
        // fixed title, and no comment request is sent.
        if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
            Bundle bundle = new Bundle();
            bundle.putString("commentUrl", detailCache.hotelCommentInfoModel.outlandCommentUrl);
            bundle.putString("title", "酒店点评");
            BussinessSendModelBuilder reqBuilder = new BussinessSendModelBuilder();
            reqBuilder.setBundle(bundle);
            CtripBussinessExchangeModel reqModel = reqBuilder.build();
            ExchangeSender.sendWithTarget(ActivityRouter.getInstance().getIntent(OverseaDetailIframeCommentActivity.class), commentCache,
                    reqModel, this, (CtripBaseActivityV2) getActivity());

        } else {
            SenderResultModel result = HotelCommentListSender.getInstance().sendGetHotelCommentList(commentCache);
            BussinessSendModelBuilder exchangeBuilder = new BussinessSendModelBuilder(result);
            // Request code 9527 lets the returned result from the comment list be matched to this
            // request.
            exchangeBuilder.setRequestCode(9527);
            exchangeBuilder.setTargetIntent(ActivityRouter.getInstance().getIntent(HotelCommentListActivity.class))
                    .setNeedResult(true).setData(commentCache);
            CtripBussinessExchangeModel exchangeModel = exchangeBuilder.build();
            // The comment list is opened only while the fragment is still attached to an activity.
            if (getActivity() != null)
                ExchangeSender.send(exchangeModel, HotelDetailFragment.this, (CtripBaseActivityV2) getActivity());
        }

    }

    final void updatePromotion() {
        if (StringUtil.isEmpty(detailCache.promoteRemark)) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            // The click listener is attached only when there is a promotion to show.
            discountLayout.setOnClickListener(this);

            discountText.setText(detailCache.promoteRemark);
        }
    }

    private void showPromotionDialog() {
        this.dialogView = new DialogContentLayout(getActivity());

        LayoutInflater inflate = LayoutInflater.from(getActivity());
        View view = inflate.inflate(R.layout.hotel_promotion_dialog_layout, null);
        TextView saleTitle = (TextView) view.findViewById(R.id.sale_title);
        TextView detailText = (TextView) view.findViewById(R.id.detail_text);

        saleTitle.setText("促销说明");
        detailText.setText(detailCache.promoteRemark);

        // A tap anywhere on the dialog content destroys it.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.destroy();
            }
        });

        dialogView.addView(view, new LinearLayout.LayoutParams(-1, -1, 17.0F));

        // -1 is MATCH_PARENT and gravity 17 is Gravity.CENTER, so the dialog fills its parent and
        // centers its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        dialogView.setLayoutParams(layoutParams);

        CtripDialogExchangeModelBuilder bui = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "cuxiao_info");
        // The promotion dialog can be closed with the back key or by tapping outside it.
        bui.setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel dialog = bui.creat();
        DialogShowHelper.showDialog(getFragmentManager(), dialog, this, null);
    }

}
