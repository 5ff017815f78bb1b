package ctrip.android.view.hotel.common.widget;

/**
 * The name in use holds no character of the other language's script: no Latin letter in a
 * Chinese name ("en"), no Chinese character in an English one ("zh").
 */
public class LanguageMatchRule implements RuleChain.Rule {
    private final String forbidden;

    public LanguageMatchRule(String forbidden) {
        this.forbidden = forbidden;
    }

    @Override
    public ValidationResult check(NameValidator names) {
        if ("en".equals(forbidden)) {
            String name = names.getPerson().nameCN;
            if (name != null && name.matches(".*[A-Za-z].*")) {
                return new ValidationResult(false, "cn_name", "中文姓名中不能包含英文字母");
            }
        } else {
            if (hasChinese(names.getPerson().lastName)) {
                return new ValidationResult(false, "en_last_name", "英文姓中不能包含中文");
            }
            if (hasChinese(names.getPerson().firstName)) {
                return new ValidationResult(false, "en_first_name", "英文名中不能包含中文");
            }
        }
        return ValidationResult.pass();
    }

    private static boolean hasChinese(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) {
                    return true;
                }
            }
        }
        return false;
    }
}
