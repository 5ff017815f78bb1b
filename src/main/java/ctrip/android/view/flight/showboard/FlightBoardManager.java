package ctrip.android.view.flight.showboard;

import ctrip.business.viewmodel.PushMessageHistoryModel;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;

import java.util.ArrayList;

/**
 * Keeps the flight a status push asked to open (its key: flight number, both airport codes and
 * the day, run together) until the followed list shows it, and the read state of pushed messages.
 */
public class FlightBoardManager {
    public static final String STATE_ARRIVED = ShowBoardHelper.STATE_ARRIVED;
    public static final String STATE_CANCELLED = ShowBoardHelper.STATE_CANCELLED;
    public static final String STATE_RETURNED = ShowBoardHelper.STATE_RETURNED;

    private static FlightBoardManager instance;

    public String pendingFlightKey = null;
    public String pendingContentKey = "";
    public AttentionFlightViewModel pendingFlightModel = null;

    public static synchronized FlightBoardManager getInstance() {
        if (instance == null) {
            instance = new FlightBoardManager();
        }
        return instance;
    }

    /** Marks the messages read. */
    public void saveReadState(ArrayList<PushMessageHistoryModel> messages) {
        if (messages != null) {
            for (PushMessageHistoryModel message : messages) {
                message.isRead = true;
            }
        }
    }
}
