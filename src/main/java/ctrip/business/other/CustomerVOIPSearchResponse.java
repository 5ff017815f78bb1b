/*
 * Response bean for service 30200101 with no serialized fields. It sets the service code and
 * narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 30200101.
 */
public class CustomerVOIPSearchResponse extends CtripBusinessBean implements Cloneable {

    public CustomerVOIPSearchResponse() {
        realServiceCode = "30200101";
    }

    @Override
    public CustomerVOIPSearchResponse clone() {
        return (CustomerVOIPSearchResponse) super.clone();
    }
}
