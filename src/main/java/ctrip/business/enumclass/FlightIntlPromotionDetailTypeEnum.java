/*
 * International promotion kinds 1 to 3. Coupon is 2 here but 8 in the domestic enum, so the two
 * sets of values must not be mixed.
 */
package ctrip.business.enumclass;

/**
 * Kind of an international flight promotion.
 */
public enum FlightIntlPromotionDetailTypeEnum implements IEnum {
    Rebate(1),
    Coupon(2),
    GiftPackage(3);

    private final int value;

    FlightIntlPromotionDetailTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
