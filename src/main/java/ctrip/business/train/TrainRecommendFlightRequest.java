package ctrip.business.train;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13003801 (train recommended flights).
 */
public class TrainRecommendFlightRequest extends CtripBusinessBean implements Cloneable {
    public TrainRecommendFlightRequest() {
        realServiceCode = "13003801";
    }

    @Override
    public TrainRecommendFlightRequest clone() {
        return (TrainRecommendFlightRequest) super.clone();
    }
}
