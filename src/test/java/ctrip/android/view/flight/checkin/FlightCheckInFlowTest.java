package ctrip.android.view.flight.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.orm.DbManage;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.stub.server.FlightMoreServices;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * Online check-in from Home → 旅行 → 机票 → the hub's check-in tab: a member checks in a ticket
 * issued to them (details, seat map, boarding result), and back on the list the check-in shows and
 * is cancelled with the SMS code (a wrong code keeps it); a seat is chosen before check-in (only seats others
 * hold are taken); a guest
 * finds a ticket by its ID (a wrong ID refused) and checks in.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInFlowTest {
    private final YouthTestSupport support = new YouthTestSupport();
    private FlightMoreServices services;
    private FlightInquireActivity hub;

    @Before
    public void setUp() throws Exception {
        // Logs in as checkin_member, the owner of the member tests' tickets; the guest test logs
        // out afterwards.
        support.start("checkin_member");
        services = support.server.flightMoreServices;
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        // These static flags and the database outlive a test, so they are reset for the next one.
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    /** Home → 旅行 → 机票, then the check-in tab, until its list shows the passenger. */
    private View openCheckInList(String passenger) throws Exception {
        // Builds Home, opens 机票 from 旅行, then switches the hub to its check-in tab and waits until
        // the passenger's name is shown in the list.
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        hub.findViewById(R.id.tab_flight_checkin).performClick();
        View root = hub.getWindow().getDecorView();
        waitFor(root, passenger);
        return root;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 15 s for the next activity `from` started, asserts its class, and builds it from
     * that intent. The built page is not linked to `from`, so any result it sets must be passed
     * back by the caller.
     */
    private <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) throws Exception {
        final Intent[] started = {null};
        YouthTestSupport.idleUntil(15000, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing opened", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals `text`. Partial text
     * does not match, so "值机" never finds "已值机".
     */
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

    private static View waitFor(View root, String text) throws Exception {
        // the clock moves on too, so the pages' posted (delayed) runnables run
        YouthTestSupport.idleUntil(15000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(root, text) != null;
        });
        View found = withText(root, text);
        assertNotNull("no " + text, found);
        return found;
    }

    /**
     * Depth-first search for the first EditText, used to reach the field inside a composite input.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the seat (row, column) the map shows free first in the column; its name, e.g. 33D. */
    private static String tapFreeSeat(CtripSeatSelectView map, int column, String letter) {
        // Scans down from row 0 until the map reports a bookable seat. The rows are named from 31,
        // so if rows 0 and 1 are held and row 2 is free in column 4 with letter D, the result is
        // "33D".
        int row = 0;
        while (map.seatAt(row, column).status != FlightSeatStatusEnum.SEAT_CAN_BOOK) {
            row++;
        }
        // The map must be laid out for these coordinates to be real; the touch lands 5 px inside
        // the seat's corner.
        int[] at = map.getSeatPosition(row, column);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        return (31 + row) + letter;
    }

    /** The first flight of the schedule leaving an hour from now or later (its check-in is open): number and day. */
    /** the soonest of MU5101, CZ3100 and CA1501 */
    private static String[] soonestFlight() {
        // Each entry holds a flight number, a departure time as HHmm and an airline name; the
        // guest test picks the airline by that name.
        return soonestFlight(new String[][]{{"MU5101", "0800", "东方航空"}, {"CZ3100", "0900", "南方航空"}, {"CA1501", "0930", "中国国航"}});
    }

    private static String[] soonestFlight(String[][] flights) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        // Fixed-width yyyyMMddHHmm strings compare in time order, so a plain string compare works.
        // At 08:30 the cutoff is 09:30 today: 0800 and 0900 fall short, and CA1501 at 0930 is
        // taken with today's date. At 09:00 none of today's flights qualify, and day 1's MU5101 is
        // taken.
        String soonest = format.format(new java.util.Date(System.currentTimeMillis() + 3600000L));
        // The cutoff is never later than 00:59 tomorrow, so day 1's 08:00 flight always qualifies
        // and the loop ends by days = 1.
        for (int days = 0; ; days++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            for (String[] flight : flights) {
                String departs = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + flight[1];
                if (departs.compareTo(soonest) >= 0) {
                    return new String[]{flight[0], departs.substring(0, 8), flight.length > 2 ? flight[2] : ""};
                }
            }
        }
    }

    /** From the list, 提前选座 opens the seat page: that page, once its seat map is laid out. */
    private SeatSelectActivity openSeatPage(View list) throws Exception {
        // Lets real time pass before the tap; the looper idle calls do not move it.
        Thread.sleep(600);
        ((View) waitFor(list, "提前选座").getParent()).performClick(); // the row under the label takes the tap
        SeatSelectActivity choose = next(hub, SeatSelectActivity.class);
        // Waits for the map to have a height, so seatAt and getSeatPosition see a laid-out grid.
        YouthTestSupport.idleUntil(15000, () -> {
            View map = choose.findViewById(R.id.seat_select_view);
            return map != null && map.getHeight() > 0;
        });
        return choose;
    }

    /** From the list's checked-in passenger: the cancel page, the SMS code asked for, the code entered (null: the one sent); whether it cancelled. */
    private boolean cancelFromList(View list, String enteredCode) throws Exception {
        Thread.sleep(600);
        waitFor(list, "已值机").performClick();
        FlightCheckInCancelActivity cancel = next(hub, FlightCheckInCancelActivity.class);
        // The code held before the request is kept, so a changed code shows that the SMS request
        // was answered.
        String before = services.tickets().get(0).authCode;
        cancel.findViewById(R.id.tvFlightCheckInCancelGetVerifyCode).performClick();
        YouthTestSupport.idleUntil(15000, () -> !services.tickets().get(0).authCode.equals(before));
        firstEditText(cancel.findViewById(R.id.ceibVerifyCode)).setText(enteredCode == null ? services.tickets().get(0).authCode : enteredCode);
        cancel.findViewById(R.id.checkin_cancel_btn_submit).performClick();
        // The cancel page reports through its result intent. Passing that intent to the hub lets
        // the list refresh, and the extra says whether the cancel took.
        YouthTestSupport.idleUntil(15000, () -> shadowOf(cancel).getResultIntent() != null);
        Intent result = shadowOf(cancel).getResultIntent();
        shadowOf(hub).receiveResult(cancel.getIntent(), Activity.RESULT_OK, result);
        return result.getBooleanExtra("result_cancel_checkin", false);
    }

    @Test
    public void memberChecksInThenCancelsWithTheSmsCode() throws Exception {
        String[] flight = soonestFlight();
        // The ticket belongs to the logged-in member, so it appears in the member's check-in list.
        services.issueTicket("checkin_member", 7001, flight[0], flight[1], "王芳", 2, "110101199003033456", "13900000000");
        View list = openCheckInList("王芳");
        Thread.sleep(600);
        // The exact-text match picks the 值机 button, not the 已值机 status shown after check-in.
        waitFor(list, "值机").performClick();
        FlightCheckInDetailActivity details = next(hub, FlightCheckInDetailActivity.class);
        waitFor(details.getWindow().getDecorView(), "确认值机");
        Thread.sleep(600);
        details.findViewById(R.id.checkin_btn_submit).performClick();
        CheckInSeatSelectActivity seats = next(details, CheckInSeatSelectActivity.class);
        View seatsPage = seats.getWindow().getDecorView();
        YouthTestSupport.idleUntil(15000, () -> {
            View map = seatsPage.findViewById(R.id.bottom_seat_select_view);
            return map != null && map.getHeight() > 0;
        });
        // Takes the first free seat of column 4, named with the letter D.
        String seat = tapFreeSeat((CtripSeatSelectView) seatsPage.findViewById(R.id.bottom_seat_select_view), 4, "D");
        Thread.sleep(600);
        seatsPage.findViewById(R.id.common_titleview_btn_right).performClick();
        CheckInResultActivity result = next(seats, CheckInResultActivity.class);
        waitFor(result.getWindow().getDecorView(), "王芳   " + seat); // the boarding result names the passenger with the seat
        // its car service check (10001901) answers on the page, which opens nothing
        YouthTestSupport.idleUntil(15000, () -> support.server.getReceivedCodes().contains("10001901"));
        idle(500);
        assertEquals(null, shadowOf(result).getNextStartedActivity());
        FlightMoreServices.Ticket held = services.tickets().get(0);
        assertTrue(held.checkedIn);
        assertEquals(seat, held.seat);

        // back on the list the check-in shows; cancelling it asks for the SMS code the stand-in sends
        shadowOf(hub).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        assertFalse("a wrong code cancelled the check-in", cancelFromList(list, "000000x"));
        assertTrue(services.tickets().get(0).checkedIn);
        assertTrue(cancelFromList(list, null));
        assertFalse(services.tickets().get(0).checkedIn);
        assertEquals("", services.tickets().get(0).seat);
    }

    @Test
    public void seatChosenBeforeCheckInFromTheList() throws Exception {
        String[] flight = soonestFlight();
        services.issueTicket("checkin_member", 7002, flight[0], flight[1], "韩梅梅", 2, "110101199202022345", "");
        // A ticket for another user holds 31A (row 0, column 0), so the member's map should show
        // that seat as taken.
        services.issueTicket("another_user", 7004, flight[0], flight[1], "李雷", 2, "440106198506121232", "").seat = "31A";
        View list = openCheckInList("韩梅梅");
        SeatSelectActivity choose = openSeatPage(list);
        CtripSeatSelectView map = (CtripSeatSelectView) choose.findViewById(R.id.seat_select_view);
        // the seat another passenger holds is the only one taken
        int free = 0;
        // Column 3 is not counted. Six columns of 10 rows make 60 seats; with 31A held, 59 are
        // free.
        for (int column : new int[]{0, 1, 2, 4, 5, 6}) {
            for (int row = 0; row < 10; row++) {
                free += map.seatAt(row, column).status == FlightSeatStatusEnum.SEAT_CAN_BOOK ? 1 : 0;
            }
        }
        assertEquals(59, free);
        assertFalse(map.seatAt(0, 0).status == FlightSeatStatusEnum.SEAT_CAN_BOOK);
        // no seat tapped yet: the page asks for one and goes nowhere
        Thread.sleep(600);
        // Submitting with no seat chosen gives a toast and starts nothing.
        choose.findViewById(R.id.common_titleview_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还有1位乘机人没有选座", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());
        // Row 0 of column 0 is held here, so the first free seat is row 1, "32A".
        String seat = tapFreeSeat(map, 0, "A");
        Thread.sleep(600);
        choose.findViewById(R.id.common_titleview_btn_right).performClick();
        SeatInfoActivity review = next(choose, SeatInfoActivity.class);
        waitFor(review.getWindow().getDecorView(), seat);
        // The title's right button is reached through its private rightButton field.
        View button = (View) YouthTestSupport.field(review.findViewById(R.id.seat_has_select_title), "rightButton");
        button.performClick();
        YouthTestSupport.idleUntil(15000, () -> services.tickets().get(0).seat.length() > 0);
        assertEquals(seat, services.tickets().get(0).seat);
    }

    @Test
    public void aSeatTappedAgainBeforeItsNoteShowsBringsNoNote() throws Exception {
        String[] flight = soonestFlight();
        services.issueTicket("checkin_member", 7005, flight[0], flight[1], "韩梅梅", 2, "110101199202022345", "");
        View list = openCheckInList("韩梅梅");
        SeatSelectActivity choose = openSeatPage(list);
        CtripSeatSelectView map = (CtripSeatSelectView) choose.findViewById(R.id.seat_select_view);
        // No other ticket holds 31A here, so the first free seat is row 0.
        assertEquals("31A", tapFreeSeat(map, 0, "A"));
        // the same seat tapped again within the note's two seconds frees it: no note comes up for it
        int[] at = map.getSeatPosition(0, 0);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        assertEquals(FlightSeatStatusEnum.SEAT_CAN_BOOK, map.seatAt(0, 0).status);
        // Moves the clock past the two-second window and then checks that no popup was left
        // showing.
        idle(2500);
        assertEquals(null, shadowOf(choose.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void backLeavesTheSeatPageBeforeItsMapIsShown() throws Exception {
        // Built with no intent and no map data, the page must still close on back.
        SeatSelectActivity choose = Robolectric.buildActivity(SeatSelectActivity.class).setup().get();
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void guestFindsTheTicketByIdAfterAWrongIdIsRefused() throws Exception {
        String[] flight = soonestFlight();
        // The ticket is held by another user. Logging out and clearing the user id makes the tab
        // offer the guest form.
        services.issueTicket("another_user", 7003, flight[0], flight[1], "李雷", 2, "440106198506121232", "13900000001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        hub.findViewById(R.id.tab_flight_checkin).performClick();
        View root = hub.getWindow().getDecorView();
        Thread.sleep(600);
        waitFor(root, "非会员值机").performClick();
        // a guest has no tickets of their own: the form asks for the airline and an ID
        waitFor(root, "确认值机");
        Thread.sleep(600);
        ((View) waitFor(root, "选择航空公司").getParent()).performClick();
        idle(300);
        // the airlines the stand-in sells, HO among them
        waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "吉祥航空");
        // Chooses the soonest flight's airline by the name soonestFlight returned.
        waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), flight[2]).performClick();
        EditText id = ((CtripEditableInfoBar) hub.findViewById(R.id.checkin_confirm_select_idcard)).getmEditText();
        id.setText("440106198506121233"); // the check digit of ...1232 is 2
        ((CtripEditText) hub.findViewById(R.id.checkin_confirm_telepnoy)).getmEditText().setText("13900000001");
        Thread.sleep(600);
        hub.findViewById(R.id.checkin_btn_submit).performClick();
        idle(300);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(support.server.getReceivedCodes().contains("10001601"));

        id.setText("440106198506121232");
        Thread.sleep(600);
        hub.findViewById(R.id.checkin_btn_submit).performClick();
        // With the right ID, a page of found tickets opens and lists the flight number.
        CheckInListOtherActivity found = next(hub, CheckInListOtherActivity.class);
        waitFor(found.getWindow().getDecorView(), flight[0]);
        Thread.sleep(600);
        ListView rows = (ListView) found.findViewById(R.id.flight_list);
        assertTrue("the open flight takes no tap", rows.getAdapter().isEnabled(0));
        // Taps the first row, the guest's one ticket.
        shadowOf(rows).performItemClick(0);
        CheckInSeatSelectActivity seats = next(found, CheckInSeatSelectActivity.class);
        View seatsPage = seats.getWindow().getDecorView();
        YouthTestSupport.idleUntil(15000, () -> {
            View map = seatsPage.findViewById(R.id.bottom_seat_select_view);
            return map != null && map.getHeight() > 0;
        });
        String seat = tapFreeSeat((CtripSeatSelectView) seatsPage.findViewById(R.id.bottom_seat_select_view), 4, "D");
        Thread.sleep(600);
        seatsPage.findViewById(R.id.common_titleview_btn_right).performClick();
        CheckInResultActivity result = next(seats, CheckInResultActivity.class);
        waitFor(result.getWindow().getDecorView(), "李雷   " + seat);
        assertTrue(services.tickets().get(0).checkedIn);
        assertEquals(seat, services.tickets().get(0).seat);
    }
}
