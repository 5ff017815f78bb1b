/*
 * Login entry point. Login(1) is the only member, so getValue always returns 1.
 */
package ctrip.business.enumclass;

/**
 * Where a login starts.
 */
public enum LoginEntranceEnum implements IEnum {
    Login(1);

    private final int value;

    LoginEntranceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
