/*
 * Response bean for service 95003501 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95003501.
 */
public class OtherEncryptionKeyGetResponse extends CtripBusinessBean implements Cloneable {

    public OtherEncryptionKeyGetResponse() {
        realServiceCode = "95003501";
    }

    @Override
    public OtherEncryptionKeyGetResponse clone() {
        return (OtherEncryptionKeyGetResponse) super.clone();
    }
}
