package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.HotelPromotionTypeEnum;
import ctrip.business.hotel.model.HotelPromotionItemModel;

/**
 * The coupons the order form offers and the one picked.
 */
public class HotelCouponsSelectorViewModel extends ViewModel {
    public ArrayList<HotelCouponItemViewModel> couponsList = new ArrayList<HotelCouponItemViewModel>();
    public HotelCouponItemViewModel selectCouponItem = HotelCouponItemViewModel.getNoUseCouponModel();
    public HotelCouponItemViewModel noUseCouponItem = HotelCouponItemViewModel.getNoUseCouponModel();
    public HotelCouponItemViewModel inputCouponItem = new HotelCouponItemViewModel();
    public String noCouponRemark = "";

    public void clean() {
        couponsList.clear();
        selectCouponItem = noUseCouponItem;
        noCouponRemark = "";
    }

    /** the coupons by kind (the member's first), the larger discount first within a kind */
    public void sortCouponList() {
        java.util.Collections.sort(couponsList, new java.util.Comparator<HotelCouponItemViewModel>() {
            @Override
            public int compare(HotelCouponItemViewModel a, HotelCouponItemViewModel b) {
                if (a.itemType != b.itemType) {
                    return a.itemType.ordinal() - b.itemType.ordinal();
                }
                return b.amount.priceValue - a.amount.priceValue;
            }
        });
    }

    /**
     * Fills the selector from a booking check's promotions (the coupon ones, type C); true when
     * the form has a coupon to offer.
     */
    public static boolean handleCouponsInfo(HotelCouponsSelectorViewModel selector, ArrayList<HotelPromotionItemModel> promotions) {
        if (promotions != null) {
            for (HotelPromotionItemModel promotion : promotions) {
                if (promotion != null && promotion.type == HotelPromotionTypeEnum.C) {
                    HotelCouponItemViewModel item = new HotelCouponItemViewModel();
                    item.promotionID = promotion.promotionID;
                    item.itemID = String.valueOf(promotion.promotionID);
                    item.couponCode = promotion.couponCode;
                    item.title = promotion.remark;
                    item.amount = promotion.amount;
                    selector.couponsList.add(item);
                }
            }
        }
        return selector.couponsList.size() > 0;
    }
}
