package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 95009701: the signed-in user's counts (orders, favourites).
 */
public class UserSummaryInfoRequest extends CtripBusinessBean implements Cloneable {
    public UserSummaryInfoRequest() {
        realServiceCode = "95009701";
    }

    @Override
    public UserSummaryInfoRequest clone() {
        return (UserSummaryInfoRequest) super.clone();
    }
}
