/*
 * Fills one hotel list row from a WiseHotelInfoViewModel. bind reads bit flags from
 * hotelStatusBitMap and the facility bitmap to show or hide badges, and it formats the score and
 * price as styled spans. For GHI hotels, as judged by HotelCommonUtil.isGhiHotel, it can switch
 * the price area to a join entrance. Because rows are recycled, most views get an explicit
 * visibility in each branch. The last bound model is kept in hotelModel, which the join click
 * listener reads when tapped.
 */
package ctrip.android.view.hotel.inland.list2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.enumclass.HotelCalculatTypeEnum;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.TicketGiftEntityModel;
import ctrip.business.util.EnumUtil;
import ctrip.enumclass.HotelDetailFacilityEnum;
import ctrip.enumclass.HotelListV2FlagEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.text.DecimalFormat;

public class HotelListItemHolder extends BaseHotelItemHolder<WiseHotelInfoViewModel> {
	/**
	 * Shared by all holders; it is applied to the customer score, not the price, to keep one
	 * decimal place.
	 */
	private static DecimalFormat priceFormat = new DecimalFormat("########.0");
	WiseHotelInfoViewModel hotelModel;
	private AsyncImageLoaderFactory imageLoader;
	private Context context;

	private String[] ctripStarNames;
	private String[] hotelStarNames;
	/**
	 * Single-bit mask 1 << 12, tested directly against hotelStatusBitMap to decide favoriteIcon.
	 */
	private final int favoriteFlag=4096;

	/**
	 * Each holder loads both star-name arrays once from application resources and reuses them for
	 * every bind of its row.
	 */
	public HotelListItemHolder() {
		imageLoader = AsyncImageLoaderFactory.getInstance();
		context = CtripBaseApplication.getInstance();
		ctripStarNames = context.getResources().getStringArray(R.array.ctrip_star_for_display_array);
		hotelStarNames = context.getResources().getStringArray(R.array.hotel_star_for_display_array);
	}

	/**
	 * Picks the license-star or ctrip-star name array and indexes it by the enum's value; a null
	 * enum gives an empty string, which makes bind hide the star text.
	 */
	private String getStarText(boolean isLicenseStar, HotelStarTypeEnum starEType) {
		if (starEType == null) {
			return "";
		}
		return isLicenseStar ? StringUtil.getStringAt(hotelStarNames, starEType.getValue()) : StringUtil.getStringAt(ctripStarNames,
				starEType.getValue());
	}

	public void bind(WiseHotelInfoViewModel hotel) {
		// Stored so joinCtripClickListener can reach the hotel's ID and league URL when tapped
		// after binding.
		hotelModel = hotel;
		int statusBitMap = hotel.hotelStatusBitMap;
		// A GHI hotel never shows the full-room icon, even when the FullRoom flag is set.
		if (HotelCommonUtil.isGhiHotel(hotelModel.hotelBasicInfo)) {
			fullRoomIcon.setVisibility(View.GONE);
		} else {
			if (EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.FullRoom)) {
				fullRoomIcon.setVisibility(View.VISIBLE);
			} else {
				fullRoomIcon.setVisibility(View.GONE);
			}
		}

		HotelBasicInformationModel basicInfoModel = hotel.hotelBasicInfo;
		hotelName.setText(basicInfoModel.hotelName);
		HotelAddInfoViewModel addInfoModel = hotelModel.hotelAddInfo;
		
