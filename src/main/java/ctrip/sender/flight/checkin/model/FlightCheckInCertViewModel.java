package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInlandCheckInCredentialTypeEnum;

/** The ID a passenger checks in with: its kind, the kind's name and the number. */
public class FlightCheckInCertViewModel extends ViewModel {
    public FlightInlandCheckInCredentialTypeEnum certType = FlightInlandCheckInCredentialTypeEnum.NULL;
    public String certName = "";
    public String certNumber = "";
}
