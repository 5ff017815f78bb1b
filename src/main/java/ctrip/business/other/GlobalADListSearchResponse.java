/*
 * Response bean for service 95006101 with no serialized fields. It sets the service code and
 * narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95006101.
 */
public class GlobalADListSearchResponse extends CtripBusinessBean implements Cloneable {

    public GlobalADListSearchResponse() {
        realServiceCode = "95006101";
    }

    @Override
    public GlobalADListSearchResponse clone() {
        return (GlobalADListSearchResponse) super.clone();
    }
}
