package ctrip.android.view.flight.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.flight.checkin.fragment.SeatSelectListFragment;
import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.stub.server.FlightMoreServices;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * A member checks in from the check-in list: details, seat map, result; the stand-in keeps the
 * check-in. Left out of the test build (pom testExcludes) until the flight hub FlightInquireActivity,
 * which the check-in pages name, is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInFlowTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("checkin_member");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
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
        assertNotNull("nothing opened", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View waitFor(final View root, final String text) throws Exception {
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(root, text) != null;
            }
        });
        return withText(root, text);
    }

    @Test
    public void memberChecksIn() throws Exception {
        // the first flight leaving one hour from now or later: its check-in is open
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        String soonest = format.format(new java.util.Date(System.currentTimeMillis() + 3600000L));
        String[][] flights = {{"MU5101", "0800"}, {"CZ3100", "0900"}, {"CA1501", "0930"}, {"HO1252", "1255"}};
        String flightNo = null;
        String date = null;
        for (int days = 0; flightNo == null; days++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            for (String[] flight : flights) {
                String departs = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + flight[1];
                if (flightNo == null && departs.compareTo(soonest) >= 0) {
                    flightNo = flight[0];
                    date = departs.substring(0, 8);
                }
            }
        }
        support.server.flightMoreServices.issueTicket("checkin_member", 7001, flightNo, date, "王芳", 2, "110101199003033456", "13900000000");
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("key_is_need_refresh", true);
        SeatSelectListFragment list = SeatSelectListFragment.newInstance(args);
        support.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list, "tab_flight_checkin").commitNow();
        View root = support.host.getWindow().getDecorView();

        View checkIn = waitFor(root, "值机");
        assertNotNull("no check-in button", checkIn);
        Thread.sleep(600);
        checkIn.performClick();
        FlightCheckInDetailActivity details = next(support.host, FlightCheckInDetailActivity.class);
        View page = details.getWindow().getDecorView();
        waitFor(page, "确认值机");
        Thread.sleep(600);
        page.findViewById(R.id.checkin_btn_submit).performClick();
        CheckInSeatSelectActivity seats = next(details, CheckInSeatSelectActivity.class);
        final View seatsPage = seats.getWindow().getDecorView();
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View map = seatsPage.findViewById(R.id.bottom_seat_select_view);
                return map != null && map.getHeight() > 0;
            }
        });
        CtripSeatSelectView map = (CtripSeatSelectView) seatsPage.findViewById(R.id.bottom_seat_select_view);
        int row = 0;
        while (map.seatAt(row, 4).status != FlightSeatStatusEnum.SEAT_CAN_BOOK) {
            row++;
        }
        int[] at = map.getSeatPosition(row, 4);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        Thread.sleep(600);
        seatsPage.findViewById(R.id.common_titleview_btn_right).performClick();
        CheckInResultActivity result = next(seats, CheckInResultActivity.class);
        String seat = (31 + row) + "D";
        waitFor(result.getWindow().getDecorView(), seat);
        FlightMoreServices.Ticket held = support.server.flightMoreServices.tickets().get(0);
        assertTrue(held.checkedIn);
        assertEquals(seat, held.seat);
    }
}
