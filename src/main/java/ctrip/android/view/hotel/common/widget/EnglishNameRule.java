/*
 * Checks the last name and then the first name, each for being filled in and then for holding
 * letters only. It returns the first failure with its field key and message, so only one problem
 * is reported at a time.
 */
package ctrip.android.view.hotel.common.widget;

/**
 * The English last and first names are both filled in, letters and spaces only.
 */
public class EnglishNameRule implements RuleChain.Rule {
    @Override
    public ValidationResult check(NameValidator names) {
        String last = names.getPerson().lastName;
        String first = names.getPerson().firstName;
        if (last == null || last.trim().length() == 0) {
            return new ValidationResult(false, "en_last_name", "请填写英文姓");
        }
        // Spaces are removed before the letter check, so "Van Der" passes while "Li2" fails.
        if (!NameValidator.lettersOnly(last.replace(" ", ""))) {
            return new ValidationResult(false, "en_last_name", "英文姓中不能包含数字或符号");
        }
        if (first == null || first.trim().length() == 0) {
            return new ValidationResult(false, "en_first_name", "请填写英文名");
        }
        if (!NameValidator.lettersOnly(first.replace(" ", ""))) {
            return new ValidationResult(false, "en_first_name", "英文名中不能包含数字或符号");
        }
        return ValidationResult.pass();
    }
}
