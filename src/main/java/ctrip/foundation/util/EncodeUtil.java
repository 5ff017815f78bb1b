package ctrip.foundation.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * {@code classVerify} stays false: the class literals behind it are never printed.
 */
public class EncodeUtil {
    public static boolean classVerify = false;

    /** Base64 (no line breaks) of the UTF-8 bytes, so a value can be kept without showing it. */
    public static String encode(String value) throws UnsupportedEncodingException {
        return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
