/*
 * Saves synthetic sync rows through FlightDBUtils and reads them back, then requests search-page
 * ads through FlightAdSender from a YouthStubServer. The first test initialises AppConfigDb and
 * stores three city rows and one airline row. It then looks them up with first arguments 2 for a
 * name, 3 for a city code and 4 for an airport code. The second test points the app at a new
 * server, asks for ads and polls until the model's list fills. close() closes the database after
 * each test.
 */
package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.DisplayMetrics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.business.controller.CtripConfig;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.other.model.OtherAirlineDataSynchronizeModel;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.FlightADInfoViewModel;
import ctrip.sender.flight.common.sender.FlightAdSender;
import ctrip.stub.server.YouthStubServer;

import java.util.ArrayList;

/**
 * The flight data on the device (cities and airlines from their syncs, looked up by name, code and
 * airport), and the ads of the search page through FlightServiceDispatcher from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDataTest {
    @After
    public void close() {
        DbManage.closeDatabase();
    }

    /**
     * Builds one insert row (operateType 1) at dataVersion 3; that version is later read back from
     * AppConfigDb as "3".
     */
    private static OtherAirportCityDataSynchronizeModel city(int id, String code, String name, String airport, String airportName) {
        OtherAirportCityDataSynchronizeModel row = new OtherAirportCityDataSynchronizeModel();
        row.cityID = id;
        row.cityCode = code;
        row.cityName = name;
        row.airportCode = airport;
        row.airportName = airportName;
        row.dataVersion = 3;
        row.operateType = 1;
        return row;
    }

    @Test
    public void syncedCitiesAndAirlinesAreFound() {
        AppConfigDb.init();
        ArrayList<Object> cities = new ArrayList<Object>();
        // Shanghai is stored twice under the same id and code: once as a city-level row with empty
        // airport fields, and once as the PVG airport row.
        cities.add(city(2, "SHA", "上海", "", ""));
        cities.add(city(2, "SHA", "上海", "PVG", "浦东国际机场"));
        cities.add(city(1, "BJS", "北京", "", ""));
        FlightDBUtils.saveFlightCityData(cities);
        OtherAirlineDataSynchronizeModel airline = new OtherAirlineDataSynchronizeModel();
        airline.airlineCode = "MU";
        airline.airlineName = "中国东方航空";
        airline.airlineNameShort = "东航";
        airline.operateType = 1;
        ArrayList<Object> airlines = new ArrayList<Object>();
        airlines.add(airline);
        FlightDBUtils.saveAirlineData(airlines);

        // The name lookup returns the city-level row, which is why airportCode is empty rather
        // than PVG.
        CityModel shanghai = FlightDBUtils.getFlightCityModelByStr(2, "上海");
        assertEquals("SHA", shanghai.cityCode);
        assertEquals("", shanghai.airportCode);
        assertEquals("浦东国际机场", FlightDBUtils.getWorldFlightCityModelByStr(4, "PVG").airportName);
        assertEquals(1, FlightDBUtils.getFlightCityModelByStr(3, "BJS").cityID);
        // The domestic city saved here is not returned by the international lookup, so the result
        // is null.
        assertNull(FlightDBUtils.getIntlFlightCityModelByStr(2, "上海"));
        // The dataVersion carried by the rows is stored under the domestic-city key.
        assertEquals("3", AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_DOMESTIC_CITY));
        assertEquals("东航", FlightDBUtils.getAirlineNameByCode("MU").airlineNameShort);
    }

    @Test
    public void searchPageAdsComeThroughTheFlightDispatcher() throws Exception {
        // Each call gets its own server, and the finally block undoes the setup even when an
        // assertion fails.
        YouthStubServer server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        try {
            FlightADInfoViewModel ads = new FlightADInfoViewModel();
            DisplayMetrics metrics = new DisplayMetrics();
            // Only widthPixels is set; the other metrics keep their zero defaults.
            metrics.widthPixels = 1280;
            FlightAdSender.getInstance().sendFlightADInfoSearch(ads, FlightADPageTypeEnum.FLIGHT_INQUIRE_PAGE, metrics, null);
            // Polls every 20 ms for up to 10 seconds; if the list is still empty, the size
            // assertion below fails.
            long end = System.currentTimeMillis() + 10000;
            while (ads.adList.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(1, ads.adList.size());
            assertEquals(200f, ads.adList.get(0).height, 0.01f);
            // Exactly one request code reached the server for this ads call.
            assertEquals("[13003001]", server.getReceivedCodes().toString());
        } finally {
            server.stop();
            System.clearProperty("ctrip.server");
            // Reloaded after the property is cleared, so later tests are not left pointing at the
            // stopped server.
            CtripConfig.loadServerSetting();
        }
    }
}
