package ctrip.sender.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.stub.server.YouthStubServer;

/**
 * The prefetches the travel tab fires before the flight home: ads, flight cities and airport strategies land in the local tables.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadSenderTest {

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
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private void send(SenderResultModel result) throws Exception {
        Heard heard = new Heard();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(heard).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(result.getToken(), heard.succeeded);
    }

    private String column(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("ctripBusiness.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        return values.toString().trim();
    }

    @Test
    public void prefetchesFillTheLocalTables() throws Exception {
        send(LoadSender.getInstance().sendGetADActivityData());
        send(LoadSender.getInstance().sendGetAllFlightCityData());
        send(LoadSender.getInstance().sendGetAirportStrategtData());

        assertEquals("http://pic.example/ad/banner1.jpg http://pic.example/ad/banner2.jpg", column("SELECT ad_URL FROM AdUrlData ORDER BY url_Index"));
        assertEquals("浦东国际机场", FlightDBUtils.getFlightCityModelByStr(4, "PVG").airportName);
        assertEquals("香港", FlightDBUtils.getIntlFlightCityModelByStr(4, "HKG").cityName);
        assertEquals("PEK SHA PVG", column("SELECT itemCode FROM AirportStrategy ORDER BY itemID"));
        assertEquals(0, AppConfigDb.getUpdateStatus(DataTypeKeys.AIRPORT_STRATEGY));
        assertEquals(0, AppConfigDb.getUpdateStatus(DataTypeKeys.AD_ACTIVITY));
    }
}
