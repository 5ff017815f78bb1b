package ctrip.viewcache.util;

import ctrip.business.ViewModel;
import ctrip.enumclass.EFlightDispatchActivityType;

/**
 * A fee activity of express delivery: points paid instead of the fee, a gift card given with it,
 * or free delivery for diamond members; activityValue is the points or the card's amount.
 */
public class DispatchActivityModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public EFlightDispatchActivityType activityType = EFlightDispatchActivityType.NULL;
    public int activityValue = 0;
    public String activityDescription = "";
}
