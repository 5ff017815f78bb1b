package ctrip.business.enumclass;

/**
 * Flight trip type: one way, round trip, multi-trip.
 */
public enum TripTypeEnum implements IEnum {
    NULL(0),
    OW(1),
    RT(2),
    MT(3);

    private final int value;

    TripTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
