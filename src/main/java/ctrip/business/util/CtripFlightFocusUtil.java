package ctrip.business.util;

import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The flights followed on the show board, kept on the device: at most five, each once, until
 * their day has passed.
 */
public class CtripFlightFocusUtil {
    public static final int MAX_FOCUS = 5;
    private static CtripFlightFocusUtil instance;

    public static synchronized CtripFlightFocusUtil getInstance() {
        if (instance == null) {
            instance = new CtripFlightFocusUtil();
        }
        return instance;
    }

    /** Keeps the flight followed; false when five are followed, it is already or it can't be kept (the caller adds it to the board's list). */
    public boolean addFocusModel(FocusFlightModel flight) {
        ArrayList<FocusFlightModel> followed = FlightBoardCacheBean.getInstance().focusFlightModelList;
        if (flight == null || flight.flightVarModel == null || followed.size() >= MAX_FOCUS || followed.contains(flight)) {
            return false;
        }
        try {
            FlightDBUtils.addFocusFlight(flight);
            return true;
        } catch (SqliteException e) {
            LogUtil.e("focus flight", e);
            return false;
        }
    }

    /** Forgets the followed flight; false when it can't (the caller takes it off the board's list). */
    public boolean removeFocusModel(FocusFlightModel flight) {
        if (flight == null || flight.flightVarModel == null) {
            return false;
        }
        try {
            FlightDBUtils.removeFocusFlight(flight);
            return true;
        } catch (SqliteException e) {
            LogUtil.e("focus flight", e);
            return false;
        }
    }

    /** Drops the followed flights whose day has passed, from the list and the device. */
    public void cleanFocusFlights(ArrayList<FocusFlightModel> flights) {
        Iterator<FocusFlightModel> it = flights.iterator();
        while (it.hasNext()) {
            FocusFlightModel flight = it.next();
            if (flight.getFouceDate() == null || DateUtil.compareCalendar(flight.getFouceDate(), DateUtil.getCurrentCalendar(), 2) < 0) {
                it.remove();
                removeFocusModel(flight);
            }
        }
    }

    /** Adds to the cached list the followed flights kept on the device that it lacks. */
    public void mergerLocationAndCache(ArrayList<FocusFlightModel> stored, ArrayList<FocusFlightModel> cached) {
        for (FocusFlightModel flight : stored) {
            if (!cached.contains(flight)) {
                cached.add(flight);
            }
        }
    }
}
