package ctrip.business.enumclass;

/**
 * Which map system a coordinate belongs to: GG (Google/GPS), GD (Gaode).
 */
public enum BasicCoordinateTypeEnum implements IEnum {
    NULL(0), GG(1), GD(2);

    private final int value;

    BasicCoordinateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
