package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95001601.
 */
public class OtherCantonDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherCantonDataSynchronizeResponse() {
        realServiceCode = "95001601";
    }

    @Override
    public OtherCantonDataSynchronizeResponse clone() {
        return (OtherCantonDataSynchronizeResponse) super.clone();
    }
}
