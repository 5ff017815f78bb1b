package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.flightCommon.model.NoteItemInformationModel;

import java.util.ArrayList;

/**
 * A note on the transfer between the train and the flight of an order: its title and lines.
 */
public class FlightTrainTransferInfoViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String noteTitle = "";
    public ArrayList<NoteItemInformationModel> noteItemList = new ArrayList<NoteItemInformationModel>();
}
