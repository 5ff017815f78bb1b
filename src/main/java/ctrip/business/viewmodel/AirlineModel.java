package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * An airline of the local flight data: its two-letter code, full and short names.
 */
public class AirlineModel extends ViewModel {
    public String airlineCode = "";
    public String airlineName = "";
    public String airlineNameShort = "";
}
