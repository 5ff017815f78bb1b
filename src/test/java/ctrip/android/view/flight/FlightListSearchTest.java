/*
 * Runs one flight search for tomorrow from BJS to SHA against a per-test YouthStubServer. It then
 * filters the results locally through FlightListGoSender and checks which flight numbers remain,
 * in display order. The FlightInquireCacheBean form is filled in and handed to a
 * FlightListGoCacheBean through saveViewData before the search. send() waits up to 15 seconds on a
 * Heard listener while it idles the main looper. All three filter calls work on the same list
 * bean, each with a new FlightFilterModel.
 */
package ctrip.android.view.flight;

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
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.sender.FlightInquireSender;
import ctrip.sender.flight.inland.sender.FlightListGoSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.PageTagConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The list's filter rules (what FlightListTest, which runs the list from Home, does not reach): the
 * day's flights the stand-in answers offer the airlines and time bands found, and a choice keeps
 * the flights that match it; no choice gives them all back.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListSearchTest {

    /**
     * Keeps the token of whichever callback ran; send's loop stops once either field is set.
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
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    /**
     * Returns the listener itself, so the caller can check that success arrived and that failure
     * did not.
     */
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

    /**
     * Lists each choice's dataValue in order, e.g. "[, MU, CA, HO, FM]", where the first choice
     * has an empty value.
     */
    private static String values(java.util.List<FlightFilterSimpleDataModel> choices) {
        java.util.List<String> values = new java.util.ArrayList<String>();
        for (FlightFilterSimpleDataModel choice : choices) {
            values.add(choice.dataValue);
        }
        return values.toString();
    }

    /**
     * Reads flightInforItemListForDisplay, the list left after filtering and sorting, in its
     * current order.
     */
    private static String flightNos(FlightListGoCacheBean list) {
        java.util.List<String> flightNos = new java.util.ArrayList<String>();
        for (ctrip.business.flight.model.FlightInlandInforItemModel flight : list.flightInforItemListForDisplay) {
            flightNos.add(flight.flightNo);
        }
        return flightNos.toString();
    }

    @Test
    public void filterKeepsTheFlightsOfTheAirlineOrTimeBandChosen() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        FlightInquireCacheBean form = new FlightInquireCacheBean();
        form.departCity.cityModel.cityCode = "BJS";
        form.departCity.cityModel.cityName = "北京";
        form.arriveCity.cityModel.cityCode = "SHA";
        form.arriveCity.cityModel.cityName = "上海";
        form.departDate = day;
        // The search is sent with the second class from the form's own class list.
        form.filterClassSimpleModel = form.flightClassList.get(1);
        FlightListGoCacheBean list = new FlightListGoCacheBean();
        // Called before the search so that the list bean is set up from this form; the search then
        // fills list with its results.
        form.saveViewData(PageTagConstant.flightInquire_flightListGo_flightInquireToListGo, list);
        Heard heard = send(FlightInquireSender.getInstance().sendFlightSearchGoTrip(list, TripTypeEnum.OW, "BJS", "SHA",
                day, form.filterClassSimpleModel, "", ""));
        // Requires both that onSuccess fired and that onFail did not.
        assertTrue(heard.failed == null && heard.succeeded != null);

        // the list's filter offers the airlines and time bands found; a choice keeps the flights that match it
        assertEquals("[, MU, CA, HO, FM]", values(list.flightFilterWidgetDataModel.airlineList));
        FlightFilterModel filter = new FlightFilterModel();
        // get(1) passes over the empty first entry and picks MU, which leaves MU5101 alone.
        filter.selectAirline = list.flightFilterWidgetDataModel.airlineList.get(1);
        // Filters and sorts into the display list. Each call starts again from the full results,
        // which is why the empty filter at the end brings all four flights back.
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, filter, FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[MU5101]", flightNos(list));
        filter = new FlightFilterModel();
        // Among the four flights, only FM9108 falls in the band at index 4 of timeList.
        filter.selectTime = list.flightFilterWidgetDataModel.timeList.get(4);
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, filter, FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[FM9108]", flightNos(list));
        // An empty filter keeps every flight, and FLIGHT_PRICE_UP orders them by ascending price:
        // HO1252, CA1501, FM9108, MU5101.
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, new FlightFilterModel(), FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[HO1252, CA1501, FM9108, MU5101]", flightNos(list));
    }
}
