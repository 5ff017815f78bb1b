/*
 * Lists the airports from AirportInfoSender and marks the one given at construction by appending a
 * check mark to its name.
 */
package ctrip.base.logical.component.commonview.listchoice;

import ctrip.business.viewmodel.BasicLocationDataModel;
import ctrip.sender.flight.inland.sender.AirportInfoSender;

import java.util.List;

/**
 * The airports that have a guide (from the synced airport strategy data); the one shown now is
 * marked.
 */
public class ListChoiceForAirportStrategy extends ListChoiceFragment<BasicLocationDataModel> {
    private final BasicLocationDataModel selected;
    /**
     * Fetched when the fragment is constructed, not when its view is created.
     */
    private final List<BasicLocationDataModel> items = AirportInfoSender.getInstance().getAirportInfoList();

    public ListChoiceForAirportStrategy(BasicLocationDataModel selected) {
        this.selected = selected;
    }

    public ListChoiceForAirportStrategy() {
        this(null);
    }

    @Override
    protected String getTitle() {
        return "选择机场";
    }

    @Override
    protected List<BasicLocationDataModel> getItems() {
        return items;
    }

    @Override
    protected String getItemText(BasicLocationDataModel item) {
        // Airports match by itemCode; with no airport given, as with the no-argument constructor,
        // nothing is marked.
        boolean isSelected = selected != null && selected.itemCode.equals(item.itemCode);
        return isSelected ? item.itemName + " ✓" : item.itemName;
    }
}
