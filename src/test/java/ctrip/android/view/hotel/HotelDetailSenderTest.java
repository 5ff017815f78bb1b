package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.foundation.util.DateUtil;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

/**
 * The detail page's rooms: the stand-in's rooms of a hotel become the page's room rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailSenderTest {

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

    @Test
    public void roomRowsOfTheHotel() throws Exception {
        HotelDetailCacheBean detail = new HotelDetailCacheBean();
        detail.hotelBasicInfoModel.hotelID = 431001;
        // from tomorrow, two nights: dates of the future however long the run takes
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        detail.checkInDate = DateUtil.formatCalendar(day, 6);
        day.add(Calendar.DAY_OF_MONTH, 2);
        detail.checkOutDate = DateUtil.formatCalendar(day, 6);
        SenderResultModel result = HotelDetailSender.getInstance().sendGetHotelRoomList(detail);
        final String[] done = new String[1];
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                done[0] = "ok";
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                done[0] = "fail";
            }
        }).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", done[0]);
        assertTrue(server.getReceivedCodes().contains("15100202"));
        assertEquals(2, detail.roomInfoList.size());
        HotelRoomInfoViewModel first = detail.roomInfoList.get(0);
        assertEquals("标准双床房", first.roomBasicInfo.roomName);
        assertEquals("含早", first.roomBasicInfo.breakfastInfo.itemValue);
        assertEquals("388", first.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay());
        assertTrue(first.roomStatusInfo.isBookable);
        HotelRoomInfoViewModel full = detail.roomInfoList.get(1);
        assertFalse(full.roomStatusInfo.isBookable);
        assertEquals(HotelRoomInfoViewModel.RoomStatusType.FullHouse, full.roomStatusType);
    }
}
