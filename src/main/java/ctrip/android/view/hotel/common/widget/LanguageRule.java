package ctrip.android.view.hotel.common.widget;

/**
 * Lets its chain go on only when the name editor in use is for the given language ("zh" or "en").
 */
public class LanguageRule implements RuleChain.Rule {
    private final String language;

    public LanguageRule(String language) {
        this.language = language;
    }

    @Override
    public ValidationResult check(NameValidator names) {
        return language.equals(names.getLanguage()) ? ValidationResult.pass() : null;
    }
}
