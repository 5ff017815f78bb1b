package ctrip.business.enumclass;

/**
 * What a payment card is used for.
 */
public enum BasicUseTypeEnum implements IEnum {
    Pay(1),
    Guarantee(2);

    private final int value;

    BasicUseTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
