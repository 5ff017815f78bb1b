/*
 * Stores a followed flight for tomorrow, walks from the home screen through the flight hub to its
 * show-board tab, and waits until the board shows that flight's title and status. It then
 * unfollows the flight through the confirmation dialog and checks both the database and the
 * emptied board. setUp signs in a user through the shared support and turns the static
 * flight-dynamic flag off. tearDown puts the flag back and clears the board cache, ScreenUtil's
 * static flags and the database, since all of these are static and would outlive this test. The
 * two view helpers walk the tree depth-first over shown TextViews only.
 */
package ctrip.android.view.flight.showboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.controller.CtripFlightConfig;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.orm.DbManage;
import ctrip.business.util.CtripFlightFocusUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;

import java.time.Duration;
import java.util.Calendar;

/**
 * The show board (the hub's status tab when the flight-dynamic screens are switched off): a
 * followed flight's page with its status fetched now, and unfollowing it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightShowBoardTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("board_user");
        // The flag is static, so it is switched off before any activity starts and must be turned
        // back on in tearDown, or later tests in the same JVM would get the board.
        CtripFlightConfig.isFlightDynamicEnabled = false;
    }

    @After
    public void tearDown() throws Exception {
        CtripFlightConfig.isFlightDynamicEnabled = true;
        FlightBoardCacheBean.getInstance().clean();
        support.stop();
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    /**
     * Moves the paused main looper's clock forward by millis, running every task posted to run by
     * then, delayed ones included; no real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Joins the text of each shown TextView in depth-first order, each wrapped in brackets. A
     * check such as contains("[计划]") therefore matches only a view whose whole text is that, while
     * an unbracketed check also matches part of a longer text. A tree holding a shown "A" and a
     * hidden "B" gives "[A]".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Returns the first shown TextView, depth-first, whose text equals text exactly, or null when
     * there is none.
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

    @Test
    public void followedFlightShowsItsStatusAndIsUnfollowed() throws Exception {
        // followed tomorrow, as the board's detail page follows a flight
        Calendar tomorrow = DateUtil.getCurrentCalendar();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        FocusFlightModel followed = new FocusFlightModel();
        followed.flightVarModel.flightNo = "MU5101";
        followed.flightVarModel.airlineName = "东方航空";
        followed.flightVarModel.departAirportCode = "PEK";
        followed.flightVarModel.arriveAirportCode = "SHA";
        followed.attendDate = DateUtil.formatCalendar(tomorrow, 6);
        followed.setFouceDate(tomorrow);
        // addFocusModel must report success, otherwise the board below would have no followed
        // flight to show.
        assertTrue(CtripFlightFocusUtil.getInstance().addFocusModel(followed));

        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        hub.findViewById(R.id.tab_show_board).performClick();
        idle(2000); // the board lays out its followed flights from posted (delayed) runnables
        View root = hub.getWindow().getDecorView();
        // Built as the board is expected to show it: airline name, flight number, two spaces, then
        // tomorrow's date in format 7.
        String title = "东方航空MU5101  " + DateUtil.formatCalendar(tomorrow, 7);
        // Polls for up to 15000 ms until both the title and a view reading exactly 计划 are shown.
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("[" + title + "]") && texts(root).contains("[计划]"));
        // Each message is the whole text dump, so a failure shows everything on screen.
        assertTrue(texts(root), texts(root).contains("飞行2小时15分"));
        assertTrue(texts(root), texts(root).contains("[准点率88%]"));
        assertTrue(support.server.getReceivedCodes().contains("10002001"));

        // A real pause, apart from the looper clock that idle moves, before the next tap.
        Thread.sleep(600);
        hub.findViewById(R.id.showboard_attention_cancel).performClick();
        idle(300);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View confirm = withText(dialog, "取消关注");
        // A missing button fails with the dialog's texts as the message.
        assertNotNull(texts(dialog), confirm);
        confirm.performClick();
        idle(500);
        assertEquals(0, FlightDBUtils.getAllFocusFlights().size());
        YouthTestSupport.idleUntil(5000, () -> texts(root).contains("您还没有关注航班"));
    }
}
