/*
 * Turns one service passenger into a row of the check-in list. It copies name, contact, ticket and
 * seat, and maps the numeric ID kind onto its enum and a fixed label. It also maps the numeric
 * check-in state onto the button the row shows.
 */
package ctrip.sender.flight.checkin.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInlandCheckInCredentialTypeEnum;
import ctrip.business.flight.model.FlightCheckInPassengerModel;
import ctrip.enumclass.CheckInBinTypeEnum;

/**
 * A passenger of a ticketed flight on the check-in list: name, ID, mobile, ticket, the seat once
 * checked in, and which button the row shows (check in, cancel, or done).
 */
public class FlightCheckInPassengerInformationViewModel extends ViewModel {
    public String passengerName = "";
    public FlightCheckInCertViewModel certViewModel = new FlightCheckInCertViewModel();
    public String mobileNumber = "";
    public String ticketNumber = "";
    public String seatNumber = "";
    public CheckInBinTypeEnum showBtnType = CheckInBinTypeEnum.CHECKIN_BTN_NONE;
    public String checkInContentMsg = "";

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        FlightCheckInPassengerModel passenger = (FlightCheckInPassengerModel) serviceModel;
        passengerName = passenger.passengerName;
        // The last enum value with a matching number wins. Without a match certType keeps its
        // earlier value, which is NULL on a fresh row.
        for (FlightInlandCheckInCredentialTypeEnum type : FlightInlandCheckInCredentialTypeEnum.values()) {
            if (type.getValue() == passenger.certType) {
                certViewModel.certType = type;
            }
        }
        // PP and TN each get their own fixed label. Every other kind, NULL and an unmatched number
        // included, gets the third label.
        certViewModel.certName = certViewModel.certType == FlightInlandCheckInCredentialTypeEnum.PP ? "护照"
                : certViewModel.certType == FlightInlandCheckInCredentialTypeEnum.TN ? "票号" : "身份证";
        certViewModel.certNumber = passenger.certNumber;
        mobileNumber = passenger.mobileNumber;
        ticketNumber = passenger.ticketNumber;
        seatNumber = passenger.seatNumber;
        // State 1 shows the check-in button and 2 the cancel button. Anything else, say 0 or 3,
        // shows no button.
        showBtnType = passenger.checkInStatus == 1 ? CheckInBinTypeEnum.CHECKIN_BTN_CHECK
                : passenger.checkInStatus == 2 ? CheckInBinTypeEnum.CHECKIN_BTN_CANCEL : CheckInBinTypeEnum.CHECKIN_BTN_NONE;
        checkInContentMsg = passenger.checkInMessage;
    }
}
