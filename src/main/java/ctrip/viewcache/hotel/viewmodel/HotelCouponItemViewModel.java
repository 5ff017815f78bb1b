package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A coupon the order form offers (or the choice of none, or one typed in).
 */
public class HotelCouponItemViewModel extends ViewModel {
    /** a coupon of the member's, the choice of none, or one typed in */
    public enum CouponTypeEnum {
        CouponNormal, CouponNoUse, CouponInput
    }

    public CouponTypeEnum itemType = CouponTypeEnum.CouponNormal;
    public String itemID = "";
    public int promotionID = 0;
    public String couponCode = "";
    public String title = "";
    public String activityDescription = "";
    public PriceType amount = new PriceType();

    /** the choice of using no coupon */
    public static HotelCouponItemViewModel getNoUseCouponModel() {
        HotelCouponItemViewModel model = new HotelCouponItemViewModel();
        model.itemType = CouponTypeEnum.CouponNoUse;
        model.itemID = "0";
        model.title = "不使用优惠券";
        return model;
    }

    @Override
    public HotelCouponItemViewModel clone() {
        try {
            return (HotelCouponItemViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
