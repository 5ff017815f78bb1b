/*
 * A response bean for service 13003801 with no fields of its own, only the service code and its
 * clone.
 */
package ctrip.business.train;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13003801 (train recommended flights).
 */
public class TrainRecommendFlightResponse extends CtripBusinessBean implements Cloneable {
    public TrainRecommendFlightResponse() {
        realServiceCode = "13003801";
    }

    @Override
    public TrainRecommendFlightResponse clone() {
        return (TrainRecommendFlightResponse) super.clone();
    }
}
