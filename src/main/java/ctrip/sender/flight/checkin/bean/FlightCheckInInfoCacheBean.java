/*
 * Holds the state of the check-in details page. Other pages fill it through saveViewData: the list
 * page supplies the flight and the passenger. This bean in turn hands the passenger and airline on
 * to the ticket lookup, or the flight and passenger on to the seat map. The last airline code,
 * mobile number and ID chosen are saved to AppConfigDb under a fixed user and page key and read
 * back by getAllRecordData. The ID is stored as one string with its three parts joined by "|".
 */
package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.FlightInlandCheckInCredentialTypeEnum;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.enumclass.PageFromEnum;
import ctrip.sender.flight.checkin.model.FlightAirlinePolicyInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInCertViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The check-in details page: where it was opened from, the flight (from the list) and passenger,
 * the airlines and IDs offered with the one chosen, the rules, how long to wait for the airline
 * (checkTime, seconds) and whether check-in is closed (with its message); the user's last
 * airline, ID and mobile are remembered for next time.
 */
public class FlightCheckInInfoCacheBean extends BaseCacheBean {
    /**
     * Together with RECORD_PAGE, this value forms the fixed AppConfigDb scope under which all
     * three remembered choices are stored and read.
     */
    private static final String RECORD_USER = "Ctrip&NonMember%Record";
    private static final String RECORD_PAGE = "FlightCheckInInfoCacheBean";

    public PageFromEnum pageFrom = PageFromEnum.PAGE_FROM_NODATA;
    public FlightCheckInInformationViewModel selectedCheckInInfoViewModel = new FlightCheckInInformationViewModel();
    public FlightCheckInPassengerInformationViewModel passengerInfoViewModel = new FlightCheckInPassengerInformationViewModel();
    public ArrayList<FlightAirlinePolicyInformationViewModel> airlineList = new ArrayList<FlightAirlinePolicyInformationViewModel>();
    public FlightAirlinePolicyInformationViewModel selectedAirlineModel = null;
    public ArrayList<FlightCheckInCertViewModel> certTypeList = new ArrayList<FlightCheckInCertViewModel>();
    public String checkInNotice = "";
    /**
     * The default wait for the airline is 30 seconds until something sets another value.
     */
    public int checkTime = 30;
    public boolean showErrorMsg = false;
    public String disableCheckInMsg = "";

    /** The remembered choices: lastAirlineCode and lastMobileNumber (Strings), lastCertModel (a FlightCheckInCertViewModel). */
    public HashMap<String, Object> getAllRecordData() {
        // A key is added only when something usable was stored, so callers must check containsKey
        // rather than expect all three entries.
        HashMap<String, Object> records = new HashMap<String, Object>();
        String airline = record("lastAirlineCode");
        if (airline.length() > 0) {
            records.put("lastAirlineCode", airline);
        }
        String mobile = record("lastMobileNumber");
        if (mobile.length() > 0) {
            records.put("lastMobileNumber", mobile);
        }
        // Splitting with limit -1 keeps trailing empty fields, so "1||" still gives 3 parts.
        // Exactly 3 parts are required; a name or number containing "|" adds parts and causes the
        // saved ID to be ignored.
        String[] cert = record("lastCertModel").split("\\|", -1);
        if (cert.length == 3) {
            FlightCheckInCertViewModel model = new FlightCheckInCertViewModel();
            // The stored type is matched against each enum value's number as text; when none
            // matches, certType keeps the model's default.
            for (FlightInlandCheckInCredentialTypeEnum type : FlightInlandCheckInCredentialTypeEnum.values()) {
                if (String.valueOf(type.getValue()).equals(cert[0])) {
                    model.certType = type;
                }
            }
            model.certName = cert[1];
            model.certNumber = cert[2];
            records.put("lastCertModel", model);
        }
        return records;
    }

    public void saveLastAirlineCodeToRecord() {
        // Nothing is saved while no airline is chosen, so the previously remembered code survives.
        if (selectedAirlineModel != null) {
            AppConfigDb.setItem(RECORD_USER, RECORD_PAGE, "lastAirlineCode", selectedAirlineModel.airlineCode);
        }
    }

    public void saveLastMobileNumberToRecord() {
        AppConfigDb.setItem(RECORD_USER, RECORD_PAGE, "lastMobileNumber", passengerInfoViewModel.mobileNumber);
    }

    public void saveLastCertModelToRecord() {
        FlightCheckInCertViewModel cert = passengerInfoViewModel.certViewModel;
        // Writes the type number, name and number joined by "|", the same layout getAllRecordData
        // splits back into three parts.
        AppConfigDb.setItem(RECORD_USER, RECORD_PAGE, "lastCertModel", cert.certType.getValue() + "|" + cert.certName + "|" + cert.certNumber);
    }

    private static String record(String key) {
        UserSelectRecord record = AppConfigDb.getItem(RECORD_USER, RECORD_PAGE, key);
        // Both a missing record and a missing value read as an empty string, which the callers
        // treat as nothing saved.
        return record == null || record.getItem_value() == null ? "" : record.getItem_value();
    }

    /** Hands the passenger on to the ticket lookup, and the flight and passenger on to the seat map. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // The page tag picks the target, and the instanceof check guards the cast. The ticket
        // lookup receives the passenger plus the chosen airline's code, or an empty string when no
        // airline is chosen.
        if (PageTagConstant.flightCheckInInfo_flightCheckInSequenceList_flightCheckInInfoToSequenceList.equals(cacheBeanKey)
                && toCacheBean instanceof FlightCheckInSequenceListCacheBean) {
            ((FlightCheckInSequenceListCacheBean) toCacheBean).passengerInfoViewModel = passengerInfoViewModel;
            ((FlightCheckInSequenceListCacheBean) toCacheBean).airlineCode = selectedAirlineModel == null ? "" : selectedAirlineModel.airlineCode;
        } else if (PageTagConstant.flightCheckInInfo_flightCheckInChoose_flightCheckInInfoToCheckInChoose.equals(cacheBeanKey)
                && toCacheBean instanceof FlightCheckInChooseCacheBean) {
            FlightCheckInChooseCacheBean choose = (FlightCheckInChooseCacheBean) toCacheBean;
            // The seat map receives the same flight object, not a copy, while setPassenger copies
            // the passenger's name, ID, mobile and ticket number into the seat map's own passenger
            // model.
            choose.currentAirlineModel = selectedCheckInInfoViewModel;
            choose.setPassenger(passengerInfoViewModel);
        }
    }
}
