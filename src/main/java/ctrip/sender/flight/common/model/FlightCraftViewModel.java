package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightCraftKindTypeEnum;

/**
 * The aircraft of a flight as shown: type code, name, size kind, cabin width and seat range.
 */
public class FlightCraftViewModel extends ViewModel {
    public String craftTypeCode = "";
    public String craftName = "";
    public FlightCraftKindTypeEnum crafttype = FlightCraftKindTypeEnum.M;
    public String craftKind4Display = "";
    public String widthLv4Display = "";
    public int minSeatCount = 0;
    public int maxSeatCount = 0;
}
