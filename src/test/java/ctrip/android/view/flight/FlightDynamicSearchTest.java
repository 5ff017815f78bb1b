/*
 * Sends two flight-status searches through ExchangeSender to a per-test YouthStubServer and checks
 * what FlightDynamicSearchCacheBean holds after each one. send() blocks by polling a Heard
 * listener while it idles the main looper so that posted callbacks can run. Dates come from day(),
 * relative to the current day, so the expected times are built the same way. The route results are
 * copied into a list bean through saveViewData before the flight-number search reuses the same
 * search bean.
 */
package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicListCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicSearchCacheBean;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.PageTagConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Flight status by route and by flight number: tomorrow's flights come back planned, yesterday's
 * landed, and the search goes on to the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDynamicSearchTest {

    /**
     * Keeps the token of whichever callback ran; a non-null field ends the wait in send.
     */
    static class Heard implements ServerInterface {
        String succeeded, failed;

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            succeeded = token;
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            failed = token;
        }
    }

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    /**
     * Returns true only if onSuccess fired within 15 seconds. A failure or a timeout both give
     * false, which makes the surrounding assertTrue fail.
     */
    private boolean send(SenderResultModel result) throws InterruptedException {
        Heard heard = new Heard();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(heard).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling on each pass runs work posted to the main looper, so callbacks delivered
            // there can set Heard's fields.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.succeeded != null;
    }

    /**
     * Formats the current day plus offset days as yyyyMMdd in the US locale, e.g. -1 gives
     * yesterday; Calendar.add carries over month and year boundaries.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    @Test
    public void byRouteAndByFlightNo() throws Exception {
        // Beijing is given by city code alone, while Hongqiao also carries an airport code.
        CityModel beijing = new CityModel();
        beijing.cityCode = "BJS";
        CityModel hongqiao = new CityModel();
        hongqiao.cityCode = "SHA";
        hongqiao.airportCode = "SHA";
        FlightDynamicSearchCacheBean search = new FlightDynamicSearchCacheBean();
        assertTrue(send(FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByAirportCodeWithFlightDynamicSearchCacheBean(
                search, beijing, hongqiao, day(1))));
        assertEquals(3, search.flightDynamicInfoList.size());
        assertEquals("MU5101", search.flightDynamicInfoList.get(0).flightNo);
        assertEquals("计划", search.flightDynamicInfoList.get(0).statusRemark);
        assertEquals("上海虹桥国际机场", search.flightDynamicInfoList.get(0).arrivalAirportName);

        FlightDynamicListCacheBean list = new FlightDynamicListCacheBean();
        // Copies the three route results into the list bean under the inquire-to-list tag.
        search.saveViewData(PageTagConstant.flightboardInqiure_flightboardList_flightboardInquireToList, list);
        assertEquals(3, list.flightDynamicInfoList.size());

        // The same search bean is reused and its list is replaced, going from three flights to
        // one.
        assertTrue(send(FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByFlightNoWithFlightDynamicSearchCacheBean(
                search, "cz3100", day(-1))));
        assertEquals(1, search.flightDynamicInfoList.size());
        assertEquals("到达", search.flightDynamicInfoList.get(0).statusRemark);
        // The arrival time is the date followed by HHmmss, so it has to be built from the same
        // day(-1).
        assertEquals(day(-1) + "121500", search.flightDynamicInfoList.get(0).actualArriveTime);
    }
}
