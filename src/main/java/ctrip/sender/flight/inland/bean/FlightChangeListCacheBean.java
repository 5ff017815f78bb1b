/*
 * Holds the state of the flight rebooking list page: order and route, passengers, contact details,
 * price difference and total, and the rebooking check result. When the app moves to the rebooking
 * result page, saveViewData copies a subset of these fields into the FlightChangeResultCacheBean.
 * Any other target bean receives nothing from this class.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.RelevanceOrderInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlightChangeListCacheBean extends BaseCacheBean {

    public List<FlightChangeViewModel> changeEntities;

    public String airlineCode;

    public String departCity;

    public String departCityCode;

    public String arriveCity;

    public String arriveCityCode;

    public PriceType changeDiffPrice;

    public long orderId;

    public int passengerCount;

    /**
     * Starts as TripTypeEnum.NULL rather than a Java null, so readers can compare it without a
     * null check.
     */
    public TripTypeEnum tripType = TripTypeEnum.NULL;

    public BasicPassengerTypeEnum ticketType;

    public Calendar currChangeDate;

    public ArrayList<PassengerTicketInfoViewModel> passengers;

    public String contactName;

    public String contactPhone;

    public String contactTime;

    public PriceType changeTotalPrice;

    public int segmentId;

    public String newPNR;

    public boolean isShowContinueChange;

    public int limitTime;

    public String ticketPrintTime;

    public int checkResult;

    public String checkNo;

    public String resultMessage;

    public List<RelevanceOrderInformationModel> relativeOrders;

    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // Only a result-page target is handled. The super implementation is not called, so any
        // other target gets no data from this bean.
        if (toCacheBean instanceof FlightChangeResultCacheBean) {
            FlightChangeResultCacheBean flightChangeResultCacheBean = (FlightChangeResultCacheBean) toCacheBean;
            flightChangeResultCacheBean.orderId = orderId;
            flightChangeResultCacheBean.tripType = tripType;
            flightChangeResultCacheBean.departCity = departCity;
            flightChangeResultCacheBean.arriveCity = arriveCity;
            flightChangeResultCacheBean.segmentId = segmentId;
            flightChangeResultCacheBean.isShowContinueChange = isShowContinueChange;
            flightChangeResultCacheBean.ticketType = ticketType;
            // Only the reference is copied, so both beans share one list and later changes to it
            // show in both.
            flightChangeResultCacheBean.relativeOrders = relativeOrders;
            // Prices, passengers and contact details stay here and are not passed on.
            flightChangeResultCacheBean.resultMessage = resultMessage;
        }
    }

}