		String scoreStr = addInfoModel.customerPoint;
		if (!StringUtil.isEmpty(scoreStr)) {
			// Rounds the parsed score to one decimal with priceFormat and reads it back; for
			// example, a parsed 4.56 becomes 4.6 and is shown as "4.6".
			double score = StringUtil.toDouble(priceFormat.format(StringUtil.parseNumber(scoreStr)));
			// Zero or negative scores are treated like a missing score and clear the text.
			if (score > 0) {
				scoreStr = Double.toString(score);
				SpannableStringBuilder startgradeString = new SpannableStringBuilder(scoreStr
						+ context.getResources().getString(R.string.point));
				// The score digits get the larger style and the point suffix the smaller; with
				// "4.6", the first span covers 0 to 3 and the second runs from 3 to the end.
				startgradeString.setSpan(new TextAppearanceSpan(context, R.style.text_18_1084bc), 0,
						scoreStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				startgradeString.setSpan(new TextAppearanceSpan(context, R.style.text_14_1084bc), scoreStr.length(),
						(scoreStr + context.getResources().getString(R.string.point)).length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				hotelScore.setText(startgradeString);
			} else {
				hotelScore.setText("");
			}
		} else {
			hotelScore.setText("");
		}
		
		// The zone name wins; the location name is used only when the zone is empty.
		if (StringUtil.isEmpty(basicInfoModel.zoneName)) {
			hotelArea.setText(basicInfoModel.locationName);
		} else {
			hotelArea.setText(basicInfoModel.zoneName);
		}
		String distance = addInfoModel.distanceRemark;
		hotelDistance.setText(distance);
		// The style is reset on every bind so a recycled row starts from the default distance
		// look.
		hotelDistance.setTextAppearance(context, R.style.text_12_666666);
		// For a GHI hotel, a distance of "0" is replaced by the unknown-distance text.
		if (HotelCommonUtil.isGhiHotel(hotel.hotelBasicInfo) && "0".equals(distance)) {
			hotelDistance.setText(R.string.hotel_ghi_unknown_distance);
		}
		HotelTinyPriceModel avgPrice = hotel.avgPrice;


        // With no average price, the whole price area and the join entrance are hidden.
        if(avgPrice != null){
            String currency = StringUtil.getCurrencySymbol(avgPrice.currency);
            String price = avgPrice.price.getPriceValueForDisplay();
            // A GHI hotel allowed to display gets the no-price text and the join entrance, while
            // the price layout itself is hidden.
            if (HotelCommonUtil.isGhiHotel(hotel.hotelBasicInfo) && hotel.ghiInfoModel.isAllowDisplay) {
                hotelPrice.setText(R.string.hotel_ghi_no_price);
                hotelPrice.setTextAppearance(context, R.style.text_12_666666);
                //显示入驻按钮
                if (joinCtripEntrance != null) {
                    joinCtripEntrance.setVisibility(View.VISIBLE);
                }
                joinCtripEntrance.setOnClickListener(joinCtripClickListener);

                hotelPrice.setVisibility(View.GONE);
                rootView.findViewById(R.id.hotel_price_layout).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.hotel_price_layout).setVisibility(View.VISIBLE);
                // A price of "0" shows the no-price text instead of a formatted amount.
                if ("0".equals(price)) {
                    hotelPrice.setText(R.string.hotel_ghi_no_price);
                } else {
                    String startStr = context.getResources().getString(R.string.start);
                    // Three spans style the currency, amount and suffix separately; with a
                    // one-character symbol and price "300", they cover 0 to 1, 1 to 4 and 4 to the
                    // end.
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(currency + price + startStr);
                    priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_14_ff9913), 0, currency.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), currency.length(),
                            (currency + price).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_13_666666),
                            (currency + price).length(), (currency + price + startStr).length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    hotelPrice.setText(priceBuilder);
                }

