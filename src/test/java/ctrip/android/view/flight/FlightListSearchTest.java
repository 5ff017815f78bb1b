package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.flight.common.widget.FlightSingleInfoBar;
import ctrip.android.view.flight.inland.fragment.FlightSegmentMaskView;
import ctrip.base.logical.component.widget.CtripDateSwitchViewForFlight;
import ctrip.base.logical.component.widget.PopUpDateClickListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;
import ctrip.sender.flight.inland.sender.FlightInquireSender;
import ctrip.sender.flight.inland.sender.FlightDetailGoSender;
import ctrip.sender.flight.inland.sender.FlightListGoSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.PageTagConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The search form's route, day and cabin class go to the stand-in server; the flights it answers
 * land in the list bean, cheapest first, and re-sort by departure time; the flight picked opens
 * its detail with its fares, shown on the detail's info bar and segment card; the list's filter
 * keeps the flights of the airline or time band chosen; the list's date strip shows the lowest fare
 * of the day and steps a day on.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListSearchTest {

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

    private static String values(java.util.List<FlightFilterSimpleDataModel> choices) {
        java.util.List<String> values = new java.util.ArrayList<String>();
        for (FlightFilterSimpleDataModel choice : choices) {
            values.add(choice.dataValue);
        }
        return values.toString();
    }

    private static String flightNos(FlightListGoCacheBean list) {
        java.util.List<String> flightNos = new java.util.ArrayList<String>();
        for (ctrip.business.flight.model.FlightInlandInforItemModel flight : list.flightInforItemListForDisplay) {
            flightNos.add(flight.flightNo);
        }
        return flightNos.toString();
    }

    @Test
    public void routeAndDayGiveTheFlightsCheapestFirst() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        FlightInquireCacheBean form = new FlightInquireCacheBean();
        form.departCity.cityModel.cityCode = "BJS";
        form.departCity.cityModel.cityName = "北京";
        form.arriveCity.cityModel.cityCode = "SHA";
        form.arriveCity.cityModel.cityName = "上海";
        form.departDate = day;
        form.filterClassSimpleModel = form.flightClassList.get(1);
        FlightListGoCacheBean list = new FlightListGoCacheBean();
        form.saveViewData(PageTagConstant.flightInquire_flightListGo_flightInquireToListGo, list);
        assertEquals("北京", list.departCity.cityName);

        Heard heard = send(FlightInquireSender.getInstance().sendFlightSearchGoTrip(list, TripTypeEnum.OW, "BJS", "SHA",
                day, form.filterClassSimpleModel, "", ""));
        assertTrue(heard.failed == null && heard.succeeded != null);
        assertEquals(4, list.flightTotal);
        assertEquals("HO1252", list.flightInforItemListForDisplay.get(0).flightNo);
        assertEquals("560", list.flightInforItemListForDisplay.get(0).flightSubClassItemList.get(0).price);
        assertEquals(day + "125500", list.flightInforItemListForDisplay.get(0).departTime);
        assertEquals("[10000101]", server.getReceivedCodes().toString());

        list.flightSortType = FlightSortTypeEnum.FLIGHT_TIME_UP;
        FlightListGoSender.getInstance().sortFlightList(list.flightInforItemListForDisplay, list.flightSortType);
        assertEquals("MU5101", list.flightInforItemListForDisplay.get(0).flightNo);
        assertEquals("FM9108", list.flightInforItemListForDisplay.get(3).flightNo);

        list.selectedInforItemModel = list.flightInforItemListForDisplay.get(0);
        FlightDetailGoCacheBean detail = new FlightDetailGoCacheBean();
        list.saveViewData(PageTagConstant.flightListSingle_flightDetailSingle_flightListSingleToDetailSingle, detail);
        heard = send(FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(detail,
                detail.selectedInforItemModel, TripTypeEnum.OW));
        assertTrue(heard.failed == null && heard.succeeded != null);
        assertEquals("MU5101", detail.flightDetailGoViewModel.flightSegmentList.get(0).flightNo);
        assertEquals("08:00", detail.flightDetailGoViewModel.flightSegmentList.get(0).departureTime4Display);
        assertEquals(3, detail.flightDetailGoViewModel.totalPolicyInfoList.size());
        assertEquals(3, detail.flightDetailGoViewModel.defaultPolicyInfoList.size());
        assertEquals("1130", detail.flightDetailGoViewModel.selectedPolicyModel.flightPolicyPriceModel.adultPriceModel.ticketPrice.getPriceValueForDisplay());
        assertEquals("起飞前收取票面价5%退票费", detail.flightDetailGoViewModel.selectedPolicyModel.flightPolicyRemarkViewModel.adultRemarkModel.refundDescModel.description);

        FlightSingleInfoBar bar = new FlightSingleInfoBar(RuntimeEnvironment.getApplication());
        bar.bindSingleSegment(detail.flightDetailGoViewModel);
        LinearLayout first = (LinearLayout) ((LinearLayout) bar.getChildAt(0)).getChildAt(0);
        assertEquals("08:00", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("PEKT2-SHAT2", ((TextView) first.getChildAt(2)).getText().toString());
        FlightSegmentMaskView mask = new FlightSegmentMaskView(RuntimeEnvironment.getApplication());
        mask.bindModels(false, detail.flightDetailGoViewModel);
        String flightNo = ((TextView) mask.findViewById(ctrip.android.youth.R.id.airline_flightno)).getText().toString();
        assertTrue(flightNo, flightNo.endsWith("MU5101"));
        assertEquals("08:00", ((TextView) mask.findViewById(ctrip.android.youth.R.id.depart_time)).getText().toString());

        // the list's filter offers the airlines and time bands found; a choice keeps the flights that match it
        assertEquals("[, MU, CA, HO, FM]", values(list.flightFilterWidgetDataModel.airlineList));
        FlightFilterModel filter = new FlightFilterModel();
        filter.selectAirline = list.flightFilterWidgetDataModel.airlineList.get(1);
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, filter, FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[MU5101]", flightNos(list));
        filter = new FlightFilterModel();
        filter.selectTime = list.flightFilterWidgetDataModel.timeList.get(4);
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, filter, FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[FM9108]", flightNos(list));
        FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(list, new FlightFilterModel(), FlightSortTypeEnum.FLIGHT_PRICE_UP);
        assertEquals("[HO1252, CA1501, FM9108, MU5101]", flightNos(list));
    }

    @Test
    public void roundTripGivesTheFlightsBackAndTheLowestFares() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        String departDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        FlightListGoCacheBean list = new FlightListGoCacheBean();
        assertTrue(send(FlightListGoSender.getInstance().sendSearch90DaysLowestPrice(list, "SHA", "BJS")).succeeded != null);
        assertEquals(90, list.lowestPriceList.size());
        assertEquals("620", list.lowestPriceList.get(0).price);
        Calendar today = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        CtripDateSwitchViewForFlight strip = new CtripDateSwitchViewForFlight(RuntimeEnvironment.getApplication());
        strip.initView(false, false, format.format(today.getTime()), "", false);
        strip.setLowestPriceList(list.lowestPriceList);
        final String[] stepped = new String[1];
        strip.setOnPopUpDateClickListener(new PopUpDateClickListener() {
            @Override
            public void onPopUpDateClick(String departDate, String returnDate) {
                stepped[0] = departDate;
            }
        });
        String shown = ((TextView) strip.getChildAt(1)).getText().toString();
        assertTrue(shown, shown.endsWith("￥620"));
        strip.getChildAt(0).performClick();
        assertEquals(null, stepped[0]);
        strip.getChildAt(2).performClick();
        today.add(Calendar.DATE, 1);
        assertEquals(format.format(today.getTime()), stepped[0]);

        assertTrue(send(FlightListGoSender.getInstance().sendFlightSearchGoTrip(list, TripTypeEnum.RT, "BJS", "SHA",
                departDate, false)).succeeded != null);
        FlightDetailGoCacheBean goDetail = new FlightDetailGoCacheBean();
        list.selectedInforItemModel = list.flightInforItemListForDisplay.get(0);
        list.saveViewData(PageTagConstant.flightListGo_flightDetailGo_flightListGoToDetailGo, goDetail);
        assertTrue(send(FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(goDetail,
                goDetail.selectedInforItemModel, TripTypeEnum.RT)).succeeded != null);

        FlightListReturnCacheBean back = new FlightListReturnCacheBean();
        assertTrue(send(FlightDetailGoSender.getInstance().sendFlightSearchReturnTrip(back, "BJS", "SHA", departDate,
                departDate, goDetail.flightDetailGoViewModel)).succeeded != null);
        assertEquals(1, back.flightTotal);
        assertEquals("CA1832", back.flightInforItemListForDisplay.get(0).flightNo);
        assertEquals("PVG", back.flightInforItemListForDisplay.get(0).departAirportCode);
    }
}
