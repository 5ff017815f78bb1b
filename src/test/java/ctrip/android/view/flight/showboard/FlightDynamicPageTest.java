/*
 * Tests the flight status screens in Robolectric against a YouthStubServer this class starts
 * itself for each test. Some tests send status and follow requests directly with send, then build
 * the detail page from the filled cache bean through pageIntent. One test walks the screens from
 * Home, moving to each started activity with next and waiting on texts with shows. Two tests
 * recreate an activity and count fragments of one class with pages. setUp points the app's server
 * setting at the stub, and tearDown reverses that, clears the hub's sync flags and closes the
 * database.
 */
package ctrip.android.view.flight.showboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.flight.showboard.combination.FlightDynamicMainFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Flight status as the user goes through it: search tomorrow's MU5102 by number (the day picked in the
 * calendar the date row opens), open it from the
 * result list, follow it from its detail, and find it on the followed tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDynamicPageTest {
    /**
     * Started on port 0, so any free port. Its address reaches the app through the ctrip.server
     * property, and flightMoreServices.followed() lists the flights it has recorded as followed.
     */
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        // The property must be set before loadServerSetting reads it; tearDown clears it and
        // reloads so the next test does not inherit this stub's address.
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        // what opening the hub leaves behind: its one-time syncs and the local databases
        ctrip.base.logical.component.util.ScreenUtil.setFlightCityRequested(false);
        ctrip.base.logical.component.util.ScreenUtil.setAirportStrategyRequested(false);
        ctrip.business.orm.DbManage.closeDatabase();
    }

    /**
     * Polls up to 15 s until from has started an activity, checks its class, then builds that
     * activity from the same intent with setup, since Robolectric records a start but does not
     * launch it.
     */
    private static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> expected) throws Exception {
        // The array and the final copy let the anonymous Callable write back the intent and read
        // the source activity.
        final Intent[] started = {null};
        final FragmentActivity source = from;
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(source).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull("nothing opened", started[0]);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /**
     * Waits for a matching text under root, then returns one more check, so the caller gets false
     * rather than a hang if it never appears.
     */
    private static boolean shows(final View root, final String text) throws Exception {
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text);
            }
        });
        return find(root, text);
    }

    /**
     * Matches on containment, not equality, so "MU5102" matches "东方航空 MU5102"; a hidden view or
     * one under a hidden parent never matches.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first ListView in depth-first order. The loop does not descend into a ListView,
     * so a list nested in another list's rows is never returned, and a view that is neither group
     * nor list gives null.
     */
    private static View listIn(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? view : null;
    }

    /**
     * Finds an enabled cell whose Calendar tag DateUtil.compareCalendar, with mode 2, reports
     * equal to day; disabled cells are passed over even when their tag matches.
     */
    private static View dayCell(View view, Calendar day) {
        if (view.getTag() instanceof Calendar && view.isEnabled() && ctrip.foundation.util.DateUtil.compareCalendar((Calendar) view.getTag(), day, 2) == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayCell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sends a request as a page does and waits for it; true on success. */
    private static boolean send(ctrip.sender.SenderResultModel model) throws Exception {
        // heard[0] marks any answer and heard[1] marks success, so the wait also ends on failure
        // and the result tells the two apart.
        final boolean[] heard = {false, false};
        ctrip.android.activity.helper.ExchangeSender.send(new ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder(model)
                .setServerInterface(new ctrip.android.activity.callback.ServerInterface() {
                    @Override
                    public void onSuccess(String token, ctrip.business.viewmodel.ResponseModel responseModel, boolean isCache) {
                        heard[0] = heard[1] = true;
                    }

                    @Override
                    public void onFail(String token, ctrip.business.viewmodel.ResponseModel responseModel, boolean isCache) {
                        heard[0] = true;
                    }
                }).create(), null, null);
        YouthTestSupport.idleUntil(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard[0];
            }
        });
        // False both after onFail and when no answer came within the 15 s wait.
        return heard[1];
    }

    /** Five followed flights are the most: the sixth flight's detail offers no follow button, and the server refuses a sixth. */
    @Test
    public void noMoreThanFiveFollowed() throws Exception {
        // Follows CA1501 on each of the next five days, each time by a detail search that fills
        // bean.attentionFlightViewModel and then an add request with that model.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        ctrip.sender.flight.board.sender.FlightDynamicDetailSender sender = ctrip.sender.flight.board.sender.FlightDynamicDetailSender.getInstance();
        for (int days = 1; days <= 5; days++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean bean = new ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean();
            assertTrue(send(sender.sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(bean, flight("CA1501", format.format(day.getTime())), false)));
            assertTrue(send(sender.sendFlightDynamicAttentionAddWithFlightDynamicDetailCacheBean(bean, bean.attentionFlightViewModel)));
        }
        // A different flight on the sixth day: its detail search must report five followed, and
        // adding it must fail.
        ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean sixth = new ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 6);
        assertTrue(send(sender.sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(sixth, flight("FM9108", format.format(day.getTime())), false)));
        assertEquals(5, sixth.attentionFlightViewModel.attentionCount);
        assertTrue(!send(sender.sendFlightDynamicAttentionAddWithFlightDynamicDetailCacheBean(sixth, sixth.attentionFlightViewModel)));
        assertEquals(5, server.flightMoreServices.followed().size());

        // The page built from the sixth bean must show its detail and leave the follow button
        // disabled.
        FlightDynamicDetailActivity detail = Robolectric.buildActivity(FlightDynamicDetailActivity.class,
                pageIntent(sixth)).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(shows(page, "计划起飞"));
        assertTrue(!page.findViewById(R.id.showboard_focus_button).isEnabled());
    }

    /**
     * Only the number and the yyyyMMdd day are set; every other field keeps its default.
     */
    private static ctrip.sender.flight.board.model.AttentionFlightViewModel flight(String flightNo, String day) {
        ctrip.sender.flight.board.model.AttentionFlightViewModel flight = new ctrip.sender.flight.board.model.AttentionFlightViewModel();
        flight.flightNo = flightNo;
        flight.attentionDate = day;
        return flight;
    }

    /** The intent a jump to the page carries for the cache bean. */
    private static Intent pageIntent(ctrip.base.BaseCacheBean bean) {
        // Wraps the bean in a page exchange model under KEY_EXCHANGE_MODEL, the same extra the hub
        // test reads back from a started intent.
        ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel page = new ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel();
        page.setCacheBean(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDynamicDetailActivity.class);
        intent.putExtra(ctrip.android.activity.CtripBaseActivityV2.KEY_EXCHANGE_MODEL, page);
        return intent;
    }

    /**
     * Counts fragments of the given class held by the support fragment manager; two after a
     * recreate would mean a new one was added on top of the restored one.
     */
    private static int pages(FragmentActivity activity, Class<?> page) {
        int count = 0;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += page.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }

    /** Turning the screen keeps one status page (the restored one), not a second on top of it. */
    @Test
    public void turningTheScreenKeepsOneStatusPage() throws Exception {
        // setup and then an idle let posted fragment transactions finish before recreate destroys
        // the activity and rebuilds it from its saved state, as a rotation does.
        org.robolectric.android.controller.ActivityController<FlightDynamicInquireActivity> inquire =
                Robolectric.buildActivity(FlightDynamicInquireActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        inquire.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pages(inquire.get(), FlightDynamicMainFragment.class));
    }

    /** The same for a flight's detail page. */
    @Test
    public void turningTheScreenKeepsOneDetailPage() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean bean = new ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean();
        // The detail search must succeed so the bean holds data when the page is built.
        assertTrue(send(ctrip.sender.flight.board.sender.FlightDynamicDetailSender.getInstance()
                .sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(bean, flight("MU5102", format.format(day.getTime())), false)));
        org.robolectric.android.controller.ActivityController<FlightDynamicDetailActivity> detail =
                Robolectric.buildActivity(FlightDynamicDetailActivity.class, pageIntent(bean)).setup();
        assertTrue(shows(detail.get().getWindow().getDecorView(), "计划起飞"));
        detail.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pages(detail.get(), ctrip.android.view.flight.showboard.fragment.FlightDynamicDetailFragment.class));
    }

    @Test
    public void searchOpenFollowAndSeeFollowed() throws Exception {
        // Home → 旅行 → 机票 → the hub's status tab
        ctrip.android.youth.activity.CtripYouthHomeActivity home = Robolectric.buildActivity(ctrip.android.youth.activity.CtripYouthHomeActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.travel_flight).performClick();
        final ctrip.android.view.flight.inland.FlightInquireActivity inquire = next(home, ctrip.android.view.flight.inland.FlightInquireActivity.class);
        Thread.sleep(600); // past the double-tap guard
        inquire.findViewById(R.id.tab_show_board).performClick();
        YouthTestSupport.idleUntil(15000, () -> {
            // The tab's fragment arrives through a transaction; wait until it exists and has a
            // view before reading it.
            android.support.v4.app.Fragment tab = inquire.getSupportFragmentManager().findFragmentByTag("tab_flight_board");
            return tab != null && tab.getView() != null;
        });
        View root = inquire.getWindow().getDecorView();
        assertTrue(shows(root, "按航班号"));
        // Picks the second search mode; the child fragment tagged INQUIRE_BY_CODE then supplies
        // the number form.
        inquire.getSupportFragmentManager().findFragmentByTag("tab_flight_board").getView().findViewById(R.id.radioButton1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        FlightDynamicMainFragment main = (FlightDynamicMainFragment) inquire.getSupportFragmentManager().findFragmentByTag("tab_flight_board");
        View codeTab = main.getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CODE").getView();
        // the day from the calendar the date row opens, handed back through the hub
        codeTab.findViewById(R.id.flight_dynamic_date).performClick();
        // The date row starts the calendar for a result. The result request is taken, and the same
        // start is drained from the plain queue so the later next(inquire, ...) sees the list
        // activity instead.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(inquire).getNextStartedActivityForResult();
        shadowOf(inquire).getNextStartedActivity();
        ctrip.android.activity.helper.CtripCalendarActivity calendar = Robolectric.buildActivity(ctrip.android.activity.helper.CtripCalendarActivity.class, started.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each month row is built straight from the adapter, since the list may not lay out every
        // row; the loop stops once a click has set a result.
        ListView months = (ListView) listIn(calendar.getWindow().getDecorView());
        for (int i = 0; i < months.getAdapter().getCount() && shadowOf(calendar).getResultIntent() == null; i++) {
            View cell = dayCell(months.getAdapter().getView(i, null, months), tomorrow);
            if (cell != null) {
                cell.performClick();
            }
        }
        // Hands the calendar's result back to the hub, as finishing the calendar would on a
        // device.
        shadowOf(inquire).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // formatCalendar with format 17 gives the text the date row must show for tomorrow.
        assertTrue(shows(codeTab, ctrip.foundation.util.DateUtil.formatCalendar(tomorrow, 17)));
        ((EditText) codeTab.findViewById(R.id.flight_dynamic_flight_no)).setText("mu5102");
        // The number was typed in lower case; the list must still show "东方航空 MU5102".
        codeTab.findViewById(R.id.flight_dynamic_search_button).performClick();

        FlightDynamicListActivity list = next(inquire, FlightDynamicListActivity.class);
        assertTrue(shows(list.getWindow().getDecorView(), "东方航空 MU5102"));
        ListView rows = (ListView) list.findViewById(R.id.flight_dynamic_list);
        Thread.sleep(600); // past the double-tap guard
        // Clicks the first row, the flight searched.
        shadowOf(rows).performItemClick(0);

        FlightDynamicDetailActivity detail = next(list, FlightDynamicDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertTrue(shows(page, "计划起飞"));
        assertTrue(shows(page, "前序航班 MU5101"));
        Thread.sleep(600); // past the double-tap guard
        page.findViewById(R.id.showboard_focus_button).performClick();
        assertTrue(shows(page, "取消关注"));
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        // The server records a followed flight as number|origin|destination|yyyyMMdd, here with
        // tomorrow's day.
        assertTrue(server.flightMoreServices.followed().toString(), server.flightMoreServices.followed().contains("MU5102|SHA|PEK|" + day));

        // radioButton0 is found from the hub's root; then the third child of the status tab's tab
        // row is clicked, and the followed flight must show there.
        root.findViewById(R.id.radioButton0).performClick();
        ((ViewGroup) main.getView().findViewById(R.id.showboard_inquire_tab_layout)).getChildAt(2).performClick();
        assertTrue(shows(root, "东方航空 MU5102"));
    }
}
