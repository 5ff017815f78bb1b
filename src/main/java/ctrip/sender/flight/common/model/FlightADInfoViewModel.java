package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * The ads of a flight page.
 */
public class FlightADInfoViewModel extends ViewModel {
    public ArrayList<FlightADItemViewModel> adList = new ArrayList<FlightADItemViewModel>();
}
