/*
 * Passenger age class sent as 1 to 3. There is no zero or empty member.
 */
package ctrip.business.enumclass;

/**
 * Passenger age class.
 */
public enum BasicPassengerTypeEnum implements IEnum {
    Adult(1),
    Child(2),
    Baby(3);

    private final int value;

    BasicPassengerTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
