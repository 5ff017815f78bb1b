package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A step of an order's progress: its title, its time (yyyyMMddHHmm…) and status 1 when done.
 */
public class FlightProgressBarInfromationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String title = "";
    public String progressTime = "";
    public int status = 0;
}
