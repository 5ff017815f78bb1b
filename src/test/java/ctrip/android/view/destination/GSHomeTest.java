/*
 * Reaches the guide-community home from the app's home screen and checks it against a local
 * YouthStubServer: the home sections, the unread-message dot, the been and want counts, the
 * failing near-city lookup, the overseas city pick and the search suggestions. setUp signs in the
 * demo user id before each test, and tearDown clears it and sets the login status back to logged
 * out. openGuideHome is shared with JournalListTest, which builds on the page it returns. Each
 * step that waits for the server polls the main looper in rounds of about 100 ms, for at most 100
 * rounds.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.gshome.GSHomeActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * The guide-community home, opened from Home's travel tab: it shows the home answer of the stand-in server
 * (hot themes, weekly journals, lists, mini-guides) and the unread-message dot.
 */
@RunWith(RobolectricTestRunner.class)
public class GSHomeTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001"); // the demo account, which has letters
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    /** Home → 旅行 → 攻略社区: the travel tab's entrance opens the guide home. */
    static Activity openGuideHome() throws Exception {
        // The tab tap and the entrance tap are separated by HomeRun.idle(300); the page returned
        // is whatever HomeRun.next gives for GSHomeActivity.
        CtripYouthHomeActivity app = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        HomeRun.tap(app, "go_travel");
        HomeRun.idle(300);
        HomeRun.tap(app, "travel_entrance");
        return HomeRun.next(app, GSHomeActivity.class);
    }

    @Test
    public void homeShowsServerAnswer() throws Exception {
        // been: the districts of the places the user commented (two in Hangzhou, one in Beijing)
        GuideComments.post("10001", 5003, 5, "西湖边骑车很舒服，断桥人多，苏堤更安静一些。");
        GuideComments.post("10001", 5005, 4, "楼外楼的西湖醋鱼名不虚传，就是排队有点久。");
        GuideComments.post("10001", 5001, 5, "故宫太壮观了，一天都逛不完，推荐请讲解员。");
        // The login status is put in place after the three posts and before the page opens, so the
        // page opens for a signed-in member.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        Activity home = openGuideHome();

        ViewGroup items = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            items = (ViewGroup) home.findViewById(R.id.home_items);
            // The loop ends as soon as all four sections and the dot are shown, skipping that
            // round's sleep; otherwise it gives up after 100 rounds and the assertions below fail.
            if (items != null && items.getChildCount() == 4 && home.findViewById(R.id.msg_tip).getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(50);
        }
        // Checks that the server received code 21020101, which ties the shown sections to a
        // request it answered.
        assertTrue(server.getReceivedCodes().contains("21020101"));
        assertEquals(4, items.getChildCount());
        String shown = texts(items);
        assertTrue(shown, shown.contains("当季热门主题旅行地") && shown.contains("古镇慢生活"));
        assertTrue(shown, shown.contains("一周精选游记") && shown.contains("每周一更新"));
        assertTrue(shown, shown.contains("最受欢迎的古镇") && shown.contains("西湖一日游"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.msg_tip).getVisibility());
        String oneLife = texts(home.findViewById(R.id.one_life_travel));
        // Three posted comments over two districts give 去过2; no want is recorded in this test, so
        // 想去 stays 0.
        assertTrue(oneLife, oneLife.contains("想去0") && oneLife.contains("去过2"));

        // No location: the near-city lookup finds no district and offers a retry.
        home.findViewById(R.id.localDest).performClick();
        // The lookup answers asynchronously, so the two-button dialog fragment is polled for by
        // its tag until it has been added.
        Fragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("GSDialogWithTwoBtn");
            Thread.sleep(50);
        }
        assertTrue(server.getReceivedCodes().contains("21020201"));
        assertEquals("定位失败", ((TextView) dialog.getView().findViewById(R.id.content_text)).getText().toString());

        // The overseas list: the district picked becomes the user's home district.
        home.findViewById(R.id.around_city).performClick();
        // The pick is started for result, and Robolectric does not deliver results itself, so the
        // city page is built from the recorded intent and its result is handed back with
        // receiveResult.
        Intent listIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity cities = Robolectric.buildActivity(GSGenericFragmentActivity.class, listIntent).setup().get();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list = (ListView) cities.findViewById(R.id.gs_list);
            Thread.sleep(50);
        }
        assertEquals("香港", list.getAdapter().getItem(0));
        // Tapping position 0 sets the city page's result; once that result is handed back, the
        // home district is saved on the server asynchronously, hence the poll below.
        list.performItemClick(list, 0, 0);
        shadowOf(home).receiveResult(listIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // homeDistrict stays null until the save arrives; the picked entry is expected to be
        // stored as district 38.
        for (int i = 0; i < 100 && server.getDestinationStore().homeDistrict("10001") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(38), server.getDestinationStore().homeDistrict("10001"));
    }

    @Test
    public void searchSuggestsFromServer() throws Exception {
        Activity home = openGuideHome();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.auto_city_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.gs_suggest_input)).setText("上海");
        ListView list = (ListView) home.findViewById(R.id.gs_suggest_list);
        // Typing only changes the text; suggestions arrive from the server, so the adapter is
        // polled until it has a row.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(server.getReceivedCodes().contains("21040101"));
        String shown = texts(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.contains("上海"));
        // Tapping the first suggestion starts the web container on that district's page, district
        // 2, the same id FoodIndexTest expects for this city.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("http://m.app.example/webapp/you/district/index.html#district/2",
                shadowOf(home).getNextStartedActivity().getStringExtra("load url"));
    }

    /**
     * Collects the text of every TextView under view, depth first, each followed by a bar, and
     * other views add nothing. For a group holding TextViews a and b it returns a|b|, so a single
     * contains check sees all the texts at once.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
