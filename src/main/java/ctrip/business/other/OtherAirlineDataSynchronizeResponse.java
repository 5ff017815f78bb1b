/*
 * Response bean for service 95001201 with no serialized fields of its own. It sets the service
 * code and narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95001201.
 */
public class OtherAirlineDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherAirlineDataSynchronizeResponse() {
        realServiceCode = "95001201";
    }

    @Override
    public OtherAirlineDataSynchronizeResponse clone() {
        return (OtherAirlineDataSynchronizeResponse) super.clone();
    }
}
