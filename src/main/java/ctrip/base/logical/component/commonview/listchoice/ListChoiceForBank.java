/*
 * Builds one bank list from the grouped lists followed by the plain list, without repeats, and
 * marks the bank given at construction; the title depends on whether the card is a debit card.
 */
package ctrip.base.logical.component.commonview.listchoice;

import ctrip.business.viewmodel.CardTableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bank list of the pay page: the banks the order accepts for a new card, the often used
 * ones (by group name) first; the picked bank is marked.
 */
public class ListChoiceForBank extends ListChoiceFragment<CardTableModel> {
    private final ArrayList<CardTableModel> items = new ArrayList<CardTableModel>();
    private final CardTableModel selected;
    private final boolean isDebitCard;

    public ListChoiceForBank(HashMap<String, ArrayList<CardTableModel>> groups, ArrayList<CardTableModel> banks,
            CardTableModel selected, boolean isDebitCard, String actionCodePrefix, boolean isGurantee) {
        if (groups != null) {
            for (ArrayList<CardTableModel> group : groups.values()) {
                items.addAll(group);
            }
        }
        // Adds each bank of the plain list not already present by equals; e.g. groups holding A
        // and B with banks [B, C] give [A, B, C]. The order of the groups follows the HashMap's
        // iteration, and banks must not be null.
        for (CardTableModel bank : banks) {
            if (!items.contains(bank)) {
                items.add(bank);
            }
        }
        this.selected = selected;
        this.isDebitCard = isDebitCard;
    }

    public ListChoiceForBank() {
        this(null, new ArrayList<CardTableModel>(), null, false, null, false);
    }

    @Override
    protected String getTitle() {
        return isDebitCard ? "选择储蓄卡银行" : "选择信用卡银行";
    }

    @Override
    protected List<CardTableModel> getItems() {
        return items;
    }

    @Override
    protected String getItemText(CardTableModel item) {
        // Banks match by cardTypeId, so a different object with the same id is still marked.
        boolean isSelected = selected != null && selected.cardTypeId == item.cardTypeId;
        return isSelected ? item.cardTypeName + " ✓" : item.cardTypeName;
    }
}
