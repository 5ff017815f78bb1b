package ctrip.sender.flight.board.bean;

import ctrip.base.BaseCacheBean;
import ctrip.enumclass.FlightDynamicSearchTypeEnum;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;

import java.util.ArrayList;

/**
 * The flight status result list: how and for which day (yyyyMMdd) it was searched, the flights
 * and the one picked; intlNotice is the note shown over international results ("" for none).
 */
public class FlightDynamicListCacheBean extends BaseCacheBean {
    public FlightDynamicSearchTypeEnum searchType = FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE;
    public String searchDate = "";
    public String flightNo = "";
    public String intlNotice = "";
    public ArrayList<FlightDynamicInfoViewModel> flightDynamicInfoList = new ArrayList<FlightDynamicInfoViewModel>();
    public FlightDynamicInfoViewModel selectedFlightDynamicInfoModel = new FlightDynamicInfoViewModel();
}
