package ctrip.android.view.hotel.inland.fragment;
import android.content.Context;
import android.content.res.Resources;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.android.activity.login.LoginHelper2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.util.HotelUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hotel detail screen. It fills room list rows, opens a room detail dialog, builds share text and
 * starts booking, with a login step first when needed. It also acts as the listener for clicks,
 * long clicks, dialogs and the detail callback.
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener, View.OnLongClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3 , DialogResultListener, HotelDetailCallback {

    HotelDetailCacheBean detailCache;

    private TextView noteText;
    private TextView addressText;

    private String hotelUrl;
    private LinearLayout roomListLayout;

    /**
     * Only the loading callback's finished() sets this to true; nothing in this file resets it.
     */
    private boolean dataLoaded = false;

    private ImageLoader imageLoader;

    private ImageView arrowImage;

    private HotelRoomInfoViewModel lastRoomInfo;

    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;

    /**
     * restart() loads the data again, and finished() marks the data as loaded.
     */
    protected LoadingCallback loadingListener = new LoadingCallback() {

        @Override
        public void restart() {
            loadData();
        }

        @Override
        public void finished() {
            dataLoaded = true;
        }

    };

    /**
     * 房型列表项中的优惠标签
     */
    private void bindRoomPromotion(View view, HotelRoomInfoViewModel model) {
        // Fills the promotion labels of one room row. Sale, gift, ticket and coupon labels sit
        // inside the favorable layout, under the info content. The tonight label and the feedback
        // views are looked up on the whole row.
        LinearLayout favorableLayout = (LinearLayout) view.findViewById(R.id.room_item_info_content)
                .findViewById(R.id.room_item_favorable);
        TextView saleText = (TextView) favorableLayout.findViewById(R.id.room_item_sale);
        TextView giftText = (TextView) favorableLayout.findViewById(R.id.room_item_gift);
        TextView tonightText = (TextView) view.findViewById(R.id.room_item_tonight);
        // Gift and sale visibility are set in both branches, so the result does not depend on the
        // view's earlier state.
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
        // The tonight label is only ever shown here, never hidden. With an empty remark it keeps
        // whatever visibility it already had.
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
        // The feedback area is shown when either the coupon ticket or the straight-back ticket has
        // a gift.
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
                backTicket = model.roomGiftInfo.straightBackTicket;
            }
            // This runs after the straight-back assignment, so when both tickets have a gift the
            // coupon ticket is the one used.
            if (model.roomGiftInfo.couponTicket.hasGift) {
                backTicket = model.roomGiftInfo.couponTicket;
            }
            if (feedbackValueText != null) {
                String amountText = "";
                SpannableStringBuilder feedbackBuilder = new SpannableStringBuilder();
                // A CASH amount gets the currency symbol, except in preferential mode where only
                // the number is shown. A PERCENT amount formats the raw priceValue. Any other type
                // leaves the amount empty.
                if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.CASH) {
                    if (isPreferentialShown(model)) {
                        amountText = backTicket.giftAmount.getPriceValueForDisplay();
                    } else {
                        amountText = StringUtil.getCurrencySymbol(backTicket.giftCurrency) + backTicket.giftAmount.getPriceValueForDisplay();
                    }
                } else if (backTicket.giftCalculateType == RoomGiftViewModel.HotelRoomGiftType.PERCENT) {
                    amountText = StringUtil.formatPercent(String.valueOf(backTicket.giftAmount.priceValue));
                }
                // In preferential mode the text is the main room price, a fixed literal, then the
                // amount, in the text_11_999999 style. Otherwise it is the amount alone in
                // text_14_ff6500. In both cases the span covers the whole text.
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
        // A card ticket with a gift always shows the ticket label. The amount label appears only
        // when giftAmount is non-null and is hidden otherwise.
        RoomGiftViewModel cardTicket = model.roomGiftInfo.cardTicket;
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
            // Only the list's size decides here; the list has to be non-null.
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
        // Inflates and reads resources through the application context. A null model or null
        // resources makes this call do nothing.
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();
        if (roomInfoModel != null && resources != null) {
            View dialogView = null;
            boolean roomImageLoaded = false;

            // A non-empty vendorCode logs an extra action code before the dialog opens.
            if (!StringUtil.isEmpty(roomInfoModel.vendorCode)) {
                CtripActionLogUtil.logCode("c_rujia_room_information");
            }

            // Overseas and Taiwan hotels get their own layout and, further down, their own gift
            // and price binders. The same condition is tested three times and must stay identical
            // so the binders match the layout that was inflated.
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                dialogView = LayoutInflater.from(context).inflate(R.layout.hotel_overseas_detail_room_dialog, null);
            } else {
                dialogView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_dialog, null);
            }

            // The image result is passed on to showRoomDetailDialog.
            roomImageLoaded = bindRoomImages(false, roomInfoModel, dialogView);
            bindRoomDetails(roomInfoModel, dialogView);
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                fillGiftInfo(roomInfoModel, dialogView);//境外优惠
            } else {
                bindGiftRemarks(roomInfoModel, dialogView);
            }
            bindFacilities2(roomInfoModel, dialogView);
            //添加价格信息
            if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
                bindPriceSummary(roomInfoModel, dialogView);
            } else {
                bindPriceViews(roomInfoModel, getActivity(), dialogView);
            }

            Button bookButton = (Button) dialogView.findViewById(R.id.room_detail_book);
            // The room model travels as the button tag, and the listener reads it back from the
            // clicked view.
            bookButton.setTag(roomInfoModel);
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBookRoom((HotelRoomInfoViewModel) v.getTag());
                }
            });
            // A full house wins: the button is disabled and shows the finished text. A room that
            // is not bookable is disabled but keeps the book text. Otherwise the button is left as
            // inflated.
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

    /**
     * Fills the gift sections of the room dialog. Each section is only made visible when its
     * ticket has a gift; none is hidden here, so the layout default applies otherwise.
     */
    private void bindGiftRemarks(HotelRoomInfoViewModel roomInfoModel, View dialogView) {
        if (roomInfoModel.roomGiftInfo != null) {
            // 卡券
            View couponView = dialogView.findViewById(R.id.room_detail_coupon);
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
            // Non-empty remarks are joined, each followed by a newline, and empty ones are
            // skipped. For example, remarks "A", "" and "B" give "A\nB\n". The section is shown
            // only if at least one remark was non-empty.
            if (roomInfoModel.roomGiftInfo.favourTicketList != null && roomInfoModel.roomGiftInfo.favourTicketList.size() > 0) {
                TextView youhuiCouponText = (TextView) youhuiCouponView.findViewById(R.id.room_detail_youhui_coupon_text);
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

            // The icon text comes from specialPriceRemark and the detail text from the reduce
            // ticket. The row is shown only when the reduce ticket has a gift and a non-empty
            // remark.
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
        // Shows a bottom list with a single copy item. An empty text shows nothing. The click
        // copies the text captured here through the clipboard service.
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
            showBottomListDialog("", itemList, listenerList, true, true, 1.0F);
        }
    }

    /**
     * 拼接分享文案
     */
    private String buildShareText(int shareType) {
        // Share types 2, 4 and 5 get a fixed prefix. Types 2 to 5 get a suffix ending in hotelUrl.
        // Any other type gets neither. The body reads "<city>hotel name," then star, score, first
        // room, start price and cash-back text.
        StringBuilder builder = new StringBuilder();
        if (shareType == 2 || shareType == 4 || shareType == 5) {
            builder.append("#\u60a6\u6e38\u7f51#\u5206\u4eab\u9152\u5e97\uff1a");
        }
        builder.append("<");
        builder.append(detailCache.cityName);
        builder.append(">");
        builder.append(detailCache.hotelBasicInfoModel.hotelName);
        builder.append(",");
        // The star array depends on isLicenseStar and is indexed by the starEType value. Empty
        // star text is left out along with its comma.
        String starText = StringUtil.getArrayItem(detailCache.hotelActiveInfoModel.isLicenseStar
                ? CtripBaseApplication.getInstance().getResources().getStringArray(R.array.wise_hotel_star)
                : CtripBaseApplication.getInstance().getResources().getStringArray(R.array.ctrip_star_lite),
                detailCache.hotelActiveInfoModel.starEType.getValue());
        if (!TextUtils.isEmpty(starText)) {
            builder.append(starText).append(',');
        }
        // The score is left out only when customerPoint is exactly the string "0.0".
        if (!"0.0".equals(detailCache.hotelCommentInfoModel.customerPoint)) {
            builder.append("\u60a6\u6e38\u7f51\u8bc4\u5206").append(detailCache.hotelCommentInfoModel.customerPoint).append("\u5206,");
        }
        // Only the first room in the list is shared.
        if (detailCache.roomInfoList != null && !detailCache.roomInfoList.isEmpty()) {
            HotelRoomInfoViewModel model = detailCache.roomInfoList.get(0);
            builder.append(model.roomBasicInfo.roomName);
            // A zero price leaves out the start price.
            if (model.avgPriceViewModel.mainRoomPrice.price.priceValue != 0) {
                builder.append("," + StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency));
                builder.append(model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
                builder.append("\u8d77");
            }
            // The ticket is picked by non-null only, and hasGift is not checked. A non-null coupon
            // ticket wins over the straight-back ticket.
            if (model.roomGiftInfo.couponTicket != null || model.roomGiftInfo.straightBackTicket != null) {
                RoomGiftViewModel backTicket;
                if (model.roomGiftInfo.couponTicket != null) {
                    backTicket = model.roomGiftInfo.couponTicket;
                } else {
                    backTicket = model.roomGiftInfo.straightBackTicket;
                }
                String backText;
                // A zero amount or an unknown calculation type gives empty text, which is not
                // appended.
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
        // NormalHotel maps to "inland" and every other data type to "oversea". For example, the
        // key becomes "hotel_detail_inland_12345_main". An empty map is sent.
        String hotelType = detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel ? "inland" : "oversea";
        HashMap map = new HashMap();
        CtripActionLogUtil.logMarketing("hotel_detail_" + hotelType + "_" + String.valueOf(detailCache.hotelBasicInfoModel.hotelID)
                + "_main", map);
    }

    private void bindRoomPrice2(View view, HotelRoomInfoViewModel model) {
        int dayCount = HotelUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate,
                detailCache.isTodayBeforeDawn);
        int quantity = detailCache.quantity;

        TextView avgPriceIcon = (TextView) view.findViewById(R.id.avgPriceIcon);
        if (avgPriceIcon != null) {
            // The average price icon is shown when quantity and dayCount are both at least 1 but
            // not both exactly 1. For example, 2 rooms for 1 night shows it, and 1 room for 1
            // night hides it.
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
            // The symbol always comes from the main price currency, even when the concessional
            // price is the number shown.
            String priceText = priceSign + (isPreferentialShown(model) ? model.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay() : priceValue);
            SpannableStringBuilder priceSpannable = new SpannableStringBuilder(priceText);
            // Both span ranges come from priceSign's length. A one-character symbol followed by
            // "299" gives ranges 0–1 and 1–4.
            priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff9913), 0, priceSign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_20_ff9913_b), priceSign.length(), priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceSpannable);
        }
        //设置预订button
        Button bookButton = (Button) view.findViewById(R.id.room_item_book);
        bookButton.setTag(model);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookRoom((HotelRoomInfoViewModel) v.getTag());
            }
        });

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
        // Tapping the row opens the room dialog; the book button has its own listener set above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomDialog((HotelRoomInfoViewModel) v.getTag());
            }
        });

        //原价显示或者隐藏
        if (!StringUtil.isEmpty(model.specialPriceRemark)) {
            if (model.costPriceViewModel != null) {
                String costPriceSign = StringUtil.getCurrencySymbol(model.costPriceViewModel.mainRoomPrice.currency);
                String costPriceValue = model.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
                String priceText = costPriceSign + " " + costPriceValue;
                SpannableString priceSpannable = new SpannableString(priceText);
                // The +1 puts the space after the symbol into the small style. A one-character
                // symbol gives 0–2 small, and the rest uses text_12_999999.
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
        // The room is kept in a field before the login check. The login branch reads vendorCode
        // from this field.
        lastRoomInfo = model;
        boolean loginSucess = isMemberLoggedIn();
        if (loginSucess) {
            orderRoom();
        } else {
            // A non-empty vendorCode builds the login model with 5 and no tag. Otherwise it uses 2
            // with "login_before_book".
            if (!StringUtil.isEmpty(this.lastRoomInfo.vendorCode)) {
                CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(5).creat();
                LoginHelper2.login(loginModel, mCtripBaseActivityV2);
            } else {
                CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(2, "login_before_book").creat();
                LoginHelper2.login(loginModel, mCtripBaseActivityV2);
            }
        }
    }
}
