package ctrip.business.flight.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * The train part of a flight order with a train transfer: its legs, the ticket remark, and flag 1
 * when the train leg comes before the flight.
 */
public class TrainInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int flag = 0;
    public String trainTicketRemark = "";
    public ArrayList<TrainDetailSectionInformationModel> trainSectionList = new ArrayList<TrainDetailSectionInformationModel>();
}
