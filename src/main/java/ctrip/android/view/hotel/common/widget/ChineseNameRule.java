package ctrip.android.view.hotel.common.widget;

/**
 * The Chinese name is filled in and holds letters only (no digits or signs but the dot "·").
 */
public class ChineseNameRule implements RuleChain.Rule {
    @Override
    public ValidationResult check(NameValidator names) {
        String name = names.getPerson().nameCN;
        if (name == null || name.trim().length() == 0) {
            return new ValidationResult(false, "cn_name", "请填写入住人姓名");
        }
        if (!NameValidator.lettersOnly(name.replace("·", ""))) {
            return new ValidationResult(false, "cn_name", "姓名中不能包含数字或符号");
        }
        return ValidationResult.pass();
    }
}
