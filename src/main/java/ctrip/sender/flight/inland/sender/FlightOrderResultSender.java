/*
 * Reads one flight order by its id and maps the answer into a FlightOrderDetailCacheBean for the
 * order result page. sendGetFlightOrderDetail checks the bean and id, sends the detail request,
 * and on success hands the response to readOrder. readOrder is package-visible, so
 * FlightOrderDetailSender fills its bean the same way. readOrder rebuilds the bean's flight row,
 * passenger rows and invoice list rather than adding to them, so reading an order twice still
 * leaves one copy.
 */
package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightOrderDetailSearchRequest;
import ctrip.business.flight.FlightOrderDetailSearchResponse;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flight.model.PassengerEntityModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.business.util.EnumUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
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
        // A null bean or an id of zero or below makes the result unable to send and attaches the
        // message given, so no request goes out.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || orderId <= 0, "the order id can't be empty", "sendGetFlightOrderDetail");
        if (resultModel.isCanSender()) {
            FlightOrderDetailSearchRequest request = new FlightOrderDetailSearchRequest();
            request.orderID = orderId;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // On success the response at this task index is cast to the detail answer and
                    // mapped into the bean by readOrder.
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

    /** The order of the answer into the detail bean. */
    static void readOrder(FlightOrderDetailCacheBean cacheBean, FlightOrderDetailSearchResponse response) {
        // The flight order id and the master order id both take the answer's id, narrowed to int.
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
        // the order as its detail page shows it: its flight with the changes made to it, passengers and what it still allows
        FlightEntityModel flight = new FlightEntityModel();
        flight.flightNo = response.flightNo;
        // Each airport code is looked up in the local flight city data. When the lookup gives
        // null, the raw code stands in for both the city name and the airport name.
        CityModel depart = FlightDBUtils.getFlightCityModelByStr(4, response.departAirportCode);
        CityModel arrive = FlightDBUtils.getFlightCityModelByStr(4, response.arriveAirportCode);
        flight.departCityName = depart == null ? response.departAirportCode : depart.cityName;
        flight.arriveCityName = arrive == null ? response.arriveAirportCode : arrive.cityName;
        flight.departAirport = depart == null ? response.departAirportCode : depart.airportName;
        flight.arriveAirport = arrive == null ? response.arriveAirportCode : arrive.airportName;
        flight.departTime = response.departTime;
        flight.arriveTime = response.arriveTime;
        flight.flightClass = response.flightClass;
        flight.price = response.price.getPriceValueForDisplay();
        flight.tax = response.tax.getPriceValueForDisplay();
        flight.refnote = response.refundRule;
        flight.rernote = response.changeRule;
        // The rebook entries are appended to the new entity's list. Bit 512 of flag is set only
        // when the answer lists at least one rebooking; otherwise flag is left as it was.
        flight.rebookInfoList.addAll(response.rebookList);
        flight.rebookRemark = response.rebookRemark;
        flight.flag |= response.rebookList.isEmpty() ? 0 : 512;
        // Clearing first keeps exactly one flight row in the bean after each read, even when the
        // same bean is read again.
        cacheBean.flightEntityList.clear();
        cacheBean.flightEntityList.add(flight);
        cacheBean.passengerEntityList.clear();
        boolean changeable = false;
        // Each passenger becomes a row named by the Chinese name, or by the English one when the
        // Chinese name is empty. A passenger counts as changed when some rebook entry carries that
        // same name.
        for (FlightPassengerInformationModel passenger : response.passengerList) {
            PassengerEntityModel entity = new PassengerEntityModel();
            entity.passengerName = passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN;
            boolean changed = false;
            for (FlightRebookInformationModel rebook : response.rebookList) {
                changed |= rebook.passengerName.equals(entity.passengerName);
            }
            // changeable ends true when at least one passenger has no matching rebook entry. With
            // passengers A and B and a rebook for A only, it is true. It stays false when every
            // passenger was rebooked or the passenger list is empty.
            changeable |= !changed;
            // The id card type number is looked up as a string, and an unknown type gives an empty
            // card name.
            IDCardChildModel card = AppConfigDb.getIdCardByType(String.valueOf(passenger.iDCardType));
            entity.iDCard = card == null ? "" : card.idCardName;
            entity.iDCardNo = passenger.iDCardNo;
            cacheBean.passengerEntityList.add(entity);
        }
        cacheBean.orderStatus = response.orderStatus;
        cacheBean.paymentViewModel.payAmount = response.orderAmount;
        // Status 0 makes the order payable and cancellable. Status 1 allows a refund, and allows a
        // change only when changeable holds. Any other status allows none of these and still marks
        // the payment as already made.
        cacheBean.paymentViewModel.flightDetailPayType = response.orderStatus == 0 ? FlightRepayTypeEnum.CONTINUE_PAY : FlightRepayTypeEnum.ALREADY_PAY;
        cacheBean.canIshowCancelButton = response.orderStatus == 0;
        cacheBean.canIRefundTicket = response.orderStatus == 1;
        cacheBean.canIChangeTicket = response.orderStatus == 1 && changeable;
        // An unknown delivery type or eNotNeedExpenseAccount leaves delivery empty; any other type
        // shows its display text.
        EFlightDeliveryType way = (EFlightDeliveryType) EnumUtil.getEnumByValue(response.deliveryType, EFlightDeliveryType.class);
        cacheBean.delivery = way == null || way == EFlightDeliveryType.eNotNeedExpenseAccount ? "" : way.getDis();
        cacheBean.deliveryFee = response.deliveryFee.getPriceValueForDisplay();
        cacheBean.deliveryAddress = response.deliveryAddress;
        // The invoice list is rebuilt, with one entry only when the answer has a non-empty title.
        cacheBean.invoiceInfoList.clear();
        if (response.invoiceTitle.length() > 0) {
            FlightInvoiceInformationModel invoice = new FlightInvoiceInformationModel();
            invoice.title = response.invoiceTitle;
            cacheBean.invoiceInfoList.add(invoice);
        }
    }
}
