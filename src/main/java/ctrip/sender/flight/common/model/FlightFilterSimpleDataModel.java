package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/**
 * One choice of a flight filter (e.g. a cabin class): its id, the name shown and its value.
 */
public class FlightFilterSimpleDataModel extends ViewModel {
    /** the choice's id in its list; "-1" for no choice made */
    public String dataID = "-1";
    public String dataName = "";
    public String dataValue = "";

    public FlightFilterSimpleDataModel() {
    }

    public FlightFilterSimpleDataModel(String dataName, String dataValue) {
        this.dataName = dataName;
        this.dataValue = dataValue;
    }

    @Override
    public FlightFilterSimpleDataModel clone() {
        try {
            return (FlightFilterSimpleDataModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
