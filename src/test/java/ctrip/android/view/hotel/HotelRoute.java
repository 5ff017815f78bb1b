package ctrip.android.view.hotel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.hotel.inland.HotelCityListActivity;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.controller.CtripConfig;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The way a user reaches the hotel pages: Home (travel tab) → 酒店 → the search form → 查询 → the
 * list, against the stand-in server.
 */
public class HotelRoute {
    public YouthStubServer server;

    public void start() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // a fresh start of the app: its hotel cities are not asked for yet, no filter result is pending
        ScreenUtil.setHotelCityRequested(false);
        ctrip.android.view.hotel.inland.list2.DataCache.getInstance().remove("result_filter");
    }

    /** also closes the local databases the pages filled, so the next test starts from a fresh device */
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
    }

    public static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** a user's tap: the pages drop a second tap within half a second of the last */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the activity the given one started last, built and shown */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), intent);
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        T activity = expected.cast(Robolectric.buildActivity(cls, intent).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Home's travel tab → 酒店 */
    public HotelInquireActivity openSearchForm() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.travel_hotel));
        HotelInquireActivity form = next(home, HotelInquireActivity.class);
        // opening the hotels fetches their cities; the user picks one once they are there
        idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return HotelDBUtils.getCityModelById(2) != null;
            }
        });
        return form;
    }

    /** the form's 目的地 → the hotel city list → the city named; the form, paused under the list, gets it back and resumes; gives the cities the list showed */
    public static List<String> chooseCity(HotelInquireActivity form, String name) throws Exception {
        tap(form.findViewById(R.id.check_in_city_infobar));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(form).getNextStartedActivity();
        HotelCityListActivity cities = Robolectric.buildActivity(HotelCityListActivity.class, started.intent).setup().get();
        ListView list = findList(cities.getWindow().getDecorView());
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add((String) list.getAdapter().getItem(i));
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(form);
        shadowOf(form).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(form);
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the form's 查询 → the list, once its hotels have come */
    public HotelListActivity searchList(HotelInquireActivity form) throws Exception {
        tap(form.findViewById(R.id.search_button));
        final HotelListActivity list = next(form, HotelListActivity.class);
        idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return hotelRows(list) > 0;
            }
        });
        return list;
    }

    /** the hotels the list shows, in order */
    public static List<String> hotelNames(Activity list) {
        ListView view = (ListView) list.findViewById(R.id.bottom_refresh_list);
        ListAdapter adapter = view == null ? null : view.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof WiseHotelInfoViewModel) {
                names.add(((WiseHotelInfoViewModel) adapter.getItem(i)).hotelBasicInfo.hotelName);
            }
        }
        return names;
    }

    /** how many hotels the list shows */
    public static int hotelRows(Activity list) {
        return hotelNames(list).size();
    }

    /** whether the view, or one inside it, shows the text */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** the list's row of the hotel named → its detail page */
    public static HotelDetailActivity openHotel(Activity list, String name) throws Exception {
        ListView view = (ListView) list.findViewById(R.id.bottom_refresh_list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            if (item instanceof WiseHotelInfoViewModel && name.equals(((WiseHotelInfoViewModel) item).hotelBasicInfo.hotelName)) {
                Thread.sleep(600);
                view.performItemClick(null, i, i);
            }
        }
        idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(list).peekNextStartedActivity() != null;
            }
        });
        return next(list, HotelDetailActivity.class);
    }
}
