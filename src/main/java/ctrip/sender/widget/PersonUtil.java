package ctrip.sender.widget;

import java.util.ArrayList;

import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;

/**
 * Checks of what a person types in.
 */
public class PersonUtil {

    /** a phone number to log in with: digits only, 7 to 15 of them (mainland numbers have 11) */
    public static boolean isMobileNumber_login(String phone) {
        return phone != null && phone.matches("\\d{7,15}");
    }

    /** 1 for a mainland mobile number (11 digits starting with 1), else 0 */
    public static int isMobileNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}") ? 1 : 0;
    }

    /** 1 for an email address (name@domain.tld), else 0 */
    public static int isValidEMail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+") ? 1 : 0;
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

    /** 1 for a Chinese name: Chinese characters only (a "·" may join them), else 0 */
    public static int isValidCN(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*") ? 1 : 0;
    }

    /** whether the text holds a letter or a digit */
    public static boolean isContainEnAndNum(String text) {
        return text != null && text.matches(".*[A-Za-z0-9].*");
    }

    private static final PersonUtil instance = new PersonUtil();

    public static PersonUtil getInstance() {
        return instance;
    }

    /** document types and names a passenger may travel with; all may buy flight tickets (flag bit 2) */
    private static final Object[][] ID_CARD_TYPES = {
            {1, "身份证"}, {2, "护照"}, {4, "军人证"}, {7, "回乡证"}, {8, "台胞证"}, {10, "港澳通行证"},
            {11, "国际海员证"}, {20, "外国人永久居留证"}, {22, "台湾通行证"}, {25, "户口簿"}, {27, "出生证明"}, {99, "其它"}};

    /** the document types offered to a business (its code, e.g. 153 for inland flights) */
    public ArrayList<IDCardChildModel> getIdCardTypeList(int businessType) {
        ArrayList<IDCardChildModel> list = new ArrayList<IDCardChildModel>();
        for (Object[] type : ID_CARD_TYPES) {
            IDCardChildModel card = new IDCardChildModel();
            card.iDCardType = (Integer) type[0];
            card.idCardName = (String) type[1];
            card.flag = 2;
            list.add(card);
        }
        return list;
    }

    /** 1 for a mainland ID number: 15 digits, or 17 digits and the check character of 18 */
    public static int isValidIDCard(String no) {
        if (no == null) {
            return 0;
        }
        if (no.matches("\\d{15}")) {
            return StringUtil.isValidDate("19" + no.substring(6, 12)) ? 1 : 0;
        }
        if (!no.matches("\\d{17}[\\dXx]") || !StringUtil.isValidDate(no.substring(6, 14))) {
            return 0;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17)) ? 1 : 0;
    }

    /** The person's documents of the types the business (e.g. 153, inland flights) takes, in the person's order. */
    public ArrayList<IDCardChildModel> idCardFilter(ArrayList<IDCardChildModel> cards, int businessType) {
        ArrayList<IDCardChildModel> taken = new ArrayList<IDCardChildModel>();
        if (cards == null) {
            return taken;
        }
        for (IDCardChildModel card : cards) {
            for (IDCardChildModel type : getIdCardTypeList(businessType)) {
                if (card != null && card.iDCardType == type.iDCardType) {
                    taken.add(card);
                    break;
                }
            }
        }
        return taken;
    }

    /** 1 when flight tickets may be bought with the document type (flag bit 2 of the type), else 0. */
    public int idValidFlightCert(int iDCardType) {
        return validCert(iDCardType, 0);
    }

    /** 1 when international flight tickets (business 152) may be bought with the document type, else 0. */
    public int idValidGlobalCert(int iDCardType) {
        return validCert(iDCardType, 152);
    }

    private int validCert(int iDCardType, int businessType) {
        for (IDCardChildModel type : getIdCardTypeList(businessType)) {
            if (type.iDCardType == iDCardType && (type.flag & 2) != 0) {
                return 1;
            }
        }
        return 0;
    }

    /** Puts the persons just booked first in the user's saved persons (by inforID, in the booking's order). */
    public static void moveSelectPersonToFront(ArrayList<PersonModel> booked) {
        ArrayList<PersonModel> saved = SessionCache.getInstance().getPersonList();
        if (booked == null || saved == null) {
            return;
        }
        for (int i = booked.size() - 1; i >= 0; i--) {
            for (int j = 0; j < saved.size(); j++) {
                if (booked.get(i) != null && saved.get(j).inforID == booked.get(i).inforID) {
                    saved.add(0, saved.remove(j));
                    break;
                }
            }
        }
    }

    /** A typed mainland ID number as it is checked and kept: without spaces, its check character x upper case. */
    public static String resetIDCardNo(String no) {
        return no == null ? "" : no.replace(" ", "").toUpperCase(java.util.Locale.US);
    }

    /**
     * The birthday (yyyyMMdd) a valid mainland ID number holds: characters 6 to 13 of 18, or "19"
     * and characters 6 to 11 of 15; "" for any other number.
     */
    public static String getBirthdayFromIDCard(String no) {
        if (isValidIDCard(no) != 1) {
            return "";
        }
        return no.length() == 18 ? no.substring(6, 14) : "19" + no.substring(6, 12);
    }

    /**
     * The gender a valid mainland ID number holds (1 male for an odd digit, 0 female for an even
     * one): character 16 of 18, or the last of 15; -1 for any other number.
     */
    public static int getGenderFromIDCard(String no) {
        if (isValidIDCard(no) != 1) {
            return -1;
        }
        int digit = no.charAt(no.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 0 ? 0 : 1;
    }

    /** 1 when the text is only letters and digits */
    public static int isEnAndNum(String text) {
        return text != null && text.matches("[A-Za-z0-9]+") ? 1 : 0;
    }

    /** 0 when no birthday (or date, yyyyMMdd) is given, else 1 */
    public static int isBirthdayOrDateEmpty(String date) {
        return StringUtil.isEmpty(date) ? 0 : 1;
    }

    /** 1 for an English name shaped "last/first middle" */
    public static int isValidENType(String name) {
        return name != null && name.trim().matches("[^/ ]+/[^/ ]+( +[^/ ]+)*") ? 1 : 0;
    }

    /** 1 when an English name holds only letters, spaces and "/" */
    public static int isValidEnForPassenger(String name) {
        return name != null && name.matches("[A-Za-z /]+") ? 1 : 0;
    }
}
