package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coupon row of an order form: tapped, it opens the coupons the order may use.
 */
public class CtripCouponCustomInforBar extends CtripCommonInfoBar {

    public CtripCouponCustomInforBar(Context context) {
        this(context, null);
    }

    public CtripCouponCustomInforBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabelText("优惠券");
    }

    /** the row shows it opens the coupons */
    public void refreshCoupon() {
        setHasArrow(true);
    }
}
