/*
 * Holds the airport-info page state and remembers the last chosen airport code between sessions.
 * The constructor asks getAllRecordData for the stored code; if nothing usable is stored, the code
 * falls back to "PEK". saveLastAirportCodeToRecord writes the current code back under the same
 * AppConfigDb keys, so the next construction picks it up. setLocationUserRecord saves the same
 * code through UserRecordUtil instead. The transport, phone, emergency and taxi lists start empty
 * and the weather and flow models start null until callers fill them.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.airportInfo.model.AirportEmergencyInformationModel;
import ctrip.business.airportInfo.model.FlightAirportFlowInformationModel;
import ctrip.business.airportInfo.model.FlightAirportSvrPhoneInformationModel;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.business.airportInfo.model.FlightTaxiInformationModel;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.model.AirlineViewModel;
import ctrip.sender.flight.inland.model.BusViewModel;
import ctrip.sender.flight.inland.model.SubwayViewModel;
import ctrip.viewcache.UserRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirportInfoCacheBean extends BaseCacheBean {

    /**
     * Same text as the key literal passed to UserRecordUtil in setLocationUserRecord.
     */
    public static final String AIRPORTCODE = "airportCode";

    public static final String LAST_AIRPORT_CODE = "lastAirportCode";

    public static final String AIRPORT_INFO_CACHEBEAN = "AirportInfoCacheBean";

    public String airportCode = "";

    public boolean isOpen = false;

    public List<BusViewModel> busViewModelList = new ArrayList();

    public List<SubwayViewModel> subwayViewModelList = new ArrayList();

    public List<AirlineViewModel> airlineViewModelList = new ArrayList();

    public List<FlightTaxiInformationModel> taxiViewModelList = new ArrayList();

    public List<FlightAirportSvrPhoneInformationModel> servicePhoneViewModelList = new ArrayList();

    public List<AirportEmergencyInformationModel> airportEmergencyList = new ArrayList();

    public FlightAirportWeatherInformationModel airportWeatherInforModel = null;

    public FlightAirportFlowInformationModel airportFlowInforModel = null;

    public AirportInfoCacheBean() {
        // The map holds LAST_AIRPORT_CODE only when a non-empty value was stored, so a null here
        // means nothing was saved.
        HashMap<String, Object> allLastSearchDataModel = getAllRecordData();
        if (allLastSearchDataModel.get(LAST_AIRPORT_CODE) != null) {
            // Appending an empty string turns the stored Object into its String form.
            airportCode = allLastSearchDataModel.get(LAST_AIRPORT_CODE)
                    + "";
        }
        // Covers both a missing record and the initial empty value, so airportCode is never empty
        // after construction.
        if (StringUtil.isEmpty(airportCode)) {
            airportCode = "PEK";
        }
    }

    public HashMap<String, Object> getAllRecordData() {
        // These three keys must match the ones in saveLastAirportCodeToRecord, or the saved code
        // is never read back.
        UserSelectRecord record = AppConfigDb.getItem("Ctrip&NonMember%Record", AIRPORT_INFO_CACHEBEAN, LAST_AIRPORT_CODE);
        HashMap<String, String> dataModel = new HashMap<String, String>();
        if (record != null) {
            dataModel.put(LAST_AIRPORT_CODE, record.getItem_value());
        }
        HashMap<String, Object> resultLastSearchDataModel = new HashMap<String, Object>();
        if (dataModel != null && dataModel.containsKey(LAST_AIRPORT_CODE)) {
            String lastAirpotCode = dataModel.get(LAST_AIRPORT_CODE);
            // An empty stored value is dropped here, which makes the constructor use its default
            // code.
            if (!StringUtil.isEmpty(lastAirpotCode)) {
                resultLastSearchDataModel.put(LAST_AIRPORT_CODE,
                        lastAirpotCode);
            }
        }
        return resultLastSearchDataModel;
    }

    public void saveLastAirportCodeToRecord() {
        // Empty codes are not written, so an earlier non-empty value stays stored.
        if (!StringUtil.isEmpty(airportCode)) {
            AppConfigDb.setItem("Ctrip&NonMember%Record",
                    AIRPORT_INFO_CACHEBEAN, LAST_AIRPORT_CODE, airportCode);
        }
    }

    public void setLocationUserRecord() {
        if (!StringUtil.isEmpty(airportCode)) {
            // This writes to the user record store, not the AppConfigDb entry that the constructor
            // reads.
            UserRecordUtil.getInstance().nonMemeberSaveRecord(AIRPORT_INFO_CACHEBEAN, "airportCode",
                    airportCode);
        }
    }

}
