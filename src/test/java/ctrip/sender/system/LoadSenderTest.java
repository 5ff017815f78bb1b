/*
 * Checks the prefetches that the travel tab's flight entry starts: ad URLs, domestic and
 * international flight cities, and airport strategies must all land in ctripBusiness.db. After the
 * click, the test polls until three signs are present: status 0 for AIRPORT_STRATEGY, status 0 for
 * AD_ACTIVITY, and an international city for HKG. It then compares table contents read directly
 * from SQLite and through FlightDBUtils.
 */
package ctrip.sender.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.controller.CtripConfig;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;

/**
 * The prefetches the travel tab's flight entry fires on its way to the flight home: ads, flight
 * cities and airport strategies land in the local tables.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadSenderTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // Closes any DbManage handle left over from an earlier test before the activity opens the
        // database again.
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

    /**
     * Sleeps 20 ms and idles the main looper between checks until done returns true or millis
     * elapse. It returns quietly on timeout and leaves the assertions after it to fail.
     */
    private static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs a one-column query on its own read-only connection and joins the values with single
     * spaces, trimming the last one. For example, rows "a" and "b" give "a b", and no rows give
     * "".
     */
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
    public void flightEntryPrefetchesFillTheLocalTables() throws Exception {
        final CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        home.findViewById(R.id.go_travel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.travel_flight).performClick();
        // Status 0 serves as the sign that each set has been saved, just as saving a version with
        // status "0" clears the update status in AppConfigDbTest.
        idleUntil(15000, () -> AppConfigDb.getUpdateStatus(DataTypeKeys.AIRPORT_STRATEGY) == 0
                && AppConfigDb.getUpdateStatus(DataTypeKeys.AD_ACTIVITY) == 0
                && FlightDBUtils.getIntlFlightCityModelByStr(4, "HKG") != null);

        // Ordering by url_Index makes the two banner URLs come back in a fixed sequence.
        assertEquals("http://pic.example/ad/banner1.jpg http://pic.example/ad/banner2.jpg", column("SELECT ad_URL FROM AdUrlData ORDER BY url_Index"));
        // PVG is read with the domestic lookup and HKG with the international one; both calls pass
        // 4 along with the code.
        assertEquals("浦东国际机场", FlightDBUtils.getFlightCityModelByStr(4, "PVG").airportName);
        assertEquals("香港", FlightDBUtils.getIntlFlightCityModelByStr(4, "HKG").cityName);
        // Ordering by itemID returns the strategy codes in a fixed order.
        assertEquals("PEK SHA PVG", column("SELECT itemCode FROM AirportStrategy ORDER BY itemID"));
    }
}
