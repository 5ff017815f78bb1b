package ctrip.viewcache.overseashotel;

import ctrip.viewcache.hotel.HotelOrderCacheBean;

/**
 * The cache of the overseas hotel order page, filled by the detail's booking check.
 */
public class OverseasHotelOrderCacheBean extends HotelOrderCacheBean {
    private static final long serialVersionUID = 1L;

    /** The guests kept from the last order, as the overseas page reads them: English names under "checkinperson_key_overseas". */
    @Override
    protected String checkInPersonKey() {
        return "checkinperson_key_overseas";
    }

    @Override
    protected boolean englishNames() {
        return true;
    }
}
