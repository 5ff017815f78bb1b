/*
 * Runs the destination-city sync the way the home screen triggers it, then inspects the stored
 * result directly in SQLite. The test builds CtripYouthHomeActivity, switches to the travel tab
 * and taps the destination entry. It then idles the main looper until the DESTINATION_CITY data
 * version reads "1" or 15 seconds pass. Finally it checks the city names in the DestinationCity
 * table, the count cached in LoadCacheBean, and that the sender no longer wants to send.
 */
package ctrip.sender.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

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
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.system.LoadCacheBean;

/**
 * The travel tab's destination entry syncs the destination cities into their table on its way to
 * the guide home; once current, the sync sends no more.
 */
@RunWith(RobolectricTestRunner.class)
public class IncrementDataSenderTest {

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

    @Test
    public void destinationEntrySyncsTheCities() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // Runs the work that the tab click posted to the main looper before the entry on that tab
        // is clicked.
        home.findViewById(R.id.go_travel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.travel_entrance).performClick();
        long end = System.currentTimeMillis() + 15000;
        // Polls on the saved version instead of waiting a fixed time, idling the main looper
        // between checks so that posted callbacks can run.
        while (!"1".equals(AppConfigDb.getDataVersion(DataTypeKeys.DESTINATION_CITY)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Reads the database file on its own read-only connection to see exactly which rows the
        // sync stored. Ordering by cityId fixes the order of the expected names.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("ctripBusiness.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT cityName FROM DestinationCity ORDER BY cityId", null);
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        assertEquals("北京 上海 杭州 ", names.toString());
        assertEquals(3, LoadCacheBean.getInstance().destCityCount);
        // With version "1" stored, a fresh destination-city request reports that it cannot be
        // sent.
        assertFalse(IncrementDataSender.getInstance().sendGetDestinaCityData().isCanSender());
    }
}
