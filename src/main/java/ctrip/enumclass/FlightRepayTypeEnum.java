package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * What a flight order still allows to pay: continue paying, change the payment, submit again, or nothing (paid).
 */
public enum FlightRepayTypeEnum implements IEnum {
    CONTINUE_PAY(1),
    MODIFY_PAY(2),
    CONTINUE_SUBMIT(3),
    ALREADY_PAY(4);

    private final int value;

    FlightRepayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
