package ctrip.sender.flight.global.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightProgressBarInfromationModel;
import ctrip.business.handle.PriceType;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;

import java.util.ArrayList;

/**
 * A refund or change of a flight order, as the order detail hands it to the refund and change
 * pages: the order, its flights with their passengers (operaInfoList, currIndex the one picked),
 * the contact, where the tickets were sent and what sending cost, the refund notes, what the user
 * asks back, and the answer (message and progress steps).
 */
public class FlightOrderOperationCacheBean extends BaseCacheBean {
    public long orderId = 0;
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public ArrayList<FlightSegmentViewModel> operaInfoList = new ArrayList<FlightSegmentViewModel>();
    public int currIndex = -1;
    public String contactName = "";
    public String contactPhone = "";
    /** the note flag of the order's tickets, matched against the refund notes */
    public int ticketType = 0;
    public ArrayList<String> refundNoteList = new ArrayList<String>();
    /** the change rules of each journey, and whether a change costs more */
    public ArrayList<String> changeNoteList = new ArrayList<String>();
    public boolean isPriceDifferent = false;
    public String serviceDescription = "";
    public PriceType deliveryFee = new PriceType();
    public boolean deliveryHasSend = false;
    public String ProvinceName = "";
    public String CityName = "";
    public String ZoneName = "";
    public String Address = "";
    public String postCode = "";
    public String deliveryContactName = "";
    public String deliveryPhone = "";
    public DispatchModel dispatchModel = new DispatchModel();
    /** 1 change, 2 refund */
    public int operationType = 0;
    public boolean needInvoice = false;
    public int returnFee = 0;
    public int totalReturnPrice = 0;
    public String refundSuccessMsg = "";
    public ArrayList<FlightProgressBarInfromationModel> progressBarList = new ArrayList<FlightProgressBarInfromationModel>();
}
