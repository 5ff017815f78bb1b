package ctrip.android.view.flight.inland.fragment;

/**
 * The travellers the air accident insurance may not be bought for (the elderly, the sick, the
 * pregnant), by the id of the check box that declares them; NULL for any other box.
 */
public enum AviationTypeEnum {
    NULL(0, ""), eElder(1, "高龄旅客"), eHeath(2, "病患旅客"), ePreno(3, "孕妇");

    private final int value;
    private final String text;

    AviationTypeEnum(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /** the name shown in the refusal */
    public String getString() {
        return text;
    }

    /** The traveller the box of the view id declares; the booking form has none, so NULL. */
    public static AviationTypeEnum getIInstance(int viewId) {
        for (AviationTypeEnum type : values()) {
            if (type != NULL && type.value == viewId) {
                return type;
            }
        }
        return NULL;
    }
}
