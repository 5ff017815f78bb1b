package ctrip.business.enumclass;

/**
 * Line of business, by its payment business code (the pay page's BUSINESS_TYPE): 151 inland hotel, 159 XH
 * hotel, 144 overseas hotel, 147 group hotel, 152 international flight, 153 inland flight.
 */
public enum BasicBusinessTypeEnum implements IEnum {
    HotelInland(151),
    HotelXH(159),
    HotelInternational(144),
    Group(147),
    Global(152),
    FlightInland(153);

    private final int value;

    BasicBusinessTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
