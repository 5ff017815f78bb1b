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
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.sender.FlightListGoSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.PageTagConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The flight list's date strip shows the stand-in's lowest fare of the day and steps a day on;
 * the detail's info bar and segment card show the date, time, route and flight the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListPartsTest {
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

    private boolean send(SenderResultModel result) throws InterruptedException {
        final boolean[] done = new boolean[2];
        ExchangeSender.send(new BussinessSendModelBuilder(result).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                done[0] = done[1] = true;
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                done[1] = true;
            }
        }).create(), null, null);
        long end = System.currentTimeMillis() + 15000;
        while (!done[1] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done[0];
    }

    @Test
    public void dateStripShowsTheLowestFareAndStepsADay() throws Exception {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        FlightListGoCacheBean list = new FlightListGoCacheBean();
        assertTrue(send(FlightListGoSender.getInstance().sendSearch90DaysLowestPrice(list, "SHA", "BJS")));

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
        TextView date = (TextView) strip.getChildAt(1);
        assertTrue(date.getText().toString(), date.getText().toString().endsWith("￥620"));
        strip.getChildAt(0).performClick();
        assertEquals(null, stepped[0]);
        strip.getChildAt(2).performClick();
        today.add(Calendar.DATE, 1);
        assertEquals(format.format(today.getTime()), stepped[0]);
    }

    @Test
    public void detailInfoBarShowsTheFlight() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String departDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        FlightListGoCacheBean list = new FlightListGoCacheBean();
        assertTrue(send(FlightListGoSender.getInstance().sendFlightSearchGoTrip(list, TripTypeEnum.OW, "BJS", "SHA",
                departDate, false)));
        list.selectedInforItemModel = list.flightInforItemListForDisplay.get(0);
        FlightDetailGoCacheBean detail = new FlightDetailGoCacheBean();
        list.saveViewData(PageTagConstant.flightListSingle_flightDetailSingle_flightListSingleToDetailSingle, detail);
        assertTrue(send(FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(detail,
                detail.selectedInforItemModel, TripTypeEnum.OW)));

        FlightSingleInfoBar bar = new FlightSingleInfoBar(RuntimeEnvironment.getApplication());
        bar.bindSingleSegment(detail.flightDetailGoViewModel);
        LinearLayout first = (LinearLayout) ((LinearLayout) bar.getChildAt(0)).getChildAt(0);
        String time = ((TextView) first.getChildAt(1)).getText().toString();
        String route = ((TextView) first.getChildAt(2)).getText().toString();
        assertEquals(detail.flightDetailGoViewModel.flightSegmentList.get(0).departureTime4Display, time);
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        assertTrue(route, route.contains("-"));

        FlightSegmentMaskView mask = new FlightSegmentMaskView(RuntimeEnvironment.getApplication());
        mask.bindModels(false, detail.flightDetailGoViewModel);
        TextView flightNo = (TextView) mask.findViewById(ctrip.android.youth.R.id.airline_flightno);
        TextView departTime = (TextView) mask.findViewById(ctrip.android.youth.R.id.depart_time);
        assertTrue(flightNo.getText().toString(), flightNo.getText().toString().endsWith(list.selectedInforItemModel.flightNo));
        assertEquals(time, departTime.getText().toString());
    }
}
