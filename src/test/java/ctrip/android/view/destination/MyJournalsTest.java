/*
 * Walks the whole journal flow from the home activity: my journals, the title page, the editor,
 * the destination picker, the city list and the publish page. Robolectric only records started
 * activities, so each page is built from the intent the previous one recorded, and results are
 * handed back with receiveResult. The test checks the journals the store keeps for user 20001, the
 * tabs of my journals, the reader page and the share text against what was entered. Two shorter
 * tests cover a comment tap on a journal whose load failed, and a share link whose own query must
 * survive the redirect.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.support.share.ItineraryShareHelper;
import ctrip.android.view.destination.travels.read.OldItineraryDetailActivity;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.fragment.MoreFragment;
import ctrip.android.youth.fragment.MyStrategyCommunityFragment;
import ctrip.business.cache.ApplicationCache;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.edit.EditActivity;
import ctrip.android.view.destination.travels.my.ItineraryMyListTabFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyLocalListFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyRemoteListFragment;
import ctrip.android.view.destination.travels.publish.PublishItineraryActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.DestinationStore;
import ctrip.stub.server.YouthStubServer;

/**
 * My journals, from Home (我 → 更多 → 我的攻略社区 → 我的游记): a journal written in the editor, given a
 * destination and published, leaves the drafts, is kept by the server with its text and shows in
 * the published tab; a tap reads it back (its page, liked once, shared with the member's link).
 */
