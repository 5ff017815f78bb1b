package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightOrderDetailSearchRequest;
import ctrip.business.flight.FlightOrderDetailSearchResponse;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;

/**
 * Sender of the inland order result page: the order just made, as its detail page shows it
 * (10002301).
 */
public class FlightOrderResultSender extends Sender {
    private static FlightOrderResultSender instance;

    private FlightOrderResultSender() {
    }

    public static FlightOrderResultSender getInstance() {
        if (instance == null) {
            instance = new FlightOrderResultSender();
        }
        return instance;
    }

    /** The user's order of the id into the detail bean. */
    public SenderResultModel sendGetFlightOrderDetail(final FlightOrderDetailCacheBean cacheBean, final long orderId) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || orderId <= 0) {
                    errInfo.append("the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendGetFlightOrderDetail");
        if (resultModel.isCanSender()) {
            FlightOrderDetailSearchRequest request = new FlightOrderDetailSearchRequest();
            request.orderID = orderId;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    readOrder(cacheBean, (FlightOrderDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse());
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The order of the answer into the detail bean: its flight as the one flight row with the changes made to it; an unpaid order is to be paid on, or cancelled, and may change. */
    static void readOrder(FlightOrderDetailCacheBean cacheBean, FlightOrderDetailSearchResponse response) {
        cacheBean.orderIdOfFlight = (int) response.orderID;
        cacheBean.masterOrderId = (int) response.orderID;
        cacheBean.orderStatusRemark = response.orderStatusRemark;
        cacheBean.orderTime = response.orderTime;
        cacheBean.orderAmountForDetail = response.orderAmount.getPriceValueForDisplay();
        cacheBean.contactMobile = response.contactMobile;
        cacheBean.flightNo = response.flightNo;
        cacheBean.departAirportCode = response.departAirportCode;
        cacheBean.arriveAirportCode = response.arriveAirportCode;
        cacheBean.departTime = response.departTime;
        cacheBean.arriveTime = response.arriveTime;
        cacheBean.passengerList = response.passengerList;
        cacheBean.deliveryAddress = response.deliveryAddress;
        cacheBean.invoiceInfoList.clear();
        if (response.invoiceTitle.length() > 0) {
            FlightInvoiceInformationModel invoice = new FlightInvoiceInformationModel();
            invoice.title = response.invoiceTitle;
            cacheBean.invoiceInfoList.add(invoice);
        }
        FlightEntityModel flight = new FlightEntityModel();
        flight.flightNo = cacheBean.flightNo;
        flight.departAirport = cacheBean.departAirportCode;
        flight.arriveAirport = cacheBean.arriveAirportCode;
        flight.departTime = cacheBean.departTime;
        flight.arriveTime = cacheBean.arriveTime;
        flight.rebookInfoList.addAll(response.rebookList);
        flight.rebookRemark = response.rebookRemark;
        flight.flag |= response.rebookList.isEmpty() ? 0 : 512;
        cacheBean.flightEntityList.clear();
        cacheBean.flightEntityList.add(flight);
        cacheBean.canIshowCancelButton = "待支付".equals(cacheBean.orderStatusRemark);
        cacheBean.paymentViewModel.flightDetailPayType = cacheBean.canIshowCancelButton
                ? FlightRepayTypeEnum.CONTINUE_PAY : FlightRepayTypeEnum.ALREADY_PAY;
        cacheBean.paymentViewModel.payAmount = response.orderAmount;
        cacheBean.isCanUrgeTicket = !cacheBean.canIshowCancelButton && !"已取消".equals(cacheBean.orderStatusRemark);
        cacheBean.canIChangeTicket = "待支付".equals(cacheBean.orderStatusRemark) || "已出票".equals(cacheBean.orderStatusRemark);
    }
}
