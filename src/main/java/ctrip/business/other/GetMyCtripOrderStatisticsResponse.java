package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95007101.
 */
public class GetMyCtripOrderStatisticsResponse extends CtripBusinessBean implements Cloneable {

    public GetMyCtripOrderStatisticsResponse() {
        realServiceCode = "95007101";
    }

    @Override
    public GetMyCtripOrderStatisticsResponse clone() {
        return (GetMyCtripOrderStatisticsResponse) super.clone();
    }
}
