package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import ctrip.android.location.CTCountryType;
import ctrip.base.logical.component.handler.ServerHandler;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.DataReadThread;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

/**
 * The hotel list's requests as its pages wait for them (a DataReadThread hands the outcome to a
 * ServerHandler): a city's hotels, then the hotels near one of them, without that hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelNearbyListTest {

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

    private String await(SenderResultModel result) throws InterruptedException {
        final String[] outcome = new String[1];
        ServerHandler handler = new ServerHandler(result.getToken());
        ArrayList<ServerInterface> callbacks = new ArrayList<ServerInterface>();
        callbacks.add(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                outcome[0] = "success";
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                outcome[0] = "fail";
            }
        });
        handler.setServerInterfaces(callbacks);
        new DataReadThread(result.getToken(), handler, handler.obtainMessage(), null).start();
        long end = System.currentTimeMillis() + 15000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void nearbyHotelsOfOne() throws Exception {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        HotelListCacheBean list = new HotelListCacheBean();
        SenderResultModel result = HotelListSender.getInstance().sendGetHotelList(list, shanghai, "", "",
                new HotelSeniorFilterModel(), SortTypeOfHotel.CTRIP, "20270101", "20270102", false, 1, CTCountryType.Domestic);
        assertEquals("success", await(result));
        assertEquals(4, list.hotelList.size());

        int hotelID = list.hotelList.get(0).hotelBasicInfo.hotelID;
        result = HotelListSender.getInstance().sendGetNearbyHotelsFromList(list, hotelID, CTCountryType.Domestic, false, "", "");
        assertEquals("success", await(result));
        assertFalse(list.nearbyHotelsList.isEmpty());
        for (WiseHotelInfoViewModel hotel : list.nearbyHotelsList) {
            assertTrue(hotel.hotelBasicInfo.hotelID != hotelID);
        }
    }
}
