package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDeliveryFeeSearchRequest;
import ctrip.business.flight.FlightDeliveryFeeSearchResponse;
import ctrip.business.flight.FlightOrderDetailSearchRequest;
import ctrip.business.flight.FlightOrderDetailSearchResponse;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.flightCommon.FlightOrderCancelRequest;
import ctrip.business.flightCommon.FlightOrderCancelResponse;
import ctrip.business.flightCommon.FlightOrderModifyV2Request;
import ctrip.business.flightCommon.FlightTicketUrgeTimesRequest;
import ctrip.business.flightCommon.FlightTicketUrgeTimesResponse;
import ctrip.business.handle.PriceType;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel;
import ctrip.sender.flight.inland.bean.FlightGiftInfoCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.CtripPaymentSender;

/**
 * Sender of the inland order detail page: the order (10002301, read as the result page's
 * sender reads it, its flight as the page's flight row), cancelling it (10002501), urging its tickets
 * (10002601), the delivery fee to an address (10002401) and saving the delivery address and
 * invoice title (10002801), and paying on (the payment's ways, 31000101). Each request's token starts with its
 * method's name, which the constants below are, so the page tells the answers apart.
 */
public class FlightOrderDetailSender extends Sender {
    public static final String GET_FLIGHT_ORDER_DETAIL = "sendGetFlightOrderDetail";
    public static final String CANCEL_FLIGHT_ORDER = "sendCancelFlightOrder";
    public static final String EXTERNAL_NO = "sendGetFlightExternalNo";
    public static final String CONTINUED_SUBMIT = "sendContinuedSubmit";
    public static final String SENDER_FLIGHT_TICKET_URGE_REQUEST = "sendFlightTicketUrgeRequest";
    public static final String SENDER_FLIGHT_ORDER_DELIVERY_STATUS = "senderFlightOrderDeliveryStatus";

    private static FlightOrderDetailSender instance;

    private FlightOrderDetailSender() {
    }

    public static FlightOrderDetailSender getInstance() {
        if (instance == null) {
            instance = new FlightOrderDetailSender();
        }
        return instance;
    }

    /** The category of an answer: the name of the method that sent it, as its token starts. */
    public static String categoryOf(String token) {
        return token == null ? "" : token.substring(0, Math.max(0, token.indexOf('_')));
    }

