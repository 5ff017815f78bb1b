package ctrip.business.util;

import ctrip.business.enumclass.IEnum;

/**
 * Helpers for the numeric enums.
 */
public class EnumUtil {
    /** Whether every bit of the enum's value is set in the bit map. */
    public static boolean isContainEnum(int bitMap, IEnum e) {
        return e != null && (bitMap & e.getValue()) == e.getValue();
    }

    /** The constant of the enum class with this value, or null. */
    public static Object getEnumByValue(int value, Class<?> enumClass) {
        for (Object constant : enumClass.getEnumConstants()) {
            if (((IEnum) constant).getValue() == value) {
                return constant;
            }
        }
        return null;
    }
}
