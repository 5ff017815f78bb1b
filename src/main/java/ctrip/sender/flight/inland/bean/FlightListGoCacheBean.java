package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

/**
 * The inland flight list of the outbound (or one-way) trip; filterClassSimpleModel is the cabin
 * class chosen on the search form.
 */
public class FlightListGoCacheBean extends FlightListBaseCacheBean {
    public FlightFilterSimpleDataModel filterClassSimpleModel = new FlightFilterSimpleDataModel();

    /** The cabin class chosen on the search form is the class the detail page starts from. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        super.saveViewData(cacheBeanKey, toCacheBean);
        if (toCacheBean instanceof FlightDetailGoCacheBean) {
            ((FlightDetailGoCacheBean) toCacheBean).inquirePagefilterClassSimpleModel = filterClassSimpleModel;
        }
    }
}
