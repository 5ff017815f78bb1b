/*
 * Exercises AppConfigDb and CantonDataQuery against the ctripBusiness database under Robolectric.
 * It covers per-user key/value items, the data version and update status kept for each data type,
 * canton rows sent with different operate values, and launcher ad rows. Each test writes through
 * the same static entry points the app uses and reads back through the query helpers.
 * closeDatabase runs after each test, so the next test does not reuse the DbManage handle left
 * open by this one.
 */
package ctrip.business.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.other.model.AdURLModel;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.viewmodel.URLViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigDbTest {
    @After
    public void close() {
        DbManage.closeDatabase();
    }

    @Test
    public void userRecordsAndVersions() throws SqliteException {
        // Items are keyed by user, bean name and item name, and a missing item reads as null.
        // After two setItem calls on the same key, getItem returns the later value.
        assertNull(AppConfigDb.getItem("u1", "MyHomeCacheBean", "noReadCounts"));
        AppConfigDb.setItem("u1", "MyHomeCacheBean", "noReadCounts", "0,0,0,0,0");
        AppConfigDb.setItem("u1", "MyHomeCacheBean", "noReadCounts", "1,2,3,4,5");
        assertEquals("1,2,3,4,5", AppConfigDb.getItem("u1", "MyHomeCacheBean", "noReadCounts").getItem_value());

        // A data type with no saved version reads as "0" with update status 1.
        assertEquals("0", AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
        assertEquals(1, AppConfigDb.getUpdateStatus(DataTypeKeys.CANTON_DATA));
        // saveDataVersion takes an open SQLiteDatabase, so it runs inside doTransaction.
        // Afterwards the version reads "15" and the status reads 0.
        DbManage.getInstance(DbManage.DBType.ctripBusiness).doTransaction(new DbTransaction() {
            public void execute(SQLiteDatabase db) throws SqliteException {
                AppConfigDb.saveDataVersion(db, DataTypeKeys.CANTON_DATA, "15", "15", "0");
            }
        });
        assertEquals("15", AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
        assertEquals(0, AppConfigDb.getUpdateStatus(DataTypeKeys.CANTON_DATA));

        // the server's version list marks the set for update and keeps the local version
        HashMap<String, Object> server = new HashMap<String, Object>();
        server.put("versionKey", DataTypeKeys.CANTON_DATA);
        server.put("version", "");
        server.put("serverVersion", "16");
        server.put("isNeedUpdate", "1");
        // Runs the named statement updateListVersion with the map as its parameters. The empty
        // version leaves the stored "15" in place, while isNeedUpdate "1" sets the status back to
        // 1.
        DbManage.getInstance(DbManage.DBType.ctripBusiness).execute("updateListVersion", server);
        assertEquals("15", AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
        assertEquals(1, AppConfigDb.getUpdateStatus(DataTypeKeys.CANTON_DATA));
    }

    @Test
    public void cantonRows() {
        ArrayList<OtherCantonDataSynchronizeModel> rows = new ArrayList<OtherCantonDataSynchronizeModel>();
        // The first batch holds a province row (city 0, canton 0), a city row (canton 0) and
        // cantons 101 and 102 under province 1, city 1.
        rows.add(canton(1, 0, 0, "北京", 3, 1));
        rows.add(canton(1, 1, 0, "北京市", 3, 1));
        rows.add(canton(1, 1, 101, "东城区", 3, 1));
        rows.add(canton(1, 1, 102, "崇文区", 5, 1));
        AppConfigDb.saveCantonData(rows);
        rows.clear();
        // In the second batch, canton 101 is sent with operate 4 and a new name, and canton 102
        // with operate 2 and an empty name. The checks below expect 101 to be renamed and 102 to
        // be gone from the canton list.
        rows.add(canton(1, 1, 101, "东城区（新）", 4, 4));
        rows.add(canton(1, 1, 102, "", 6, 2));
        AppConfigDb.saveCantonData(rows);

        // the highest version of all the rows, deleted ones too
        assertEquals("6", AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
        // The checks below show four things. An exact province lookup by the city's name finds
        // nothing, but searchProvinceByName still resolves it to id "1". getCityData returns null
        // when 2 is passed in place of 1. getCantonData still finds canton 101 by its first name
        // after the rename.
        assertEquals("北京", CantonDataQuery.getProvinceList().get(0).getName());
        assertEquals("北京市", CantonDataQuery.getCityList("1").get(0).getName());
        assertEquals(1, CantonDataQuery.getCantonList("1").size());
        assertEquals("东城区（新）", CantonDataQuery.getCantonList("1").get(0).getName());
        assertNull(CantonDataQuery.getProvinceByName("北京市"));
        assertEquals("1", CantonDataQuery.searchProvinceByName("北京市").getId());
        assertEquals(1, CantonDataQuery.getCityData("北京市", 1).cityId);
        assertNull(CantonDataQuery.getCityData("北京市", 2));
        assertEquals(101, CantonDataQuery.getCantonData("东城区", 1, 1).cantonId);
    }

    /**
     * Builds one sync row. Its version counts toward the highest stored version, and its operate
     * value decides what saveCantonData does with the row.
     */
    private static OtherCantonDataSynchronizeModel canton(int province, int city, int canton, String name, int version, int operate) {
        OtherCantonDataSynchronizeModel row = new OtherCantonDataSynchronizeModel();
        row.provinceId = province;
        row.cityId = city;
        row.cantonId = canton;
        row.cantonName = name;
        row.dataVersion = version;
        row.operateType = operate;
        return row;
    }

    @Test
    public void launcherAdRows() {
        // Both ads share a start time, but the first ad's end lies far in the future and the
        // second's is long past, so only the first is current.
        AdDataModel current = ad(2, 7, "20000101000000", "29991231235959", "http://img.example/now.jpg");
        AdDataModel past = ad(3, 8, "20000101000000", "20000102000000", "http://img.example/old.jpg");
        ArrayList<AdDataModel> ads = new ArrayList<AdDataModel>();
        ads.add(current);
        ads.add(past);
        AppConfigDb.saveAdData(ads);
        // The same list is saved again after one URL changes. The splash list must still have two
        // entries, so a re-save does not duplicate rows, and the current ad must show the changed
        // URL.
        current.adURLsList.get(0).imageURL = "http://img.example/new.jpg";
        AppConfigDb.saveAdData(ads);

        assertEquals(2, CantonDataQuery.getSplashImageList().size());
        // Of the two saved ads, only id 7 has an end time that has not passed, and it is the one
        // expected here.
        URLViewModel splash = CantonDataQuery.getSplashImage();
        assertEquals("http://img.example/new.jpg", splash.image_URL);
        assertEquals(7, splash.item_ID);
    }

    /**
     * Builds an ad with one URL entry. adURLsList is appended to directly, so a new AdDataModel
     * must come with that list already created.
     */
    private static AdDataModel ad(int module, int id, String start, String end, String url) {
        AdDataModel ad = new AdDataModel();
        ad.moduleType = module;
        ad.adDataID = id;
        ad.adStartTime = start;
        ad.adEndTime = end;
        AdURLModel u = new AdURLModel();
        u.imageURL = url;
        ad.adURLsList.add(u);
        return ad;
    }
}
