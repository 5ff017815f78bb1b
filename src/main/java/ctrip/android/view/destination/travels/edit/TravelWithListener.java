package ctrip.android.view.destination.travels.edit;

/**
 * The companion picked in EditHeadTravelWithDialog.
 */
public interface TravelWithListener {

    void onTravelWithSelected(TravelWithItem item);
}
