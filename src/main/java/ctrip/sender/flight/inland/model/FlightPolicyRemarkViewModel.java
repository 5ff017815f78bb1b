/*
 * Holds a policy's remark title and per-passenger-type change, refund and endorsement remarks, all
 * filled by FlightPolicyInfoViewModel.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

public class FlightPolicyRemarkViewModel extends ViewModel {

    public String remarkTitle = "";
    public FlightRemarkViewModel adultRemarkModel = new FlightRemarkViewModel();
    public FlightRemarkViewModel childRemarkModel = new FlightRemarkViewModel();
    public FlightRemarkViewModel babyRemarkModel = new FlightRemarkViewModel();

}
