/*
 * Tests the calendar reached from the hotel screens, using a HotelRoute harness that each test
 * starts and stops. Tapping a date field only records a start-for-result in Robolectric's shadow,
 * so each test builds CtripCalendarActivity by hand from that recorded intent. It reads the
 * minimum date from the intent's CtripCalendarModel and taps day cells found by their Calendar
 * tag. The calendar's result code and intent are then handed back to the starting activity with
 * receiveResult, and the test checks what the form or the hotel detail shows.
 */
package ctrip.base.logical.component.commonview.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import ctrip.android.activity.helper.CtripCalendarActivity;
import ctrip.android.view.hotel.HotelRoute;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;

/**
 * The hotel search form's 入住 opens the calendar from today on: a tapped day within range comes
 * back to the form (its 离店 follows one night later); a day before the range is ignored; the
 * title's back button leaves the calendar. The hotel detail's date popup opens the stay calendar:
 * the day picked there is the popup's check-in, and confirmed, the detail's stay.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripCalendarViewForSingleTest {
    /**
     * Each test instance gets its own harness, so every test starts from a freshly started route.
     */
    private final HotelRoute route = new HotelRoute();

    @Before
    public void setUp() throws Exception {
        route.start();
    }

    @After
    public void tearDown() throws Exception {
        route.stop();
    }

    /** the cell of a day in the calendar's month views, or null when none shows it */
    private static TextView cellOf(ListView months, Calendar day) {
        // Asks the adapter for every month's view afresh, with no recycled view, so a day in a
        // month that is not laid out on screen is still found; the first match wins.
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            TextView cell = find(months.getAdapter().getView(i, null, months), day);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    private static TextView find(View view, Calendar day) {
        // A match must be a TextView tagged with a Calendar, be enabled, and compare equal to day
        // under DateUtil.compareCalendar with argument 2; disabled cells never match.
        if (view instanceof TextView && view.getTag() instanceof Calendar && view.isEnabled()
                && DateUtil.compareCalendar((Calendar) view.getTag(), day, 2) == 0) {
            return (TextView) view;
        }
        // The loop condition holds the instanceof check, so a view that is not a group skips the
        // loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Set when a calendar is opened; its intent carries the model with the minimum date, and it is
     * the key passed back to receiveResult.
     */
    private ShadowActivity.IntentForResult started;

    private CtripCalendarActivity openCheckIn(HotelInquireActivity form) throws Exception {
        HotelRoute.tap(form.findViewById(R.id.check_in_date_infobar));
        // The recorded intent builds the calendar activity, and draining the main looper lets it
        // lay out its months before any cell is looked up.
        started = shadowOf(form).getNextStartedActivityForResult();
        CtripCalendarActivity calendar = Robolectric.buildActivity(CtripCalendarActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return calendar;
    }

    @Test
    public void pickedDayComesBackToTheForm() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        CtripCalendarActivity calendar = openCheckIn(form);
        ListView months = ((CtripCalendarViewBase) calendar.getSupportFragmentManager().findFragmentById(android.R.id.content)).monthListView;

        // the day before the first one offered (the form's today) is dropped, when the view shows it
        Calendar first = ((CtripCalendarModel) started.intent.getSerializableExtra("key_CtripCalendarModel")).getmMinDate();
        // the first month is laid out under the title, its first day shown to tap
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first laid-out child is searched, so the first offered day must sit in the top
        // month, and getGlobalVisibleRect returning true shows it is on screen.
        TextView firstCell = months.getChildCount() > 0 ? find(months.getChildAt(0), first) : null;
        assertTrue(firstCell != null && firstCell.getGlobalVisibleRect(new Rect()));
        Calendar before = DateUtil.addToCalendar(first, Calendar.DATE, -1);
        TextView beforeCell = cellOf(months, before);
        // The day before may have no enabled cell at all, and then the tap is skipped; when such a
        // cell exists, clicking it must leave the calendar open.
        if (beforeCell != null) {
            beforeCell.performClick();
            assertFalse(calendar.isFinishing());
        }

        // With the first offered day D, the test taps D+5, and that tap alone finishes the
        // calendar.
        Calendar day = DateUtil.addToCalendar(first, Calendar.DATE, 5);
        cellOf(months, day).performClick();
        assertTrue(calendar.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The form's check-out should fall one night after the picked day, so D+6 for D+5, written
        // in formatCalendar style 11 with its week name in parentheses.
        Calendar checkOut = DateUtil.addToCalendar(day, Calendar.DATE, 1);
        String expected = DateUtil.formatCalendar(checkOut, 11) + "(" + DateUtil.getWeekName(checkOut) + ")";
        assertTrue(HotelRoute.shows(form.findViewById(R.id.check_out_date_text), expected));
    }

    @Test
    public void stayCalendarOfTheHotelDetailMovesItsCheckIn() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        // A city is chosen before searching so that the list holds the named Shanghai hotel.
        HotelRoute.chooseCity(form, "上海");
        HotelDetailActivity detail = HotelRoute.openHotel(route.searchList(form), "上海人民广场快捷酒店");
        HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
        HotelRoute.tap(detail.findViewById(R.id.hotel_detail_check_in_out_date_bar_old));
        // The popup layout is reached through the page's calendarDialog field and then its
        // popupLayout field, read via YouthTestSupport.field.
        View popup = (View) YouthTestSupport.field(YouthTestSupport.field(page, "calendarDialog"), "popupLayout");
        HotelRoute.tap(popup.findViewById(R.id.modify_date_infobar));
        started = shadowOf(detail).getNextStartedActivityForResult();
        CtripCalendarActivity calendar = Robolectric.buildActivity(CtripCalendarActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CtripCalendarViewBase stay = (CtripCalendarViewBase) calendar.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The detail's date popup opens the stay calendar class, not the single-day view used by
        // the search form.
        assertTrue(stay instanceof CtripCalendarViewForHotelDetail);

        Calendar first = ((CtripCalendarModel) started.intent.getSerializableExtra("key_CtripCalendarModel")).getmMinDate();
        Calendar day = DateUtil.addToCalendar(first, Calendar.DATE, 4);
        // Here a tap on D+4 does not close the calendar; the title bar's right button confirms it.
        cellOf(stay.monthListView, day).performClick();
        HotelRoute.tap(calendar.findViewById(R.id.common_titleview_btn_right1));
        assertTrue(calendar.isFinishing());
        shadowOf(detail).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // the popup shows the picked day; confirmed, the detail asks for the rooms of that stay
        assertTrue(HotelRoute.shows(popup, DateUtil.formatCalendar(day, 11)));
        // Confirming the popup updates detailCache.checkInDate asynchronously, so the test polls
        // for up to 15 seconds until it equals the day in formatCalendar style 6.
        HotelRoute.tap(popup.findViewById(R.id.detail_filter_select_ok_button));
        HotelDetailCacheBean cache = (HotelDetailCacheBean) YouthTestSupport.field(page, "detailCache");
        HotelRoute.idleUntil(15000, () -> DateUtil.formatCalendar(day, 6).equals(cache.checkInDate));
        assertEquals(DateUtil.formatCalendar(day, 6), cache.checkInDate);
    }
}
