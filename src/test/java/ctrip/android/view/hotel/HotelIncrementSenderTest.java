/*
 * Runs the hotel city sync against a local stub server, then checks the cities it stored and that
 * a second sync is refused. setUp closes the database, starts the server, sets the ctrip.server
 * property to its address and only then loads the server setting. tearDown stops the server and
 * clears the property. send passes the sender's result to ExchangeSender with a Heard listener,
 * then pumps the main looper until a callback arrives or 15 seconds pass.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import ctrip.business.database.HotelDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelIncrementSender;
import ctrip.stub.server.YouthStubServer;

/**
 * The hotel city sync stores the stand-in server's cities on the device; once current, it sends no more.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelIncrementSenderTest {

    /**
     * Keeps the token of whichever callback comes. Both fields stay null until the sender answers,
     * and send polls on that.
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
        DbManage.closeDatabase();
        server = YouthStubServer.start(0);
        // The property is set before loadServerSetting so the loaded setting can take the stub
        // server's address; tearDown clears it again.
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
        // After 15 seconds the loop gives up. Both fields are then still null, so the caller's
        // assertion fails rather than hangs.
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Each pass drains the main looper so any callback posted to it can run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    @Test
    public void citySyncFillsLocalHotelCities() throws Exception {
        SenderResultModel result = HotelIncrementSender.getInstance().sendGetHotelCityData();
        // The success token must match the token the sender made. A failure or a timeout leaves
        // succeeded null.
        assertEquals(result.getToken(), send(result).succeeded);
        assertEquals("上海", HotelDBUtils.getCityModelById(2).cityName);
        assertEquals("杭州", HotelDBUtils.getCityModelById(17).cityName);
        // Once the cities are stored, a new city request comes back marked as not sendable.
        assertFalse(HotelIncrementSender.getInstance().sendGetHotelCityData().isCanSender());
    }
}
