// Stand-in for the remote business backend's flight services: the inland flight list (10000101), a flight's fares (10000201) the lowest fare of each day (10000301) and the flight status of a day (10000401) from the schedule kept here (each flight flies daily, on time), the search form's post process (13002101, noting the client), the airports near a point (13002601) and the ads of a page (13003001) from the rows kept here, the users' saved passengers (13001301, 13001401) from what they saved, a booking's verification code for a mobile phone (13003201), kept per phone, and the bookings: the repeat order check (13001201), the orders made (10002201, an express delivery with its fee and address) kept per user and shown again (10002301: waiting for payment, ticketed once the pay services were answered paid for it, its passengers' tickets then issued for check-in, with the fare and taxes booked, the fare's change and refund rules and the delivery way asked; refunded passengers leave its passengers and amount, 部分退票), cancelled (10002501), their tickets urged (10002601) refunded once paid (10002701, what each passenger paid less its fare's refund fee, the express fee back with the last; the refunded passengers' tickets leaving check-in), their delivery address and invoice title changed (10002801), the flights their passengers may change to (13002701: the route's flights of a day in the booked cabin grade, each costing a passenger the discount fare's 20% change fee and the fare's rise) and the changes made (13002801, kept on the order and shown again with it, the passengers' tickets moved to the new flight for check-in), the express fee (10002401), the coupons (none are issued: 13002301 lists none, 13002401 refuses), the first order check (13002001: 0 while the user has made none); fares are yuan, held in PriceType as cents.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.flight.FlightDetailSearchRequest;
import ctrip.business.flight.FlightDynamicSearchRequest;
import ctrip.business.flight.FlightDynamicSearchResponse;
import ctrip.business.flight.FlightDetailSearchResponse;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.FlightListSearchResponse;
import ctrip.business.flight.FlightDeliveryFeeSearchRequest;
import ctrip.business.flight.FlightDeliveryFeeSearchResponse;
import ctrip.business.flight.FlightOrderCreateRequest;
import ctrip.business.flight.FlightOrderCreateResponse;
import ctrip.business.flight.FlightOrderDetailSearchRequest;
import ctrip.business.flight.FlightOrderDetailSearchResponse;
import ctrip.business.flight.FlightLowestPriceSearchRequest;
import ctrip.business.flight.FlightLowestPriceSearchResponse;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.flight.model.FlightDynamicInformationModel;
import ctrip.business.flight.model.FlightInlandDetailStringModel;
import ctrip.business.flight.model.FlightInlandGradeInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightInlandNoteInformationModel;
import ctrip.business.flight.model.FlightInlandPackageInformationModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightInlandPriceDetailInformationModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.flightCommon.*;
import ctrip.business.flightCommon.model.FlightADInformationModel;
import ctrip.business.flightCommon.model.FlightChangeInformationModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.flightCommon.model.FlightNearAirportInformationModel;
import ctrip.business.flightCommon.model.FlightRemarkInformationModel;
import ctrip.business.flightCommon.FlightPostProcessRequest;
import ctrip.business.flightCommon.FlightPostProcessResponse;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightPackageTypeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlightServices {

    private static final Class<?>[] REQUESTS = {
            FlightPassengerSearchRequest.class, FlightPassengerOperateRequest.class, FlightNearAirportSearchRequest.class,
            FlightADInfoSearchRequest.class, FlightListSearchRequest.class, FlightDetailSearchRequest.class,
            FlightLowestPriceSearchRequest.class, FlightDynamicSearchRequest.class, FlightVerityNumberSearchRequest.class,
            FlightPostProcessRequest.class, FlightRepeatOrderCheckRequest.class, FlightOrderCreateRequest.class,
            FlightOrderDetailSearchRequest.class, FlightDeliveryFeeSearchRequest.class, FlightCouponCheckRequest.class,
            FlightValidCouponListSearchRequest.class, FlightFirstOrderCheckRequest.class, FlightOrderCancelRequest.class,
            FlightTicketUrgeTimesRequest.class, FlightOrderRefundRequest.class, FlightOrderModifyV2Request.class,
            FlightModifyDetailInfoSearchRequest.class, FlightModifyUserAgreeSubmitRequest.class
    };

    /** The airports: code|name|city code|city name|latitude|longitude */
    private static final String AIRPORTS = ""
            + "PEK|北京首都国际机场|BJS|北京|40.0801|116.5846\n"
            + "SHA|上海虹桥国际机场|SHA|上海|31.1979|121.3363\n"
            + "PVG|上海浦东国际机场|SHA|上海|31.1443|121.8083\n"
            + "CAN|广州白云国际机场|CAN|广州|23.3924|113.2988\n"
            + "SZX|深圳宝安国际机场|SZX|深圳|22.6393|113.8107\n"
            + "CTU|成都双流国际机场|CTU|成都|30.5785|103.9471\n"
            + "HGH|杭州萧山国际机场|HGH|杭州|30.2295|120.4344\n";

    /** The ads: id|page type (FlightADPageTypeEnum value)|title|picture|width|height|address */
    private static final String ADS = ""
            + "301|1|学生专享机票|http://pic.example/flight_ad_student.jpg|640|100|http://m.example/flight/student\n"
            + "302|2|出行保障：航空意外险|http://pic.example/flight_ad_insurance.jpg|640|120|http://m.example/flight/insurance\n"
            + "303|7|机场大巴时刻|http://pic.example/flight_ad_bus.jpg|640|100|http://m.example/flight/airportbus\n";

    /** The airlines: code|name */
    private static final String AIRLINES = "MU|东方航空\nCA|中国国航\nHO|吉祥航空\nFM|上海航空\nCZ|南方航空\n";

    /** how far (km) an airport may be to count as near */
    private static final int NEAR_KM = 300;

    /**
     * The inland schedule, one flight a line: flight no|airline|craft|maker|depart city|depart airport|terminal|
     * arrive city|arrive airport|terminal|depart HHmm|arrive HHmm|comfort|fares (class:grade 0 economy 1 business
     * 2 first:price yuan:discount text:seats left, comma separated)
     */
    private static final String SCHEDULE = ""
            + "MU5101|MU|333|空客|BJS|PEK|T2|SHA|SHA|T2|0800|1015|8.6|Y:0:1130:全价:9,J:1:3980:全价:4,F:2:5660:全价:2\n"
            + "CA1501|CA|738|波音|BJS|PEK|T3|SHA|SHA|T2|0930|1140|8.2|V:0:680:6.0折:10,Y:0:1130:全价:9,C:1:3980:全价:3\n"
            + "HO1252|HO|320|空客|BJS|PEK|T2|SHA|PVG|T2|1255|1510|8.0|L:0:560:5.0折:7,Y:0:1130:全价:9\n"
            + "FM9108|FM|737|波音|BJS|PEK|T2|SHA|SHA|T2|1830|2040|7.9|Q:0:790:7.0折:5,Y:0:1130:全价:9\n"
            + "MU5102|MU|333|空客|SHA|SHA|T2|BJS|PEK|T2|1100|1320|8.6|Y:0:1130:全价:9,J:1:3980:全价:4\n"
            + "CA1832|CA|738|波音|SHA|PVG|T2|BJS|PEK|T3|1730|1950|8.1|K:0:620:5.5折:6,Y:0:1130:全价:9\n"
            + "CZ3100|CZ|330|空客|BJS|PEK|T2|CAN|CAN|T2|0900|1215|8.4|M:0:1200:7.1折:8,Y:0:1700:全价:9,C:1:4590:全价:2\n"
            + "CZ3099|CZ|330|空客|CAN|CAN|T2|BJS|PEK|T2|1400|1710|8.4|Y:0:1700:全价:9\n"
            + "MU5301|MU|321|空客|SHA|SHA|T2|CAN|CAN|T2|0755|1010|8.0|R:0:780:6.3折:4,Y:0:1240:全价:9\n"
            + "CZ3524|CZ|319|空客|SHA|PVG|T1|CAN|CAN|T2|2005|2225|7.8|Y:0:1240:全价:9\n";

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    /** the pay services, which know the orders paid */
    PaymentServices payments;

    /** the check-in services, which hold the tickets issued */
    FlightMoreServices tickets;

    @SuppressWarnings("unchecked")
    FlightServices() {
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /** Each service answers from the data here (the passengers from what the users saved). */
    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof FlightListSearchRequest) {
            searchFlights((FlightListSearchRequest) request, (FlightListSearchResponse) response);
        } else if (request instanceof FlightPostProcessRequest) {
            postProcess((FlightPostProcessRequest) request, (FlightPostProcessResponse) response);
        } else if (request instanceof FlightLowestPriceSearchRequest) {
            lowestPrices((FlightLowestPriceSearchRequest) request, (FlightLowestPriceSearchResponse) response);
        } else if (request instanceof FlightDynamicSearchRequest) {
            flightStatus((FlightDynamicSearchRequest) request, (FlightDynamicSearchResponse) response);
        } else if (request instanceof FlightADInfoSearchRequest) {
            for (String line : ADS.split("\n")) {
                String[] f = line.split("\\|");
                if (Integer.parseInt(f[1]) == ((FlightADInfoSearchRequest) request).pageType) {
                    FlightADInformationModel ad = new FlightADInformationModel();
                    ad.adID = Integer.parseInt(f[0]);
                    ad.title = f[2];
                    ad.imageUrl = f[3];
                    ad.imageWidth = Integer.parseInt(f[4]);
                    ad.imageHeight = Integer.parseInt(f[5]);
                    ad.linkUrl = f[6];
                    ad.isDisplay = true;
                    ((FlightADInfoSearchResponse) response).adList.add(ad);
                }
            }
        } else if (request instanceof FlightNearAirportSearchRequest) {
            nearAirports((FlightNearAirportSearchRequest) request, (FlightNearAirportSearchResponse) response);
        } else if (request instanceof FlightDetailSearchRequest) {
            searchFares((FlightDetailSearchRequest) request, (FlightDetailSearchResponse) response);
        } else if (request instanceof FlightPassengerOperateRequest) {
            operatePassenger(head, (FlightPassengerOperateRequest) request, (FlightPassengerOperateResponse) response);
        } else if (request instanceof FlightPassengerSearchRequest) {
            searchPassengers(head, (FlightPassengerSearchResponse) response);
        } else if (request instanceof FlightVerityNumberSearchRequest) {
            sendVerifyCode((FlightVerityNumberSearchRequest) request, (FlightVerityNumberSearchResponse) response);
        } else if (request instanceof FlightRepeatOrderCheckRequest) {
            checkRepeatOrder(head, (FlightRepeatOrderCheckRequest) request);
        } else if (request instanceof FlightOrderCreateRequest) {
            createOrder(head, (FlightOrderCreateRequest) request, (FlightOrderCreateResponse) response);
        } else if (request instanceof FlightOrderDetailSearchRequest) {
            orderDetail(head, (FlightOrderDetailSearchRequest) request, (FlightOrderDetailSearchResponse) response);
        } else if (request instanceof FlightOrderCancelRequest) {
            Order order = findOrder(head, ((FlightOrderCancelRequest) request).orderID);
            if (order.status != null) {
                throw new YouthServices.Failure("订单已" + order.status + "，不能取消");
            }
            order.status = "已取消";
            ((FlightOrderCancelResponse) response).resultMessage = order.status;
        } else if (request instanceof FlightTicketUrgeTimesRequest) {
            Order order = findOrder(head, ((FlightTicketUrgeTimesRequest) request).orderID);
            order.urged++;
            ((FlightTicketUrgeTimesResponse) response).result = 1;
            ((FlightTicketUrgeTimesResponse) response).resultMessage = "已催票" + order.urged + "次";
        } else if (request instanceof FlightOrderModifyV2Request) {
            FlightOrderModifyV2Request modify = (FlightOrderModifyV2Request) request;
            Order order = findOrder(head, modify.orderID);
            if (modify.deliveryAddress.length() > 0) {
                order.deliveryAddress = modify.deliveryAddress;
            }
            order.invoiceTitle = modify.invoiceTitle;
            ((FlightOrderModifyV2Response) response).resultMessage = "修改成功";
        } else if (request instanceof FlightModifyDetailInfoSearchRequest) {
            changeFlights(head, (FlightModifyDetailInfoSearchRequest) request, (FlightModifyDetailInfoSearchResponse) response);
        } else if (request instanceof FlightModifyUserAgreeSubmitRequest) {
            change(head, (FlightModifyUserAgreeSubmitRequest) request, (FlightModifyUserAgreeSubmitResponse) response);
        } else if (request instanceof FlightOrderRefundRequest) {
            refund(head, (FlightOrderRefundRequest) request, (FlightOrderRefundResponse) response);
        } else if (request instanceof FlightDeliveryFeeSearchRequest) {
            // express reaches any address the form names (province city canton), for 20 yuan
            FlightDeliveryFeeSearchResponse fee = (FlightDeliveryFeeSearchResponse) response;
            fee.isSupportEMS = ((FlightDeliveryFeeSearchRequest) request).locationName.trim().length() > 0;
            fee.emsFee = new PriceType(fee.isSupportEMS ? EMS_FEE_YUAN * 100L : 0);
        } else if (request instanceof FlightFirstOrderCheckRequest) {
            ((FlightFirstOrderCheckResponse) response).result = hasOrder(head) ? 1 : 0;
        } else if (request instanceof FlightCouponCheckRequest) {
            // no coupon is issued here, so none may be used
            throw new YouthServices.Failure("优惠券不存在或已使用");
        }
        // FlightValidCouponListSearchRequest: the user holds no coupons, the answer lists none
    }

    /** the error of a refusal whose answer carries no result (the change list, the refund) */
    private static final int ERROR_REFUSED = 10001;

    /** the express fee of tickets, yuan */
    private static final int EMS_FEE_YUAN = 20;

    /** an order of the store: its id, owner, what was booked, its amount (cents) and when it was made */
    private static final class Order {
        long id;
        String userId;
        FlightOrderCreateRequest booking;
        long amount;
        String time;
        /** null while it waits for payment, else what became of it (已取消) */
        String status;
        /** how often its tickets were urged */
        int urged;
        /** whether its passengers' tickets were issued */
        boolean ticketed;
        /** where its tickets are sent and the invoice title, as last changed */
        String deliveryAddress = "";
        String invoiceTitle = "";
        /** the passengers whose tickets were refunded */
        final java.util.Set<String> refunded = new java.util.HashSet<String>();
        /** the changes made: passenger|flight no|depart time|arrive time (yyyyMMddHHmmss) */
        final java.util.List<String> changes = new java.util.ArrayList<String>();

        /** what a passenger of it paid, cents: the fares booked and the insurance bought */
        long paid(FlightPassengerInformationModel passenger) {
            String[] back = fare(booking.returnFlightNo, booking.returnDepartAirportCode, booking.returnArriveAirportCode, booking.returnPolicyID);
            return passengerFare(fare(booking.flightNo, booking.departAirportCode, booking.arriveAirportCode, booking.policyID), booking.departDate, passenger)
                    + (back == null ? 0 : passengerFare(back, booking.returnDate, passenger)) + booking.insuranceCount * 30 * 100L / booking.passengerList.size();
        }

        /** the express fee it paid, cents (0 without express delivery) */
        long deliveryFee() {
            return booking.deliveryType == EFlightDeliveryType.eExpress.getValue() ? EMS_FEE_YUAN * 100L : 0;
        }
    }

    /** what refunding a passenger's tickets costs, cents, as the fares' rules say: 5% of a full fare, 30% of a discount fare */
    private static long refundFee(FlightOrderCreateRequest booking) {
        long fee = 0;
        for (String[] fare : new String[][]{fare(booking.flightNo, booking.departAirportCode, booking.arriveAirportCode, booking.policyID),
                fare(booking.returnFlightNo, booking.returnDepartAirportCode, booking.returnArriveAirportCode, booking.returnPolicyID)}) {
            fee += fare == null ? 0 : Integer.parseInt(fare[2]) * ("全价".equals(fare[3]) ? 5L : 30L);
        }
        return fee;
    }

    /**
     * The order's passengers of the names (comma separated) whose tickets may change: refused
     * while the order is cancelled, refunded or not paid, when none is named, or one named is not a
     * passenger of the order, or has been refunded, or has changed already.
     */
    private java.util.List<String> changing(Order order, String passengerNames) {
        if ("已取消".equals(order.status) || "已退票".equals(order.status)) {
            throw new YouthServices.Failure("订单" + order.status + "，不能改签");
        }
        if (payments == null || !payments.isPaid(order.id)) {
            throw new YouthServices.Failure("订单未支付，不能改签");
        }
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (String name : passengerNames.split(",")) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            throw new YouthServices.Failure("请选择要改签的乘机人");
        }
        for (String name : names) {
            boolean ours = false;
            for (FlightPassengerInformationModel passenger : order.booking.passengerList) {
                ours |= name.equals(passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN);
            }
            if (!ours || order.refunded.contains(name)) {
                throw new YouthServices.Failure(name + "没有可改签的机票");
            }
            for (String change : order.changes) {
                if (change.startsWith(name + "|")) {
                    throw new YouthServices.Failure(name + "的机票已改签");
                }
            }
        }
        return names;
    }

    /**
     * The flights of the day on the booked flight's route, each in the booked fare's cabin grade
     * with seats left, but the booked flight itself that day: a passenger pays the change fee of
     * the booked fare (none for a full fare, 20% of it for a discount) and what the fare costs
     * more. Passengers who may not change are refused with the reason; for a day before today it
     * lists none.
     */
    private synchronized void changeFlights(YouthStubServer.Head head, FlightModifyDetailInfoSearchRequest request,
            FlightModifyDetailInfoSearchResponse response) {
        Order order = findOrder(head, request.orderID);
        try {
            changing(order, request.passengerNames);
        } catch (YouthServices.Failure refused) {
            throw new YouthServices.Failure(ERROR_REFUSED, refused.getMessage());
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (request.departDate.length() != 8 || request.departDate.compareTo(today) < 0) {
            return;
        }
        FlightOrderCreateRequest booking = order.booking;
        String[] booked = fare(booking.flightNo, booking.departAirportCode, booking.arriveAirportCode, booking.policyID);
        String[] route = null;
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(booking.flightNo)) {
                route = f;
            }
        }
        int bookedPrice = Integer.parseInt(booked[2]);
        long fee = "全价".equals(booked[3]) ? 0 : bookedPrice * 20L;
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (!f[4].equals(route[4]) || !f[7].equals(route[7])
                    || f[0].equals(booking.flightNo) && request.departDate.equals(booking.departDate)) {
                continue;
            }
            for (String fare : f[13].split(",")) {
                String[] c = fare.split(":");
                if (!c[1].equals(booked[1]) || Integer.parseInt(c[4]) == 0) {
                    continue;
                }
                FlightChangeInformationModel flight = new FlightChangeInformationModel();
                flight.airlineCode = f[1];
                flight.airlineName = field(AIRLINES, f[1], 1);
                flight.flightNo = f[0];
                flight.craftType = f[3] + f[2];
                flight.departAirportName = field(AIRPORTS, f[5], 1) + f[6];
                flight.arriveAirportName = field(AIRPORTS, f[8], 1) + f[9];
                flight.departTime = request.departDate + f[10] + "00";
                flight.arriveTime = request.departDate + f[11] + "00";
                flight.classGrade = Integer.parseInt(c[1]);
                flight.className = c[0] + "舱" + ("0".equals(c[1]) ? "经济舱" : "1".equals(c[1]) ? "公务舱" : "头等舱");
                flight.remainSeats = Integer.parseInt(c[4]);
                flight.price = new PriceType(Integer.parseInt(c[2]) * 100L);
                flight.changePrice = new PriceType(fee + Math.max(0, Integer.parseInt(c[2]) - bookedPrice) * 100L);
                flight.policyID = f[0] + "-" + c[0];
                response.flightList.add(flight);
            }
        }
        response.limitTime = 10;
        response.ticketPrintTime = order.time;
        Calendar call = Calendar.getInstance();
        call.add(Calendar.HOUR_OF_DAY, 2);
        response.contactTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(call.getTime());
    }

    /**
     * Changes the named passengers' tickets to the fare of the flight on the day, when that flight
     * is among those changeFlights offers them and its seats hold them all; others of the order
     * may still change after.
     */
    private synchronized void change(YouthStubServer.Head head, FlightModifyUserAgreeSubmitRequest request,
            FlightModifyUserAgreeSubmitResponse response) {
        Order order = findOrder(head, request.orderID);
        java.util.List<String> names = changing(order, request.passengerNames);
        FlightModifyDetailInfoSearchRequest search = new FlightModifyDetailInfoSearchRequest();
        search.orderID = request.orderID;
        search.departDate = request.departDate;
        search.passengerNames = request.passengerNames;
        FlightModifyDetailInfoSearchResponse offered = new FlightModifyDetailInfoSearchResponse();
        changeFlights(head, search, offered);
        FlightChangeInformationModel flight = null;
        for (FlightChangeInformationModel one : offered.flightList) {
            if (one.flightNo.equals(request.flightNo) && one.policyID.equals(request.policyID)) {
                flight = one;
            }
        }
        if (flight == null) {
            throw new YouthServices.Failure("该航班不能改签，请重新选择");
        }
        if (flight.remainSeats < names.size()) {
            throw new YouthServices.Failure("该舱位余票不足，请重新选择");
        }
        for (String name : names) {
            order.changes.add(name + "|" + flight.flightNo + "|" + flight.departTime + "|" + flight.arriveTime);
        }
        issueTicketsOfPaidOrders();
        synchronized (tickets) {
            for (FlightMoreServices.Ticket ticket : tickets.tickets) {
                if (ticket.orderId == order.id && ticket.flightNo.equals(order.booking.flightNo) && names.contains(ticket.passengerName)) {
                    ticket.flightNo = flight.flightNo;
                    ticket.date = request.departDate;
                    ticket.seat = "";
                    ticket.checkedIn = false;
                }
            }
        }
        response.result = 0;
        response.resultMessage = "改签申请已提交：" + flight.flightNo + " " + request.departDate.substring(4, 6) + "月"
                + request.departDate.substring(6) + "日";
        response.isShowContinueChange = order.changes.size() + order.refunded.size() < order.booking.passengerList.size();
    }

    /**
     * Refunds the named passengers' tickets of a paid order: each gives back what it paid
     * (the express fee aside) less its fare's refund fee, and its tickets leave check-in; the order is
     * refunded once none is left, and the express fee comes back with the last.
     */
    private synchronized void refund(YouthStubServer.Head head, FlightOrderRefundRequest request, FlightOrderRefundResponse response) {
        Order order = findOrder(head, request.orderID);
        if ("已取消".equals(order.status) || "已退票".equals(order.status)) {
            throw new YouthServices.Failure(ERROR_REFUSED, "订单" + order.status + "，不能退票");
        }
        if (payments == null || !payments.isPaid(order.id)) {
            throw new YouthServices.Failure(ERROR_REFUSED, "订单未支付，不能退票");
        }
        issueTicketsOfPaidOrders();
        int count = order.booking.passengerList.size();
        int refunding = 0;
        long paid = 0;
        for (String name : request.passengerNames.split(",")) {
            for (FlightPassengerInformationModel passenger : order.booking.passengerList) {
                if (name.length() > 0 && name.equals(passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN)
                        && order.refunded.add(name)) {
                    refunding++;
                    paid += order.paid(passenger);
                }
            }
        }
        if (refunding == 0) {
            throw new YouthServices.Failure(ERROR_REFUSED, "请选择要退票的乘机人");
        }
        synchronized (tickets) {
            tickets.tickets.removeIf(ticket -> ticket.orderId == order.id && order.refunded.contains(ticket.passengerName));
        }
        if (order.refunded.size() == count) {
            order.status = "已退票";
        }
        long delivery = order.deliveryFee();
        response.refundAmount = new PriceType(paid - refundFee(order.booking) * refunding
                + (order.refunded.size() == count ? delivery : 0));
        response.submitTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date());
        response.resultMessage = "退票申请已提交，退款￥" + response.refundAmount.getPriceValueForDisplay() + "将退回原支付账户";
    }

    /** The user's order of the id; refused when the user holds none such. */
    private synchronized Order findOrder(YouthStubServer.Head head, long orderId) {
        for (Order order : orders) {
            if (order.id == orderId && order.userId.equals(String.valueOf(head.userId))) {
                return order;
            }
        }
        throw new YouthServices.Failure("订单不存在");
    }

    private final java.util.List<Order> orders = new java.util.ArrayList<Order>();
    private long lastOrderId = 2000000;

    /** whether the user has made a flight order here (a first order is one made without) */
    private synchronized boolean hasOrder(YouthStubServer.Head head) {
        for (Order order : orders) {
            if (order.userId.equals(String.valueOf(head.userId))) {
                return true;
            }
        }
        return false;
    }

    /** Refuses a booking when the user holds an order of the same flight and day for one of the passengers. */
    private synchronized void checkRepeatOrder(YouthStubServer.Head head, FlightRepeatOrderCheckRequest request) {
        java.util.List<String> names = java.util.Arrays.asList(request.passengerNames.split(","));
        for (Order order : orders) {
            if (!order.userId.equals(String.valueOf(head.userId)) || !order.booking.flightNo.equals(request.flightNo)
                    || !order.booking.departDate.equals(request.departDate)) {
                continue;
            }
            for (FlightPassengerInformationModel passenger : order.booking.passengerList) {
                if (names.contains(passenger.nameCN) || names.contains(passenger.nameEN)) {
                    throw new YouthServices.Failure("您已预订过" + request.flightNo + "航班，订单号" + order.id + "，请勿重复预订");
                }
            }
        }
    }

    /** the fare of the schedule the id (flight no-class) names on the flight: its schedule row's fare parts, or null */
    private static String[] fare(String flightNo, String departAirport, String arriveAirport, String policyId) {
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(flightNo) && f[5].equals(departAirport) && f[8].equals(arriveAirport)) {
                for (String fare : f[13].split(",")) {
                    String[] c = fare.split(":");
                    if (policyId.equals(f[0] + "-" + c[0])) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * What the passengers pay on a flight's fare, cents (each as {@link #passengerFare}); refused when the
     * fare has fewer seats than passengers.
     */
    private static long legAmount(String[] fare, String departDate, java.util.List<FlightPassengerInformationModel> passengers) {
        if (Integer.parseInt(fare[4]) < passengers.size()) {
            throw new YouthServices.Failure("该舱位余票不足，请重新选择");
        }
        long amount = 0;
        for (FlightPassengerInformationModel passenger : passengers) {
            amount += passengerFare(fare, departDate, passenger);
        }
        return amount;
    }

    /**
     * What a passenger pays on a flight's fare, cents: the fare and 50 yuan airport fee; on a full fare, the only
     * one selling child and baby tickets, a child under 12 on the day half of it, a baby under 2 a tenth.
     */
    private static long passengerFare(String[] fare, String departDate, FlightPassengerInformationModel passenger) {
        int price = Integer.parseInt(fare[2]);
        int age = passenger.birthday.length() == 8 && "全价".equals(fare[3]) ? ageOn(passenger.birthday, departDate) : 30;
        return age < 2 ? price / 10 * 100L : age < 12 ? price / 2 * 100L : (price + 50) * 100L;
    }

    /** whole years from the birthday to the day (both yyyyMMdd) */
    private static int ageOn(String birthday, String day) {
        int years = Integer.parseInt(day.substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
        return day.substring(4).compareTo(birthday.substring(4)) < 0 ? years - 1 : years;
    }

    /**
     * Makes the order: the fares must be the schedule's, each passenger named with an ID, the
     * contact a mobile phone; the amount is the legs' amounts, 30 yuan of each insurance, less the
     * coupon (never below 0). The order waits 30 minutes for its payment.
     */
    private synchronized void createOrder(YouthStubServer.Head head, FlightOrderCreateRequest request, FlightOrderCreateResponse response) {
        String[] goFare = fare(request.flightNo, request.departAirportCode, request.arriveAirportCode, request.policyID);
        if (goFare == null) {
            throw new YouthServices.Failure("该舱位已售完，请重新选择航班");
        }
        if (request.passengerList.isEmpty()) {
            throw new YouthServices.Failure("请添加乘机人");
        }
        for (FlightPassengerInformationModel passenger : request.passengerList) {
            if (passenger.nameCN.length() == 0 && passenger.nameEN.length() == 0 || passenger.iDCardNo.length() == 0) {
                throw new YouthServices.Failure("乘机人姓名和证件号码不能为空");
            }
        }
        if (!request.contactMobile.matches("1\\d{10}")) {
            throw new YouthServices.Failure("联系人手机号码格式不正确");
        }
        long amount = legAmount(goFare, request.departDate, request.passengerList);
        if (request.returnFlightNo.length() > 0) {
            String[] backFare = fare(request.returnFlightNo, request.returnDepartAirportCode, request.returnArriveAirportCode, request.returnPolicyID);
            if (backFare == null) {
                throw new YouthServices.Failure("返程舱位已售完，请重新选择航班");
            }
            amount += legAmount(backFare, request.returnDate, request.passengerList);
        }
        amount += request.insuranceCount * 30 * 100L;
        if (request.deliveryType == EFlightDeliveryType.eExpress.getValue()) {
            amount += EMS_FEE_YUAN * 100L;
        }
        amount = Math.max(0, amount - request.couponAmount);
        Order order = new Order();
        order.id = ++lastOrderId;
        order.userId = String.valueOf(head.userId);
        order.booking = request;
        order.deliveryAddress = request.deliveryAddress;
        order.amount = amount;
        order.time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        orders.add(order);
        response.orderID = order.id;
        response.orderAmount = new PriceType(amount);
        response.guid = "FLT" + order.id;
        response.externalNo = "E" + order.id;
        response.payExpired = 30;
        response.resultMessage = "订单已提交";
    }

    /** Issues, for check-in, the tickets of each order's passengers once the pay services answered the order paid. */
    synchronized void issueTicketsOfPaidOrders() {
        for (Order order : orders) {
            if (order.ticketed || tickets == null || payments == null || !payments.isPaid(order.id)) {
                continue;
            }
            order.ticketed = true;
            FlightOrderCreateRequest booking = order.booking;
            for (FlightPassengerInformationModel passenger : booking.passengerList) {
                String name = passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN;
                int certType = passenger.iDCardType == 2 ? 3 : 2;
                tickets.issueTicket(order.userId, (int) order.id, booking.flightNo, booking.departDate, name, certType, passenger.iDCardNo, booking.contactMobile);
                if (booking.returnFlightNo.length() > 0) {
                    tickets.issueTicket(order.userId, (int) order.id, booking.returnFlightNo, booking.returnDate, name, certType, passenger.iDCardNo, booking.contactMobile);
                }
            }
        }
    }

    /**
     * The user's order of the id: waiting for its payment until the payment provider answered a charge for it paid,
     * then ticketed (its passengers' tickets issued for check-in); refunded passengers leave its passengers and amount.
     */
    private synchronized void orderDetail(YouthStubServer.Head head, FlightOrderDetailSearchRequest request, FlightOrderDetailSearchResponse response) {
        for (Order order : orders) {
            if (order.id == request.orderID && order.userId.equals(String.valueOf(head.userId))) {
                FlightOrderCreateRequest booking = order.booking;
                response.orderID = order.id;
                boolean paid = payments != null && payments.isPaid(order.id);
                response.orderStatusRemark = order.status != null ? order.status : !paid ? "待支付" : order.refunded.isEmpty() ? "已出票" : "部分退票";
                response.orderStatus = order.status != null ? 2 : paid ? 1 : 0;
                issueTicketsOfPaidOrders();
                response.orderTime = order.time;
                int count = booking.passengerList.size();
                long delivery = order.deliveryFee();
                response.deliveryFee = new PriceType(delivery);
                response.refundFee = new PriceType(refundFee(booking));
                response.contactMobile = booking.contactMobile;
                response.flightNo = booking.flightNo;
                response.departAirportCode = booking.departAirportCode;
                response.arriveAirportCode = booking.arriveAirportCode;
                for (String line : SCHEDULE.split("\n")) {
                    String[] f = line.split("\\|");
                    if (f[0].equals(booking.flightNo)) {
                        response.departTime = booking.departDate + f[10] + "00";
                        response.arriveTime = booking.departDate + f[11] + "00";
                    }
                }
                for (FlightPassengerInformationModel passenger : booking.passengerList) {
                    if (!order.refunded.contains(passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN)) {
                        response.passengerList.add(passenger);
                        response.passengerAmountList.add(order.paid(passenger));
                    }
                }
                long left = 0;
                for (long amount : response.passengerAmountList) {
                    left += amount;
                }
                response.orderAmount = new PriceType(left + (order.refunded.size() < count ? delivery : 0));
                String[] fare = fare(booking.flightNo, booking.departAirportCode, booking.arriveAirportCode, booking.policyID);
                if (fare != null) {
                    response.price = new PriceType(Integer.parseInt(fare[2]) * 100L);
                    response.tax = new PriceType(50 * 100L);
                    response.flightClass = fare[0];
                }
                response.deliveryAddress = order.deliveryAddress;
                response.invoiceTitle = order.invoiceTitle;
                for (String change : order.changes) {
                    String[] c = change.split("\\|");
                    FlightRebookInformationModel rebook = new FlightRebookInformationModel();
                    rebook.passengerName = c[0];
                    rebook.flightNo = c[1];
                    rebook.departDate = c[2];
                    rebook.arrivalDate = c[3];
                    response.rebookList.add(rebook);
                }
                response.rebookRemark = order.changes.isEmpty() ? "" : order.changes.size() + "位乘机人已改签";
                response.changeRule = changeRule(fare);
                response.refundRule = refundRule(fare);
                response.deliveryType = booking.deliveryType;
                return;
            }
        }
        throw new YouthServices.Failure("订单不存在");
    }

    /** the verification code last sent to each mobile phone */
    private final Map<String, String> verifyCodes = new HashMap<String, String>();

    /** A new six-digit code for the mobile phone (11 digits, starting with 1), kept as its code. */
    private synchronized void sendVerifyCode(FlightVerityNumberSearchRequest request, FlightVerityNumberSearchResponse response) {
        if (!request.mobilePhone.matches("1\\d{10}")) {
            throw new YouthServices.Failure("手机号码格式不正确");
        }
        String code = String.format(Locale.US, "%06d", new java.util.Random().nextInt(1000000));
        verifyCodes.put(request.mobilePhone, code);
        response.result = 0;
        response.resultMessage = "验证码已发送至" + request.mobilePhone;
    }

    /** the users' saved passengers: inforID -> the passenger as last saved, and its owner's user id */
    private final Map<Integer, FlightPassengerOperateRequest> passengers = new HashMap<Integer, FlightPassengerOperateRequest>();
    private final Map<Integer, String> passengerOwners = new HashMap<Integer, String>();
    private int lastPassengerId = 0;

    /** Adds (a new inforID), replaces or deletes one of the user's passengers. */
    private synchronized void operatePassenger(YouthStubServer.Head head, FlightPassengerOperateRequest request, FlightPassengerOperateResponse response) {
        if (request.operateType != 1 && !String.valueOf(head.userId).equals(passengerOwners.get(request.inforID))) {
            throw new YouthServices.Failure("常用旅客不存在");
        }
        if (request.operateType == 4) {
            passengers.remove(request.inforID);
            passengerOwners.remove(request.inforID);
        } else {
            if (request.operateType == 1) {
                request.inforID = ++lastPassengerId;
                passengerOwners.put(request.inforID, String.valueOf(head.userId));
            }
            passengers.put(request.inforID, request);
        }
        response.inforID = request.inforID;
        response.result = true;
    }

    /** The user's saved passengers, oldest first. */
    private synchronized void searchPassengers(YouthStubServer.Head head, FlightPassengerSearchResponse response) {
        for (int id = 1; id <= lastPassengerId; id++) {
            FlightPassengerOperateRequest saved = passengers.get(id);
            if (saved != null && String.valueOf(head.userId).equals(passengerOwners.get(id))) {
                FlightPassengerInformationModel passenger = new FlightPassengerInformationModel();
                passenger.inforID = saved.inforID;
                passenger.nameCN = saved.nameCN;
                passenger.nameEN = saved.nameEN;
                passenger.nationality = saved.nationality;
                passenger.gender = saved.gender;
                passenger.birthday = saved.birthday;
                passenger.iDCardType = saved.iDCardType;
                passenger.iDCardNo = saved.iDCardNo;
                response.passengerList.add(passenger);
            }
        }
    }

    /** The flights of the route on the day: airport codes narrow the route, flightClass the fares (cheapest first); flights without a fare left are dropped. */
    private void searchFlights(FlightListSearchRequest request, FlightListSearchResponse response) {
        if (request.departDate.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) < 0) {
            throw new YouthServices.Failure("出发日期不能早于今天");
        }
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (!f[4].equals(request.departCityCode) || !f[7].equals(request.arriveCityCode)
                    || request.departAirportCode.length() > 0 && !f[5].equals(request.departAirportCode)
                    || request.arriveAirportCode.length() > 0 && !f[8].equals(request.arriveAirportCode)) {
                continue;
            }
            FlightInlandInforItemModel flight = new FlightInlandInforItemModel();
            flight.flightNo = f[0];
            flight.airlineCode = f[1];
            flight.craftType = f[2];
            flight.manufacturer = f[3];
            flight.departAirportCode = f[5];
            flight.departAirportBuildingCode = f[6];
            flight.arriveAirportCode = f[8];
            flight.arriveAirportBuildingCode = f[9];
            flight.departTime = request.departDate + f[10] + "00";
            flight.planDepartTime = flight.departTime;
            flight.arriveTime = request.departDate + f[11] + "00";
            flight.comfortLevel = f[12];
            for (String fare : f[13].split(",")) {
                String[] c = fare.split(":");
                int grade = Integer.parseInt(c[1]);
                boolean wanted = request.flightClass.length() == 0 || request.flightClass.contains(grade == 0 ? "Y" : grade == 1 ? "C" : "F");
                if (!wanted) {
                    continue;
                }
                FlightSubClassItemModel subClass = new FlightSubClassItemModel();
                subClass.classForDisplay = c[0];
                subClass.classGradeIndex = grade;
                subClass.price = c[2];
                subClass.discoundRate = c[3];
                subClass.quantity = Integer.parseInt(c[4]);
                int at = 0;
                while (at < flight.flightSubClassItemList.size()
                        && Integer.parseInt(flight.flightSubClassItemList.get(at).price) <= Integer.parseInt(subClass.price)) {
                    at++;
                }
                flight.flightSubClassItemList.add(at, subClass);
            }
            if (!flight.flightSubClassItemList.isEmpty()) {
                response.flightInforItemList.add(flight);
            }
        }
    }

    /**
     * The fares of a flight of the schedule, cheapest first; the cheapest of each cabin grade is shown
     * first. A full fare (全价) may be changed free, refunded for 5% and endorsed, and children may buy
     * it; a discount fare costs 20% to change and 30% to refund and may not be endorsed. Children pay
     * half the fare without the 50 yuan airport fee, babies a tenth; each fare offers air insurance.
     */
    private void searchFares(FlightDetailSearchRequest request, FlightDetailSearchResponse response) {
        String[] f = null;
        for (String line : SCHEDULE.split("\n")) {
            String[] row = line.split("\\|");
            if (row[0].equals(request.flightNo) && row[5].equals(request.departAirportCode) && row[8].equals(request.arriveAirportCode)) {
                f = row;
            }
        }
        if (f == null) {
            throw new YouthServices.Failure("航班不存在");
        }
        FlightComfortInformationModel craft = new FlightComfortInformationModel();
        craft.comfortType = 1;
        craft.comfortTitle = "机型";
        craft.comfortContent = f[3] + f[2];
        response.comfortInfoList.add(craft);
        boolean[] gradeShown = new boolean[3];
        for (String fare : f[13].split(",")) {
            String[] c = fare.split(":");
            int grade = Integer.parseInt(c[1]);
            int price = Integer.parseInt(c[2]);
            boolean full = "全价".equals(c[3]);
            FlightInlandPolicyDetailInformationModel policy = new FlightInlandPolicyDetailInformationModel();
            policy.policyID = f[0] + "-" + c[0];
            policy.quantity = Integer.parseInt(c[4]);
            policy.remarkTitle = full ? "全价票" : "特价票";
            policy.priceList.add(price(BasicPassengerTypeEnum.Adult, price, 50, c[3], full));
            if (full) {
                policy.priceList.add(price(BasicPassengerTypeEnum.Child, price / 2, 0, "5.0折", true));
                policy.priceList.add(price(BasicPassengerTypeEnum.Baby, price / 10, 0, "1.0折", false));
            }
            policy.salePolicyInfoModel.minTicketCount = 1;
            policy.salePolicyInfoModel.cardTypes = "1,2";
            FlightInlandGradeInformationModel gradeModel = new FlightInlandGradeInformationModel();
            gradeModel.flightNo = f[0];
            gradeModel.classGrade = grade;
            gradeModel.displayClass = c[0];
            policy.gradesList.add(gradeModel);
            FlightRemarkInformationModel remark = new FlightRemarkInformationModel();
            remark.passengerType = BasicPassengerTypeEnum.Adult;
            remark.rerNote = changeRule(c);
            remark.refNote = refundRule(c);
            remark.endNote = full ? "可签转" : "不得签转";
            remark.noShow = "";
            policy.flightRemarkList.add(remark);
            FlightInlandNoteInformationModel note = new FlightInlandNoteInformationModel();
            note.noteType = 1;
            note.noteTitle = "退改签说明";
            note.noteList.add(line("更改", remark.rerNote));
            note.noteList.add(line("退票", remark.refNote));
            note.noteList.add(line("签转", remark.endNote));
            policy.noteList.add(note);
            FlightInlandPackageInformationModel insurance = new FlightInlandPackageInformationModel();
            insurance.basicInfoModel.packageType = FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE;
            insurance.basicInfoModel.packageName = "航空意外险";
            insurance.basicInfoModel.packageShortName = "航意险";
            insurance.basicInfoModel.price = new PriceType(30 * 100);
            insurance.basicInfoModel.minCount = 1;
            policy.packageList.add(insurance);
            int at = 0;
            while (at < response.policyList.size() && response.policyList.get(at).priceList.get(0).price.priceValue <= price * 100L) {
                at++;
            }
            response.policyList.add(at, policy);
        }
        for (FlightInlandPolicyDetailInformationModel policy : response.policyList) {
            int grade = policy.gradesList.get(0).classGrade;
            policy.defaultShow = !gradeShown[grade];
            gradeShown[grade] = true;
        }
    }

    /** what changing a ticket of the fare costs: nothing for a full fare, else 20% of it */
    private static String changeRule(String[] fare) {
        return "全价".equals(fare[3]) ? "起飞前免费更改" : "起飞前收取票面价20%更改费";
    }

    /** what refunding a ticket of the fare costs: 5% of a full fare, else 30% of it */
    private static String refundRule(String[] fare) {
        return "全价".equals(fare[3]) ? "起飞前收取票面价5%退票费" : "起飞前收取票面价30%退票费";
    }

    /** A fare of the passenger type; price and tax in yuan, held in PriceType as cents. */
    private static FlightInlandPriceDetailInformationModel price(BasicPassengerTypeEnum type, int price, int tax, String discount, boolean childMayBuy) {
        FlightInlandPriceDetailInformationModel model = new FlightInlandPriceDetailInformationModel();
        model.passengerType = type;
        model.price = new PriceType(price * 100L);
        model.tax = new PriceType(tax * 100L);
        model.fuelCharge = new PriceType(0);
        model.discount = discount;
        model.isApplyChild = childMayBuy;
        model.isApplyBaby = childMayBuy;
        return model;
    }

    private static FlightInlandDetailStringModel line(String title, String text) {
        FlightInlandDetailStringModel line = new FlightInlandDetailStringModel();
        line.noteSecondTitle = title;
        line.desc = text;
        return line;
    }

    /** The cheapest fare of the route's flights on each day from the start day (the flights fly daily, so each day has the same lowest fare). */
    /** The clients that opened the search form (13002101); one without an id is refused. */
    final java.util.Set<String> postProcessedClients = new java.util.HashSet<String>();

    private void postProcess(FlightPostProcessRequest request, FlightPostProcessResponse response) {
        if (request.clientId == null || request.clientId.length() == 0) {
            response.result = 1;
            response.resultMessage = "no client id";
        } else {
            postProcessedClients.add(request.clientId);
        }
    }

    private void lowestPrices(FlightLowestPriceSearchRequest request, FlightLowestPriceSearchResponse response) {
        int lowest = Integer.MAX_VALUE;
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[4].equals(request.departCityCode) && f[7].equals(request.arriveCityCode)) {
                for (String fare : f[13].split(",")) {
                    lowest = Math.min(lowest, Integer.parseInt(fare.split(":")[2]));
                }
            }
        }
        if (lowest == Integer.MAX_VALUE) {
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(day.parse(request.startDate));
        } catch (ParseException e) {
            throw new YouthServices.Failure("日期格式错误");
        }
        for (int i = 0; i < request.days; i++) {
            LowestPriceModel price = new LowestPriceModel();
            price.date = day.format(calendar.getTime());
            price.price = String.valueOf(lowest);
            response.lowestPriceList.add(price);
            calendar.add(Calendar.DATE, 1);
        }
    }

    /** The airports within NEAR_KM of the point, nearest first (great-circle distance in whole km). */
    private void nearAirports(FlightNearAirportSearchRequest request, FlightNearAirportSearchResponse response) {
        double lat = Double.parseDouble(request.latitude);
        double lon = Double.parseDouble(request.longitude);
        for (String line : AIRPORTS.split("\n")) {
            String[] f = line.split("\\|");
            double dLat = Math.toRadians(Double.parseDouble(f[4]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(f[5]) - lon);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(f[4]))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            int km = (int) Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            if (km > NEAR_KM) {
                continue;
            }
            FlightNearAirportInformationModel airport = new FlightNearAirportInformationModel();
            airport.airportCode = f[0];
            airport.airportName = f[1];
            airport.cityCode = f[2];
            airport.cityName = f[3];
            airport.distance = km;
            int at = 0;
            while (at < response.airportList.size() && response.airportList.get(at).distance <= km) {
                at++;
            }
            response.airportList.add(at, airport);
        }
    }

    private static String field(String table, String key, int column) {
        for (String line : table.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(key)) {
                return f[column];
            }
        }
        return "";
    }

    /**
     * The status of the schedule's flights on the day, by route (the airport at an end when given, else its city)
     * or by flight number, by planned departure. The flights keep time: before departure 计划,
     * in the air 起飞, after arrival 到达 (with the actual times).
     */
    private void flightStatus(FlightDynamicSearchRequest request, FlightDynamicSearchResponse response) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            boolean match = request.searchType == 2 ? f[0].equalsIgnoreCase(request.flightNo)
                    : (request.departAirportCode.length() > 0 ? f[5].equals(request.departAirportCode) : f[4].equals(request.departCityCode))
                    && (request.arriveAirportCode.length() > 0 ? f[8].equals(request.arriveAirportCode) : f[7].equals(request.arriveCityCode));
            if (!match) {
                continue;
            }
            FlightDynamicInformationModel flight = new FlightDynamicInformationModel();
            flight.flightNo = f[0];
            flight.airlineCode = f[1];
            flight.airlineName = field(AIRLINES, f[1], 1);
            flight.departureAirportCode = f[5];
            flight.departureAirportName = field(AIRPORTS, f[5], 1);
            flight.departureTerminal = f[6];
            flight.arrivalAirportCode = f[8];
            flight.arrivalAirportName = field(AIRPORTS, f[8], 1);
            flight.arrivalTerminal = f[9];
            flight.planDepartTime = request.searchDate + f[10] + "00";
            flight.planArriveTime = request.searchDate + f[11] + "00";
            if (now.compareTo(flight.planDepartTime) < 0) {
                flight.statusRemark = "计划";
            } else {
                flight.actualDepartTime = flight.planDepartTime;
                if (now.compareTo(flight.planArriveTime) < 0) {
                    flight.statusRemark = "起飞";
                } else {
                    flight.statusRemark = "到达";
                    flight.actualArriveTime = flight.planArriveTime;
                }
            }
            int at = 0;
            while (at < response.flightList.size() && response.flightList.get(at).planDepartTime.compareTo(flight.planDepartTime) <= 0) {
                at++;
            }
            response.flightList.add(at, flight);
        }
    }
}
