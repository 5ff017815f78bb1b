package ctrip.base.logical.component.commonview.pay;

/**
 * Told the phone number a risk-controlled payment is confirmed with.
 */
public interface RiskPhoneCallback {
    void onRiskPhone(String phoneNo);
}
