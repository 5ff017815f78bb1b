package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Flags of a hotel list row (bits of hotelStatusBitMap).
 */
public enum HotelListV2FlagEnum implements IEnum {
    FullRoom(1), Gift(2), Promote(4), Discount(8), Coupon(16), Card(64), Vouchers(128), RelateGroupon(256), Privilege(1024);

    private int value;

    private HotelListV2FlagEnum(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
