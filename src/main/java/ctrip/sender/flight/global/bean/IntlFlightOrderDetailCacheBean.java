/*
 * Holds, as public fields, what the detail page of an international order shows and acts on; it
 * has no methods and derives nothing. Every object and list field starts as a fresh empty instance
 * and every string but one nested field as "", so reading before anything is set finds empty
 * values rather than null. The flags start false, the id at 0 and the trip at one-way. The cancel
 * fields keep apart whether the cancel button may show and how a cancel attempt came out.
 */
package ctrip.sender.flight.global.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightOrderCouponInformationModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.intFlight.model.FlightIntlInvoiceInformationModel;
import ctrip.business.intFlight.model.PassengerInOrderDetailModel;
import ctrip.business.intFlight.model.PolicyInfoInOrderDetailModel;
import ctrip.model.DispatchModifyImportModel;
import ctrip.sender.flight.common.model.FlightDetailPaymentViewModel;
import ctrip.sender.flight.common.model.TourActivityOrderDetailViewModel;
import ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel;
import ctrip.sender.flight.global.model.FlightRebateViewModel;
import ctrip.sender.flight.global.model.IntlFlightSupportPaymentViewModel;
import ctrip.sender.flight.global.model.IntlOrderDeliverViewModel;
import ctrip.sender.flight.global.model.IntlOrderPayInfoViewModel;
import ctrip.sender.flight.global.model.IntlOrderPriceViewModel;

import ctrip.viewcache.myctrip.orderInfo.viewmodel.DeliveryStatusViewModel;

import java.util.ArrayList;

/**
 * The detail of an international order: its id, when it was made (yyyyMMddHHmmss), its status in
 * words, amount, trip, contact, legs, passengers, fare rules and invoices, whether it is a
 * temporary order and may be cancelled (and how a cancel went), and how it is paid.
 */
public class IntlFlightOrderDetailCacheBean extends BaseCacheBean {
    /**
     * Stays 0 until an order is set; the operation sender's check refuses ids of 0 or below, so if
     * this id is passed on unset no refund or change request is sent.
     */
    public long intOrderId = 0;
    public String orderDate = "";
    public String orderStatusRemarkInt = "";
    public String orderAmount = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public String contactMobile = "";
    public boolean isTempOrder = false;
    public boolean canIshowCancelButton = false;
    public boolean cancelOrderSuccess = false;
    public String cancelOrderSuccessMessage = "";
    public ArrayList<FlightInfoInOrderDetailModel> flightInfoInOrderDetailList = new ArrayList<FlightInfoInOrderDetailModel>();
    public ArrayList<PassengerInOrderDetailModel> passengerInOrderDetailList = new ArrayList<PassengerInOrderDetailModel>();
    public PolicyInfoInOrderDetailModel policyInfoModel = new PolicyInfoInOrderDetailModel();
    public ArrayList<FlightIntlInvoiceInformationModel> invoiceInfoList = new ArrayList<FlightIntlInvoiceInformationModel>();
    public FlightDetailPaymentViewModel paymentViewModel = new FlightDetailPaymentViewModel();
    public IntlOrderPriceViewModel priceInfoModel = new IntlOrderPriceViewModel();
    /**
     * Its prePayType starts null, unlike the other strings here, so test it for null before use.
     */
    public IntlOrderPayInfoViewModel payInfoModel = new IntlOrderPayInfoViewModel();
    /**
     * Starts with both pay type flag sets at 0 and no refused card types.
     */
    public IntlFlightSupportPaymentViewModel supportPaymentInfoModel = new IntlFlightSupportPaymentViewModel();
    /**
     * Both rebate flags start false and the rebate code empty.
     */
    public FlightRebateViewModel rebateViewModel = new FlightRebateViewModel();
    /**
     * Its fee is an int in yuan starting at 0, while the deliveryFee field below is a string.
     */
    public IntlOrderDeliverViewModel deliverInfoModel = new IntlOrderDeliverViewModel();
    public String emsDispatchnameForDisplay = "";
    public boolean isNeedModifyDelivery = false;
    public boolean isNeedModifyInvoice = false;
    public boolean isNeedDeliveryStatus = false;
    public boolean hasDeliveryTrackingRecords = false;
    public String deliveryDescribetions = "";
    public ArrayList<DeliveryStatusViewModel> deliveryStepsList = new ArrayList<DeliveryStatusViewModel>();
    public TourActivityOrderDetailViewModel tourActivityOrderDetailViewModel = new TourActivityOrderDetailViewModel();
    public ArrayList<FlightOrderCouponInformationModel> couponInfoList = new ArrayList<FlightOrderCouponInformationModel>();
    /** a temporary order not yet cancelled may be taken on as an order */
    public boolean isCanTempToImmd = false;
    public boolean isNeedShowChangeButton = false;
    public boolean isNeedShowRefundButton = false;
    public boolean isFirstOrder = false;
    public String firstOrderDesc = "";
    public boolean hasGiftInfo = false;
    public String giftIds = "";
    /** the delivery form's start values, the address and invoice to save, and whether delivery to the address is free */
    public DispatchModifyImportModel dispatchModifyImportModel = new DispatchModifyImportModel();
    public FlightModifyINvoiceAndDeliveryViewModel needModifyInvoiceAndDeliveryModel = new FlightModifyINvoiceAndDeliveryViewModel();
    /**
     * Starts false, so delivery counts as not free until set.
     */
    public boolean isSendForFree = false;
    public String deliveryFee = "";
    public String deliveryAddress = "";
}
