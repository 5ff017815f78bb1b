package ctrip.business.enumclass;

/**
 * Which app the login comes from.
 */
public enum LoginWayEnum implements IEnum {
    YouthApp(1);

    private final int value;

    LoginWayEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
