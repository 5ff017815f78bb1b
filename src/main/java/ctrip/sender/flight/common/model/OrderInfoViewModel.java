package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/** One order a flight booking made (a round trip or transfer may make more than one): its id, its trip in words and its departure day. */
public class OrderInfoViewModel extends ViewModel {
    public long orderID = 0;
    public String orderDescription = "";
    public String departDate = "";
}
