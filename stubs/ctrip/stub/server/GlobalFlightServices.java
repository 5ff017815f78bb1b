// Stand-in for the remote business backend's international flight services: the itineraries of a route and day (11000101: the non-stop flights and the connections of the schedule kept here, in the cabin class asked, sorted and paged as asked; on a round trip's return list, the round trips that begin with the outbound itinerary picked) an itinerary's flights and fares (11000201: an economy or business fare for the class, each with its taxes, rules and notes), price checks (11000501: the policy's fare and taxes now, sold out once the orders kept fill its 9 seats), repeat checks (11000601: the user's order of the itinerary for a passenger), orders (11000301: a policy for passengers, priced here, kept per user; an express delivery with its fee, and the mail or express address) an order's detail (11000401: its owner's, with the adult fare and tax booked, its delivery and address, the invoice type and title ordered or changed, ticketed once the pay services were answered paid for it, else unpaid until its time to pay runs out), its cancel while unpaid (11000801) and a temporary order as it was made (13001601: its passengers, flights and fare): every flight flies daily, fares are per adult in yuan, held in PriceType as cents.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.flightCommon.FlightGetTempOrderInfoRequest;
import ctrip.business.flightCommon.FlightGetTempOrderInfoResponse;
import ctrip.business.flightCommon.FlightOrderModifyV2Request;
import ctrip.business.flightCommon.FlightOrderModifyV2Response;
import ctrip.business.flightCommon.model.FlightFareRemarkInformationModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.flightCommon.model.FlightGradeDetailInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.flightCommon.model.FlightPriceDetailInformationModel;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.business.intFlight.FlightIntlDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlDetailSearchResponse;
import ctrip.business.intFlight.FlightIntlListSearchRequest;
import ctrip.business.intFlight.FlightIntlListSearchResponse;
import ctrip.business.intFlight.FlightIntlOrderCancelRequest;
import ctrip.business.intFlight.FlightIntlOrderCancelResponse;
import ctrip.business.intFlight.FlightIntlOrderCreateRequest;
import ctrip.business.intFlight.FlightIntlOrderCreateResponse;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchResponse;
import ctrip.business.intFlight.FlightIntlQTESearchRequest;
import ctrip.business.intFlight.FlightIntlQTESearchResponse;
import ctrip.business.intFlight.FlightIntlRepeatOrderCheckRequest;
import ctrip.business.intFlight.FlightIntlRepeatOrderCheckResponse;
import ctrip.business.intFlight.model.FlightInOrderDetailModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.intFlight.model.PassengerInOrderDetailModel;
import ctrip.business.intFlight.model.FlightIntlDetailStringModel;
import ctrip.business.intFlight.model.FlightIntlInvoiceInformationModel;
import ctrip.business.intFlight.model.FlightIntlItineraryInformationModel;
import ctrip.business.intFlight.model.FlightIntlNoteDetailInformationModel;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.EFlightDeliveryType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GlobalFlightServices {

    private static final Class<?>[] REQUESTS = {FlightIntlListSearchRequest.class, FlightIntlDetailSearchRequest.class,
            FlightIntlOrderCreateRequest.class, FlightIntlOrderDetailSearchRequest.class, FlightIntlQTESearchRequest.class,
            FlightIntlRepeatOrderCheckRequest.class, FlightGetTempOrderInfoRequest.class, FlightIntlOrderCancelRequest.class};

    /**
     * The international schedule, one flight a line: flight no|airline|airline name|craft|depart city|airport|airport
     * name|terminal|arrive city|airport|airport name|terminal|depart HHmm|arrive HHmm (local)|days later it arrives|
     * flying minutes|economy fare (yuan)|stop city|stop minutes
     */
    private static final String SCHEDULE = ""
            + "MU523|MU|东方航空|333|SHA|PVG|浦东国际机场|T1|TYO|NRT|成田国际机场|T2|0905|1250|0|165|2380||0\n"
            + "NH920|NH|全日空|789|SHA|PVG|浦东国际机场|T2|TYO|NRT|成田国际机场|T1|1430|1820|0|170|2650||0\n"
            + "CA925|CA|中国国航|330|BJS|PEK|首都国际机场|T3|TYO|NRT|成田国际机场|T1|0820|1250|0|210|2890||0\n"
            + "KE854|KE|大韩航空|333|BJS|PEK|首都国际机场|T2|SEL|ICN|仁川国际机场|T2|1040|1350|0|125|1560||0\n"
            + "KE705|KE|大韩航空|773|SEL|ICN|仁川国际机场|T2|TYO|NRT|成田国际机场|T1|1530|1800|0|150|1320||0\n"
            + "MU5041|MU|东方航空|321|SHA|PVG|浦东国际机场|T1|SEL|ICN|仁川国际机场|T1|0810|1125|0|115|1280||0\n"
            + "CX367|CX|国泰航空|330|SHA|PVG|浦东国际机场|T2|HKG|HKG|香港国际机场|T1|1000|1250|0|170|1650||0\n"
            + "CA101|CA|中国国航|738|BJS|PEK|首都国际机场|T3|HKG|HKG|香港国际机场|T3|0830|1230|0|240|2100|杭州|50\n"
            + "MU524|MU|东方航空|333|TYO|NRT|成田国际机场|T2|SHA|PVG|浦东国际机场|T1|1400|1620|0|200|2380||0\n"
            + "NH919|NH|全日空|789|TYO|NRT|成田国际机场|T1|SHA|PVG|浦东国际机场|T2|0955|1210|0|195|2650||0\n"
            + "CA926|CA|中国国航|330|TYO|NRT|成田国际机场|T1|BJS|PEK|首都国际机场|T3|1450|1815|0|265|2890||0\n"
            + "KE853|KE|大韩航空|333|SEL|ICN|仁川国际机场|T2|BJS|PEK|首都国际机场|T2|0800|0905|0|125|1560||0\n"
            + "MU5042|MU|东方航空|321|SEL|ICN|仁川国际机场|T1|SHA|PVG|浦东国际机场|T1|1300|1400|0|120|1280||0\n"
            + "CX366|CX|国泰航空|330|HKG|HKG|香港国际机场|T1|SHA|PVG|浦东国际机场|T2|1500|1740|0|160|1650||0\n";

    /** the names of the schedule's cities, as the order detail names them */
    private static final String CITY_NAMES = "BJS|北京|SHA|上海|TYO|东京|SEL|首尔|HKG|香港";

    private static String cityName(String code) {
        String[] f = CITY_NAMES.split("\\|");
        for (int i = 0; i < f.length; i += 2) {
            if (f[i].equals(code)) {
                return f[i + 1];
            }
        }
        return code;
    }

    /** what a business fare costs against the economy one, and the taxes of each flight (yuan) */
    private static final int BUSINESS_TIMES = 3;
    private static final int TAX_PER_FLIGHT = 260;
    /** an insurance package per passenger (yuan), and the minutes an order waits to be paid */
    private static final int INSURANCE_PRICE = 30;
    private static final int PAY_MINUTES = 30;
    /** the express fee of an order's itinerary (yuan), as the express fee service (10002401) answers */
    private static final int EMS_FEE = 20;
    /** the shortest and longest wait (minutes) for a connection */
    private static final int MIN_CONNECTION = 60;
    private static final int MAX_CONNECTION = 600;

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    GlobalFlightServices() {
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof FlightIntlListSearchRequest) {
            searchItineraries((FlightIntlListSearchRequest) request, (FlightIntlListSearchResponse) response);
        } else if (request instanceof FlightIntlDetailSearchRequest) {
            searchFares((FlightIntlDetailSearchRequest) request, (FlightIntlDetailSearchResponse) response);
        } else if (request instanceof FlightIntlOrderCreateRequest) {
            createOrder(head, (FlightIntlOrderCreateRequest) request, (FlightIntlOrderCreateResponse) response);
        } else if (request instanceof FlightIntlOrderDetailSearchRequest) {
            orderDetail(head, (FlightIntlOrderDetailSearchRequest) request, (FlightIntlOrderDetailSearchResponse) response);
        } else if (request instanceof FlightIntlQTESearchRequest) {
            checkPrice((FlightIntlQTESearchRequest) request, (FlightIntlQTESearchResponse) response);
        } else if (request instanceof FlightIntlRepeatOrderCheckRequest) {
            checkRepeatOrder(head, (FlightIntlRepeatOrderCheckRequest) request, (FlightIntlRepeatOrderCheckResponse) response);
        } else if (request instanceof FlightIntlOrderCancelRequest) {
            cancelOrder(head, (FlightIntlOrderCancelRequest) request, (FlightIntlOrderCancelResponse) response);
        } else if (request instanceof FlightGetTempOrderInfoRequest) {
            tempOrder(head, (FlightGetTempOrderInfoRequest) request, (FlightGetTempOrderInfoResponse) response);
        } else if (request instanceof FlightOrderModifyV2Request) {
            modifyDelivery(head, (FlightOrderModifyV2Request) request, (FlightOrderModifyV2Response) response);
        }
    }

    /** an international order kept here: its owner (user id, "" before sign-in), what was ordered and its amount (cents) */
    static final class IntlOrder {
        long orderID;
        String userId;
        FlightIntlOrderCreateRequest request;
        FlightIntlItineraryInformationModel go;
        FlightIntlItineraryInformationModel back;
        int amount;
        /** an adult's fare and tax booked (cents) */
        int fare;
        int tax;
        String createTime;
        boolean cancelled;
        String deliveryAddress = "";
        String invoiceTitle = "";
    }

    /** Whether the request changes the delivery of an order of the user kept here (the domestic service code 10002801 names no line of business). */
    synchronized boolean ownsModify(YouthStubServer.Head head, CtripBusinessBean request) {
        if (!(request instanceof FlightOrderModifyV2Request)) {
            return false;
        }
        IntlOrder order = orders.get(((FlightOrderModifyV2Request) request).orderID);
        return order != null && order.userId.equals(String.valueOf(head.userId));
    }

    /** The delivery address (when given) and invoice title of the user's order, as the delivery edit page saves them. */
    private synchronized void modifyDelivery(YouthStubServer.Head head, FlightOrderModifyV2Request request, FlightOrderModifyV2Response response) {
        IntlOrder order = orders.get(request.orderID);
        if (order == null || !order.userId.equals(String.valueOf(head.userId))) {
            throw new YouthServices.Failure("订单不存在");
        }
        if (request.deliveryAddress.length() > 0) {
            order.deliveryAddress = request.deliveryAddress;
        }
        order.invoiceTitle = request.invoiceTitle;
        response.resultMessage = "修改成功";
    }

    /** the pay services, which know the orders paid */
    PaymentServices payments;

    /** the orders made, by order id */
    final Map<Long, IntlOrder> orders = new HashMap<Long, IntlOrder>();
    private long lastOrderID = 30000000L;

    /**
     * An order of the policy for the passengers: the fare and taxes of the policy per passenger,
     * and the insurance bought, priced here from the schedule; kept for its owner to pay and read.
     */
    private synchronized void createOrder(YouthStubServer.Head head, FlightIntlOrderCreateRequest request, FlightIntlOrderCreateResponse response) {
        if (request.passengerList.isEmpty()) {
            throw new YouthServices.Failure("请添加乘机人");
        }
        if (!request.contactMobile.matches("1\\d{10}")) {
            throw new YouthServices.Failure("请填写正确的联系手机");
        }
        String[] legs = request.productID.split("\\|");
        FlightIntlItineraryInformationModel go = itinerary(legs[0]);
        FlightIntlItineraryInformationModel back = legs.length > 1 ? itinerary(legs[1]) : null;
        int[] price = farePerAdult(request.productID, request.policyID);
        int fare = price[0];
        int tax = price[1];
        IntlOrder order = new IntlOrder();
        order.orderID = ++lastOrderID;
        order.userId = String.valueOf(head.userId);
        order.request = request;
        order.go = go;
        order.back = back;
        order.amount = (fare + tax + request.insuranceCount * INSURANCE_PRICE * 100) * request.passengerList.size()
                + (request.deliveryType == EFlightDeliveryType.eExpress.getValue() ? EMS_FEE * 100 : 0);
        order.deliveryAddress = request.deliveryAddress;
        order.invoiceTitle = request.invoiceTitle;
        order.fare = fare;
        order.tax = tax;
        order.createTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().getTime());
        orders.put(order.orderID, order);
        response.orderID = order.orderID;
        response.orderAmount = new PriceType(order.amount);
        response.guid = "INTL" + order.orderID;
        response.externalNo = "I" + order.orderID;
        response.payExpired = PAY_MINUTES;
        response.result = 0;
    }

    /** what an adult pays on the policy of the itinerary: {fare, tax} in cents; refused when the itinerary is gone */
    private int[] farePerAdult(String productID, String policyID) {
        String[] legs = productID.split("\\|");
        FlightIntlItineraryInformationModel go = itinerary(legs[0]);
        FlightIntlItineraryInformationModel back = legs.length > 1 ? itinerary(legs[1]) : null;
        if (go == null || (legs.length > 1 && back == null) || !policyID.startsWith(productID + "#")) {
            throw new YouthServices.Failure("航班已失效，请重新查询");
        }
        FlightClassGradeEnum grade = grade(policyID.substring(policyID.lastIndexOf('#') + 1));
        int economy = go.price.priceValue / times(go.classGrade) + (back == null ? 0 : back.price.priceValue / times(back.classGrade));
        return new int[]{grade == FlightClassGradeEnum.Y ? economy : economy * BUSINESS_TIMES,
                go.tax.priceValue + (back == null ? 0 : back.tax.priceValue)};
    }

    /** the seats a policy sells (its quantity), and the price checks issued: serial number to policy */
    private static final int SEATS = 9;
    private final Map<String, String> priceChecks = new HashMap<String, String>();

    /**
     * The price check of a policy: its fare and taxes now, a serial number for a new check (an asked-again check
     * keeps its own, and must be of the policy), and sold out when the orders kept hold all its seats.
     */
    private synchronized void checkPrice(FlightIntlQTESearchRequest request, FlightIntlQTESearchResponse response) {
        int[] price = farePerAdult(request.productID, request.policyID);
        if (request.qTESnNo.length() > 0 && !request.policyID.equals(priceChecks.get(request.qTESnNo))) {
            throw new YouthServices.Failure("价格校验已失效，请重新查询");
        }
        String serial = request.qTESnNo.length() > 0 ? request.qTESnNo : "Q" + (priceChecks.size() + 1);
        priceChecks.put(serial, request.policyID);
        int sold = 0;
        for (IntlOrder order : orders.values()) {
            if (order.request.policyID.equals(request.policyID)) {
                sold += order.request.passengerList.size();
            }
        }
        response.qTESnNo = serial;
        response.price = new PriceType(price[0]);
        response.tax = new PriceType(price[1]);
        response.isSeatSoldOut = sold >= SEATS;
        response.result = 0;
    }

    /** Names the user's order of the itinerary held for one of the passengers (orderID 0: none). */
    private synchronized void checkRepeatOrder(YouthStubServer.Head head, FlightIntlRepeatOrderCheckRequest request,
                                               FlightIntlRepeatOrderCheckResponse response) {
        java.util.List<String> names = java.util.Arrays.asList(request.passengerNames.split(","));
        for (IntlOrder order : orders.values()) {
            if (!order.userId.equals(String.valueOf(head.userId)) || !order.request.productID.equals(request.productID)) {
                continue;
            }
            for (FlightPassengerInformationModel passenger : order.request.passengerList) {
                if (names.contains(passenger.nameEN) || names.contains(passenger.nameCN)) {
                    response.orderID = order.orderID;
                    response.resultMessage = "您已预订过该行程，订单号" + order.orderID + "，是否继续预订？";
                }
            }
        }
        response.result = 0;
    }

    /** A page of the itineraries of the route and day (on a return list: the round trips after the outbound one). */
    private void searchItineraries(FlightIntlListSearchRequest request, FlightIntlListSearchResponse response) {
        FlightClassGradeEnum grade = grade(request.flightClass);
        ArrayList<FlightIntlItineraryInformationModel> found = new ArrayList<FlightIntlItineraryInformationModel>();
        if (request.goProductID.length() > 0) {
            FlightIntlItineraryInformationModel go = itinerary(request.goProductID);
            if (go == null) {
                throw new YouthServices.Failure("去程航班已失效，请重新查询");
            }
            for (FlightIntlItineraryInformationModel back : itineraries(request.arriveCityCode, request.departCityCode, request.returnDate, grade, request.onlyDirect)) {
                found.add(roundTrip(go, back));
            }
        } else {
            found = itineraries(request.departCityCode, request.arriveCityCode, request.departDate, grade, request.onlyDirect);
        }
        sort(found, request.sortType);
        int pageSize = request.pageSize > 0 ? request.pageSize : found.size();
        int from = Math.max(0, (Math.max(1, request.pageIndex) - 1) * pageSize);
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            response.itineraryList.add(found.get(i));
        }
        response.totalCount = found.size();
        response.hasMore = from + pageSize < found.size();
        response.result = 0;
    }

    /** An order of the user as it stands: ticketed once paid, else unpaid until its time to pay runs out, then cancelled. */
    private synchronized void orderDetail(YouthStubServer.Head head, FlightIntlOrderDetailSearchRequest request,
                                          FlightIntlOrderDetailSearchResponse response) {
        IntlOrder order = orders.get(request.orderID);
        if (order == null || !order.userId.equals(String.valueOf(head.userId))) {
            throw new YouthServices.Failure("订单不存在");
        }
        int minutesLeft = PAY_MINUTES - minutes(order.createTime,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().getTime()));
        response.orderID = order.orderID;
        response.orderDate = order.createTime;
        boolean paid = payments != null && payments.isPaid(order.orderID);
        response.orderStatus = paid ? "已出票" : minutesLeft > 0 && !order.cancelled ? "待支付" : "已取消";
        response.orderAmount = new PriceType(order.amount);
        response.tripType = order.request.tripType;
        response.contactMobile = order.request.contactMobile;
        response.canCancel = minutesLeft > 0 && !order.cancelled;
        response.isTempOrder = order.request.submitOrderType == 2;
        for (FlightIntlItineraryInformationModel leg : order.back == null ? new FlightIntlItineraryInformationModel[]{order.go}
                : new FlightIntlItineraryInformationModel[]{order.go, order.back}) {
            FlightInfoInOrderDetailModel legModel = new FlightInfoInOrderDetailModel();
            for (FlightIntlSegmentInformationModel segment : leg.segmentList) {
                FlightInOrderDetailModel flight = new FlightInOrderDetailModel();
                flight.airLineName = segment.airlineName;
                flight.flightNo = segment.flightNo;
                flight.craftType = segment.craftType;
                flight.classGrade = grade(order.request.policyID.substring(order.request.policyID.lastIndexOf('#') + 1));
                flight.dcity = segment.departCityCode;
                flight.acity = segment.arriveCityCode;
                flight.dCityName = cityName(segment.departCityCode);
                flight.aCityName = cityName(segment.arriveCityCode);
                flight.dport = segment.departAirportCode;
                flight.aport = segment.arriveAirportCode;
                flight.dPortName = segment.departAirportName;
                flight.aPortName = segment.arriveAirportName;
                flight.departDate = segment.departTime;
                flight.arrivalDate = segment.arriveTime;
                flight.journeyTime = segment.flyMinutes;
                if (segment.stopCityName.length() > 0) {
                    flight.flag = 1;
                    flight.extension = segment.stopCityName;
                }
                legModel.flightList.add(flight);
            }
            response.flightInfoList.add(legModel);
        }
        for (FlightPassengerInformationModel passenger : order.request.passengerList) {
            PassengerInOrderDetailModel person = new PassengerInOrderDetailModel();
            person.passengerName = passenger.nameEN.length() > 0 ? passenger.nameEN : passenger.nameCN;
            person.passportID = passenger.iDCardType;
            person.passportNo = passenger.iDCardNo;
            person.insuranceNum = order.request.insuranceCount;
            person.insuranceType = order.request.insuranceCount > 0 ? "T" : "";
            person.insurancePrice = order.request.insuranceCount > 0 ? INSURANCE_PRICE : 0;
            response.passengerList.add(person);
        }
        response.priceInfo.price = new PriceType(order.fare);
        response.priceInfo.tax = new PriceType(order.tax);
        response.priceInfo.discount = grade(order.request.policyID.substring(order.request.policyID.lastIndexOf('#') + 1)) == FlightClassGradeEnum.Y ? "经济舱" : "公务舱";
        response.guid = "INTL" + order.orderID;
        response.externalNo = "I" + order.orderID;
        response.payExpired = Math.max(0, minutesLeft);
        response.deliveryType = order.request.deliveryType == EFlightDeliveryType.eExpress.getValue() ? "EMS"
                : order.request.deliveryType == EFlightDeliveryType.eDelivery.getValue() ? "PJS" : "";
        response.deliveryAddress = order.deliveryAddress;
        if (order.invoiceTitle.length() > 0) {
            FlightIntlInvoiceInformationModel invoice = new FlightIntlInvoiceInformationModel();
            invoice.invoiceIndex = 1;
            invoice.invoiceTypeName = order.request.invoiceType == FlightInvoiceTypeEnum.Balance.getValue() ? "普通发票"
                    : order.request.invoiceType == FlightInvoiceTypeEnum.Package.getValue() ? "旅行套餐发票" : "";
            invoice.title = order.invoiceTitle;
            response.invoiceList.add(invoice);
        }
        response.result = 0;
    }

    /** Cancels an order of the user while it is unpaid; a paid or cancelled one is refused with the reason. */
    private synchronized void cancelOrder(YouthStubServer.Head head, FlightIntlOrderCancelRequest request, FlightIntlOrderCancelResponse response) {
        IntlOrder order = orders.get(request.orderID);
        if (order == null || !order.userId.equals(String.valueOf(head.userId))) {
            throw new YouthServices.Failure("订单不存在");
        }
        int minutesLeft = PAY_MINUTES - minutes(order.createTime,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().getTime()));
        if (order.cancelled || minutesLeft <= 0) {
            response.result = 1;
            response.resultMessage = "订单已取消，如有疑问请致电客服";
            return;
        }
        order.cancelled = true;
        response.result = 0;
        response.resultMessage = "订单已取消";
    }

    /** A temporary order of the user (one submitted as type 2) as it was made: its trip, contact, passengers, flights and fare. */
    private synchronized void tempOrder(YouthStubServer.Head head, FlightGetTempOrderInfoRequest request, FlightGetTempOrderInfoResponse response) {
        IntlOrder order = orders.get(request.orderID);
        if (order == null || !order.userId.equals(String.valueOf(head.userId)) || order.request.submitOrderType != 2) {
            throw new YouthServices.Failure("暂存订单不存在");
        }
        response.orderID = order.orderID;
        response.tripType = order.request.tripType;
        response.contactMobile = order.request.contactMobile;
        response.passengerList.addAll(order.request.passengerList);
        response.productID = order.request.productID;
        response.goSegmentList = order.go.segmentList;
        if (order.back != null) {
            response.returnSegmentList = order.back.segmentList;
        }
        int[] price = farePerAdult(order.request.productID, order.request.policyID);
        response.policyList.add(policy(order.request.policyID, grade(order.request.policyID.substring(order.request.policyID.lastIndexOf('#') + 1)),
                price[0], price[1], order.go, order.back));
        response.result = 0;
    }

    /** The flights and the fares of the itinerary picked: the fare of its class and, for economy, the business one. */
    private void searchFares(FlightIntlDetailSearchRequest request, FlightIntlDetailSearchResponse response) {
        String[] legs = request.productID.split("\\|");
        FlightIntlItineraryInformationModel go = itinerary(legs[0]);
        FlightIntlItineraryInformationModel back = legs.length > 1 ? itinerary(legs[1]) : null;
        if (go == null || (legs.length > 1 && back == null)) {
            throw new YouthServices.Failure("航班已失效，请重新查询");
        }
        response.goSegmentList = go.segmentList;
        if (back != null) {
            response.returnSegmentList = back.segmentList;
        }
        int economy = go.price.priceValue / times(go.classGrade) + (back == null ? 0 : back.price.priceValue / times(back.classGrade));
        int tax = go.tax.priceValue + (back == null ? 0 : back.tax.priceValue);
        response.policyList.add(policy(request.productID + "#Y", FlightClassGradeEnum.Y, economy, tax, go, back));
        response.policyList.add(policy(request.productID + "#C", FlightClassGradeEnum.C, economy * BUSINESS_TIMES, tax, go, back));
        if (go.classGrade == FlightClassGradeEnum.C) {
            Collections.reverse(response.policyList);
        }
        response.showPolicyNum = 1;
        response.attmap = go.attmap;
        response.reminderInfo = "国际航班请于起飞前3小时到达机场办理乘机手续，并确认护照及签证有效。";
        response.result = 0;
    }

    private FlightIntlPolicyDetailInformationModel policy(String policyID, FlightClassGradeEnum grade, int price, int tax,
                                                        FlightIntlItineraryInformationModel go, FlightIntlItineraryInformationModel back) {
        FlightIntlPolicyDetailInformationModel policy = new FlightIntlPolicyDetailInformationModel();
        policy.policyID = policyID;
        FlightPriceDetailInformationModel fare = new FlightPriceDetailInformationModel();
        fare.price = new PriceType(price);
        fare.tax = new PriceType(tax);
        fare.discount = grade == FlightClassGradeEnum.Y ? "经济舱" : "公务舱";
        policy.priceList.add(fare);
        policy.quantity = 9;
        // an economy fare may be kept as a temporary order and paid later (bit 2)
        policy.salePolicyInfoModel.tempBitMap = grade == FlightClassGradeEnum.Y ? 2 : 0;
        policy.remarkTitle = "退改签";
        for (FlightIntlItineraryInformationModel leg : back == null ? new FlightIntlItineraryInformationModel[]{go}
                : new FlightIntlItineraryInformationModel[]{go, back}) {
            for (FlightIntlSegmentInformationModel segment : leg.segmentList) {
                FlightGradeDetailInformationModel cabin = new FlightGradeDetailInformationModel();
                cabin.flightNo = segment.flightNo;
                cabin.classGrade = grade;
                cabin.displayClass = grade == FlightClassGradeEnum.Y ? "Y" : "C";
                policy.gradesList.add(cabin);
            }
            FlightFareRemarkInformationModel rules = new FlightFareRemarkInformationModel();
            rules.segmentNo = leg == go ? 1 : 2;
            FlightRemarkInformationModel remark = new FlightRemarkInformationModel();
            int fee = grade == FlightClassGradeEnum.Y ? 500 : 300;
            remark.rerNote = "起飞前可更改，每次收取¥" + fee + "更改费";
            remark.refNote = "起飞前可退票，收取¥" + fee * 2 + "退票费";
            remark.endNote = "不得签转";
            remark.noShow = "未按规定登机，收取¥" + fee + "误机费";
            rules.flightRemarkList.add(remark);
            policy.fareRemarkInfoList.add(rules);
            // the same rules as the fare's rules layer draws them: a table (note type 7) of each leg
            policy.noteList.add(note(7, (back == null ? "" : leg == go ? "去程" : "回程") + "退改签规定",
                    "更改", remark.rerNote, "退票", remark.refNote, "签转", remark.endNote, "误机", remark.noShow));
        }
        String pieces = grade == FlightClassGradeEnum.Y ? "2" : "3", kilos = grade == FlightClassGradeEnum.Y ? "23" : "32";
        // the baggage allowance: for the booking's notes (type 1), and as the rules layer's baggage table (type 6)
        policy.noteList.add(note(1, "行李额", "托运行李", "每人" + pieces + "件，每件" + kilos + "公斤"));
        policy.noteList.add(note(6, "行李规定", "托运行李规定", "件数#每人" + pieces + "件|每件重量#" + kilos + "公斤"));
        return policy;
    }

    /** A fare note of this type and title, its lines given as second title, text, second title, text… */
    private static FlightIntlNoteDetailInformationModel note(int type, String title, String... lines) {
        FlightIntlNoteDetailInformationModel note = new FlightIntlNoteDetailInformationModel();
        note.noteType = type;
        note.noteTitle = title;
        for (int i = 0; i < lines.length; i += 2) {
            FlightIntlDetailStringModel line = new FlightIntlDetailStringModel();
            line.noteSecondTitle = lines[i];
            line.desc = lines[i + 1];
            note.noteList.add(line);
        }
        return note;
    }

    /** The itineraries of the route on the day: each flight from the city to the city, and two flights meeting at a third city. */
    private ArrayList<FlightIntlItineraryInformationModel> itineraries(String from, String to, String day, FlightClassGradeEnum grade,
                                                                    boolean onlyDirect) {
        ArrayList<FlightIntlItineraryInformationModel> found = new ArrayList<FlightIntlItineraryInformationModel>();
        for (String line : SCHEDULE.split("\n")) {
            String[] first = line.split("\\|", -1);
            if (!first[4].equals(from)) {
                continue;
            }
            if (first[8].equals(to)) {
                found.add(itinerary(day + "_" + first[0] + "_" + grade.name()));
            } else if (!onlyDirect) {
                for (String next : SCHEDULE.split("\n")) {
                    String[] second = next.split("\\|", -1);
                    if (second[4].equals(first[8]) && second[8].equals(to)) {
                        FlightIntlItineraryInformationModel connection = itinerary(day + "_" + first[0] + "+" + second[0] + "_" + grade.name());
                        if (connection != null) {
                            found.add(connection);
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * The itinerary of a product id: day_flight[+flight]_class (yyyyMMdd, the class letter); null when a flight is not in
     * the schedule or a connection's wait is out of bounds.
     */
    private FlightIntlItineraryInformationModel itinerary(String productID) {
        String[] parts = productID.split("_");
        if (parts.length != 3) {
            return null;
        }
        FlightIntlItineraryInformationModel itinerary = new FlightIntlItineraryInformationModel();
        itinerary.productID = productID;
        itinerary.classGrade = grade(parts[2]);
        String day = parts[0];
        int price = 0;
        for (String flightNo : parts[1].split("\\+")) {
            String[] f = flight(flightNo);
            if (f == null) {
                return null;
            }
            FlightIntlSegmentInformationModel segment = new FlightIntlSegmentInformationModel();
            segment.flightNo = f[0];
            segment.airlineCode = f[1];
            segment.airlineName = f[2];
            segment.craftType = f[3];
            segment.departCityCode = f[4];
            segment.departAirportCode = f[5];
            segment.departAirportName = f[6];
            segment.departTerminal = f[7];
            segment.arriveCityCode = f[8];
            segment.arriveAirportCode = f[9];
            segment.arriveAirportName = f[10];
            segment.arriveTerminal = f[11];
            if (!itinerary.segmentList.isEmpty()) {
                FlightIntlSegmentInformationModel before = itinerary.segmentList.get(itinerary.segmentList.size() - 1);
                day = before.arriveTime.substring(0, 8);
                if (f[12].compareTo(before.arriveTime.substring(8, 12)) < 0) {
                    day = shift(day, 1);
                }
            }
            segment.departTime = day + f[12] + "00";
            segment.arriveTime = shift(day, Integer.parseInt(f[14])) + f[13] + "00";
            segment.flyMinutes = Integer.parseInt(f[15]);
            segment.stopCityName = f[17];
            segment.stopMinutes = f[18].length() == 0 ? 0 : Integer.parseInt(f[18]);
            if (!itinerary.segmentList.isEmpty()) {
                int wait = minutes(itinerary.segmentList.get(itinerary.segmentList.size() - 1).arriveTime, segment.departTime);
                if (wait < MIN_CONNECTION || wait > MAX_CONNECTION) {
                    return null;
                }
                itinerary.standingMinutes += wait;
            }
            itinerary.journeyMinutes += segment.flyMinutes;
            price += Integer.parseInt(f[16]);
            itinerary.segmentList.add(segment);
        }
        itinerary.journeyMinutes += itinerary.standingMinutes;
        // a connection sells a little under the two flights bought apart
        int fare = itinerary.segmentList.size() > 1 ? price * 8 / 10 : price;
        itinerary.price = new PriceType(fare * times(itinerary.classGrade) * 100L);
        itinerary.tax = new PriceType(TAX_PER_FLIGHT * itinerary.segmentList.size() * 100L);
        itinerary.seats = itinerary.classGrade == FlightClassGradeEnum.Y ? 9 : 4;
        return itinerary;
    }

    /** The round trip of an outbound and a return itinerary: one product of both legs' fares and flights. */
    private FlightIntlItineraryInformationModel roundTrip(FlightIntlItineraryInformationModel go, FlightIntlItineraryInformationModel back) {
        FlightIntlItineraryInformationModel trip = back.clone();
        trip.productID = go.productID + "|" + back.productID;
        trip.price = new PriceType(go.price.priceValue + back.price.priceValue);
        trip.tax = new PriceType(go.tax.priceValue + back.tax.priceValue);
        trip.seats = Math.min(go.seats, back.seats);
        return trip;
    }

    private static void sort(ArrayList<FlightIntlItineraryInformationModel> list, final int sortType) {
        Collections.sort(list, new Comparator<FlightIntlItineraryInformationModel>() {
            @Override
            public int compare(FlightIntlItineraryInformationModel a, FlightIntlItineraryInformationModel b) {
                FlightIntlSegmentInformationModel aLast = a.segmentList.get(a.segmentList.size() - 1);
                FlightIntlSegmentInformationModel bLast = b.segmentList.get(b.segmentList.size() - 1);
                switch (sortType) {
                    case 1:
                        int stops = a.segmentList.size() - b.segmentList.size();
                        return stops != 0 ? stops : a.price.priceValue - b.price.priceValue;
                    case 3:
                        return b.price.priceValue - a.price.priceValue;
                    case 4:
                        return a.segmentList.get(0).departTime.compareTo(b.segmentList.get(0).departTime);
                    case 5:
                        return b.segmentList.get(0).departTime.compareTo(a.segmentList.get(0).departTime);
                    case 6:
                        return aLast.arriveTime.compareTo(bLast.arriveTime);
                    case 7:
                        return bLast.arriveTime.compareTo(aLast.arriveTime);
                    case 8:
                        return a.journeyMinutes - b.journeyMinutes;
                    case 9:
                        return b.journeyMinutes - a.journeyMinutes;
                    default:
                        return a.price.priceValue - b.price.priceValue;
                }
            }
        });
    }

    private static String[] flight(String flightNo) {
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|", -1);
            if (f[0].equals(flightNo)) {
                return f;
            }
        }
        return null;
    }

    /** The grade of a class letter asked for (economy when none). */
    private static FlightClassGradeEnum grade(String flightClass) {
        if (flightClass != null && flightClass.startsWith("C")) {
            return FlightClassGradeEnum.C;
        } else if (flightClass != null && flightClass.startsWith("F")) {
            return FlightClassGradeEnum.F;
        }
        return FlightClassGradeEnum.Y;
    }

    /** How many economy fares the grade's fare is. */
    private static int times(FlightClassGradeEnum grade) {
        return grade == FlightClassGradeEnum.Y ? 1 : grade == FlightClassGradeEnum.C ? BUSINESS_TIMES : BUSINESS_TIMES * 2;
    }

    private static String shift(String day, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.DATE, days);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            throw new YouthServices.Failure("日期格式不正确");
        }
    }

    /** Minutes from one local time (yyyyMMddHHmmss) to another. */
    private static int minutes(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / 60000);
        } catch (Exception e) {
            throw new YouthServices.Failure("日期格式不正确");
        }
    }
}
