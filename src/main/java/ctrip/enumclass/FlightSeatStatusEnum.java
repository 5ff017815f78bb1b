package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/** A place of a seat map: no seat (the aisle), free, taken by someone else, or the user's own pick. */
public enum FlightSeatStatusEnum implements IEnum {
    SEAT_NO_SEAT(0),
    SEAT_CAN_BOOK(1),
    SEAT_BOOKED(2),
    SEAT_SELF_BOOK(3);

    private final int value;

    FlightSeatStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FlightSeatStatusEnum of(int value) {
        for (FlightSeatStatusEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return SEAT_NO_SEAT;
    }
}
