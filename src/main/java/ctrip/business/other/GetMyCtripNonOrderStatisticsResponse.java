package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95007301.
 */
public class GetMyCtripNonOrderStatisticsResponse extends CtripBusinessBean implements Cloneable {

    public GetMyCtripNonOrderStatisticsResponse() {
        realServiceCode = "95007301";
    }

    @Override
    public GetMyCtripNonOrderStatisticsResponse clone() {
        return (GetMyCtripNonOrderStatisticsResponse) super.clone();
    }
}
