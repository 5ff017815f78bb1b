package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;

/** The gifts that came with an order, asked by their ids (';' between them) from the page that shows them (sourceType). */
public class FlightGiftInfoCacheBean extends BaseCacheBean {
    public int sourceType = 0;
    public String giftID = "";
}
