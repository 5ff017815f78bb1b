package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;

/**
 * The booking's phone check: the mobile phone the verification code goes to.
 */
public class FlightOrderVerifyCacheBean extends BaseCacheBean {
    public String phoneNum = "";
}
