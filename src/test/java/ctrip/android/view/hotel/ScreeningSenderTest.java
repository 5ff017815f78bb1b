/*
 * Each test starts a YouthStubServer and points the app at it through the ctrip.server property.
 * It then sends ScreeningSender requests through ExchangeSender and checks what the response left
 * in ScreeningCacheBean under the hotel data type. The private send helper pumps the main looper
 * until the request's callback arrives. Both tests depend on request order: the city filter must
 * land before the later request, whose result is read against it.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Calendar;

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
import ctrip.foundation.util.DateUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;

/**
 * The filter choices of a city (zones, metro, brands, landmarks) come from the stand-in server into the screening cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreeningSenderTest {

    /**
     * Records the token of the last success and the last failure. Both stay null until a callback
     * arrives, and send stops waiting as soon as either one is set.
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

    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // The address goes into the property before CtripConfig.loadServerSetting is called, and
        // tearDown clears it so a later test does not see this server's address.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * Sends one request with heard as its callback and polls every 20 ms for up to 15 s. On
     * timeout it still returns heard with both fields null, so the caller's token check fails
     * against null.
     */
    private Heard send(SenderResultModel result) throws InterruptedException {
        Heard heard = new Heard();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(heard).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Runs the work posted to the main looper, such as a callback delivered there; without
            // idling, that work would never run in the test.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    @Test
    public void cityFilterChoicesLand() throws Exception {
        CityModel shanghai = new CityModel();
        // Only the city id is set on the model.
        shanghai.cityID = 2;
        // tomorrow for one night: dates of the future however long the run takes
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months, so a run on the 31st of a month asks for the 1st to the
        // 2nd of the next.
        day.add(Calendar.DAY_OF_MONTH, 1);
        String checkIn = DateUtil.formatCalendar(day, 6);
        day.add(Calendar.DAY_OF_MONTH, 1);
        SenderResultModel result = ScreeningSender.getInstance().sendGetCityFilterInfo(shanghai, checkIn, DateUtil.formatCalendar(day, 6),
                ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
        // The success token must equal this request's token; a failure leaves succeeded null and
        // the assertion fails.
        assertEquals(result.getToken(), send(result).succeeded);
        // The cache keeps one filter model per HotelDataTypeEnum, read here for the inland type
        // used in the request.
        HotelSeniorFilterDataModel filter = ScreeningCacheBean.getInstance().standardFilterList.get(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
        assertEquals(4, filter.standardCommercialList.size());
        assertEquals("外滩", filter.standardCommercialList.get(0).dataName);
        assertEquals(3, filter.metroStationMap.get("2201").size());
        KeywordTabViewModel brandTab = filter.keyWordTabList.get(1);
        assertEquals("品牌", brandTab.currentTabName);
        assertEquals(3, filter.getNextTabList(brandTab).size()); // 经济型, 高档型 and 全部品牌
        assertEquals(1, filter.otherHotLandmarkTabsList.size());
        assertTrue(server.getReceivedCodes().contains("15003001"));

        KeywordTabViewModel landmarks = new KeywordTabViewModel();
        landmarks.currentTabType = "-15";
        // The assertion below reads the filter fetched before this request. It passes only if the
        // landmark list is added into that same object under "31" rather than stored in a new one.
        result = ScreeningSender.getInstance().sendGetHotLandmarkList(shanghai, ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL, "31");
        assertEquals(result.getToken(), send(result).succeeded);
        assertEquals("东方明珠", filter.otherHotLandmarkMap.get("31").get(0).dataName);
    }

    @Test
    public void hotelTypesKeepTheCityFilter() throws Exception {
        CityModel beijing = new CityModel();
        beijing.cityID = 1;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String checkIn = DateUtil.formatCalendar(day, 6);
        day.add(Calendar.DAY_OF_MONTH, 1);
        ScreeningCacheBean.HotelDataTypeEnum inland = ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL;
        SenderResultModel result = ScreeningSender.getInstance().sendGetCityFilterInfo(beijing, checkIn, DateUtil.formatCalendar(day, 6), inland);
        assertEquals(result.getToken(), send(result).succeeded);
        // Sent only after the city filter has landed, so the check below sees whether the
        // hotel-type response keeps what the city filter put in the cache.
        result = ScreeningSender.getInstance().sendGetHotelTypeList(inland, beijing);
        assertEquals(result.getToken(), send(result).succeeded);
        // the hotel types join the city's filter: its commercial areas (王府井, 国贸, 中关村) stay
        assertEquals(3, ScreeningCacheBean.getInstance().standardFilterList.get(inland).standardCommercialList.size());
    }
}
