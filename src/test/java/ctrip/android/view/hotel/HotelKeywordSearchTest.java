/*
 * Drives the keyword search: from the search form, through the suggestion list, into the hotel
 * list, and back to the form. HotelRoute opens the pages, taps and waits. Each wait is an
 * idleUntil capped at 15 seconds, and its condition looks up fragments or rows. The test moves on
 * only once the page it needs has been added and filled.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.concurrent.Callable;

import ctrip.android.view.hotel.common.view.SeniorFilterViewForKeyword;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.FilterSimpleDataModel;

/**
 * The search form's 关键字: typing lists the stand-in server's suggestions for the city; the one
 * tapped goes back to the form, and 查询 lists the one hotel it names, then the hotels near it; back on the
 * form, the city stays.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelKeywordSearchTest {
    private final HotelRoute route = new HotelRoute();

    @Before
    public void setUp() throws Exception {
        route.start();
    }

    @After
    public void tearDown() throws Exception {
        route.stop();
    }

    @Test
    public void suggestionOfTheCityNarrowsTheList() throws Exception {
        final HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        // The keyword page arrives as a fragment tagged with its class name. The test waits until
        // the fragment manager can find it.
        HotelRoute.tap(form.findViewById(R.id.key_word_infobar));
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return find(form, SeniorFilterViewForKeyword.class.getName()) != null;
            }
        });
        Fragment keywordPage = find(form, SeniorFilterViewForKeyword.class.getName());
        assertNotNull(keywordPage);
        EditText box = (EditText) keywordPage.getView().findViewById(R.id.list_search);
        long now = SystemClock.uptimeMillis();
        // The box gets a bare ACTION_UP event with no ACTION_DOWN before it. The fragment tagged
        // CtripHotelSearchFragment is looked up right after.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment search = find(form, "CtripHotelSearchFragment");
        ((EditText) search.getView().findViewById(R.id.auto_fix_text)).setText("外滩");
        final ListView suggestions = (ListView) search.getView().findViewById(R.id.auto_fix_result_list);
        // The wait checks the first suggestion's name as well as the count. An early, unrelated
        // non-empty list therefore does not end it.
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return suggestions.getAdapter().getCount() > 0
                        && "外滩".equals(((FilterSimpleDataModel) suggestions.getAdapter().getItem(0)).dataName);
            }
        });
        assertTrue(route.server.getReceivedCodes().contains("15102001"));
        assertEquals("外滩", ((FilterSimpleDataModel) suggestions.getAdapter().getItem(0)).dataName);
        // A null view with position 0 picks the first suggestion by position alone.
        suggestions.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HotelRoute.shows(form.findViewById(R.id.key_word_infobar), "外滩"));

        // the one hotel there, then the hotels near it (the list asks for them when it finds one)
        final HotelListActivity list = route.searchList(form);
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return HotelRoute.hotelRows(list) > 2;
            }
        });
        // The order is checked too: the matched hotel comes first, then the hotels near it in the
        // order the list shows them.
        assertEquals("[上海外滩青年酒店, 上海陆家嘴国际酒店, 上海人民广场快捷酒店]", HotelRoute.hotelNames(list).toString());
        assertTrue(HotelRoute.shows(list.getWindow().getDecorView(), "周边酒店推荐"));

        // back on the form, the city searched is still chosen
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(form);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(form);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", ((TextView) form.findViewById(R.id.check_in_city)).getText().toString());
    }

    /**
     * Returns null when no fragment has the tag, and the wait conditions depend on that.
     */
    private static Fragment find(HotelInquireActivity form, String tag) {
        return form.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
