package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/**
 * An offer that came with a flight order (a tour activity or a coupon), as its detail shows it:
 * whether there is one, its title, its price and two more lines.
 */
public class TourActivityOrderDetailViewModel extends ViewModel {
    public boolean hasActivity = false;
    public String activityTitle = "";
    public String activityPirce = "";
    public String activityAddition1 = "";
    public String activityAddition2 = "";
}
