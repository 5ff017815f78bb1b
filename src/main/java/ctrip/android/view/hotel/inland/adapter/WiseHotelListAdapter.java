/*
 * Binds a list of hotel view models into rows of a hotel list layout. The constructor takes the
 * data and an image switch, and loads star and grade label arrays into static fields shared by
 * every instance; setHotels swaps the list and refreshes. getView reuses tagged row holders, then
 * fills each row from the model's basic info, extra info, prices, active info and a status bit
 * map. The bits in that map decide the cash-back, reduction, coupon, gift, promotion and favorite
 * markers. Images load asynchronously through the shared loader under a fixed tag, and the
 * favorite marker is shown only for a logged-in member.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.enumclass.HotelCalculatTypeEnum;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.TicketGiftEntityModel;
import ctrip.business.util.EnumUtil;
import ctrip.enumclass.HotelListV2FlagEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

public class WiseHotelListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor and by setHotels; getCount calls size() on it directly, so a
     * null list cannot be shown.
     */
    private ArrayList<WiseHotelInfoViewModel> hotels = new ArrayList<WiseHotelInfoViewModel>();
    private AsyncImageLoaderFactory imageLoader;
    /**
     * Fixed per adapter; when false, every row hides its image container and the loader is never
     * called.
     */
    private boolean showImages;
    /**
     * The application context, taken in initResources, is used for inflation, strings and text
     * styles.
     */
    private Context context;

    /**
     * Static, so every constructor call reloads both arrays for all instances; starText indexes
     * them by the star enum's value.
     */
    private static String starNames[];
    private static String gradeNames[];

    /**
     * Single-bit masks tested against hotelStatusBitMap as (map & mask) == mask.
     */
    private final int flagZero = 0;
    private final int flagOne = 1;
    private final int flagTwo = 2;
    private final int flagOneAlt = 0x1;
    private final int flagTwoAlt = 0x2;
    private final int flagFour = 4;
    private final int flagEight = 8;
    private final int flagSixteen = 16;

    /**
     * In getView, 1 is cash back, 2, 4 or 8 is a coupon, 16 is a price reduction, 128 is a gift,
     * 256 is a promotion and 4096 is a favorite.
     */
    private final int flagOneTwentyEight = 128;
    private final int flagTwoFiftySix = 256;
    private final int flagFourThousandNinetySix = 4096;// 收藏标示

    /**
     * Returns "" for a null star, which getView turns into an empty star label. Otherwise it picks
     * the label from starNames for a licensed star and from gradeNames for any other, indexed by
     * the enum value.
     */
    private String starText(boolean isStar, HotelStarTypeEnum star) {
        if (star == null) {
            return "";
        } else {
            @SuppressWarnings("static-access")
            HotelStarTypeEnum starEnum = star;
            return isStar ? StringUtil.getStringAt(starNames, starEnum.getValue()) : StringUtil.getStringAt(gradeNames, starEnum
                    .getValue());
        }
    }

    public WiseHotelListAdapter(ArrayList<WiseHotelInfoViewModel> data, boolean showImages) {
        this.hotels = data;
        this.showImages = showImages;
        initResources();
    }

    /**
     * Runs from the constructor, before any getView, because getView depends on context and
     * imageLoader being set.
     */
    private void initResources() {
        this.context = CtripBaseApplication.getInstance().getApplicationContext();

        imageLoader = AsyncImageLoaderFactory.getInstance();
        WiseHotelListAdapter.starNames = this.context.getResources().getStringArray(R.array.wise_hotel_star);
        WiseHotelListAdapter.gradeNames = context.getResources().getStringArray(R.array.ctrip_wise_grade);
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    /**
     * A null list is stored but skips the refresh; the next getCount would still call size() on
     * it.
     */
    public void setHotels(ArrayList<WiseHotelInfoViewModel> hotels) {
        this.hotels = hotels;
        if (this.hotels != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WiseHotelViewHolder holder;

        // The instanceof check sends any convertView without a hotel holder tag to a fresh
        // inflation.
        if (convertView != null && convertView.getTag() instanceof WiseHotelViewHolder) {
            holder = (WiseHotelViewHolder) convertView.getTag();
        } else {
            holder = new WiseHotelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.wise_hotel_list_item, null);
            holder.imageContainer = convertView.findViewById(R.id.hotel_image_cotainer);
            holder.hotelImage = (CtripSelfImageView) convertView.findViewById(R.id.hotel_image);
            holder.hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
            holder.hotelScore = (TextView) convertView.findViewById(R.id.hotel_score);
            holder.hotelStar = (TextView) convertView.findViewById(R.id.hotel_star);
            holder.hotelArea = (TextView) convertView.findViewById(R.id.hotel_area);
            holder.hotelDistance = (TextView) convertView.findViewById(R.id.hotel_distance);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.hotel_orinagal_price);
            holder.hotelDiscount = (TextView) convertView.findViewById(R.id.hotel_discount);
            holder.hotelPrice = (TextView) convertView.findViewById(R.id.hotel_price);
            holder.generalSpecial = (CtripTextView) convertView.findViewById(R.id.genenal_special);
            holder.hotelLabel = (TextView) convertView.findViewById(R.id.hotel_label);
            holder.hotelStart = (TextView) convertView.findViewById(R.id.hotel_start);
            holder.backMoneyReduce = (CtripTextView) convertView.findViewById(R.id.back_money_reduce);
            holder.privilegeIcon = (TextView) convertView.findViewById(R.id.privilege_icon);
            holder.promoteIcon = (TextView) convertView.findViewById(R.id.promote_icon);
            holder.ticketIcon = (TextView) convertView.findViewById(R.id.ticket_icon);
            holder.giftIcon = (TextView) convertView.findViewById(R.id.gift_icon);
            holder.backMoneyText = (CtripTextView) convertView.findViewById(R.id.back_money_text);
            holder.backMoneyValue = (CtripTextView) convertView.findViewById(R.id.back_money_value);
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.favorite_wise_icon);
            convertView.setTag(holder);
        }

        WiseHotelInfoViewModel info = hotels.get(position);
        HotelBasicInformationModel basicInfo = info.hotelBasicInfo;

        // Label strings are looked up again on every bind.
        String grouponStr = context.getResources().getString(R.string.groupon);
        String wiseStr = context.getResources().getString(R.string.wise);
        if (basicInfo != null) {
            // Price type 1 shows the wise label and the start view; 2 (group buy) shows the
            // group-buy label and hides the start view. Any other type hides the label and shows
            // the start view.
            switch (basicInfo.hotelPriceType) {
                case 1:
                    holder.hotelStart.setVisibility(View.VISIBLE);
                    holder.hotelLabel.setText(wiseStr);
                    holder.hotelLabel.setVisibility(View.VISIBLE);
                    holder.hotelLabel.setBackgroundResource(R.color.common_bg_tag_photo);
                    break;
                case 2: // 团购
                    holder.hotelStart.setVisibility(View.GONE);
                    holder.hotelLabel.setText(grouponStr);
                    holder.hotelLabel.setVisibility(View.VISIBLE);
                    holder.hotelLabel.setBackgroundResource(R.color.common_bg_tag_photo);
                    break;
                default:
                    holder.hotelStart.setVisibility(View.VISIBLE);
                    holder.hotelLabel.setText("");
                    holder.hotelLabel.setVisibility(View.GONE);
                    break;
            }
        }

        holder.hotelName.setText(basicInfo.hotelName);

        HotelAddInfoViewModel addInfo = info.hotelAddInfo;
        String point = addInfo.customerPoint;
        // 酒店点评分数显示
        if (StringUtil.isEmpty(point) || "0.0".equals(point)) {
            holder.hotelScore.setText("");
        } else {
            String fen = context.getResources().getString(R.string.point);
            SpannableStringBuilder spanBuilder_score = new SpannableStringBuilder(point + fen);
            spanBuilder_score.setSpan(new TextAppearanceSpan(context,R.style.text_18_1084bc), 0, point.length()
                    , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder_score.setSpan(
                    new TextAppearanceSpan(context, R.style.text_14_1084bc),
                    point.length(), (point + fen).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.hotelScore.setVisibility(View.VISIBLE);
            holder.hotelScore.setText(spanBuilder_score);
        }

        // 优惠文字显示
        String specialRemark = info.hotelAddInfo.specialPriceRemark;
        // The remark view is hidden when empty and shown otherwise, so a recycled row never keeps
        // an earlier hotel's remark.
        if (StringUtil.isEmpty(specialRemark)) {
            holder.generalSpecial.setVisibility(View.GONE);
        } else {
            holder.generalSpecial.setVisibility(View.VISIBLE);
            holder.generalSpecial.setText(specialRemark);
        }

        // 折扣
        String zhekou = context.getResources().getString(R.string.discount);
        // The rate is shown only if it parses to a value above 0, in bold, followed by the
        // discount word in a smaller style. For example, "8.5" spans 0..3 bold and 3 to the end.
        // An empty, zero or negative rate hides the view.
        if (StringUtil.isEmpty(info.hotelDiscountRate)) {
            holder.hotelDiscount.setVisibility(View.GONE);
        } else {
            if (StringUtil.toFloat(info.hotelDiscountRate) > 0.0F) {
                SpannableStringBuilder spanBuilder_zhekou = new SpannableStringBuilder();
                spanBuilder_zhekou.append(info.hotelDiscountRate);
                int middleEndIndex = spanBuilder_zhekou.length();
                spanBuilder_zhekou.setSpan(new TextAppearanceSpan(context,
                        R.style.text_18_ff9913_b), 0, middleEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder_zhekou.append(zhekou);
                int endIndex = spanBuilder_zhekou.length();
                spanBuilder_zhekou.setSpan(
                        new TextAppearanceSpan(context,
                                R.style.text_14_ff9913), middleEndIndex,
                        endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.hotelDiscount.setVisibility(View.VISIBLE);
                holder.hotelDiscount.setText(spanBuilder_zhekou);
            } else {
                holder.hotelDiscount.setVisibility(View.GONE);
            }
        }

        // The area prefers zoneName and falls back to locationName when the zone is empty.
        if (StringUtil.isEmpty(basicInfo.zoneName)) {
            holder.hotelArea.setText(basicInfo.locationName);
        } else {
            holder.hotelArea.setText(basicInfo.zoneName);
        }
        String distance = addInfo.distanceRemark;
        holder.hotelDistance.setText(distance);

        // Stays "" unless bit 16 is set, a reduce model exists, its type is Cash and its amount is
        // positive; the price line below uses it.
        String backMoneyReduce = "";
        if ((info.hotelStatusBitMap & flagSixteen) == flagSixteen) {
            holder.backMoneyReduce.setVisibility(View.VISIBLE);
            TicketGiftEntityModel reduceGiftModel = info.reduceGiftModel;
            if (reduceGiftModel != null) {
                if (reduceGiftModel.calculatEType == HotelCalculatTypeEnum.Cash) {
                    if (reduceGiftModel.calculatAmount != null) {
                        if (reduceGiftModel.calculatAmount.priceValue <= 0) {
                            backMoneyReduce = "";
                        } else {
                            backMoneyReduce = reduceGiftModel.calculatAmount.getPriceValueForDisplay();
                        }
                    }
                }
            }
        } else {
            holder.backMoneyReduce.setVisibility(View.GONE);
        }

        // The original price shows currency symbol plus amount under one style across the whole
        // text.
        HotelTinyPriceModel costPrice = info.costPrice;
        if (costPrice != null) {
            String tt = StringUtil.getCurrencySymbol(costPrice.currency);
            String saleOrinalPrice = costPrice.price.getPriceValueForDisplay();
            SpannableString ss = new SpannableString(tt + (saleOrinalPrice));
            ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_000000_a40), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.originalPrice.setText(ss);
        }

        // With a one-character symbol, price "300" and reduction "20", the text is the symbol
        // followed by "300-20". The symbol spans 0..1, the price 1..4 in bold, and "-20" spans
        // 4..7. Without a reduction only the first two spans are set.
        HotelTinyPriceModel avgPrice = info.avgPrice;
        if (avgPrice != null) {
            String tt = StringUtil.getCurrencySymbol(avgPrice.currency);
            String saleNol = avgPrice.price.getPriceValueForDisplay();
            String amount_sub = "";
            if (!StringUtil.isEmpty(backMoneyReduce)) {
                amount_sub = tt + (saleNol) + "-" + backMoneyReduce;
                SpannableStringBuilder spanBuilder_stage_info = new SpannableStringBuilder(amount_sub);
                spanBuilder_stage_info.setSpan(new TextAppearanceSpan(context,
                        R.style.text_15_ff9913), 0, tt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spanBuilder_stage_info.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b),
                        tt.length(), (tt + saleNol).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spanBuilder_stage_info.setSpan(new TextAppearanceSpan(context, R.style.text_15_ff9913),
                        (tt + saleNol).length(), amount_sub.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.hotelPrice.setText(spanBuilder_stage_info);
            } else {
                SpannableStringBuilder spanBuilder_stage_info = new SpannableStringBuilder(tt + (saleNol));
                spanBuilder_stage_info.setSpan(new TextAppearanceSpan(context, R.style.text_15_ff9913),
                        0, tt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spanBuilder_stage_info.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b),
                        tt.length(), (tt + (saleNol)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.hotelPrice.setText(spanBuilder_stage_info);
            }

        } else {
            // Cleared so a recycled row shows no earlier price when the model has no average
            // price.
            holder.hotelPrice.setText("");
        }

        // 显示星级
        HotelActiveInformationModel activeInfo = info.hotelActiveInfoModel;
        // The star label is updated only when active info is present; an empty label clears the
        // text.
        if (activeInfo != null) {
            HotelStarTypeEnum starLevel = activeInfo.starEType;
            String starText = starText(activeInfo.isLicenseStar, starLevel);
            if (StringUtil.isEmpty(starText)) {
                holder.hotelStar.setText("");
            } else {
                holder.hotelStar.setVisibility(View.VISIBLE);
                holder.hotelStar.setText(starText);
            }
        }

        int hotelStatus = info.hotelStatusBitMap;

        // Coupon is set if any of bits 8, 4 or 2 is on; promotion and gift each test one bit.
        boolean hasPromotion = (hotelStatus & flagTwoFiftySix) == flagTwoFiftySix;// 促销
        boolean hasTicket = (hotelStatus & flagEight) == flagEight || (hotelStatus & flagFour) == flagFour
                || (hotelStatus & flagTwo) == flagTwo;// 优惠券
        boolean hasGift = (hotelStatus & flagOneTwentyEight) == flagOneTwentyEight;// 礼品
        // Bit 1 shows the cash-back label: the feedback string for group-buy hotels and the
        // room-feedback string for others. The value shows currency plus amount for Cash, amount
        // plus "%" for a positive Percent, and is hidden for any other type or a missing model.
        if ((hotelStatus & flagOne) == flagOne) {
            holder.backMoneyText.setVisibility(View.VISIBLE);
            if (info.hotelBasicInfo.hotelPriceType == 2) {// 团购
                String customerFanxian = context.getResources().getString(R.string.feedback);
                holder.backMoneyText.setText(customerFanxian);
            } else {
                String fanxian = context.getResources().getString(R.string.oversea_hotel_room_feedback);
                holder.backMoneyText.setText(fanxian);
            }

            TicketGiftEntityModel cashGiftModel = info.cashGiftModel;
            if (cashGiftModel != null) {
                if (cashGiftModel.calculatEType == HotelCalculatTypeEnum.Cash) {
                    holder.backMoneyValue.setVisibility(View.VISIBLE);
                    holder.backMoneyValue.setText(StringUtil.getCurrencySymbol(cashGiftModel.currecy)+cashGiftModel.calculatAmount.getPriceValueForDisplay());
                } else {
                    if (cashGiftModel.calculatEType == HotelCalculatTypeEnum.Percent) {
                        long valueBack = cashGiftModel.calculatAmount.priceValue;
                        if (valueBack <= 0) {
                            holder.backMoneyValue.setVisibility(View.GONE);
                        } else {
                            holder.backMoneyValue.setVisibility(View.VISIBLE);
                            holder.backMoneyValue.setText(valueBack + "%");
                        }
                    } else {
                        holder.backMoneyValue.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.backMoneyValue.setVisibility(View.GONE);
            }
        } else {
            holder.backMoneyText.setVisibility(View.GONE);
            holder.backMoneyValue.setVisibility(View.GONE);
        }

        // Privilege is tested through the flag enum rather than a local mask.
        if (EnumUtil.isContainEnum(hotelStatus, HotelListV2FlagEnum.Privilege)) {
            holder.privilegeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.privilegeIcon.setVisibility(View.GONE);
        }
        // Every marker gets an explicit VISIBLE or GONE, because recycled rows would otherwise
        // keep the previous hotel's markers.
        if (hasPromotion) {
            holder.promoteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.promoteIcon.setVisibility(View.GONE);
        }
        if (hasGift) {
            holder.giftIcon.setVisibility(View.VISIBLE);
        } else {
            holder.giftIcon.setVisibility(View.GONE);
        }
        if (hasTicket) {
            holder.ticketIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ticketIcon.setVisibility(View.GONE);
        }
        // The same placeholder is used for loading, error and no-image states; the fixed string
        // tag is handed to the loader with each request.
        if (showImages) {
            String imageUrl = basicInfo.hotelURL;
            holder.hotelImage.setDefaultID(R.drawable.pic_loading_s);
            holder.hotelImage.setErrorID(R.drawable.pic_loading_s);
            holder.hotelImage.setNoImageID(R.drawable.pic_loading_s);
            imageLoader.displayImage("WiseHotelListFragment", holder.hotelImage, imageUrl);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // Favorite
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            boolean hotelIsFavorite = (info.hotelStatusBitMap & flagFourThousandNinetySix) == flagFourThousandNinetySix;
            if (hotelIsFavorite) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
