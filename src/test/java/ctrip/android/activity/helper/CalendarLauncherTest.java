package ctrip.android.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.calender.CalendarPickerBase;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForSingleFlight;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;

import java.util.Calendar;

/**
 * A flight search form opens the calendar (type 8198); the day tapped there comes back to the
 * calling activity's onActivityResult (12292, "key_calendar_single_date").
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarLauncherTest {

    public static class CallerActivity extends FragmentActivity {
        Calendar picked;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 12292 && resultCode == Activity.RESULT_OK) {
                picked = (Calendar) data.getSerializableExtra("key_calendar_single_date");
            }
        }
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    @Test
    public void returnsThePickedDateToTheCaller() {
        CallerActivity caller = Robolectric.buildActivity(CallerActivity.class).setup().get();
        CtripCalendarModel model = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8198)
                .setmMinDate(day(2030, Calendar.MARCH, 10)).setmMaxDate(day(2030, Calendar.APRIL, 20))
                .setmSelectedDate(day(2030, Calendar.MARCH, 12)).setnTotalMonth(2).setmTitleText("出发日期").creat();
        CalendarLauncher.goCalendar(caller, model);

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        CtripCalendarActivity calendarActivity = Robolectric.buildActivity(CtripCalendarActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment calendar = calendarActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(calendar instanceof CtripCalendarViewForSingleFlight);
        assertEquals("出发日期", ((TextView) calendar.getView().findViewById(R.id.common_titleview_text)).getText().toString());

        ListView months = (ListView) ((ViewGroup) calendar.getView()).getChildAt(1);
        CalendarPickerBase march = (CalendarPickerBase) months.getAdapter().getView(0, null, months);
        march.getDayCell(25).performClick();
        assertTrue(calendarActivity.isFinishing());

        shadowOf(caller).receiveResult(started.intent, shadowOf(calendarActivity).getResultCode(),
                shadowOf(calendarActivity).getResultIntent());
        assertEquals(day(2030, Calendar.MARCH, 25).getTimeInMillis(), caller.picked.getTimeInMillis());
    }
}
