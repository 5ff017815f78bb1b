// Stand-in for the remote business backend's flight status services beyond the day's search: the flights a user follows (10000501) with their status now, a flight's status detail (10000601: times, gates, the flight the aircraft flies before it, weather), following and unfollowing (10000701), and the push-message read mark (95002101); statuses are computed from the schedule kept here and the clock, the followed flights are kept per user (or per device before sign-in).
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.FlightAttentionOperateRequest;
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
            OtherPushMessageClearRequest.class
    };

    /** how many flights a user may follow */
    static final int MAX_ATTENTION = 5;

    /**
     * The schedule, one flight a line (each flies daily): flight no|airline|depart airport|name|city|terminal|
     * arrive airport|name|city|terminal|depart HHmm|arrive HHmm|on-time rate|check-in counter|gate|baggage belt
     */
    private static final String SCHEDULE = ""
            + "MU5102|东方航空|SHA|上海虹桥国际机场|上海|T2|PEK|北京首都国际机场|北京|T2|0530|0745|85%|G01-G12|12|21\n"
            + "MU5101|东方航空|PEK|北京首都国际机场|北京|T2|SHA|上海虹桥国际机场|上海|T2|0800|1015|88%|C01-C20|35|8\n"
            + "CA1501|中国国航|PEK|北京首都国际机场|北京|T3|SHA|上海虹桥国际机场|上海|T2|0930|1140|82%|H01-H16|E21|12\n"
            + "HO1252|吉祥航空|PEK|北京首都国际机场|北京|T2|PVG|上海浦东国际机场|上海|T2|1255|1510|80%|D10-D16|41|19\n"
            + "CZ3100|南方航空|PEK|北京首都国际机场|北京|T2|CAN|广州白云国际机场|广州|T2|0900|1215|84%|K01-K14|50|30\n";

    /** the weather at each airport: code|weather|temperature */
    private static final String WEATHER = "PEK|晴|3℃\nSHA|多云|9℃\nPVG|小雨|8℃\nCAN|晴|21℃\n";

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();
    /** the followed flights of each user: flight no|depart|arrive|day (yyyyMMdd) */
    final Map<String, ArrayList<String>> attentions = new HashMap<String, ArrayList<String>>();

    @SuppressWarnings("unchecked")
    FlightMoreServices() {
        for (Class<?> c : REQUESTS) {
            try {
                requestClasses.put(((CtripBusinessBean) c.newInstance()).getRealServiceCode(), (Class<? extends CtripBusinessBean>) c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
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

    private static String field(String rows, String code, int index) {
        for (String line : rows.split("\n")) {
            String[] f = line.split("\\|");
            if (f[0].equals(code)) {
                return f[index];
            }
        }
        return "";
    }
}
