/*
 * Domestic flight promotion kinds numbered 1 to 9 in declaration order. getValue gives that wire
 * number, not the ordinal, which starts at 0.
 */
package ctrip.business.enumclass;

/**
 * Kind of a domestic flight promotion.
 */
public enum FlightInlandPromotionTypeEnum implements IEnum {
    Rebate(1),
    FlashSale(2),
    Package(3),
    Mobileonly(4),
    Insurance(5),
    InWaiting(6),
    DIYPackage(7),
    Coupon(8),
    BusinessFirst(9);

    private final int value;

    FlightInlandPromotionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
