package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A flight an ordered ticket may be changed to: the flight, its times (yyyyMMddHHmmss), its class,
 * the seats left, the fare and what the change costs a passenger (negative: to be told by phone once the change is asked).
 */
public class FlightChangeViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String airlineCode = "";
    public String airlineSName = "";
    public String flightNo = "";
    public String craftDesc = "";
    public String departSName = "";
    public String arriveSName = "";
    public String departTime = "";
    public String arriveTime = "";
    public int classGrade = 0;
    public String classDesc = "";
    public int remainClassNum = 0;
    public PriceType salePrice = new PriceType();
    public PriceType perChangePrice = new PriceType();
    public String productId = "";
    public String policyId = "";
}
