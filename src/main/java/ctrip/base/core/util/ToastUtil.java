package ctrip.base.core.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Shows a short toast, from any thread.
 */
public class ToastUtil {
    public static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(CtripBaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A page's view that toasts may be shown over; these toasts go to the application, so it needs nothing. */
    public static void prepareView(View view) {
    }

    /**
     * The passenger's age in full years on date (yyyyMMdd, a longer date-time is cut to its day);
     * -1 when the birthday or the date is missing or no date.
     */
    public static int getAge(PersonModel person, String date) {
        Calendar birth = toDay(person == null ? null : person.birthday);
        Calendar day = toDay(date);
        if (birth == null || day == null) {
            return -1;
        }
        int age = day.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (day.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (day.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** The passenger's age in days on date (as getAge); -1 when either is missing. */
    public static int getAgeInDays(PersonModel person, String date) {
        Calendar birth = toDay(person == null ? null : person.birthday);
        Calendar day = toDay(date);
        if (birth == null || day == null) {
            return -1;
        }
        long ms = day.getTimeInMillis() - birth.getTimeInMillis();
        return (int) Math.round(ms / (24 * 3600 * 1000.0));
    }

    private static Calendar toDay(String date) {
        if (date == null || date.length() < 8 || !StringUtil.isValidDate(date.substring(0, 8))) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                Integer.parseInt(date.substring(6, 8)));
        return c;
    }
}
