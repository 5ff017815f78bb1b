package ctrip.android.view.hotel;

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
import ctrip.android.location.CTCountryType;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;

/**
 * The hotel list of a city and a hotel's detail come from the stand-in server into the cache beans.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListSenderTest {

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
    }

    private Heard send(SenderResultModel result) throws InterruptedException {
        Heard heard = new Heard();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(heard).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    @Test
    public void cityListThenDetail() throws Exception {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        HotelListCacheBean list = new HotelListCacheBean();
        SenderResultModel result = HotelListSender.getInstance().sendGetHotelList(list, shanghai, "", "",
                new HotelSeniorFilterModel(), SortTypeOfHotel.PRICE_UP, "20270101", "20270103", false, 1, CTCountryType.Domestic);
        Heard heard = send(result);
        assertEquals(result.getToken(), heard.succeeded);
        assertTrue(server.getReceivedCodes().contains("15100102"));
        assertEquals(4, list.hotelTotal);
        assertEquals(4, list.hotelList.size());
        assertEquals("上海人民广场快捷酒店", list.hotelList.get(0).hotelBasicInfo.hotelName);
        assertEquals("199", list.hotelList.get(0).avgPrice.price.getPriceValueForDisplay());

        HotelDetailCacheBean detail = new HotelDetailCacheBean();
        int hotelID = list.hotelList.get(0).hotelBasicInfo.hotelID;
        result = HotelListSender.getInstance().sendGetHotelDetail(detail, hotelID, list.checkInDate, list.checkOutDate);
        heard = send(result);
        assertEquals(result.getToken(), heard.succeeded);
        assertEquals(hotelID, detail.hotelBasicInfoModel.hotelID);
        assertEquals(2, detail.roomList.size());
        assertEquals("经济大床房", detail.roomList.get(0).roomName);
    }
}
