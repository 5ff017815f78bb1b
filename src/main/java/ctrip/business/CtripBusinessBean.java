package ctrip.business;

import java.io.Serializable;

/**
 * Base of the wire beans: requests, responses and their models. {@code realServiceCode} is the
 * service code a request is sent under (set by each subclass).
 */
public class CtripBusinessBean implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public String realServiceCode = "";

    public CtripBusinessBean() {
    }

    public String getRealServiceCode() {
        return realServiceCode;
    }

    @Override
    public CtripBusinessBean clone() {
        try {
            return (CtripBusinessBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
