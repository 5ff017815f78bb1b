package ctrip.business.enumclass;

/**
 * Credential for a domestic check-in: ticket number, ID card, passport.
 */
public enum FlightInlandCheckInCredentialTypeEnum implements IEnum {
    NULL(0),
    TN(1),
    NI(2),
    PP(3);

    private final int value;

    FlightInlandCheckInCredentialTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
