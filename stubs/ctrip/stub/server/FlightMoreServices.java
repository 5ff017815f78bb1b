// Stand-in for the remote business backend's flight services beyond booking: the show board's flights of a day by airports or flight number (10000901), their status detail with the weather (10002001) and the other flights of a route (10002101), from the schedule; an airport's guide (10000801: notices, weather, on-time rate from the schedule, each terminal's buses, subways and airline counters, taxis, phones), the flights a user follows (10000501) with their status now, a flight's status detail (10000601: times, gates, the flight the aircraft flies before it, weather), following and unfollowing (10000701), the push-message read mark (95002101); check-in: the ticketed flights of a user or passenger (10001001), the SMS code for cancelling a check-in (10001101), cancelling it (10001201), a flight's seat map (10001301), keeping seats chosen before check-in (10001401), the airlines' check-in rules (10001501), the lookup of a ticket by ID (10001601), checking in (10001801) and the airport car offer (10001901). Statuses are computed from the schedule kept here and the clock; the followed flights are kept per user (or per device before sign-in); the tickets are those issued to it (issueTicket: by the flight services for the orders the pay services answered paid, or by a test) with their seats, check-ins and codes; the cancel's SMS code is printed to the log as the SMS it stands for.
package ctrip.stub.server;

import ctrip.business.airportInfo.AirportInfoSearchRequest;
import ctrip.business.airportInfo.AirportInfoSearchResponse;
import ctrip.business.airportInfo.model.AirportEmergencyInformationModel;
import ctrip.business.airportInfo.model.FlightAirlineInformationModel;
import ctrip.business.airportInfo.model.FlightAirportSvrPhoneInformationModel;
import ctrip.business.airportInfo.model.FlightAirportTerminalInformationModel;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.business.flight.FlightCloseSearchRequest;
import ctrip.business.flight.FlightCloseSearchResponse;
import ctrip.business.flight.FlightVarDetailSearchRequest;
import ctrip.business.flight.FlightVarDetailSearchResponse;
import ctrip.business.flight.FlightVarSearchRequest;
import ctrip.business.flight.FlightVarSearchResponse;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.flight.model.FlightVarDetailItemModel;
import ctrip.business.flight.model.FlightVarSearchItemModel;
import ctrip.business.airportInfo.model.FlightBusInformationModel;
import ctrip.business.airportInfo.model.FlightSubwayInformationModel;
import ctrip.business.airportInfo.model.FlightTaxiInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.FlightAttentionOperateRequest;
import ctrip.business.flight.FlightCheckInAuthCodeRequest;
import ctrip.business.flight.FlightCheckInCancelRequest;
import ctrip.business.flight.FlightCheckInRuleSearchRequest;
import ctrip.business.flight.FlightCheckInRuleSearchResponse;
import ctrip.business.flight.FlightCheckInSegmentSearchRequest;
import ctrip.business.flight.FlightCheckInSegmentSearchResponse;
import ctrip.business.flight.FlightCheckInSubmitRequest;
import ctrip.business.flight.FlightCheckInSubmitResponse;
import ctrip.business.flight.FlightUseCarSearchRequest;
import ctrip.business.flight.FlightUseCarSearchResponse;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.business.flight.model.FlightCheckInAirlineModel;
import ctrip.business.flight.model.FlightCheckInCertTypeModel;
import ctrip.business.flight.model.FlightCheckInSegmentModel;
import ctrip.business.flight.FlightCheckInSearchRequest;
import ctrip.business.flight.FlightCheckInSearchResponse;
import ctrip.business.flight.FlightCraftMapSearchRequest;
import ctrip.business.flight.FlightCraftMapSearchResponse;
import ctrip.business.flight.FlightSeatBookSubmitRequest;
import ctrip.business.flight.FlightSeatBookSubmitResponse;
import ctrip.business.flight.model.FlightCheckInInformationModel;
import ctrip.business.flight.model.FlightCheckInPassengerModel;
import ctrip.business.flight.model.FlightSeatBookItemModel;
import ctrip.business.flight.model.FlightSeatColumnModel;
import ctrip.business.flight.model.FlightSeatModel;
import ctrip.business.flight.FlightAttentionOperateResponse;
import ctrip.business.flight.FlightAttentionSearchRequest;
import ctrip.business.flight.FlightAttentionSearchResponse;
import ctrip.business.flight.FlightDynamicDetailSearchRequest;
import ctrip.business.flight.FlightDynamicDetailSearchResponse;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.business.flight.model.FlightAttentionInformationModel;
import ctrip.business.other.OtherPushMessageClearRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlightMoreServices {

    private static final Class<?>[] REQUESTS = {
            FlightAttentionSearchRequest.class, FlightDynamicDetailSearchRequest.class, FlightAttentionOperateRequest.class,
            OtherPushMessageClearRequest.class, FlightCheckInSearchRequest.class, FlightCheckInAuthCodeRequest.class,
            FlightCheckInCancelRequest.class, FlightCraftMapSearchRequest.class, FlightSeatBookSubmitRequest.class,
            FlightCheckInRuleSearchRequest.class, FlightCheckInSegmentSearchRequest.class, FlightCheckInSubmitRequest.class,
            FlightUseCarSearchRequest.class, AirportInfoSearchRequest.class, FlightVarSearchRequest.class,
            FlightVarDetailSearchRequest.class, FlightCloseSearchRequest.class
    };

    /** The airlines offering online check-in: code|name|rules */
    private static final String CHECKIN_AIRLINES = ""
            + "MU|东方航空|起飞前24小时至45分钟可办理网上值机，值机后请于起飞前30分钟到达登机口。\n"
            + "CA|中国国航|起飞前24小时至45分钟可办理网上值机，托运行李请至柜台办理。\n"
            + "CZ|南方航空|起飞前24小时至45分钟可办理网上值机。\n"
            + "HO|吉祥航空|起飞前24小时至45分钟可办理网上值机。\n"
            + "FM|上海航空|起飞前24小时至45分钟可办理网上值机。\n";

    /** The IDs check-in takes: kind (FlightInlandCheckInCredentialTypeEnum)|name */
    private static final String CHECKIN_CERTS = "2|身份证\n3|护照\n1|票号\n";

    /** the cities whose airports a car can be booked to */
    private static final String CAR_CITIES = "PEK SHA PVG CAN";

    /** the seat map of every flight here: its rows and its column letters ("" the aisle) */
    private static final int FIRST_ROW = 31;
    private static final int LAST_ROW = 40;
    private static final String[] SEAT_COLUMNS = {"A", "B", "C", "", "D", "E", "F"};

    /** A ticket issued to a passenger of an order on a flight of a day, and its seat and check-in. */
    public static class Ticket {
        public String user;
        public int orderId;
        public String flightNo;
        public String date;
        public String passengerName;
        public int certType;
        public String certNumber;
        public String mobileNumber;
        public String ticketNumber;
        public String seat = "";
        public boolean checkedIn;
        public String authCode = "";
    }

    final ArrayList<Ticket> tickets = new ArrayList<Ticket>();

    /** the flight services, whose paid orders' tickets are issued before tickets are looked for */
    FlightServices bookings;

    /** how many flights a user may follow */
    static final int MAX_ATTENTION = 5;

    /**
     * The schedule of the flights FlightServices sells, at its times and airports, one flight a line (each flies daily):
     * flight no|airline|depart airport|name|city|terminal|arrive airport|name|city|terminal|depart HHmm|arrive HHmm|
     * on-time rate|check-in counter|gate|baggage belt
     */
    private static final String SCHEDULE = ""
            + "MU5102|东方航空|SHA|上海虹桥国际机场|上海|T2|PEK|北京首都国际机场|北京|T2|1100|1320|85%|G01-G12|12|21\n"
            + "MU5101|东方航空|PEK|北京首都国际机场|北京|T2|SHA|上海虹桥国际机场|上海|T2|0800|1015|88%|C01-C20|35|8\n"
            + "CA1501|中国国航|PEK|北京首都国际机场|北京|T3|SHA|上海虹桥国际机场|上海|T2|0930|1140|82%|H01-H16|E21|12\n"
            + "HO1252|吉祥航空|PEK|北京首都国际机场|北京|T2|PVG|上海浦东国际机场|上海|T2|1255|1510|80%|D10-D16|41|19\n"
            + "CZ3100|南方航空|PEK|北京首都国际机场|北京|T2|CAN|广州白云国际机场|广州|T2|0900|1215|84%|K01-K14|50|30\n"
            + "FM9108|上海航空|PEK|北京首都国际机场|北京|T2|SHA|上海虹桥国际机场|上海|T2|1830|2040|79%|C21-C30|38|10\n"
            + "CA1832|中国国航|PVG|上海浦东国际机场|上海|T2|PEK|北京首都国际机场|北京|T3|1730|1950|81%|J01-J12|D65|28\n"
            + "CZ3099|南方航空|CAN|广州白云国际机场|广州|T2|PEK|北京首都国际机场|北京|T2|1400|1710|84%|A01-A20|B12|36\n"
            + "MU5301|东方航空|SHA|上海虹桥国际机场|上海|T2|CAN|广州白云国际机场|广州|T2|0755|1010|85%|G01-G12|15|14\n"
            + "CZ3524|南方航空|PVG|上海浦东国际机场|上海|T1|CAN|广州白云国际机场|广州|T2|2005|2225|78%|B01-B12|18|33\n";

    /** the weather at each airport: code|weather|temperature */
    private static final String WEATHER = "PEK|晴|3℃\nSHA|多云|9℃\nPVG|小雨|8℃\nCAN|晴|21℃\n";

    /**
     * The airport guides, one row a line: airport|notice|text; airport|bus|terminal|to (terminal or city)|line|hours|
     * fare|first stop|last stop; airport|subway|terminal|line|hours|fare|first|last; airport|airline|terminal|
     * inland or inter|code|name|English name|counters|phone; airport|taxi|to|time|fare; airport|phone|use|number|
     * desk. The first terminal of an airport is the one shown first.
     */
    private static final String AIRPORT_GUIDES = ""
            + "PEK|notice|受大雾影响，今晨部分航班延误，请关注航班动态\n"
            + "PEK|bus|T2|terminal|机场巴士公主坟线|05:30-23:00|30元|公主坟|首都机场T2\n"
            + "PEK|bus|T2|city|机场巴士公主坟线|07:00-次日01:00|30元|首都机场T2|公主坟\n"
            + "PEK|bus|T3|terminal|机场巴士西单线|05:30-23:00|30元|西单|首都机场T3\n"
            + "PEK|bus|T3|city|机场巴士西单线|07:00-次日01:00|30元|首都机场T3|西单\n"
            + "PEK|subway|T3|首都机场线|06:20-22:50|25元|东直门|T3航站楼\n"
            + "PEK|airline|T2|inland|MU|东方航空|China Eastern|T2 C区|95530\n"
            + "PEK|airline|T3|inland|CA|中国国航|Air China|T3 H区|95583\n"
            + "PEK|airline|T3|inter|LH|汉莎航空|Lufthansa|T3 L区|4008-868-868\n"
            + "PEK|taxi|市区|约50分钟|约110元\n"
            + "PEK|phone|问询|010-96158|T2 国内到达\n"
            + "SHA|bus|T2|city|机场一线|06:00-23:00|30元|虹桥机场T2|浦东机场\n"
            + "SHA|subway|T2|地铁2号线|05:30-23:30|3-10元|虹桥火车站|浦东国际机场\n"
            + "SHA|airline|T2|inland|MU|东方航空|China Eastern|T2 A区|95530\n"
            + "SHA|taxi|人民广场|约40分钟|约70元\n"
            + "SHA|phone|问询|021-96990|T2 到达厅\n"
            + "PVG|subway|T2|磁悬浮|07:00-21:40|50元|龙阳路|浦东国际机场\n"
            + "PVG|taxi|人民广场|约60分钟|约160元\n"
            + "PVG|phone|问询|021-96990|T2 出发厅\n";

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();
    /** the followed flights of each user: flight no|depart|arrive|day (yyyyMMdd) */
    final Map<String, ArrayList<String>> attentions = new HashMap<String, ArrayList<String>>();

    @SuppressWarnings("unchecked")
    FlightMoreServices() {
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /**
     * Issues a ticket (as an order is ticketed): the passenger (certType as
     * FlightInlandCheckInCredentialTypeEnum: 1 ticket number, 2 ID card, 3 passport) on the flight of
     * the day (yyyyMMdd); the ticket number is made from the order.
     */
    public synchronized Ticket issueTicket(String user, int orderId, String flightNo, String date, String passengerName, int certType,
                                           String certNumber, String mobileNumber) {
        Ticket ticket = new Ticket();
        ticket.user = user;
        ticket.orderId = orderId;
        ticket.flightNo = flightNo;
        ticket.date = date;
        ticket.passengerName = passengerName;
        ticket.certType = certType;
        ticket.certNumber = certNumber;
        ticket.mobileNumber = mobileNumber;
        ticket.ticketNumber = "781-" + (2100000000L + orderId * 10L + tickets.size());
        tickets.add(ticket);
        return ticket;
    }

    /** The tickets issued, with their seats, check-ins and codes. */
    public synchronized ArrayList<Ticket> tickets() {
        return new ArrayList<Ticket>(tickets);
    }

    /** Every user's followed flights (flight no|depart|arrive|day). */
    public synchronized ArrayList<String> followed() {
        ArrayList<String> all = new ArrayList<String>();
        for (ArrayList<String> list : attentions.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** The followed flights of the user of the request (the device before sign-in). */
    synchronized ArrayList<String> attentionsOf(YouthStubServer.Head head) {
        String user = head.userId != null && head.userId.length() > 0 ? head.userId : "device:" + head.deviceId;
        ArrayList<String> list = attentions.get(user);
        if (list == null) {
            list = new ArrayList<String>();
            attentions.put(user, list);
        }
        return list;
    }

    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        ArrayList<String> followed = attentionsOf(head);
        if (request instanceof FlightAttentionSearchRequest) {
            for (String key : followed) {
                String[] k = key.split("\\|");
                FlightAttentionInformationModel flight = status(k[0], k[3], followed);
                if (flight != null) {
                    ((FlightAttentionSearchResponse) response).attentionList.add(flight);
                }
            }
        } else if (request instanceof FlightDynamicDetailSearchRequest) {
            FlightDynamicDetailSearchRequest detail = (FlightDynamicDetailSearchRequest) request;
            FlightAttentionInformationModel flight = status(detail.flightNo, detail.searchDate, followed);
            if (flight == null) {
                throw new YouthServices.Failure("没有查到航班" + detail.flightNo);
            }
            FlightDynamicDetailSearchResponse answer = (FlightDynamicDetailSearchResponse) response;
            answer.flightInfo = flight;
            answer.preFlight = preFlight(flight);
            answer.shareTitle = flight.flightNo + " " + flight.statusRemark;
            answer.shareContent = flight.airlineName + flight.flightNo + " " + flight.departureCityName + "-" + flight.arrivalCityName
                    + " 计划" + time(flight.planDepartTime) + "起飞，" + time(flight.planArriveTime) + "到达，当前状态：" + flight.statusRemark;
            answer.shareURL = "http://m.example/flight/status/" + flight.flightNo + "/" + flight.attentionDate;
        } else if (request instanceof FlightCheckInSearchRequest) {
            bookings.issueTicketsOfPaidOrders();
            checkInSearch(head, (FlightCheckInSearchRequest) request, (FlightCheckInSearchResponse) response);
        } else if (request instanceof FlightCheckInAuthCodeRequest) {
            FlightCheckInAuthCodeRequest ask = (FlightCheckInAuthCodeRequest) request;
            Ticket ticket = ticket(ask.orderId, ask.flightNo, ask.passengerName);
            if (ticket == null || !ticket.checkedIn) {
                throw new YouthServices.Failure("该乘机人没有值机");
            }
            synchronized (this) {
                ticket.authCode = String.valueOf(100000 + Math.abs((ticket.ticketNumber + System.nanoTime()).hashCode()) % 900000);
                System.out.println("[stub server] SMS to " + ticket.mobileNumber + ": 取消值机验证码 " + ticket.authCode);
            }
        } else if (request instanceof FlightCheckInCancelRequest) {
            FlightCheckInCancelRequest cancel = (FlightCheckInCancelRequest) request;
            Ticket ticket = ticket(cancel.orderId, cancel.flightNo, cancel.passengerName);
            if (ticket == null || !ticket.checkedIn || !ticket.certNumber.equalsIgnoreCase(cancel.certNumber)) {
                throw new YouthServices.Failure("该乘机人没有值机");
            }
            synchronized (this) {
                if (ticket.mobileNumber.length() > 0 && (ticket.authCode.length() == 0 || !ticket.authCode.equals(cancel.authCode))) {
                    throw new YouthServices.Failure("验证码不正确");
                }
                ticket.checkedIn = false;
                ticket.seat = "";
                ticket.authCode = "";
            }
        } else if (request instanceof FlightCraftMapSearchRequest) {
            seatMap((FlightCraftMapSearchRequest) request, (FlightCraftMapSearchResponse) response);
        } else if (request instanceof FlightSeatBookSubmitRequest) {
            bookSeats((FlightSeatBookSubmitRequest) request, (FlightSeatBookSubmitResponse) response);
        } else if (request instanceof FlightCheckInRuleSearchRequest) {
            checkInRules((FlightCheckInRuleSearchRequest) request, (FlightCheckInRuleSearchResponse) response);
        } else if (request instanceof FlightCheckInSegmentSearchRequest) {
            bookings.issueTicketsOfPaidOrders();
            ticketLookup((FlightCheckInSegmentSearchRequest) request, (FlightCheckInSegmentSearchResponse) response);
        } else if (request instanceof FlightCheckInSubmitRequest) {
            checkIn((FlightCheckInSubmitRequest) request, (FlightCheckInSubmitResponse) response);
        } else if (request instanceof FlightUseCarSearchRequest) {
            FlightUseCarSearchRequest car = (FlightUseCarSearchRequest) request;
            FlightUseCarSearchResponse offer = (FlightUseCarSearchResponse) response;
            offer.isShowUseCar = car.departAirportCode.length() > 0 && CAR_CITIES.contains(car.departAirportCode);
            if (offer.isShowUseCar) {
                offer.useCarTextList.add(text("预约接送机"));
                offer.useCarTextList.add(text("专车送您到" + car.departAirportCode + "机场，" + time(car.departDateTime) + "前送达"));
            }
        } else if (request instanceof FlightVarSearchRequest) {
            boardSearch((FlightVarSearchRequest) request, (FlightVarSearchResponse) response);
        } else if (request instanceof FlightVarDetailSearchRequest) {
            boardDetails((FlightVarDetailSearchRequest) request, (FlightVarDetailSearchResponse) response);
        } else if (request instanceof FlightCloseSearchRequest) {
            boardCloseFlights((FlightCloseSearchRequest) request, (FlightCloseSearchResponse) response);
        } else if (request instanceof AirportInfoSearchRequest) {
            airportGuide((AirportInfoSearchRequest) request, (AirportInfoSearchResponse) response);
        } else if (request instanceof FlightAttentionOperateRequest) {
            FlightAttentionOperateRequest operate = (FlightAttentionOperateRequest) request;
            String key = operate.flightNo + "|" + operate.departAirportCode + "|" + operate.arriveAirportCode + "|" + operate.attentionDate;
            synchronized (this) {
                if (operate.operateType == 1) {
                    if (status(operate.flightNo, operate.attentionDate, followed) == null) {
                        throw new YouthServices.Failure("没有查到航班" + operate.flightNo);
                    }
                    if (!followed.contains(key)) {
                        if (followed.size() >= MAX_ATTENTION) {
                            throw new YouthServices.Failure("最多关注" + MAX_ATTENTION + "个航班");
                        }
                        followed.add(key);
                    }
                } else {
                    followed.remove(key);
                }
                ((FlightAttentionOperateResponse) response).attentionCount = followed.size();
            }
        }
    }

    /** The flight's status on the day now, or null when no such flight flies. */
    private FlightAttentionInformationModel status(String flightNo, String day, ArrayList<String> followed) {
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (!f[0].equalsIgnoreCase(flightNo) || day == null || day.length() < 8) {
                continue;
            }
            FlightAttentionInformationModel flight = new FlightAttentionInformationModel();
            flight.flightNo = f[0];
            flight.airlineName = f[1];
            flight.departureAirportCode = f[2];
            flight.departureAirportName = f[3];
            flight.departureCityName = f[4];
            flight.departureTerminal = f[5];
            flight.arrivalAirportCode = f[6];
            flight.arrivalAirportName = f[7];
            flight.arrivalCityName = f[8];
            flight.arrivalTerminal = f[9];
            flight.attentionDate = day.substring(0, 8);
            flight.planDepartTime = flight.attentionDate + f[10] + "00";
            flight.planArriveTime = flight.attentionDate + f[11] + "00";
            flight.punctualityRate = f[12];
            flight.checkInCounter = f[13];
            flight.boardingGate = f[14];
            flight.baggageTurntable = f[15];
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
            if (now.compareTo(flight.planDepartTime) < 0) {
                flight.statusRemark = "计划";
                flight.subStatusRemark = "预计准点起飞";
            } else {
                flight.actualDepartTime = flight.planDepartTime;
                if (now.compareTo(flight.planArriveTime) < 0) {
                    flight.statusRemark = "起飞";
                    flight.subStatusRemark = "飞行中";
                } else {
                    flight.statusRemark = "到达";
                    flight.actualArriveTime = flight.planArriveTime;
                }
            }
            flight.departureWeather = field(WEATHER, f[2], 1);
            flight.departureTemperature = field(WEATHER, f[2], 2);
            flight.arrivalWeather = field(WEATHER, f[6], 1);
            flight.arrivalTemperature = field(WEATHER, f[6], 2);
            String key = flight.flightNo + "|" + f[2] + "|" + f[6] + "|" + flight.attentionDate;
            flight.isAttention = followed.contains(key);
            flight.attentionCount = followed.size();
            return flight;
        }
        return null;
    }

    /** The flight the same airline flies into this one's departure airport earlier that day (the aircraft's previous leg), or null. */
    private CustomerPreFlightItemModel preFlight(FlightAttentionInformationModel flight) {
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[1].equals(flight.airlineName) && f[6].equals(flight.departureAirportCode)
                    && (flight.attentionDate + f[11] + "00").compareTo(flight.planDepartTime) < 0) {
                CustomerPreFlightItemModel pre = new CustomerPreFlightItemModel();
                pre.flightNo = f[0];
                pre.departAirportCode = f[2];
                pre.arriveAirportCode = f[6];
                pre.searchDate = flight.attentionDate;
                FlightAttentionInformationModel preStatus = status(f[0], flight.attentionDate, new ArrayList<String>());
                pre.statusRemark = preStatus.statusRemark;
                pre.preRemark = "前序航班 " + f[0] + " " + f[4] + "-" + f[8] + " " + preStatus.statusRemark;
                return pre;
            }
        }
        return null;
    }

    private static String time(String dateTime) {
        return dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    }

    /** The show board's flights of a day (10000901): between two airports, or of a flight number. */
    private void boardSearch(FlightVarSearchRequest request, FlightVarSearchResponse response) {
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            boolean matches = request.searchType == 2 ? f[0].equalsIgnoreCase(request.flightNo)
                    : f[2].equals(request.departAirportCode) && f[6].equals(request.arriveAirportCode);
            if (matches) {
                response.flightVarItemList.add(boardRow(status(f[0], request.searchDate, new ArrayList<String>())));
            }
        }
        if (response.flightVarItemList.isEmpty()) {
            throw new YouthServices.Failure("没有查到航班");
        }
    }

    /** The status detail of each flight asked for that flies (10002001), with the weather at both ends. */
    private void boardDetails(FlightVarDetailSearchRequest request, FlightVarDetailSearchResponse response) {
        for (FlightVarSearchItemModel item : request.searchList) {
            FlightAttentionInformationModel flight = status(item.flightNo, item.searchDate, new ArrayList<String>());
            if (flight == null) {
                continue;
            }
            FlightVarDetailItemModel detail = new FlightVarDetailItemModel();
            FlightFullVarItemInformationModel row = boardRow(flight);
            detail.flightVarModel.flightNo = row.flightNo;
            detail.flightVarModel.airlineName = row.airlineName;
            detail.flightVarModel.departAirportCode = row.departAirportCode;
            detail.flightVarModel.arriveAirportCode = row.arriveAirportCode;
            detail.flightVarModel.planDepartDate = row.planDepartDate;
            detail.flightVarModel.planArriveDate = row.planArriveDate;
            detail.flightVarModel.punctualityRate = row.punctualityRate;
            detail.flightVarModel.statusRemark = row.statusRemark;
            detail.attendDate = flight.attentionDate;
            for (String code : new String[]{flight.departureAirportCode, flight.arrivalAirportCode}) {
                FlightAirportWeatherInformationModel weather = new FlightAirportWeatherInformationModel();
                weather.airportCode = code;
                weather.weather = field(WEATHER, code, 1);
                weather.temperature = field(WEATHER, code, 2);
                detail.airportWeatherList.add(weather);
            }
            detail.flightVarExModel.checkInCounter = flight.checkInCounter;
            detail.flightVarExModel.boardingGate = flight.boardingGate;
            detail.flightVarExModel.baggageTurntable = flight.baggageTurntable;
            detail.flightDetailPromptModel.departMsg = flight.subStatusRemark;
            response.flightVarDetailList.add(detail);
        }
    }

    /** The other flights of the route on the flight's day (10002101). */
    private void boardCloseFlights(FlightCloseSearchRequest request, FlightCloseSearchResponse response) {
        String day = request.planDepartDate.length() >= 8 ? request.planDepartDate.substring(0, 8) : "";
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[2].equals(request.departAirportCode) && f[6].equals(request.arriveAirportCode) && !f[0].equalsIgnoreCase(request.flightNo)) {
                response.flightVarItemList.add(boardRow(status(f[0], day, new ArrayList<String>())));
            }
        }
    }

    private static FlightFullVarItemInformationModel boardRow(FlightAttentionInformationModel flight) {
        FlightFullVarItemInformationModel row = new FlightFullVarItemInformationModel();
        row.flightNo = flight.flightNo;
        row.airlineName = flight.airlineName;
        row.departAirportCode = flight.departureAirportCode;
        row.departTerminal = flight.departureTerminal;
        row.arriveAirportCode = flight.arrivalAirportCode;
        row.arriveTerminal = flight.arrivalTerminal;
        row.planDepartDate = flight.planDepartTime;
        row.planArriveDate = flight.planArriveTime;
        row.actualDepartDate = flight.actualDepartTime;
        row.actualArriveDate = flight.actualArriveTime;
        row.punctualityRate = flight.punctualityRate.replace("%", ""); // the board's rows carry the number, its pages add the "%"
        row.statusRemark = flight.statusRemark;
        return row;
    }

    /**
     * The guide of an airport from its rows, with its weather and, from the schedule, how many of its flights
     * leave today and their mean on-time rate; an airport with no guide is refused.
     */
    private void airportGuide(AirportInfoSearchRequest request, AirportInfoSearchResponse response) {
        Map<String, FlightAirportTerminalInformationModel> terminals = new java.util.LinkedHashMap<String, FlightAirportTerminalInformationModel>();
        for (String line : AIRPORT_GUIDES.split("\n")) {
            String[] f = line.split("\\|");
            if (!f[0].equals(request.airportCode)) {
                continue;
            }
            if (f[1].equals("notice")) {
                AirportEmergencyInformationModel notice = new AirportEmergencyInformationModel();
                notice.content = f[2];
                response.emergencyList.add(notice);
            } else if (f[1].equals("taxi")) {
                FlightTaxiInformationModel taxi = new FlightTaxiInformationModel();
                taxi.destination = f[2];
                taxi.costTime = f[3];
                taxi.price = f[4];
                response.taxiList.add(taxi);
            } else if (f[1].equals("phone")) {
                FlightAirportSvrPhoneInformationModel phone = new FlightAirportSvrPhoneInformationModel();
                phone.phoneType = f[2];
                phone.phone = f[3];
                phone.position = f[4];
                response.phoneList.add(phone);
            } else {
                FlightAirportTerminalInformationModel terminal = terminals.get(f[2]);
                if (terminal == null) {
                    terminal = new FlightAirportTerminalInformationModel();
                    terminal.terminalName = f[2];
                    terminal.isDefault = terminals.isEmpty();
                    terminals.put(f[2], terminal);
                }
                if (f[1].equals("bus")) {
                    FlightBusInformationModel bus = new FlightBusInformationModel();
                    bus.busName = f[4];
                    bus.openTime = f[5];
                    bus.ticketPrice = f[6];
                    bus.beginStation = f[7];
                    bus.endStation = f[8];
                    (f[3].equals("terminal") ? terminal.toTerminalBusList : terminal.toCityBusList).add(bus);
                } else if (f[1].equals("subway")) {
                    FlightSubwayInformationModel subway = new FlightSubwayInformationModel();
                    subway.subwayName = f[3];
                    subway.openTime = f[4];
                    subway.ticketPrice = f[5];
                    subway.beginStation = f[6];
                    subway.endStation = f[7];
                    terminal.subwayList.add(subway);
                } else if (f[1].equals("airline")) {
                    FlightAirlineInformationModel airline = new FlightAirlineInformationModel();
                    airline.airlineCode = f[4];
                    airline.airlineName = f[5];
                    airline.airlineNameEN = f[6];
                    airline.airportTerminalPosition = f[7];
                    airline.airlinePhone = f[8];
                    (f[3].equals("inland") ? terminal.inlandAirlineList : terminal.interAirlineList).add(airline);
                }
            }
        }
        if (terminals.isEmpty() && response.taxiList.isEmpty() && response.phoneList.isEmpty()) {
            throw new YouthServices.Failure("暂无" + request.airportCode + "机场的攻略");
        }
        response.terminalList.addAll(terminals.values());
        response.weatherModel.weather = field(WEATHER, request.airportCode, 1);
        response.weatherModel.temperature = field(WEATHER, request.airportCode, 2);
        int flights = 0;
        int rates = 0;
        for (String line : SCHEDULE.split("\n")) {
            String[] f = line.split("\\|");
            if (f[2].equals(request.airportCode)) {
                flights++;
                rates += Integer.parseInt(f[12].replace("%", ""));
            }
        }
        if (flights > 0) {
            response.flowModel.onTimeRate = (rates / flights) + "%";
            response.flowModel.flowRemark = "今日出港" + flights + "班";
        }
    }

    private static String field(String rows, String code, int index) {
        for (String line : rows.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(code)) {
                return f[index];
            }
        }
        return "";
    }

    private synchronized Ticket ticket(int orderId, String flightNo, String passengerName) {
        for (Ticket ticket : tickets) {
            if (ticket.orderId == orderId && ticket.flightNo.equalsIgnoreCase(flightNo) && ticket.passengerName.equals(passengerName)) {
                return ticket;
            }
        }
        return null;
    }

    /** The signed-in user's tickets, or a guest's by name and ID; grouped by order and flight. */
    private synchronized void checkInSearch(YouthStubServer.Head head, FlightCheckInSearchRequest request, FlightCheckInSearchResponse response) {
        boolean guest = request.passengerName.length() > 0;
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        for (Ticket ticket : tickets) {
            boolean mine = guest ? ticket.passengerName.equals(request.passengerName) && ticket.certNumber.equalsIgnoreCase(request.certNumber)
                    : head.userId != null && head.userId.equals(ticket.user);
            mine &= request.orderId.length() == 0 || request.orderId.equals(String.valueOf(ticket.orderId));
            if (!mine) {
                continue;
            }
            FlightAttentionInformationModel status = status(ticket.flightNo, ticket.date, new ArrayList<String>());
            if (status == null || status.planDepartTime.compareTo(now) < 0) {
                continue;
            }
            FlightCheckInInformationModel flight = null;
            for (FlightCheckInInformationModel listed : response.checkInInformationList) {
                if (listed.orderId == ticket.orderId && listed.flightNo.equals(ticket.flightNo)) {
                    flight = listed;
                }
            }
            if (flight == null) {
                flight = new FlightCheckInInformationModel();
                flight.orderId = ticket.orderId;
                flight.flightNo = status.flightNo;
                flight.airlineCode = status.flightNo.substring(0, 2);
                flight.airlineName = status.airlineName;
                flight.departAirportCode = status.departureAirportCode;
                flight.departAirportShortName = status.departureAirportName;
                flight.departCityName = status.departureCityName;
                flight.departTerminal = status.departureTerminal;
                flight.arriveAirportCode = status.arrivalAirportCode;
                flight.arriveAirportShortName = status.arrivalAirportName;
                flight.arriveCityName = status.arrivalCityName;
                flight.arriveTerminal = status.arrivalTerminal;
                flight.departDateTime = status.planDepartTime;
                flight.arriveDateTime = status.planArriveTime;
                // check-in opens the day before departure and closes 45 minutes before it
                String opens = minus(status.planDepartTime, 24 * 60);
                String closes = minus(status.planDepartTime, 45);
                flight.isCheckInOpen = now.compareTo(opens) >= 0 && now.compareTo(closes) < 0;
                flight.unSupportMsg = flight.isCheckInOpen ? "" : now.compareTo(opens) < 0 ? "起飞前24小时开放值机" : "值机已关闭";
                flight.authType = ticket.mobileNumber.length() > 0 ? 3 : 1;
                flight.classGrade = "经济舱";
                response.checkInInformationList.add(flight);
            }
            FlightCheckInPassengerModel passenger = new FlightCheckInPassengerModel();
            passenger.passengerName = ticket.passengerName;
            passenger.certType = ticket.certType;
            passenger.certNumber = ticket.certNumber;
            passenger.mobileNumber = ticket.mobileNumber;
            passenger.ticketNumber = ticket.ticketNumber;
            passenger.seatNumber = ticket.seat;
            passenger.checkInStatus = ticket.checkedIn ? 2 : flight.isCheckInOpen ? 1 : 3;
            passenger.checkInMessage = ticket.checkedIn ? "已值机，座位" + ticket.seat : ticket.seat.length() > 0 ? "已选座位" + ticket.seat : "";
            flight.passengerList.add(passenger);
            flight.showSeatSelectItem = flight.showSeatSelectItem || ticket.seat.length() == 0;
        }
    }

    /** Seats of the flight: taken when a ticket of the flight's day holds them (chosen or checked in, the asker's or others'). */
    private synchronized void seatMap(FlightCraftMapSearchRequest request, FlightCraftMapSearchResponse response) {
        ArrayList<String> taken = new ArrayList<String>();
        String day = null;
        for (Ticket ticket : tickets) {
            boolean ofRequest = request.orderId != 0 ? ticket.orderId == request.orderId : ticket.ticketNumber.equals(request.ticketNumber);
            if (ofRequest && ticket.flightNo.equalsIgnoreCase(request.flightNo)) {
                day = ticket.date;
                if (ticket.seat.length() == 0) {
                    response.unBookedPassengerList.add(ticket.passengerName);
                }
            }
        }
        if (day == null) {
            throw new YouthServices.Failure("没有找到该航班的订单");
        }
        for (Ticket ticket : tickets) {
            if (ticket.flightNo.equalsIgnoreCase(request.flightNo) && ticket.date.equals(day) && ticket.seat.length() > 0) {
                taken.add(ticket.seat);
            }
        }
        for (int c = 0; c < SEAT_COLUMNS.length; c++) {
            FlightSeatColumnModel column = new FlightSeatColumnModel();
            column.seatColumnNo = SEAT_COLUMNS[c];
            column.isRoute = SEAT_COLUMNS[c].length() == 0;
            for (int row = FIRST_ROW; row <= LAST_ROW; row++) {
                FlightSeatModel seat = new FlightSeatModel();
                seat.seatRowNo = String.valueOf(row);
                String name = row + SEAT_COLUMNS[c];
                seat.status = column.isRoute ? 0 : taken.contains(name) ? 2 : 1;
                column.seatRowList.add(seat);
            }
            response.seatColumnList.add(column);
        }
    }

    private synchronized void bookSeats(FlightSeatBookSubmitRequest request, FlightSeatBookSubmitResponse response) {
        FlightCraftMapSearchRequest mapRequest = new FlightCraftMapSearchRequest();
        mapRequest.orderId = request.orderId;
        mapRequest.flightNo = request.flightNo;
        FlightCraftMapSearchResponse map = new FlightCraftMapSearchResponse();
        seatMap(mapRequest, map);
        StringBuilder message = new StringBuilder();
        for (FlightSeatBookItemModel item : request.seatList) {
            Ticket ticket = ticket(request.orderId, request.flightNo, item.passengerName);
            if (ticket == null || ticket.seat.length() > 0) {
                throw new YouthServices.Failure(item.passengerName + "无需选座");
            }
            boolean free = false;
            for (FlightSeatColumnModel column : map.seatColumnList) {
                if (column.seatColumnNo.equals(item.seatColumnNo) && !column.isRoute) {
                    for (FlightSeatModel seat : column.seatRowList) {
                        free |= seat.seatRowNo.equals(item.seatRowNo) && seat.status == 1;
                    }
                }
            }
            if (!free) {
                throw new YouthServices.Failure(item.seatRowNo + item.seatColumnNo + "座位已被占用");
            }
        }
        for (FlightSeatBookItemModel item : request.seatList) {
            ticket(request.orderId, request.flightNo, item.passengerName).seat = item.seatRowNo + item.seatColumnNo;
            message.append(message.length() > 0 ? "|" : "").append(item.passengerName).append(" ").append(item.seatRowNo).append(item.seatColumnNo);
        }
        response.resultMsg = "选座成功|" + message;
    }

    private static String minus(String dateTime, int minutes) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            return format.format(new Date(format.parse(dateTime).getTime() - minutes * 60000L));
        } catch (java.text.ParseException e) {
            return dateTime;
        }
    }

    private static BasicStringModel text(String content) {
        BasicStringModel line = new BasicStringModel();
        line.content = content;
        return line;
    }

    /** The airline's rules (every airline's for ""), the IDs check-in takes, and how long the airline may take (seconds). */
    private void checkInRules(FlightCheckInRuleSearchRequest request, FlightCheckInRuleSearchResponse response) {
        for (String line : CHECKIN_AIRLINES.split("\n")) {
            String[] f = line.split("\\|");
            if (request.airlineCode.length() == 0 || f[0].equalsIgnoreCase(request.airlineCode)) {
                FlightCheckInAirlineModel airline = new FlightCheckInAirlineModel();
                airline.airlineCode = f[0];
                airline.airlineName = f[1];
                airline.checkInProtocal = f[2];
                response.airlineList.add(airline);
                response.checkInNotice = f[2];
            }
        }
        if (response.airlineList.isEmpty()) {
            throw new YouthServices.Failure("该航空公司暂不支持网上值机");
        }
        for (String line : CHECKIN_CERTS.split("\n")) {
            String[] f = line.split("\\|");
            FlightCheckInCertTypeModel cert = new FlightCheckInCertTypeModel();
            cert.certType = Integer.parseInt(f[0]);
            cert.certName = f[1];
            response.certTypeList.add(cert);
        }
        response.checkTime = 30;
    }

    /**
     * The tickets of the airline held by the ID (its number, or the ticket number for kind 1): each
     * coming flight is a segment, open from a day before departure to 45 minutes before it.
     */
    private synchronized void ticketLookup(FlightCheckInSegmentSearchRequest request, FlightCheckInSegmentSearchResponse response) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        for (Ticket ticket : tickets) {
            boolean holds = request.certType == 1 ? ticket.ticketNumber.equals(request.certNumber) : ticket.certNumber.equalsIgnoreCase(request.certNumber);
            if (!holds || request.airlineCode.length() > 0 && !ticket.flightNo.toUpperCase().startsWith(request.airlineCode.toUpperCase())) {
                continue;
            }
            FlightAttentionInformationModel status = status(ticket.flightNo, ticket.date, new ArrayList<String>());
            if (status == null || status.planDepartTime.compareTo(now) < 0) {
                continue;
            }
            FlightCheckInSegmentModel segment = new FlightCheckInSegmentModel();
            segment.flightNo = status.flightNo;
            segment.airlineName = status.airlineName;
            segment.departAirportCode = status.departureAirportCode;
            segment.departAirportName = status.departureAirportName;
            segment.arriveAirportCode = status.arrivalAirportCode;
            segment.arriveAirportName = status.arrivalAirportName;
            segment.departDateTime = status.planDepartTime;
            segment.passengerName = ticket.passengerName;
            segment.ticketNo = ticket.ticketNumber;
            boolean open = now.compareTo(minus(status.planDepartTime, 24 * 60)) >= 0 && now.compareTo(minus(status.planDepartTime, 45)) < 0;
            segment.canCheckIn = open && !ticket.checkedIn;
            segment.reasonStr = ticket.checkedIn ? "已值机" : open ? "" : "不在值机时间内";
            response.segmentList.add(segment);
        }
        boolean any = false;
        for (FlightCheckInSegmentModel segment : response.segmentList) {
            any |= segment.canCheckIn;
        }
        response.detrStatus = any ? 2 : 1;
        response.detrMessage = response.segmentList.isEmpty() ? "没有查到该证件的客票" : any ? "" : "该客票暂不能值机";
        response.extendParam = any ? "DETR" + response.segmentList.get(0).ticketNo : "";
    }

    /** Checks the ticket's passenger in with the seat picked, when it is free and check-in is open. */
    private synchronized void checkIn(FlightCheckInSubmitRequest request, FlightCheckInSubmitResponse response) {
        Ticket ticket = null;
        for (Ticket held : tickets) {
            boolean same = request.ticketNumber.length() > 0 ? held.ticketNumber.equals(request.ticketNumber)
                    : held.passengerName.equals(request.passengerName) && held.certNumber.equalsIgnoreCase(request.certNumber);
            if (same && held.flightNo.equalsIgnoreCase(request.flightNo)) {
                ticket = held;
            }
        }
        if (ticket == null) {
            throw new YouthServices.Failure("没有查到该乘机人的客票");
        }
        if (ticket.checkedIn) {
            throw new YouthServices.Failure(ticket.passengerName + "已值机，座位" + ticket.seat);
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        FlightAttentionInformationModel status = status(ticket.flightNo, ticket.date, new ArrayList<String>());
        if (status != null && (now.compareTo(minus(status.planDepartTime, 24 * 60)) < 0 || now.compareTo(minus(status.planDepartTime, 45)) >= 0)) {
            throw new YouthServices.Failure("不在值机时间内");
        }
        String seat = request.seatRowNo + request.seatColumnNo;
        if (!seat.equals(ticket.seat)) {
            FlightCraftMapSearchRequest mapRequest = new FlightCraftMapSearchRequest();
            mapRequest.orderId = ticket.orderId;
            mapRequest.flightNo = ticket.flightNo;
            FlightCraftMapSearchResponse map = new FlightCraftMapSearchResponse();
            seatMap(mapRequest, map);
            boolean free = false;
            for (FlightSeatColumnModel column : map.seatColumnList) {
                for (FlightSeatModel place : column.seatRowList) {
                    free |= !column.isRoute && (place.seatRowNo + column.seatColumnNo).equals(seat) && place.status == 1;
                }
            }
            if (!free) {
                throw new YouthServices.Failure(seat + "座位已被占用，请重新选座");
            }
        }
        ticket.checkedIn = true;
        ticket.seat = seat;
        response.seatNumber = seat;
        response.ctripAttention = "请于起飞前30分钟到达登机口，凭身份证件办理安检。";
    }
}
