package ctrip.android.view.hotel.common.encrypt;

/**
 * The hotel pages' encryption of a request text: the business layer's cipher.
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        try {
            return ctrip.business.util.EncryptUtil.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
