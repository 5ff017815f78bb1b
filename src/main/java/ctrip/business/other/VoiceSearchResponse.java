/*
 * Declares no fields, so an instance carries only the service code that its constructor sets.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 30100301.
 */
public class VoiceSearchResponse extends CtripBusinessBean implements Cloneable {

    public VoiceSearchResponse() {
        realServiceCode = "30100301";
    }

    @Override
    public VoiceSearchResponse clone() {
        return (VoiceSearchResponse) super.clone();
    }
}
