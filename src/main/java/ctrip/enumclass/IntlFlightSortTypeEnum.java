package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * How the international flight list is sorted: non-stop first then by fare, by fare, by departure
 * or arrival time, or by journey time, up or down; getDis is the sort's name in the page trace.
 */
public enum IntlFlightSortTypeEnum implements IEnum {
    INTFLIGHT_NONSTOP_PRICE_UP(1, "直飞优先"),
    INTFLIGHT_PRICE_UP(2, "价格从低到高"),
    INTFLIGHT_PRICE_DOWN(3, "价格从高到低"),
    INTFLIGHT_DEPART_TIME_UP(4, "起飞从早到晚"),
    INTFLIGHT_DEPART_TIME_DOWN(5, "起飞从晚到早"),
    INTFLIGHT_ARRIVE_TIME_UP(6, "到达从早到晚"),
    INTFLIGHT_ARRIVE_TIME_DOWN(7, "到达从晚到早"),
    INTFLIGHT_JOURNEY_TIME_UP(8, "耗时从短到长"),
    INTFLIGHT_JOURNEY_TIME_DOWN(9, "耗时从长到短");

    private final int value;
    private final String dis;

    IntlFlightSortTypeEnum(int value, String dis) {
        this.value = value;
        this.dis = dis;
    }

    public int getValue() {
        return value;
    }

    public String getDis() {
        return dis;
    }
}
