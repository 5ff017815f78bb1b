package ctrip.base.logical.component.commonview.pay;

import ctrip.android.fragment.CtripServiceFragment;

/**
 * An order page that opens the pay page with itself as target and hears how the payment ended.
 */
public abstract class PayForOrderBaseFragment extends CtripServiceFragment {

    public abstract void onPaySuccess(long orderId);

    /** true when the page handled the failure itself */
    public abstract boolean onPayFailed(long orderId, int errorCode, String errorMsg);
}
