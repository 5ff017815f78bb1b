package ctrip.android.view.flight.showboard;

import android.content.Intent;

import ctrip.business.flight.model.FocusFlightModel;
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
    /** How many flights the followed list showed last. */
    public int focusCount = 0;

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

    public int getFocusCount() {
        return focusCount;
    }

    /** Keeps the followed flight a status push names (extra "message_showboard_model") for the followed list to open. */
    public void handleFocusIntent(Intent intent) {
        FocusFlightModel focus = intent == null ? null : (FocusFlightModel) intent.getSerializableExtra("message_showboard_model");
        if (focus != null && focus.flightVarModel != null) {
            AttentionFlightViewModel flight = new AttentionFlightViewModel();
            flight.flightNo = focus.flightVarModel.flightNo;
            flight.departureAirportCode = focus.flightVarModel.departAirportCode;
            flight.arrivalAirportCode = focus.flightVarModel.arriveAirportCode;
            flight.attentionDate = focus.attendDate;
            pendingFlightModel = flight;
            pendingFlightKey = flight.flightNo + flight.departureAirportCode + flight.arrivalAirportCode + flight.attentionDate;
            pendingContentKey = "";
        }
    }
}
