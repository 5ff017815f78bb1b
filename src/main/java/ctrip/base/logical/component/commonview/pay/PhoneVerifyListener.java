package ctrip.base.logical.component.commonview.pay;

/**
 * Listener of the card phone row of the pay page.
 */
public interface PhoneVerifyListener {
}
