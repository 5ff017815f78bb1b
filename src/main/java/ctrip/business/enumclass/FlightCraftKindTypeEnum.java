/*
 * Aircraft size class from S (1) to L (3), so the value grows with the size.
 */
package ctrip.business.enumclass;

/**
 * Aircraft size: small, medium, large.
 */
public enum FlightCraftKindTypeEnum implements IEnum {
    S(1),
    M(2),
    L(3);

    private final int value;

    FlightCraftKindTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
