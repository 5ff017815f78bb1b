package ctrip.android.view.hotel.common.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Name rules run in order: a rule that does not apply (null) ends the chain with no result, and
 * the first failing one ends it with its failure.
 */
public class RuleChain {

    /** One check of the names the validator holds; null when the chain does not apply. */
    public interface Rule {
        ValidationResult check(NameValidator names);
    }

    private final List<Rule> rules = new ArrayList<Rule>();

    public void addRule(Rule rule) {
        rules.add(rule);
    }

    List<ValidationResult> run(NameValidator names) {
        List<ValidationResult> results = new ArrayList<ValidationResult>();
        for (Rule rule : rules) {
            ValidationResult result = rule.check(names);
            if (result == null) {
                return new ArrayList<ValidationResult>();
            }
            results.add(result);
            if (!result.passed) {
                break;
            }
        }
        return results;
    }
}
