package ctrip.business.flight.model;

import java.util.Calendar;

/**
 * A flight the user follows on the show board: its status detail, the day it is followed for and
 * when its status was last fetched. Two are the same flight when flight, airports and day match.
 */
public class FocusFlightModel extends FlightVarDetailItemModel {
    private Calendar fouceDate;
    private Calendar lastUpdateDate;

    public Calendar getFouceDate() {
        return fouceDate;
    }

    public void setFouceDate(Calendar fouceDate) {
        this.fouceDate = fouceDate;
    }

    public Calendar getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Calendar lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    private String key() {
        return flightVarModel == null ? attendDate
                : flightVarModel.flightNo + flightVarModel.departAirportCode + flightVarModel.arriveAirportCode + attendDate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FocusFlightModel && key().equals(((FocusFlightModel) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public FocusFlightModel clone() {
        return (FocusFlightModel) super.clone();
    }
}
