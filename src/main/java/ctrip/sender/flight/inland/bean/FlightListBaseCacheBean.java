package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.model.FlightFilterModel;

import java.util.ArrayList;

/**
 * An inland flight list page: the route and dates searched (yyyyMMdd), the flights found
 * (flightInforItemList, as the server gave them) and those shown (flightInforItemListForDisplay,
 * filtered and sorted by flightSortType), the lowest fares of the days around, and the flight
 * picked.
 */
public class FlightListBaseCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public FlightSortTypeEnum flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
    public FlightFilterModel flightFilterModel = new FlightFilterModel();
    public ArrayList<FlightInlandInforItemModel> flightInforItemList = new ArrayList<FlightInlandInforItemModel>();
    public ArrayList<FlightInlandInforItemModel> flightInforItemListForDisplay = new ArrayList<FlightInlandInforItemModel>();
    public int flightTotal = 0;
    public ArrayList<LowestPriceModel> lowestPriceList = new ArrayList<LowestPriceModel>();
    public FlightInlandInforItemModel selectedInforItemModel = new FlightInlandInforItemModel();
    /** the words of a voice search the list came from ("" for a typed search) */
    public String textFromVoice = "";
    public boolean isFollowed = false;
}
