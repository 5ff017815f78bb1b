// Stand-in for the remote business backend's flight services: the inland flight list (10000101) from the schedule kept here (each flight flies daily), and the 13xxxxxx services FlightServiceDispatcher routes, each decoded by its code and answered with its service's reply bean.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.FlightListSearchResponse;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flightCommon.*;
import ctrip.business.train.TrainRecommendFlightRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlightServices {

    private static final Class<?>[] REQUESTS = {
            FlightRepeatOrderCheckRequest.class, FlightPassengerSearchRequest.class, FlightPassengerOperateRequest.class,
            FlightOrderModifyV2Request.class, FlightGetTempOrderInfoRequest.class, FlightChangePaymentWayRequest.class,
            FlightTicketUrgeTimesRequest.class, FlightFirstOrderCheckRequest.class, FlightPostProcessRequest.class,
            FlightValidCouponListSearchRequest.class, FlightCouponCheckRequest.class, FlightSimilarNearAirportSearchRequest.class,
            FlightNearAirportSearchRequest.class, FlightModifyDetailInfoSearchRequest.class, FlightModifyUserAgreeSubmitRequest.class,
            FlightADInfoSearchRequest.class, FlightVerityNumberSearchRequest.class, FlightOrderCancelRequest.class,
            FlightGiftDescriptionSearchRequest.class, FlightNoteSearchRequest.class, FlightCompetitorPriceSearchRequest.class,
            TrainRecommendFlightRequest.class, FlightListSearchRequest.class
    };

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

    @SuppressWarnings("unchecked")
    FlightServices() {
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

    /**
     * The flight request beans carry no fields yet (their senders are not in the app), so every
     * service answers with its reply bean as YouthStubServer set it: result ok.
     */
    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof FlightListSearchRequest) {
            searchFlights((FlightListSearchRequest) request, (FlightListSearchResponse) response);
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
}
