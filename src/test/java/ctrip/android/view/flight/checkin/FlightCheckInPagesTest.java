package ctrip.android.view.flight.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.checkin.sender.FlightSeatChooseSender;
import ctrip.stub.server.FlightMoreServices;
import ctrip.viewcache.PageTagConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The check-in list's pages, opened from the member's list the way it opens them: cancelling a
 * check-in with the SMS code, and choosing a seat before check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInPagesTest {
    private final YouthTestSupport support = new YouthTestSupport();
    private FlightMoreServices services;

    @Before
    public void setUp() throws Exception {
        support.start("checkin_user");
        services = support.server.flightMoreServices;
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    /** The member's check-in list, as the list page fetches it. */
    private FlightCheckInListCacheBean checkInList() throws Exception {
        FlightCheckInListCacheBean list = new FlightCheckInListCacheBean();
        assertTrue(support.send(FlightCheckInListSender.getInstance().sendFlightCheckInSearch(list)));
        assertEquals(1, list.checkInInformationList.size());
        return list;
    }

    private <T extends FragmentActivity> T next(final FragmentActivity from, Class<T> type) throws Exception {
        final Intent[] started = {null};
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Opens the cancel page of a checked-in passenger, asks for the code, enters the code given and submits; true when it went through. */
    private boolean cancelWith(final String enteredCode) throws Exception {
        FlightMoreServices.Ticket ticket = services.issueTicket("checkin_user", 5001, "MU5101", tomorrow(), "李雷", 2, "110101199001011234", "13800000000");
        ticket.checkedIn = true;
        ticket.seat = "32C";
        FlightCheckInListCacheBean list = checkInList();
        FlightCheckInInformationViewModel flight = list.checkInInformationList.get(0);
        FlightCheckInListCacheBean bean = new FlightCheckInListCacheBean();
        bean.selectedInfoViewModel = flight;
        bean.selectedPassengerViewModel = flight.passengerList.get(0);
        bean.checkInInformationList = list.checkInInformationList;
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightCheckInCancelActivity.class), bean,
                new BussinessSendModelBuilder().setRequestCode(38183).create(), null, support.host);
        final FlightCheckInCancelActivity cancel = next(support.host, FlightCheckInCancelActivity.class);

        View getCode = cancel.findViewById(R.id.tvFlightCheckInCancelGetVerifyCode);
        assertEquals(View.VISIBLE, getCode.getVisibility());
        getCode.performClick();
        final FlightMoreServices.Ticket held = services.tickets().get(0);
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.authCode.length() > 0;
            }
        });
        EditText code = (EditText) firstEditText(cancel.findViewById(R.id.ceibVerifyCode));
        code.setText(enteredCode == null ? held.authCode : enteredCode);
        cancel.findViewById(R.id.checkin_cancel_btn_submit).performClick();
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(cancel).getResultIntent() != null;
            }
        });
        return shadowOf(cancel).getResultIntent().getBooleanExtra("result_cancel_checkin", false);
    }

    @Test
    public void cancelCheckInWithTheSmsCode() throws Exception {
        assertTrue(cancelWith(null));
        assertFalse(services.tickets().get(0).checkedIn);
        assertEquals("", services.tickets().get(0).seat);
    }

    @Test
    public void aWrongCodeKeepsTheCheckIn() throws Exception {
        assertFalse(cancelWith("000000x"));
        assertTrue(services.tickets().get(0).checkedIn);
        assertEquals("32C", services.tickets().get(0).seat);
    }

    @Test
    public void chooseASeatBeforeCheckIn() throws Exception {
        services.issueTicket("checkin_user", 5002, "CA1501", tomorrow(), "韩梅梅", 2, "110101199202022345", "");
        FlightCheckInListCacheBean list = checkInList();
        FlightCheckInInformationViewModel flight = list.checkInInformationList.get(0);
        assertTrue(flight.showSeatSelectItem);
        FlightSeatChooseCacheBean seats = new FlightSeatChooseCacheBean();
        list.selectedInfoViewModel = flight;
        list.saveViewData(PageTagConstant.flightCheckInInfo_flightSeatChoose_flightCheckInInfoToSeatChoose, seats);
        ExchangeSender.send(new BussinessSendModelBuilder(FlightSeatChooseSender.getInstance().sendFlightCraftMapSearch(seats, (int) flight.orderId, flight.flightNo))
                .setShowLoading(true).setJumpFirst(true).setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(SeatSelectActivity.class))
                .setCacheBean(seats).setRequestCode(26505).create(), null, support.host);
        final SeatSelectActivity choose = next(support.host, SeatSelectActivity.class);
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choose.findViewById(R.id.seat_select_view) != null;
            }
        });
        CtripSeatSelectView map = (CtripSeatSelectView) choose.findViewById(R.id.seat_select_view);
        assertNotNull("the seat map was not shown", map);
        Thread.sleep(600); // past the double-tap guard
        choose.findViewById(R.id.common_titleview_btn_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("还有1位乘机人没有选座", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());
        int row = 0;
        while (map.seatAt(row, 0).status != ctrip.enumclass.FlightSeatStatusEnum.SEAT_CAN_BOOK) {
            row++;
        }
        int[] at = map.getSeatPosition(row, 0);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        String seat = (31 + row) + "A";
        Thread.sleep(600); // past the double-tap guard
        choose.findViewById(R.id.common_titleview_btn_right).performClick();

        SeatInfoActivity review = next(choose, SeatInfoActivity.class);
        assertTrue(texts(review.getWindow().getDecorView()).contains(seat));
        clickTitleButton(review.findViewById(R.id.seat_has_select_title));
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return services.tickets().get(0).seat.length() > 0;
            }
        });
        assertEquals(seat, services.tickets().get(0).seat);
    }

    private static void clickTitleButton(View title) throws Exception {
        View button = (View) YouthTestSupport.field(title, "rightButton");
        button.performClick();
    }

    private static View firstEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
