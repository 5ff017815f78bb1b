/*
 * Response bean for service 95007001 with no serialized fields. It sets the service code and
 * narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95007001.
 */
public class ExpressStatusSearchResponse extends CtripBusinessBean implements Cloneable {

    public ExpressStatusSearchResponse() {
        realServiceCode = "95007001";
    }

    @Override
    public ExpressStatusSearchResponse clone() {
        return (ExpressStatusSearchResponse) super.clone();
    }
}