@RunWith(RobolectricTestRunner.class)
public class MyJournalsTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
        // Marks the session as a member login before the home activity is built.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        // Puts back an empty user and a logged-out status so this test's login does not apply to
        // the next test.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @Test
    public void journalWrittenAndPublishedShowsInMyJournals() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle();
        tap(home.findViewById(R.id.me));
        tap(home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.more));
        tap(home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName()).getView().findViewById(R.id.more_reviews));
        // Unlike the other entries in the tap chain, my_itinerary starts an activity, whose
        // recorded intent builds the my-journals page.
        tap(home.getSupportFragmentManager().findFragmentByTag(MyStrategyCommunityFragment.class.getName()).getView()
                .findViewById(R.id.my_itinerary));
        FragmentActivity mine = (FragmentActivity) Robolectric.buildActivity(GSGenericFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // The second right title button opens the title page, built from its recorded intent.
        mine.findViewById(R.id.common_titleview_btn_right2).performClick();
        Activity title = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) title.findViewById(R.id.et_title)).setText("西湖漫步");
        // 下一步 starts the editor; the component name is checked before the editor is built from the
        // intent.
        title.findViewById(R.id.tv_next).performClick();
        idle();
        Intent edit = shadowOf(title).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        // 下一步 kept a draft: 本地草稿 lists it, its footer not left reading 加载中...
        View local = HomeRun.fragment(mine, ItineraryMyLocalListFragment.class).getView();
        // Waits for the draft to show, since the local list loads asynchronously.
        HomeRun.idleUntil(5000, () -> HomeRun.texts(local).contains("西湖漫步"));
        assertTrue(HomeRun.texts(local).contains("西湖漫步"));
        assertFalse(HomeRun.texts(local).contains("加载中..."));
        ((EditText) editor.findViewById(R.id.et_node_text)).setText("断桥边的早晨");
        // btn_add_text adds the typed text as a node; the store later holds it as the journal's
        // first text.
        editor.findViewById(R.id.btn_add_text).performClick();
        idle();

        // Publishing first opens the destination picker.
        editor.findViewById(R.id.tv_publish).performClick();
        Activity spots = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();
        GridView grid = (GridView) spots.findViewById(R.id.spot_select_gridview);
        // The grid starts with a single slot; tapping it starts the city list for a result.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pick = shadowOf(spots).getNextStartedActivity();
        Activity cities = Robolectric.buildActivity(GSGenericFragmentActivity.class, pick).setup().get();
        ListView cityList = (ListView) cities.findViewById(R.id.gs_list);
        // The city list's adapter is set once the cities have loaded.
        for (int i = 0; i < 100 && cityList.getAdapter() == null; i++) {
            idle();
        }
        // The last item equal to the string "杭州" is kept; if none matches, hangzhou stays -1 and
        // the getView call below fails.
        int hangzhou = -1;
        for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
            if ("杭州".equals(cityList.getAdapter().getItem(i))) {
                hangzhou = i;
            }
        }
        cityList.performItemClick(cityList.getAdapter().getView(hangzhou, null, cityList), hangzhou, hangzhou);
        // The city page's result intent is handed back to the picker under the same request
        // intent, which fills the slot.
        shadowOf(spots).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idle();
        // The label counts the chosen destinations: 1 of 12.
        assertEquals("请选择你的游记目的地 (1/12) :", ((TextView) spots.findViewById(R.id.tv_spot_select)).getText().toString());

        spots.findViewById(R.id.tv_submit).performClick();
        idle();
        Intent publish = shadowOf(spots).getNextStartedActivity();
        // No start is recorded when the page asks first; lef_btn continues, and the start is then
        // recorded.
        if (publish == null) {
            // not on Wi-Fi: the page asks first
            ((android.support.v4.app.DialogFragment) ((FragmentActivity) spots).getSupportFragmentManager()
                    .findFragmentByTag("GSDialogWithTwoBtn")).getView().findViewById(R.id.lef_btn).performClick();
            idle();
            publish = shadowOf(spots).getNextStartedActivity();
        }
        assertEquals(PublishItineraryActivity.class.getName(), publish.getComponent().getClassName());
        Activity publishing = Robolectric.buildActivity(PublishItineraryActivity.class, publish).setup().get();
        // The publish page finishes when publishing is done; the assertion message shows
        // tv_publish_state if it has not finished.
        for (int i = 0; i < 100 && !publishing.isFinishing(); i++) {
            idle();
        }
        assertTrue(((TextView) publishing.findViewById(R.id.tv_publish_state)).getText().toString(), publishing.isFinishing());

        // The store keeps one journal for 20001, with the title, the first text and one day.
        List<DestinationStore.Journal> kept = server.getDestinationStore().journals("20001");
        assertEquals(1, kept.size());
        assertEquals("西湖漫步", kept.get(0).title);
        assertEquals("断桥边的早晨", kept.get(0).texts.get(0));
        assertEquals(1, kept.get(0).days);

        ListView drafts = null;
        ListView published = null;
        // Polls until the published tab has rows; the tab pages are child fragments of
        // ItineraryMyListTabFragment and are found again on each pass, with count treating a list
        // not yet found as 0.
        for (int i = 0; i < 100 && count(published) == 0; i++) {
            idle();
            Fragment tabs = mine.getSupportFragmentManager().findFragmentByTag(ItineraryMyListTabFragment.class.getName());
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof ItineraryMyLocalListFragment) {
                    drafts = (ListView) page.getView().findViewById(R.id.my_travel_list);
                } else if (page instanceof ItineraryMyRemoteListFragment) {
                    published = (ListView) page.getView().findViewById(R.id.my_travel_list);
                }
            }
        }
        // After publishing, the drafts tab is empty.
        assertEquals(0, count(drafts));
        assertEquals(1, count(published));
        TextView row = (TextView) published.getAdapter().getView(0, null, published).findViewById(R.id.tv_title);
        assertEquals("西湖漫步", row.getText().toString());
        TextView date = (TextView) published.getAdapter().getView(0, null, published).findViewById(R.id.tv_date);
        // The date must read 发表于 followed by a four-digit, two-digit and two-digit group joined by
        // hyphens; the message shows the actual text.
        assertTrue(date.getText().toString(), date.getText().toString().matches("发表于 \\d{4}-\\d{2}-\\d{2}"));

        // A tap on the published row starts the reader page.
        published.performItemClick(published.getAdapter().getView(0, null, published), 0, 0);
        Intent read = shadowOf(mine).getNextStartedActivity();
        FragmentActivity reader = (FragmentActivity) Robolectric.buildActivity(OldItineraryDetailActivity.class, read).setup().get();
        View share = reader.findViewById(R.id.common_titleview_btn_right2);
        // The share button becomes visible only once the journal has loaded.
        for (int i = 0; i < 100 && share.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        // The reader's first fragment holds the page, whose load URL ends with the kept journal's
        // id.
        H5Fragment page = (H5Fragment) reader.getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://m.gs.example/journal/" + kept.get(0).id, page.getLoadURL());
        TextView love = (TextView) reader.findViewById(R.id.love_tv);
        assertTrue(love.isShown());
        // A tap on the like view changes the label to 已喜欢 and sends a request with code 21050301.
        tap(reader.findViewById(R.id.love_view));
        for (int i = 0; i < 100 && !"已喜欢".equals(love.getText().toString()); i++) {
            idle();
        }
        assertEquals("已喜欢", love.getText().toString());
        assertTrue(server.getReceivedCodes().contains("21050301"));

        tap(share);
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 of the share dialog's list is clicked with no view.
        dialog.getListView().performItemClick(null, 3, 3);
        // The recorded start is a chooser, and Intent.EXTRA_INTENT holds the send intent with its
        // text.
        Intent sent = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text carries sid=20001 from the user id and ends with the kept journal's id inside
        // the redirect's jumpUrl.
        assertEquals("我刚刚发现一篇@行云攻略社区 游记『西湖漫步』很有用，仿佛跟着作者去旅行，请戳>>>"
                + "http://u.example/union/ShareRedirect.aspx?TypeID=2&Allianceid=1&sid=20001&OUID=0&jumpUrl=http://m.gs.example/journal/"
                + kept.get(0).id, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentTappedOnAJournalThatFailedToLoad() throws Exception {
        // With the server stopped before the reader is built, loading journal 4001 fails.
        server.stop();
        Activity reader = Robolectric.buildActivity(OldItineraryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OldItineraryDetailActivity.class).putExtra("journalId", 4001))
                .setup().get();
        // Twenty passes, with no condition to poll, let the failed load settle.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        tap(reader.findViewById(R.id.comment_view));
        // A comment tap on the failed page starts no activity.
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
    }

    /** A journal link with its own query keeps it whole through the share redirect. */
    @Test
    public void linkWithQueryKeepsItThroughTheRedirect() throws Exception {
        ItineraryShareHelper.ShareInfo info = new ItineraryShareHelper.ShareInfo();
        info.shareUrl = "http://m.gs.example/journal/1?from=app&page=2";
        // Building the helper rewrites info.shareUrl into the redirect form asynchronously, which
        // the loop waits for.
        new ItineraryShareHelper(info);
        for (int i = 0; i < 100 && !info.shareUrl.contains("ShareRedirect"); i++) {
            idle();
        }
        // getQueryParameter decodes jumpUrl back to the whole link with both of its parameters, so
        // the link must have been encoded; unencoded, jumpUrl would end before "&page=2".
        assertEquals("http://m.gs.example/journal/1?from=app&page=2", Uri.parse(info.shareUrl).getQueryParameter("jumpUrl"));
    }

    private static void tap(View view) throws InterruptedException {
        // Sleeps 600 ms, past the half second within which the app takes no second tap, then
        // clicks and advances the looper through idle.
        Thread.sleep(600);
        view.performClick();
        idle();
    }

    private static int count(ListView list) {
        // Gives 0 for a list not found yet or without an adapter, so polling loops can call it
        // before the tab pages exist.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void idle() throws InterruptedException {
        // Advances the looper's clock 50 ms, then sleeps 50 ms of real time for requests running
        // off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
