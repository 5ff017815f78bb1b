/*
 * Response bean for service 95001501 with no annotated fields of its own; the constructor sets the
 * service code and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95001501.
 */
public class OtherTrainStationDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherTrainStationDataSynchronizeResponse() {
        realServiceCode = "95001501";
    }

    @Override
    public OtherTrainStationDataSynchronizeResponse clone() {
        return (OtherTrainStationDataSynchronizeResponse) super.clone();
    }
}
