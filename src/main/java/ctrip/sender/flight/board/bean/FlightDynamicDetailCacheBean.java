package ctrip.sender.flight.board.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.sender.flight.board.model.AirportInfoViewModel;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.model.ShareMessageViewModel;

/**
 * The flight status detail page: the flight, both airports, the flight flown before it by the
 * same aircraft (null for none) with its line, what sharing sends, and the airport page shown below.
 */
public class FlightDynamicDetailCacheBean extends BaseCacheBean {
    public AttentionFlightViewModel attentionFlightViewModel = new AttentionFlightViewModel();
    public AirportInfoViewModel departureAirportInfoViewModel = new AirportInfoViewModel();
    public AirportInfoViewModel arrivalAirportInfoViewModel = new AirportInfoViewModel();
    public CustomerPreFlightItemModel preFlightModel = null;
    public String preFlightRemark = "";
    public ShareMessageViewModel shareMessageViewModel = new ShareMessageViewModel();
    public String hqAdvertismentUrl = "";
}
