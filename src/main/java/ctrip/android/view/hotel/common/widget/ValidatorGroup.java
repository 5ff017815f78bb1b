package ctrip.android.view.hotel.common.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The chains that check one form; each chain that applies gives its results.
 */
public class ValidatorGroup {
    private final List<RuleChain> chains = new ArrayList<RuleChain>();

    public void addChain(RuleChain chain) {
        chains.add(chain);
    }

    List<ValidationResult> run(NameValidator names) {
        List<ValidationResult> results = new ArrayList<ValidationResult>();
        for (RuleChain chain : chains) {
            results.addAll(chain.run(names));
        }
        return results;
    }
}