    private SenderResultModel checkOrder(final Object cacheBean, final long orderId, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || orderId <= 0) {
                    errInfo.append("the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    /** The order into the bean, its flight as the one flight row; an unpaid order is to be paid on. */
    public SenderResultModel sendGetFlightOrderDetail(final FlightOrderDetailCacheBean cacheBean, final long orderId, String extension) {
        return readOrder(cacheBean, orderId, GET_FLIGHT_ORDER_DETAIL);
    }

    private SenderResultModel readOrder(final FlightOrderDetailCacheBean cacheBean, final long orderId, String methodName) {
        SenderResultModel resultModel = checkOrder(cacheBean, orderId, methodName);
        if (resultModel.isCanSender()) {
            FlightOrderDetailSearchRequest request = new FlightOrderDetailSearchRequest();
            request.orderID = orderId;
            send(resultModel, request, new Reader() {
                @Override
                void read(Object response) {
                    FlightOrderResultSender.readOrder(cacheBean, (FlightOrderDetailSearchResponse) response);
                }
            });
        }
        return resultModel;
    }

    /** Cancels the order (cancelType: the reason picked); the page reloads it after. */
    public SenderResultModel sendCancelFlightOrder(final FlightOrderDetailCacheBean cacheBean, final long orderId, int cancelType) {
        SenderResultModel resultModel = checkOrder(cacheBean, orderId, CANCEL_FLIGHT_ORDER);
        if (resultModel.isCanSender()) {
            FlightOrderCancelRequest request = new FlightOrderCancelRequest();
            request.orderID = orderId;
            request.cancelType = cancelType;
            send(resultModel, request, new Reader() {
                @Override
                void read(Object response) {
                    FlightOrderCancelResponse answer = (FlightOrderCancelResponse) response;
                    cacheBean.orderStatusRemark = answer.resultMessage;
                }
            });
        }
        return resultModel;
    }

    /** Urges the order's tickets; urgedStatus becomes what the answer says (1 once urged). */
    public SenderResultModel sendFlightTicketUrgeRequest(final FlightOrderDetailCacheBean cacheBean, final long orderId) {
        SenderResultModel resultModel = checkOrder(cacheBean, orderId, SENDER_FLIGHT_TICKET_URGE_REQUEST);
        if (resultModel.isCanSender()) {
            FlightTicketUrgeTimesRequest request = new FlightTicketUrgeTimesRequest();
            request.orderID = orderId;
            send(resultModel, request, new Reader() {
                @Override
                void read(Object response) {
                    cacheBean.urgedStatus = ((FlightTicketUrgeTimesResponse) response).result;
                }
            });
        }
        return resultModel;
    }

    /** The ways the order may still be paid (the order's payment info), into the pay page's bean. */
    public SenderResultModel sendGetContinueToPayInfo(PaymentCacheBean paymentCacheBean, long orderId, long billNo,
            String externalNo, PriceType payAmount) {
        paymentCacheBean.billNo = billNo;
        paymentCacheBean.orderInfoModel.externalNOForGroup = externalNo;
        paymentCacheBean.orderInfoModel.mainOrderAmount = payAmount;
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(paymentCacheBean, orderId,
                BasicBusinessTypeEnum.FlightInland, BasicUseTypeEnum.Pay);
    }

    /** The order's external number for paying: the order's own id as its number. */
    public SenderResultModel sendGetFlightExternalNo(FlightOrderDetailCacheBean cacheBean) {
        return readOrder(cacheBean, cacheBean.orderIdOfFlight, EXTERNAL_NO);
    }

    /** Submits the order again: its detail read anew. */
    public SenderResultModel sendContinuedSubmit(FlightOrderDetailCacheBean cacheBean) {
        return readOrder(cacheBean, cacheBean.orderIdOfFlight, CONTINUED_SUBMIT);
    }

    /** Where the tickets are on their way: the order read anew (no delivery steps while unsent). */
    public SenderResultModel senderFlightOrderDeliveryStatus(FlightOrderDetailCacheBean cacheBean, long orderId) {
        return readOrder(cacheBean, orderId, SENDER_FLIGHT_ORDER_DELIVERY_STATUS);
    }

    /** The transfer notes of a train leg: the order read anew. */
    public SenderResultModel sendTrainTransferInfo(FlightOrderDetailCacheBean cacheBean, int segment) {
        return sendGetFlightOrderDetail(cacheBean, cacheBean.orderIdOfFlight, "");
    }

    /** The gifts that came with the order, by their ids. */
    public SenderResultModel sendFlightGiftInfo(final FlightGiftInfoCacheBean cacheBean) {
        return checkValueAndGetSenderResul(cacheBean == null || cacheBean.giftID.length() == 0, "no gift to show", "sendFlightGiftInfo");
    }

    /** The delivery fee to the address (a province-city-district line): free when nothing is charged. */
    public SenderResultModel sendCheckDispatchFee(final FlightOrderDetailCacheBean cacheBean, final String addressName) {
        SenderResultModel resultModel = checkOrder(cacheBean, cacheBean == null ? 0 : cacheBean.orderIdOfFlight, "sendCheckDispatchFee");
        if (resultModel.isCanSender()) {
            FlightDeliveryFeeSearchRequest request = new FlightDeliveryFeeSearchRequest();
            request.locationName = addressName;
            send(resultModel, request, new Reader() {
                @Override
                void read(Object response) {
                    FlightDeliveryFeeSearchResponse fee = (FlightDeliveryFeeSearchResponse) response;
                    cacheBean.isSendForFree = fee.emsFee.priceValue == 0;
                    cacheBean.deliveryFee = fee.emsFee.getPriceValueForDisplay();
                }
            });
        }
        return resultModel;
    }

    /** Saves the delivery address and invoice title the user changed; the page reloads the order after. */
    public SenderResultModel sendFlightSaveModifyInvoiceAndDelivery(final FlightOrderDetailCacheBean cacheBean) {
        SenderResultModel resultModel = checkOrder(cacheBean, cacheBean == null ? 0 : cacheBean.orderIdOfFlight, "sendFlightSaveModifyInvoiceAndDelivery");
        if (resultModel.isCanSender()) {
            FlightModifyINvoiceAndDeliveryViewModel modify = cacheBean.needModifyInvoiceAndDeliveryModel;
            final FlightOrderModifyV2Request request = new FlightOrderModifyV2Request();
            request.orderID = cacheBean.orderIdOfFlight;
            if (modify.emsAddressModel != null) {
                request.deliveryAddress = FlightCommUtil.getCombineCityNameWithAddressModel(modify.emsAddressModel) + modify.emsAddressModel.address;
            }
            if (modify.invoiceInfoList != null && !modify.invoiceInfoList.isEmpty()) {
                request.invoiceTitle = modify.invoiceInfoList.get(0).title;
            }
            send(resultModel, request, new Reader() {
                @Override
                void read(Object response) {
                    cacheBean.deliveryAddress = request.deliveryAddress;
                }
            });
        }
        return resultModel;
    }

    private abstract static class Reader {
        abstract void read(Object response);
    }

    private void send(SenderResultModel resultModel, Object request, final Reader reader) {
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity((ctrip.business.CtripBusinessBean) request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                reader.read(senderTask.getResponseEntityArr()[index].getResponse());
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
    }
}
