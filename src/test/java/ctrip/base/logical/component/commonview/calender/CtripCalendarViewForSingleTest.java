package ctrip.base.logical.component.commonview.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;

import java.util.Calendar;

/**
 * The single-date calendar shows the months of its model and hands a tapped day within the
 * model's range to the listening activity; days outside the range are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripCalendarViewForSingleTest {

    public static class PickingActivity extends FragmentActivity implements DateSelectListener {
        Calendar picked;

        @Override
        public void onDateSelected(Calendar date) {
            picked = date;
        }
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    @Test
    public void returnsTheTappedDayInRange() {
        PickingActivity activity = Robolectric.buildActivity(PickingActivity.class).setup().get();
        CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8198);
        builder.setmMinDate(day(2030, Calendar.MARCH, 10)).setmMaxDate(day(2030, Calendar.APRIL, 20))
                .setmSelectedDate(day(2030, Calendar.MARCH, 12)).setnTotalMonth(2).setmDepartText("出发").setmTitleText("出发日期");
        Bundle args = new Bundle();
        args.putSerializable("key_CtripCalendarModel", builder.creat());
        CtripCalendarViewForSingleFlight calendar = CtripCalendarViewForSingleFlight.newInstance(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calendar.monthListView.getAdapter().getCount());
        CalendarPickerBase march = (CalendarPickerBase) calendar.monthListView.getAdapter().getView(0, null, calendar.monthListView);
        march.getDayCell(5).performClick();
        assertNull(activity.picked);

        march.getDayCell(25).performClick();
        assertEquals(day(2030, Calendar.MARCH, 25).getTimeInMillis(), activity.picked.getTimeInMillis());
        assertEquals(day(2030, Calendar.MARCH, 25).getTimeInMillis(), calendar.selectedDate.getTimeInMillis());
    }
}