                hotelPrice.setVisibility(View.VISIBLE);
                //隐藏入驻按钮
                if (joinCtripEntrance != null) {
                    joinCtripEntrance.setVisibility(View.GONE);
                }
            }
        } else {
            hotelPrice.setText("");
            hotelPrice.setVisibility(View.GONE);
            rootView.findViewById(R.id.hotel_price_layout).setVisibility(View.GONE);
            if (joinCtripEntrance != null) {
                joinCtripEntrance.setVisibility(View.GONE);
            }
        }

		// Stays 0 when the hotel has no active-info model, so the wifi and park icons then hide.
		int facilityBitMap = 0;

		HotelActiveInformationModel activeModel = hotel.hotelActiveInfoModel;
		if (activeModel != null) {
			facilityBitMap = activeModel.facilityBitMap;
			String starText = getStarText(activeModel.isLicenseStar, activeModel.starEType);
			if (StringUtil.isEmpty(starText)) {
				hotelStar.setVisibility(View.INVISIBLE);
			} else {
				hotelStar.setVisibility(View.VISIBLE);
				hotelStar.setText(starText);				
			}
		}
		
		if (EnumUtil.isContainEnum(facilityBitMap, HotelDetailFacilityEnum.WIFI)) {
			wifiIcon.setVisibility(View.VISIBLE);
		} else {
			wifiIcon.setVisibility(View.GONE);
		}
		if (EnumUtil.isContainEnum(facilityBitMap, HotelDetailFacilityEnum.PARK)) {
			parkIcon.setVisibility(View.VISIBLE);
		} else {
			parkIcon.setVisibility(View.GONE);
		}
		boolean isPromote = EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Promote);

		// Any of the Coupon, Card or Vouchers flags shows the single ticket icon.
		boolean isTicket = EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Coupon)
				|| EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Card)
				|| EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Vouchers);

		boolean isGift = EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Gift);
		boolean isGroupon = EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.RelateGroupon);
		if (EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Privilege)) {
			privilegeIcon.setVisibility(View.VISIBLE);
		} else {
			privilegeIcon.setVisibility(View.GONE);
		}
		String specialRemark = addInfoModel.specialPriceRemark;
		if (!StringUtil.isEmpty(specialRemark)) {
			generalSpecial.setVisibility(View.VISIBLE);
			generalSpecial.setText(specialRemark);
		} else {
			generalSpecial.setVisibility(View.GONE);
		}
		// The Discount flag shows the back-money label, and its value depends on cashGift. Cash
		// shows the currency symbol plus the amount. Percent shows the raw priceValue with a
		// percent sign only when it is above 0, so 5 becomes "5%". Any other type, or a null
		// cashGift, hides the value.
		if (EnumUtil.isContainEnum(statusBitMap, HotelListV2FlagEnum.Discount)) {
			backMoneyText.setVisibility(View.VISIBLE);
			TicketGiftEntityModel cashGift = hotel.cashGiftModel;
			if (cashGift != null) {
				if (cashGift.calculatEType == HotelCalculatTypeEnum.Cash) {
					backMoneyValue.setVisibility(View.VISIBLE);
					backMoneyValue.setText(StringUtil.getCurrencySymbol(cashGift.currecy)
							+ cashGift.calculatAmount.getPriceValueForDisplay());
				} else if (cashGift.calculatEType == HotelCalculatTypeEnum.Percent) {
					long value = cashGift.calculatAmount.priceValue;
					if (value <= 0) {
						backMoneyValue.setVisibility(View.GONE);
					} else {
						backMoneyValue.setVisibility(View.VISIBLE);
						backMoneyValue.setText(value + "%");
					}

				} else {
					backMoneyValue.setVisibility(View.GONE);
				}
			} else {
				backMoneyValue.setVisibility(View.GONE);
			}

		} else {
			backMoneyText.setVisibility(View.GONE);
			backMoneyValue.setVisibility(View.GONE);
		}
		if (isGroupon) {
			grouponIcon.setVisibility(View.VISIBLE);
		} else {
			grouponIcon.setVisibility(View.GONE);
		}
		if (isPromote) {
			promoteIcon.setVisibility(View.VISIBLE);
		} else {
			promoteIcon.setVisibility(View.GONE);
		}
		
		if(isTicket) {
			ticketIcon.setVisibility(View.VISIBLE);
		} else {
			ticketIcon.setVisibility(View.GONE);
		}
		
		if(isGift) {
			giftIcon.setVisibility(View.VISIBLE);
		} else {
			giftIcon.setVisibility(View.GONE);
		}

		// BinderFactory.showImage is a static switch for all rows; when it is off, the image view
		// is hidden instead of loaded.
		if (BinderFactory.showImage) {
			String imageUrl = basicInfoModel.hotelURL;
			// The same loading drawable is used for the default, error and no-image states.
			hotelImage.setDefaultID(R.drawable.pic_loading_s);
			hotelImage.setErrorID(R.drawable.pic_loading_s);
			hotelImage.setNoImageID(R.drawable.pic_loading_s);
			imageLoader.displayImage("HotelListNormalFragment", hotelImage, imageUrl);
		} else {
			hotelImage.setVisibility(View.GONE);
		}
		// 会员登录时按状态位显示收藏标记
		if(ApplicationCache.getInstance().getLoginStatus()==LoginStatusEnum.MemberLogin){
			// For example, a bitmap of 4097 masked with 4096 gives 4096, so the icon shows.
			if((hotel.hotelStatusBitMap&favoriteFlag)==favoriteFlag)
				favoriteIcon.setVisibility(View.VISIBLE);
			else
				favoriteIcon.setVisibility(View.GONE);
		}else
			favoriteIcon.setVisibility(View.GONE);
	}

	/**
	 * One listener per holder; it reads hotelModel at click time, so it acts on the hotel most
	 * recently bound. It logs the click code, then opens the league page with the GHI league URL
	 * and the hotel ID.
	 */
	private View.OnClickListener joinCtripClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 点击量统计
			CtripActionLogUtil.logCode("c_join_ctrip");
			int ctripHotelId = hotelModel.hotelBasicInfo.hotelID;
			HotelCommonUtil.openLeaguePage(v.getContext(), hotelModel.ghiInfoModel.leagueUrl, ctripHotelId);
		}
	};

}
