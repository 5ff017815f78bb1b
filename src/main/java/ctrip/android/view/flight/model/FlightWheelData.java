package ctrip.android.view.flight.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The days (MM/dd) and one-hour slots (HH:00-HH:00) a time may be picked in, from the first whole
 * hour of the range to its end, and the slot picked: its start and end as Calendars.
 */
public class FlightWheelData {
    private final ArrayList<String> dates = new ArrayList<String>();
    private final ArrayList<ArrayList<Calendar>> slots = new ArrayList<ArrayList<Calendar>>();
    private int dateIndex = -1;
    private int timeIndex = -1;
    public String selectedDate = "";
    public String selectedTime = "";

    /** Lays out the slots between min and max; null bounds leave no slot. */
    public void setTimeRange(Calendar min, Calendar max) {
        dates.clear();
        slots.clear();
        if (min == null || max == null) {
            return;
        }
        Calendar start = (Calendar) min.clone();
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (start.get(Calendar.MINUTE) > 0) {
            start.add(Calendar.HOUR_OF_DAY, 1);
            start.set(Calendar.MINUTE, 0);
        }
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.US);
        for (; start.getTimeInMillis() + 3600000L <= max.getTimeInMillis(); start.add(Calendar.HOUR_OF_DAY, 1)) {
            String date = day.format(start.getTime());
            if (dates.isEmpty() || !dates.get(dates.size() - 1).equals(date)) {
                dates.add(date);
                slots.add(new ArrayList<Calendar>());
            }
            slots.get(slots.size() - 1).add((Calendar) start.clone());
        }
    }

    public String[] getDates() {
        return dates.toArray(new String[dates.size()]);
    }

    public String[] getTimes(String date) {
        return getTimesAt(dates.indexOf(date));
    }

    public String[] getTimesAt(int index) {
        if (index < 0 || index >= slots.size()) {
            return null;
        }
        ArrayList<Calendar> day = slots.get(index);
        String[] times = new String[day.size()];
        for (int i = 0; i < times.length; i++) {
            int hour = day.get(i).get(Calendar.HOUR_OF_DAY);
            times[i] = String.format(Locale.US, "%02d:00-%02d:00", hour, (hour + 1) % 24);
        }
        return times;
    }

    public void selectDate(int index) {
        dateIndex = index;
        selectedDate = index >= 0 && index < dates.size() ? dates.get(index) : "";
    }

    public void selectTime(int index) {
        timeIndex = index;
        String[] times = getTimesAt(dateIndex);
        selectedTime = times != null && index >= 0 && index < times.length ? times[index] : "";
    }

    /** the start and the end of the slot picked, or null when none is picked */
    public Calendar[] getSelectedTimes() {
        if (dateIndex < 0 || dateIndex >= slots.size() || timeIndex < 0 || timeIndex >= slots.get(dateIndex).size()) {
            return null;
        }
        Calendar start = (Calendar) slots.get(dateIndex).get(timeIndex).clone();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        return new Calendar[]{start, end};
    }
}
