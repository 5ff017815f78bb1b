/*
 * Declares no fields of its own, so the only data it carries is the service code set in its
 * constructor.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95100305.
 */
public class SyncBussinessDataSearchResponse extends CtripBusinessBean implements Cloneable {

    public SyncBussinessDataSearchResponse() {
        realServiceCode = "95100305";
    }

    @Override
    public SyncBussinessDataSearchResponse clone() {
        return (SyncBussinessDataSearchResponse) super.clone();
    }
}
