/*
 * Holds one companion label together with the dialog whose list contains it.
 */
package ctrip.android.view.destination.travels.edit;

/**
 * One companion row of EditHeadTravelWithDialog.
 */
public class TravelWithItem {

    final EditHeadTravelWithDialog dialog;

    public final String name;

    TravelWithItem(EditHeadTravelWithDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }
}
