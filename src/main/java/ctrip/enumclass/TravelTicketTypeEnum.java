package ctrip.enumclass;

/**
 * Gift card kinds: X and Y the two gift cards, W the cash balance.
 */
public enum TravelTicketTypeEnum {
    X(1), Y(2), W(3);

    private final int value;

    TravelTicketTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
