/*
 * Declares no fields, so an instance carries only the service code that its constructor sets.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95004801.
 */
public class TransAccountSearchResponse extends CtripBusinessBean implements Cloneable {

    public TransAccountSearchResponse() {
        realServiceCode = "95004801";
    }

    @Override
    public TransAccountSearchResponse clone() {
        return (TransAccountSearchResponse) super.clone();
    }
}
