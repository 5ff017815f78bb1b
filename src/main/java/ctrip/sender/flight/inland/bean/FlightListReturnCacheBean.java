package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;

/**
 * The inland flight list of the return trip; flightDetailGoViewModel is the outbound flight and
 * fare already chosen.
 */
public class FlightListReturnCacheBean extends FlightListBaseCacheBean {
    public FlightDetailViewModel flightDetailGoViewModel = new FlightDetailViewModel();

    /** Hands the return flight's detail page the route and dates, and the outbound flight and fare chosen. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        super.saveViewData(cacheBeanKey, toCacheBean);
        if (toCacheBean instanceof FlightDetailReturnCacheBean) {
            ((FlightDetailReturnCacheBean) toCacheBean).flightDetailGoViewModel = flightDetailGoViewModel;
        }
    }
}
