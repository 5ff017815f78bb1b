/*
 * Opens the journal list from the guide home's journal tab and drives its filter page, its order
 * popup and its search page against a local YouthStubServer. The list shows its content in a
 * WebView, so results are read from the URL it last loaded. Filter pages are started for result,
 * and their result is handed back by hand with receiveResult. choose, popupContent and rowText
 * reach into fragments, windows and rows to read what the page shows.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * The journal list, from the guide home's journal tab: its advanced filter (two choices come back
 * to the list, which counts them and loads the list page filtered by them), its order and its search (a
 * place suggested by the server opens its journals; the keyword joins the search history).
 */
@RunWith(RobolectricTestRunner.class)
public class JournalListTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void filterChoicesReachTheList() throws Exception {
        Activity list = openJournalList();
        list.findViewById(R.id.common_titleview_btn_right2).performClick();
        // The request intent is kept because receiveResult needs that same intent to match the
        // result to the request.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity filter = openFilterWithTwoChoices(request.intent);
        // Index 2 of the duration choices is the one shown here; its index, not its text, is what
        // reaches the URL below.
        assertEquals("4-7天", ((CtripInfoBar) filter.findViewById(R.id.infobarDuration)).getmValueText().getText().toString());
        filter.findViewById(R.id.btn_ok).performClick();
        // Tapping OK finishes the filter with its result already set, and that result is then
        // passed back.
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();

        assertEquals("筛选(2)", ((TextView) list.findViewById(R.id.common_titleview_btn_right2)).getText().toString());
        String loaded = shadowOf((WebView) list.findViewById(R.id.gs_web_view)).getLastLoadedUrl();
        // The chosen indices become the query: duration 2 gives days=2 and month 5 gives month=5,
        // the untouched with and type stay 0, and the order starts as hot.
        assertTrue(loaded, loaded.endsWith("index.html?days=2&month=5&with=0&type=0&sort=hot"));

