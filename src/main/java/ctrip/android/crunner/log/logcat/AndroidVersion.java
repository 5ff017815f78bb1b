/*
 * Reports the platform API level by reading Build.VERSION.SDK_INT through reflection, caching the
 * field lookup in two static fields so reflection runs once; if the field is absent or unreadable,
 * the level falls back to 3.
 */
package ctrip.android.crunner.log.logcat;

import android.os.Build;

import java.lang.reflect.Field;

public class AndroidVersion {

    private static Field sdkIntField = null;
    private static boolean lookupDone = false;


    public static int getSdkInt() {
        int sdkInt;

        try {
            Field field = findSdkIntField();
            if (field != null) {
                sdkInt = (Integer) field.get(null);
            } else {
                // SDK_INT field not found: fall back to 3
                sdkInt = 3;
            }
        } catch (IllegalAccessException e) {
            // Field not readable: fall back to 3
            sdkInt = 3;
        }

        return sdkInt;
    }

    private static Field findSdkIntField() {
        if (!lookupDone) {
            try {
                sdkIntField = Build.VERSION.class.getField("SDK_INT");
            } catch (NoSuchFieldException e) {
                // Ignore exception: SDK_INT will be null
            }
            // lookupDone is set even after a failed lookup, so later calls do not search for a
            // missing field again.
            lookupDone = true;
        }

        return sdkIntField;
    }
}
