/*
 * Reads the airports that have an airport guide from the local business database and fetches one
 * airport's guide from the server into an AirportInfoCacheBean. The two database methods run
 * synchronously on the ctripBusiness store and turn a query exception into a logged empty answer.
 * sendAirportInfoSearch goes through senderService and fills the bean only in its success
 * callback. That callback splits each answered terminal into separate bus, subway and airline view
 * models, so the page can show one list per kind with one entry per terminal.
 */
package ctrip.sender.flight.inland.sender;

import ctrip.business.airportInfo.AirportInfoSearchRequest;
import ctrip.business.airportInfo.AirportInfoSearchResponse;
import ctrip.business.airportInfo.model.FlightAirportTerminalInformationModel;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.orm.DbManage;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicLocationDataModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;
import ctrip.sender.flight.inland.model.AirlineViewModel;
import ctrip.sender.flight.inland.model.BusViewModel;
import ctrip.sender.flight.inland.model.SubwayViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The airports that have an airport guide, from the synced airport strategy data, and the guide of
 * one airport from the server (10000801).
 */
public class AirportInfoSender extends Sender {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AirportInfoSender instance;

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized AirportInfoSender getInstance() {
        if (instance == null) {
            instance = new AirportInfoSender();
        }
        return instance;
    }

    /** The guide's airport with the three-letter code, or null when the guide has none. */
    public BasicLocationDataModel getAirportInfoByCode(String airportCode) {
        // A null or empty code returns null at once, without touching the database.
        if (StringUtil.isEmpty(airportCode)) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("airportCode", airportCode);
        try {
            // Only the first row is returned, so a code that matches several rows yields the first
            // one in the query's order.
            ArrayList<BasicLocationDataModel> rows = DbManage.getInstance(DbManage.DBType.ctripBusiness)
                    .queryList("getAirportStrategyByCode", BasicLocationDataModel.class, params);
            return rows.isEmpty() ? null : rows.get(0);
        } catch (Exception e) {
            LogUtil.e("airport strategy: " + e);
            return null;
        }
    }

    /** The airports that have a guide, in the synced order. */
    public ArrayList<BasicLocationDataModel> getAirportInfoList() {
        try {
            return DbManage.getInstance(DbManage.DBType.ctripBusiness)
                    .queryList("getAllAirportStrategy", BasicLocationDataModel.class, new HashMap<String, Object>());
        } catch (Exception e) {
            // On failure an empty list is returned, so callers need no null check for this case.
            LogUtil.e("airport strategy: " + e);
            return new ArrayList<BasicLocationDataModel>();
        }
    }

    /**
     * The guide of the airport into the bean: its code, notices, weather and flights today, each
     * terminal's buses, subways and airline counters, the taxis and the service phones.
     */
    public SenderResultModel sendAirportInfoSearch(final AirportInfoCacheBean cacheBean, final String airportCode) {
        // The check fails when the bean is null or the code is empty; isCanSender then stops the
        // request, and the returned model carries the failure to the caller.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(airportCode), "cacheBean and airportCode can't be empty", "sendAirportInfoSearch");
        if (resultModel.isCanSender()) {
            AirportInfoSearchRequest request = new AirportInfoSearchRequest();
            request.airportCode = airportCode;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The answer sits in the task's response array at the index the callback is
                    // given. The bean is written only here, after a successful answer.
                    AirportInfoSearchResponse response = (AirportInfoSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.airportCode = airportCode;
                    cacheBean.isOpen = true;
                    cacheBean.airportEmergencyList = response.emergencyList;
                    cacheBean.airportWeatherInforModel = response.weatherModel;
                    cacheBean.airportFlowInforModel = response.flowModel;
                    cacheBean.taxiViewModelList = response.taxiList;
                    cacheBean.servicePhoneViewModelList = response.phoneList;
                    // Fresh lists on each answer, so the terminals of an airport asked earlier
                    // never mix into this one's. The answer's own lists are assigned to the bean
                    // by reference, not copied.
                    cacheBean.busViewModelList = new ArrayList<BusViewModel>();
                    cacheBean.subwayViewModelList = new ArrayList<SubwayViewModel>();
                    cacheBean.airlineViewModelList = new ArrayList<AirlineViewModel>();
                    for (FlightAirportTerminalInformationModel terminal : response.terminalList) {
                        // A terminal enters a kind's list only when it has something of that kind.
                        // For example, a terminal with two subway lines and no buses or airlines
                        // yields a SubwayViewModel only. The three lists can therefore differ in
                        // length, and the same position need not mean the same terminal.
                        if (!terminal.toTerminalBusList.isEmpty() || !terminal.toCityBusList.isEmpty()) {
                            BusViewModel bus = new BusViewModel();
                            bus.terminalName = terminal.terminalName;
                            bus.isDefault = terminal.isDefault;
                            bus.toTerminalBusInfoList = terminal.toTerminalBusList;
                            bus.toCityBusInfoList = terminal.toCityBusList;
                            cacheBean.busViewModelList.add(bus);
                        }
                        if (!terminal.subwayList.isEmpty()) {
                            SubwayViewModel subway = new SubwayViewModel();
                            subway.terminalName = terminal.terminalName;
                            subway.isDefault = terminal.isDefault;
                            subway.subwayInfoList = terminal.subwayList;
                            cacheBean.subwayViewModelList.add(subway);
                        }
                        if (!terminal.inlandAirlineList.isEmpty() || !terminal.interAirlineList.isEmpty()) {
                            AirlineViewModel airline = new AirlineViewModel();
                            airline.terminalName = terminal.terminalName;
                            airline.isDefault = terminal.isDefault;
                            airline.inlandAirlineInfoList = terminal.inlandAirlineList;
                            airline.interAirlineInfoList = terminal.interAirlineList;
                            cacheBean.airlineViewModelList.add(airline);
                        }
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failed call leaves the bean as it was, including any guide of an airport
                    // asked before.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }
}