        // the order: by publish time, the filter kept
        list.findViewById(R.id.tv_sort).performClick();
        idle();
        // The order list is a popup window rather than one of the activity's views, so it is found
        // through the window manager.
        ListView sorts = (ListView) popupContent();
        assertEquals("按发表时间排序", ((TextView) sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.sort_name)).getText().toString());
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        loaded = shadowOf((WebView) list.findViewById(R.id.gs_web_view)).getLastLoadedUrl();
        // Only sort changes, from hot to time; the filter values stay as set, so the filter
        // survives a change of order.
        assertTrue(loaded, loaded.endsWith("index.html?days=2&month=5&with=0&type=0&sort=time"));
    }

    @Test
    public void searchOpensTheJournalsOfThePlace() throws Exception {
        Activity list = openJournalList();
        list.findViewById(R.id.common_titleview_btn_right1).performClick();
        // searchIntent is kept so that a second search page can be built later for the history
        // check.
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(GSGenericFragmentActivity.class, searchIntent).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.gs_suggest_input)).setText("西湖");
        ListView suggestions = (ListView) search.findViewById(R.id.gs_suggest_list);
        for (int i = 0; i < 100 && suggestions.getAdapter().getCount() == 0; i++) {
            idle();
        }
        // The first suggestion is tapped; the intent it starts opens another generic page whose
        // WebView URL carries the keyword and the suggested place's id.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        Intent found = shadowOf(search).getNextStartedActivity();
        Activity journals = Robolectric.buildActivity(GSGenericFragmentActivity.class, found).setup().get();
        String loaded = shadowOf((WebView) journals.findViewById(R.id.gs_web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("index.html?SEARCH_KEYWORD=%E8%A5%BF%E6%B9%96&POIID=5003"));

        // the keyword is kept: the next search page offers it first
        Activity again = Robolectric.buildActivity(GSGenericFragmentActivity.class, searchIntent).setup().get();
        idle();
        ListView history = (ListView) again.findViewById(R.id.gs_suggest_list);
        // The count of 2 includes the saved keyword, which is checked below to be the first row.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("西湖", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void okTappedTwiceCountsTheChoicesOnce() throws Exception {
        Activity list = openJournalList();
        list.findViewById(R.id.common_titleview_btn_right2).performClick();
        FragmentActivity filter = openFilterWithTwoChoices(shadowOf(list).getNextStartedActivityForResult().intent);
        filter.findViewById(R.id.btn_ok).performClick();
        filter.findViewById(R.id.btn_ok).performClick();
        // Two OK taps must yield a count of 2, not 4; the result extra holds the number of choices
        // as a string.
        assertEquals("2", shadowOf(filter).getResultIntent().getStringExtra("TOTAL_SELECT_NUM"));
    }

    @Test
    public void searchWithoutSuggestionsKeepsItsSearchMoreRow() throws Exception {
        Activity list = openJournalList();
        list.findViewById(R.id.common_titleview_btn_right1).performClick();
        Activity search = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.gs_suggest_input)).setText("火星古城");
        ListView suggestions = (ListView) search.findViewById(R.id.gs_suggest_list);
        String more = "搜索更多关于\"火星古城\"的游记";
        // Waits until the only row is the search-more row, so an earlier partial answer or a
        // suggestion row does not end the loop.
        for (int i = 0; i < 100 && !(suggestions.getAdapter().getCount() == 1 && more.equals(rowText(suggestions))); i++) {
            idle();
        }
        assertEquals(more, rowText(suggestions));
        // the row bound again (a layout pass) is still the search-more row
        assertEquals(more, rowText(suggestions));
    }

    /**
     * Binds position 0 into a new row and returns its content text, or an empty string when the
     * list is empty or the row has no content view; each call binds afresh, which the repeated
     * assertion relies on.
     */
    private static String rowText(ListView list) {
        TextView row = list.getAdapter().getCount() == 0 ? null
                : (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content);
        return row == null ? "" : row.getText().toString();
    }

    /** The content of the window shown last (a popup's list). */
    @SuppressWarnings("unchecked")
    private static android.view.View popupContent() throws Exception {
        // WindowManagerGlobal's mViews holds the root view of each added window, and the last one
        // is the window shown most recently, here the popup.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<android.view.View> shown = (List<android.view.View>) views.get(global.getMethod("getInstance").invoke(null));
        android.view.View view = shown.get(shown.size() - 1);
        // Descends by first child only, so the popup's ListView must lie on that path; siblings
        // are not searched.
        while (!(view instanceof ListView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    private static Activity openJournalList() throws Exception {
        Activity home = GSHomeTest.openGuideHome();
        idle();
        home.findViewById(R.id.tab_itinerary).performClick();
        // The tab starts the list as a plain activity, which is built here from the recorded
        // intent.
        Activity list = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return list;
    }

    /** The filter page the list asked for, its duration and month chosen (the third and the sixth choice). */
    private static FragmentActivity openFilterWithTwoChoices(Intent filterIntent) throws Exception {
        FragmentActivity filter = (FragmentActivity) Robolectric.buildActivity(GSGenericFragmentActivity.class, filterIntent).setup().get();
        idle();
        choose(filter, R.id.infobarDuration, 2);
        choose(filter, R.id.infobarMonth, 5);
        return filter;
    }

    private static void choose(FragmentActivity filter, int bar, int index) throws Exception {
        filter.findViewById(bar).performClick();
        idle();
        ListView choices = null;
        // The choice list sits in a fragment on the filter page; the last visible fragment whose
        // view holds a gs_list is the one used.
        for (android.support.v4.app.Fragment f : filter.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.isVisible() && f.getView().findViewById(R.id.gs_list) != null) {
                choices = (ListView) f.getView().findViewById(R.id.gs_list);
            }
        }
        // Position and id are both the index, so index 2 picks the third row.
        choices.performItemClick(choices.getAdapter().getView(index, null, choices), index, index);
        idle();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Each call advances the main looper by 50 ms but sleeps only 20 ms of real time; waits on
        // the server loop over it.
        Thread.sleep(20);
    }
}
