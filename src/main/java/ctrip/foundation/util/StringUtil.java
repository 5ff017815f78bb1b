package ctrip.foundation.util;

/**
 * String tests and conversions. Conversions of a missing or malformed number give 0.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** the length a text takes on a form: a character beyond ASCII (Chinese) counts two; null gives 0 */
    public static int getStringLength(String s) {
        int length = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            length += s.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The string cut to length characters, "..." marking a cut; null gives "". */
    public static String cutString(String s, int length) {
        return cutString(s, length, "...");
    }

    /** The string cut to length characters, the suffix (none for null) marking a cut; null gives "". */
    public static String cutString(String s, int length, String suffix) {
        if (s == null) {
            return "";
        }
        if (s.length() <= length) {
            return s;
        }
        return s.substring(0, length) + (suffix == null ? "" : suffix);
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /** true for a url whose host is one of the app's own domains (ctrip.com, c-ctrip.com, ctriptravel.com) */
    public static boolean isCtripURL(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String host = android.net.Uri.parse(url).getHost();
        return host != null && (isHostOf(host, "ctrip.com") || isHostOf(host, "c-ctrip.com")
                || isHostOf(host, "ctriptravel.com"));
    }

    private static boolean isHostOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** The number the text starts with ("4.66" gives 4.66, "12km" gives 12), 0 when there is none. */
    public static double parseNumber(String s) {
        if (s == null) {
            return 0d;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*-?\\d+(\\.\\d+)?").matcher(s);
        return m.find() ? Double.parseDouble(m.group().trim()) : 0d;
    }

    /**
     * Whether every value is filled; each pair is {value, name}. Each empty one adds
     * "name can't be empty" to the reason.
     */
    public static boolean checkEmptyFields(String[][] fields, StringBuilder reason) {
        boolean filled = true;
        for (String[] field : fields) {
            if (isEmpty(field[0])) {
                reason.append(field[1]).append(" can't be empty;");
                filled = false;
            }
        }
        return filled;
    }

    /** the string at index, or "" when the array has none there */
    public static String getStringAt(String[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return "";
        }
        return array[index];
    }

    /** the sign of a currency code: "RMB" gives "\u00a5"; an unknown code is shown as it is */
    public static String getCurrencySymbol(String currency) {
        if (isEmpty(currency) || "RMB".equalsIgnoreCase(currency) || "CNY".equalsIgnoreCase(currency)) {
            return "\u00a5";
        }
        if ("USD".equalsIgnoreCase(currency)) {
            return "$";
        }
        if ("HKD".equalsIgnoreCase(currency)) {
            return "HK$";
        }
        if ("EUR".equalsIgnoreCase(currency)) {
            return "\u20ac";
        }
        if ("GBP".equalsIgnoreCase(currency)) {
            return "\u00a3";
        }
        return currency;
    }

    /** the distance in km between two points given in degrees */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** Whether the text is an http or https address. */
    public static boolean isHttpUrl(String url) {
        return url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }

    /** An amount in cents as shown: 19900 is "199", 150 is "1.5". */
    public static String formatPrice(long priceValue) {
        return java.math.BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }

    /** A rate as shown with its percent sign: "5" is "5%". */
    public static String formatPercent(String value) {
        return isEmpty(value) ? "" : value + "%";
    }

    /** true when the text holds a Chinese character (CJK unified ideographs) */
    public static boolean containsChinese(String s) {
        return s != null && s.matches("(?s).*[\\u4e00-\\u9fa5].*");
    }

    /** true for a real calendar date written yyyyMMdd */
    public static boolean isValidDate(String s) {
        if (s == null || !s.matches("\\d{8}")) {
            return false;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(s);
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** true for 0, the value toInt gives for no number */
    public static boolean isEmptyNumber(int n) {
        return n == 0;
    }

    /** a decimal number without trailing zeros ("8.50" -> "8.5", "8.0" -> "8"); other text as given */
    public static String normalizeNumber(String s) {
        if (s == null || !s.matches("-?\\d+\\.\\d*")) {
            return s;
        }
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /** the value of a key in a reply's extension text ("Key1=value1;Key2=value2"), "" when it has none */
    public static String handleExtensionStrToGetValue(String extension, String key) {
        if (isEmpty(extension) || isEmpty(key)) {
            return "";
        }
        for (String pair : extension.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(key)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return "";
    }

    /** text as shown: "" for null */
    public static String toDisplayText(String s) {
        return s == null ? "" : s;
    }

    /** 1 when the text is a whole number written in digits, else 0 */
    public static int checkNumeric(String s) {
        return s != null && s.matches("\\d+") ? 1 : 0;
    }

    /** 1 when every character of the text is a digit (so for "" too), else 0 */
    public static int getCharacterType(String s) {
        return s != null && s.matches("\\d*") ? 1 : 0;
    }

    /** the text with the symbol put in before the character at position ("0930", ":", 2 gives "09:30") */
    public static String insertSymbolInStrPotion(String s, String symbol, int position) {
        if (s == null || position < 0 || position > s.length()) {
            return s;
        }
        return s.substring(0, position) + symbol + s.substring(position);
    }
}
