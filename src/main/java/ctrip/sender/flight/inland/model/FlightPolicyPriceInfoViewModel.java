/*
 * Groups one price view model per passenger type; FlightPolicyInfoViewModel fills each from the
 * matching entry of the policy's price list.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;

public class FlightPolicyPriceInfoViewModel extends ViewModel {

    public FlightPriceViewModel adultPriceModel = new FlightPriceViewModel();
    public FlightPriceViewModel childPriceModel = new FlightPriceViewModel();
    public FlightPriceViewModel babyPriceModel = new FlightPriceViewModel();

}
