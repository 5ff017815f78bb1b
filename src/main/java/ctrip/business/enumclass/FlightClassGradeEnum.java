package ctrip.business.enumclass;

/**
 * A flight's cabin grade, named by its class letter: Y economy, C business, F first, S premium economy.
 */
public enum FlightClassGradeEnum implements IEnum {
    NULL(0),
    Y(1),
    C(2),
    F(3),
    S(4);

    private final int value;

    FlightClassGradeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
