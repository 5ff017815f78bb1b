package ctrip.sender.flight.board.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.flight.model.FlightVarDetailItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The show board's state, one for the app: the search (by airports when tabIndex is 0, else by
 * flight number; the day), its result rows, the row opened and its detail, the flights of the
 * same route around it, the followed flights (those still to refresh, the one a push names) and
 * the airport whose guide is asked for.
 */
public class FlightBoardCacheBean extends BaseCacheBean {
    private static FlightBoardCacheBean instance;

    public int tabIndex = 0;
    public String departAirportCode = "";
    public String arriveAirportCode = "";
    public String flightNo = "";
    public Calendar selectCalendar = DateUtil.getCurrentCalendar();
    public ArrayList<FlightFullVarItemInformationModel> flightVarItemList = new ArrayList<FlightFullVarItemInformationModel>();
    public FlightFullVarItemInformationModel listItemModel;
    public FlightVarDetailItemModel flightVarDetailItem;
    public ArrayList<FlightFullVarItemInformationModel> flightClosedList = new ArrayList<FlightFullVarItemInformationModel>();
    public ArrayList<FocusFlightModel> focusFlightModelList = new ArrayList<FocusFlightModel>();
    public ArrayList<FocusFlightModel> needRefreshList = new ArrayList<FocusFlightModel>();
    public FocusFlightModel indexFocusModel;
    public SenderResultModel mSenderResultModel;
    public String mAirportStrategyCode = "";

    public static synchronized FlightBoardCacheBean getInstance() {
        if (instance == null) {
            instance = new FlightBoardCacheBean();
        }
        return instance;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public FlightVarDetailItemModel getFlightVarDetailItem() {
        return flightVarDetailItem;
    }

    /** Forgets the board's state (the next getInstance starts empty). */
    public void clean() {
        instance = null;
    }
}
