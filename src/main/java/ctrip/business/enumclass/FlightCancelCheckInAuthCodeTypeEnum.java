/*
 * Auth-code requirement for cancelling a check-in, sent as 1 to 3 through getValue, with no zero
 * member.
 */
package ctrip.business.enumclass;

/**
 * Which auth code cancelling a check-in needs.
 */
public enum FlightCancelCheckInAuthCodeTypeEnum implements IEnum {
    NoAuthCode(1),
    OldAuthCode(2),
    NewAuthCode(3);

    private final int value;

    FlightCancelCheckInAuthCodeTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
