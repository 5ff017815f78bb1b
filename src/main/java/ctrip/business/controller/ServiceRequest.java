/*
 * Holds one request's wire bean and flags: create gives the defaults, the setters fill it, and
 * ProcoltolHandle.buileRequest reads the entity's real service code and both boolean flags while
 * framing.
 */
package ctrip.business.controller;

import ctrip.business.CtripBusinessBean;

/**
 * One request to the business server: the wire bean it carries plus the flags the comm layer reads.
 */
public class ServiceRequest {

    private CtripBusinessBean requestEntity;

    private String token = "";

    /**
     * buileRequest writes protocolBuffer, then incrementData, as the two booleans just before the
     * body.
     */
    private boolean incrementData = false;

    private boolean protocolBuffer = false;

    /**
     * True by default, and this class gives it no setter.
     */
    private boolean needRetry = true;

    public static ServiceRequest create() {
        return new ServiceRequest();
    }

    /**
     * Null until setRequestEntity; buileRequest dereferences it, so set it before framing.
     */
    public CtripBusinessBean getRequestEntity() {
        return requestEntity;
    }

    public void setRequestEntity(CtripBusinessBean requestEntity) {
        this.requestEntity = requestEntity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIncrementData() {
        return incrementData;
    }

    public void setIncrementData(boolean incrementData) {
        this.incrementData = incrementData;
    }

    public boolean isProtocolBuffer() {
        return protocolBuffer;
    }

    public void setProtocolBuffer(boolean protocolBuffer) {
        this.protocolBuffer = protocolBuffer;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }
}
