package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.flight.model.PassengerEntityModel;
import ctrip.business.flight.model.TrainInformationModel;
import ctrip.business.payment.model.BlackPaymentWayEntityModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.model.DispatchModifyImportModel;
import ctrip.sender.flight.common.model.FlightDetailPaymentViewModel;
import ctrip.sender.flight.common.model.TourActivityOrderDetailViewModel;
import ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel;
import ctrip.sender.flight.inland.model.FlightPackageInfoViewModel;
import ctrip.sender.flight.inland.model.FlightTrainTransferInfoViewModel;
import ctrip.sender.flight.inland.model.PataPriceInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.DeliveryStatusViewModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An inland flight order as its detail page shows it: the order (its id, the main order's id, its
 * status in words, when it was made, its amount, the contact's mobile), its flight and its
 * passengers; isFromOrderEdit when the booking form opened it.
 */
public class FlightOrderDetailCacheBean extends BaseCacheBean {
    public boolean isFromOrderEdit = false;
    public int orderIdOfFlight = 0;
    public int masterOrderId = 0;
    public String orderStatusRemark = "";
    /** when the order was made, yyyyMMddHHmmss */
    public String orderTime = "";
    /** the amount in yuan as shown */
    public String orderAmountForDetail = "";
    public String contactMobile = "";
    public String flightNo = "";
    public String departAirportCode = "";
    public String arriveAirportCode = "";
    public String departTime = "";
    public String arriveTime = "";
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    /** what the order was booked as and what it still allows */
    public TripTypeEnum tripTypeOrderDetail = TripTypeEnum.OW;
    public int orderStatus = 0;
    public int flag = 0;
    public int masterOrderType = 0;
    public boolean isRelatedOrder = false;
    public ArrayList<String> relatedOrderIDList = new ArrayList<String>();
    public HashMap<String, String> relatedOrders = new HashMap<String, String>();
    public boolean canIshowCancelButton = false;
    public boolean canIChangeTicket = false;
    public boolean canIRefundTicket = false;
    public boolean isCanUrgeTicket = false;
    /** 1 once the tickets were urged */
    public int urgedStatus = 0;
    public boolean isTrainFlight = false;
    public boolean isTransferFlight = false;
    public boolean isTravelPackage = false;
    public boolean isHxFlight = false;
    public String orderSpecialRemark = "";
    /** the flights and passengers as the page lists them */
    public ArrayList<FlightEntityModel> flightEntityList = new ArrayList<FlightEntityModel>();
    public ArrayList<PassengerEntityModel> passengerEntityList = new ArrayList<PassengerEntityModel>();
    public TrainInformationModel trainInfoModel = new TrainInformationModel();
    public ArrayList<FlightTrainTransferInfoViewModel> trainTransferInfoModel = new ArrayList<FlightTrainTransferInfoViewModel>();
    public FlightPackageInfoViewModel packageModel = new FlightPackageInfoViewModel();
    /** paying: how, a changed price (operationCode priceHasChanged, the new total in pataTotalAmount) */
    public FlightDetailPaymentViewModel paymentViewModel = new FlightDetailPaymentViewModel();
    public FlightOperationCodeEnum operationCode = null;
    public PataPriceInfoViewModel pataPriceModel = new PataPriceInfoViewModel();
    public int pataTotalAmount = 0;
    public int payTypeList = 0;
    public int subPayType = 0;
    public ArrayList<BlackPaymentWayEntityModel> blackPaymentList = new ArrayList<BlackPaymentWayEntityModel>();
    public String payTypeName = "";
    public int changePaymentResult = 0;
    public String changePayMentResultStr = "";
    /** delivery and invoice */
    public String delivery = "";
    public String deliveryFee = "";
    public String deliveryAddress = "";
    public String emsDispatchNameForDisplay = "";
    public ArrayList<FlightInvoiceInformationModel> invoiceInfoList = new ArrayList<FlightInvoiceInformationModel>();
    public boolean isNeedModifyDelivery = false;
    public boolean isNeedModifyInvoice = false;
    /** what the delivery edit starts from and what the user changes there; whether sending is free */
    public DispatchModifyImportModel dispatchModifyImportModel = new DispatchModifyImportModel();
    public FlightModifyINvoiceAndDeliveryViewModel needModifyInvoiceAndDeliveryModel = new FlightModifyINvoiceAndDeliveryViewModel();
    public boolean isSendForFree = false;
    public boolean isNeedDeliveryStatus = false;
    public boolean hasDeliveryTrackingRecords = false;
    public String deliveryDescribetions = "";
    public ArrayList<DeliveryStatusViewModel> deliveryStepsList = new ArrayList<DeliveryStatusViewModel>();
    /** first order, rebate, offers and gifts */
    public boolean isFirstOrder = false;
    public String firstOrderDesc = "";
    public String rebateAmount = "";
    public boolean canIRebateMoneyForDetail = false;
    public boolean hasAlreadySupplyRebat = false;
    public String validCodeForDetail = "";
    public TourActivityOrderDetailViewModel tourActivityOrderDetailViewModel = new TourActivityOrderDetailViewModel();
    public TourActivityOrderDetailViewModel couponOrderDetailViewModel = new TourActivityOrderDetailViewModel();
    public boolean hasGiftInfo = false;
    /** the gifts' ids, ';' between them */
    public String giftIds = "";
}
