package ctrip.android.view.flight.showboard.combination;

import ctrip.android.view.flight.showboard.fragment.FlightDynamicFocusListFragment;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;

import java.util.ArrayList;

/** The followed-flights tab of the flight status page: the followed list, fed by the page. */
public class FlightDymicFollowListFrgmt extends FlightDynamicFocusListFragment {

    /** Shows the followed flights the page already fetched. */
    public void setAttentionFlights(ArrayList<AttentionFlightViewModel> attentionFlights) {
        updateFlightList(attentionFlights);
    }

    /** Fetches the followed flights (showing the loading layout). */
    public void requestFollowList() {
        reloadAttentionFlights();
    }

    /** Fetches the followed flights again (as the pull to refresh does). */
    public void refreshList() {
        queryAttentionFlights();
    }

    /** Redraws the rows (their message counts) without a request. */
    public void updateList() {
        reloadFlightItems();
    }
}
