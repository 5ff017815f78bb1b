/*
 * Invoice scope, with NULL(0) as the empty value and then Package(1) and Balance(2).
 */
package ctrip.business.enumclass;

/**
 * What a flight invoice covers.
 */
public enum FlightInvoiceTypeEnum implements IEnum {
    NULL(0),
    Package(1),
    Balance(2);

    private final int value;

    FlightInvoiceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
