package ctrip.sender.widget;

/**
 * Checks of what a person types in.
 */
public class PersonUtil {

    /** a phone number to log in with: digits only, 7 to 15 of them (mainland numbers have 11) */
    public static boolean isMobileNumber_login(String phone) {
        return phone != null && phone.matches("\\d{7,15}");
    }

    /** a verify code: exactly length digits */
    public static boolean isVerifyCode(String code, int length) {
        return code != null && code.length() == length && code.matches("\\d+");
    }

    /** 1 when the text starts with a Chinese character, else 0 */
    public static int isFirstChCnStr(String text) {
        return text != null && text.length() > 0
                && Character.UnicodeScript.of(text.charAt(0)) == Character.UnicodeScript.HAN ? 1 : 0;
    }
}
