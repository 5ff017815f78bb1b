/*
 * Exercises the square screen opened from the home activity through HomeRun, which signs in, posts
 * feeds and runs a local server whose store the tests read and change directly. The tests cover
 * publishing, paging of the latest list, receiver registration, picture retries, the same-city
 * entry, guest access, and deleting and sharing a row. Each test seeds the store first, then waits
 * on UI text or view state with idleUntil. Some state sits in static fields that outlive one run:
 * tearDown resets LocationHelper's cached fields, the hotel city cache and the last known
 * location, and the WeChat test clears ShareManager's instance itself.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.location.CTCountryType;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationService;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.NewSquareListActivity;
import ctrip.android.youth.activity.SquareSendFeedsActivity;
import ctrip.base.logical.component.commonview.login.CtripLoginActivity;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.viewmodel.CityModel;
import ctrip.city.HotelCityCache;
import ctrip.stub.server.YouthStore;

/**
 * 广场 from Home: 热门's publish button, 发文字, an empty post refused, then a text post that the
 * stand-in stores and that the hot, attention and latest lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewSquareViewPagerFragmentTest {
    private HomeRun run;
    /**
     * Set only by the same-city test; tearDown clears its last location only when it is not null.
     */
    private LocationManager device;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
        // the position found and its city stay with the process: the tests after these start with none
        if (device != null) {
            shadowOf(device).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        }
        // Reflection resets four static fields: countryType back to UNKNOWN and the other three to
        // null.
        for (String name : new String[] {"cachedLocation", "cachedAddress", "cachedCity", "countryType"}) {
            Field kept = LocationHelper.class.getDeclaredField(name);
            kept.setAccessible(true);
            kept.set(null, name.equals("countryType") ? CTCountryType.UNKNOWN : null);
        }
        // The static city map is cleared in place, so a later test looks the city up again.
        Field cities = HotelCityCache.class.getDeclaredField("cities");
        cities.setAccessible(true);
        ((Map<?, ?>) cities.get(null)).clear();
    }

    @Test
    public void textPostShowsInTheLists() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_publish");
        HomeRun.idle(300);
        HomeRun.tapText(HomeRun.popup(), "发文字");
        // Home stays paused while the send page is in front and is resumed only after the post,
        // which is when the lists are checked.
        run.homeController.pause();
        SquareSendFeedsActivity send = HomeRun.next(run.home, SquareSendFeedsActivity.class);

        // Sending with empty content must show the toast and send nothing: the server must not
        // have received code 80000303.
        HomeRun.tap(send, "btn_send");
        HomeRun.idle(200);
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(run.server.getReceivedCodes().contains("80000303"));

        ((EditText) HomeRun.find(send.getWindow().getDecorView(), "send_content")).setText("first day on campus");
        HomeRun.tap(send, "btn_send");
        // The send page must finish within 10 s of a send with text.
        HomeRun.idleUntil(10000, send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(1, run.server.getStore().feeds.size());
        YouthStore.Feed stored = run.server.getStore().feeds.values().iterator().next();
        // The stored feed must carry poster uid 10001 and the typed text.
        assertEquals("10001", stored.posterUid);
        assertEquals("first day on campus", stored.content);

        run.homeController.resume();
        // After resume, the attention list is polled for the new text; the hot list is then
        // checked without waiting.
        HomeRun.idleUntil(10000, () -> HomeRun.texts(square.attentionFragment.getView()).contains("first day on campus"));
        assertTrue(HomeRun.texts(square.attentionFragment.getView()).contains("first day on campus"));
        assertTrue(HomeRun.texts(square.hotFragment.getView()).contains("first day on campus"));

        // 发现 → 最新动态 lists it too
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idle(500);
        HomeRun.tapText(square.findFragment.getView(), "最新动态");
        NewSquareListActivity latest = HomeRun.next(run.home, NewSquareListActivity.class);
        HomeRun.idleUntil(10000, () -> HomeRun.texts(latest.getWindow().getDecorView()).contains("first day on campus"));
        assertTrue(HomeRun.texts(latest.getWindow().getDecorView()).contains("first day on campus"));
        // and publishes from its title bar
        HomeRun.tap(latest, "btn_add");
        HomeRun.idle(300);
        assertTrue(HomeRun.texts(HomeRun.popup()).contains("发文字"));
    }

    /** 最新动态 with more posts than a page: at its end the next page loads under the rows (the footer's 加载中), then lies below them. */
    @Test
    public void latestLoadsMoreUnderItsRows() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        // 26 posts, more than one page: post 26 shows on the first page, and post 1 shows only
        // after more are loaded.
        for (int i = 1; i <= 26; i++) {
            run.post("post " + i);
        }
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idle(500);
        HomeRun.tapText(square.findFragment.getView(), "最新动态");
        NewSquareListActivity latest = HomeRun.next(run.home, NewSquareListActivity.class);
        View page = latest.getWindow().getDecorView();
        HomeRun.idleUntil(10000, () -> HomeRun.texts(page).contains("post 26"));
        NewSquareListFragment fragment = HomeRun.fragment(latest, NewSquareListFragment.class);
        // Reads the fragment's private listView field by reflection.
        ListView list = (ListView) YouthTestSupport.field(fragment, "listView");
        // the stand-in holds the next page back while the user looks at the list
        synchronized (run.server.getStore()) {
            // While the store's monitor is held, scrolling to the end and dragging by -200 starts
            // the next-page load. The checks then require only the footer's loading layout to be
            // visible, with no full-page loading view or dialog, and the existing rows still
            // shown.
            HomeRun.scrollToEnd(list);
            HomeRun.drag(list, -200);
            assertNull("no full loading view", HomeRun.find(page, "load_layout_loading_text"));
            assertTrue("no loading dialog", latest.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
            assertEquals(View.VISIBLE, ((View) YouthTestSupport.field(fragment, "loadingMoreLayout")).getVisibility());
            assertTrue(HomeRun.texts(page).contains("post 2"));
        }
        // With the lock released, waits until the adapter count passes 27; post 1 is then reached
        // at the end of the list.
        HomeRun.idleUntil(10000, () -> list.getAdapter().getCount() > 27);
        HomeRun.scrollToEnd(list);
        assertTrue(HomeRun.texts(page).contains("post 1"));
    }

    /** 最新动态 closed: it listens for new notices no longer, neither in the app nor system-wide. */
    @Test
    public void closedLatestListensNoLonger() throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idle(500);
        HomeRun.tapText(square.findFragment.getView(), "最新动态");
        Intent[] next = {null};
        HomeRun.idleUntil(15000, () -> (next[0] = shadowOf(run.home).getNextStartedActivity()) != null);
        // The intent the home activity started is used to build a separate activity, so the test
        // holds its controller and can drive it through destroy.
        ActivityController<NewSquareListActivity> latest = Robolectric.buildActivity(NewSquareListActivity.class, next[0]).setup();
        HomeRun.idle(300);
        // squareReceiver must be registered both in LocalBroadcastManager's mReceivers map and
        // with the application.
        Object receiver = YouthTestSupport.field(latest.get(), "squareReceiver");
        Map<?, ?> local = (Map<?, ?>) YouthTestSupport.field(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers");
        assertTrue(local.containsKey(receiver));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver));
        // After pause, stop and destroy, the same receiver must be gone from both registries.
        latest.pause().stop().destroy();
        assertFalse(local.containsKey(receiver));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    /** A post's picture that did not come once (the picture server briefly away) comes when the list next rests. */
    @Test
    public void failedPictureComesWhenTheListRests() throws Exception {
        // a device with a mounted card that has room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers storage statistics for the external directory: 100000 blocks, 50000 free and
        // 50000 available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        for (int i = 1; i <= 6; i++) {
            run.post("post " + i);
        }
        run.postPicture("graduation trip", -1, Color.BLUE);
        List<byte[]> pictures = run.server.getStore().images;
        // List.set returns the old element, so the picture's bytes are kept while slot 0 becomes
        // null and the first fetch gets nothing.
        byte[] picture = pictures.set(0, null);
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        List<?> loading = (List<?>) YouthTestSupport.field(YouthTestSupport.field(hot, "imageLoader"), "pendingUrls");
        // Waits until the image view exists and the loader's pendingUrls list is empty, so the
        // first attempt is over.
        HomeRun.idleUntil(10000, () -> HomeRun.find(hot.getView(), "image") != null && loading.isEmpty());

        // The bytes are put back, then a drag lets the list come to rest, which is when the
        // picture is asked for again.
        pictures.set(0, picture);
        HomeRun.drag((View) YouthTestSupport.field(hot, "listView"), -100);
        // Waits until the image view's bitmap is 400 wide.
        HomeRun.idleUntil(10000, () -> shown(HomeRun.find(hot.getView(), "image")) == 400);
        assertEquals(400, shown(HomeRun.find(hot.getView(), "image")));
    }

    /** 发现's 同城 names the hotel city the device is in (on a new install too), found from its position, and opens that city's list. */
    @Test
    public void sameCityIsTheDevicesCity() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // A fresh network fix with 30 m accuracy, stamped with the current time.
        here.setLatitude(39.93);
        here.setLongitude(116.42);
        here.setAccuracy(30);
        here.setTime(System.currentTimeMillis());
        // the device the app's location service asks (it keeps the context it was first made with)
        device = (LocationManager) ((Context) YouthTestSupport.field(LocationService.getInstance(RuntimeEnvironment.getApplication()),
                "context")).getSystemService(Context.LOCATION_SERVICE);
        // Set on the LocationManager taken from the context LocationService holds, so the service
        // reads this fix.
        shadowOf(device).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        TextView city = (TextView) HomeRun.find(square.findFragment.getView(), "city_name");
        // Allows up to 15 s for the position to be turned into a city name on the page.
        HomeRun.idleUntil(15000, () -> "北京".equals(city.getText().toString()));
        assertEquals("北京", city.getText().toString());
        HomeRun.tap(square.findFragment.getView(), "same_city_layout");
        NewSquareListActivity sameCity = HomeRun.next(run.home, NewSquareListActivity.class);
        // The same-city list is started with the found city in its cityModel extra.
        assertEquals("北京", ((CityModel) sameCity.getIntent().getSerializableExtra("cityModel")).cityName);
    }

    @Test
    public void guestBrowsesHotAndLogsInForAttention() throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.idle(1000);
        // A guest opening the square must not start any activity, and the hot list shows its empty
        // text.
        assertNull("no login page on opening 广场", shadowOf(run.home).getNextStartedActivity());
        assertTrue(HomeRun.texts(square.hotFragment.getView()).contains("这里还没有动态，快来发布第一条吧"));

        HomeRun.tap(square.getView(), "btn_attention");
        HomeRun.idle(500);
        // Tapping the attention tab as a guest must start the login activity.
        Intent login = shadowOf(run.home).getNextStartedActivity();
        assertEquals(CtripLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void ownRowDeletedFromItsShareSheet() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.post("to be removed");
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("to be removed"));
        HomeRun.tap(hot.getView(), "btn_share");
        // an own row's sheet offers 删除 where others' offer 举报
        assertTrue(HomeRun.texts(HomeRun.popup()).contains("删除"));
        // On an own row's sheet, the delete action sits under the report id.
        HomeRun.tap(HomeRun.popup(), "report");
        HomeRun.answer(run.home, "CONFIRM_REMOVE_FEEDS", "删除");
        HomeRun.idleUntil(5000, () -> run.server.getStore().feeds.isEmpty());
        assertTrue(run.server.getStore().feeds.isEmpty());
        // A short idle after the store empties gives the list time to drop the row.
        HomeRun.idle(300);
        assertFalse(HomeRun.texts(hot.getView()).contains("to be removed"));
    }

    /** A row's share sheet → 微信好友: WeChat is handed the post's text between the share's title and its link. */
    @Test
    public void rowSharedToWeChatCarriesItsText() throws Exception {
        // the share manager keeps the application it was first made with (an earlier test's): this run's makes it anew
        Field kept = ShareManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        // Nulling the static instance makes the next ShareManager use this run's application.
        kept.set(null, null);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat appear installed to the package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.post("first day on campus");
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("first day on campus"));
        HomeRun.touch(HomeRun.find(hot.getView(), "btn_share"));
        HomeRun.touch(HomeRun.find(HomeRun.popup(), "friend"));
        Intent[] sent = {null};
        // The share intent is read from the application's started activities, not from the home
        // activity's.
        HomeRun.idleUntil(5000, () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The expected text is the title line with alice's name, then the post text, then the feed
        // link ending in the only stored feed's key.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent[0].getComponent().getClassName());
        assertEquals("刚在途乐App上看到了alice的分享，很赞！\nfirst day on campus\n"
                + "http://m.travel.example/webapp/youth/index.html#share.feed?feedid=" + run.server.getStore().feeds.keySet().iterator().next(),
                sent[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    /** 我 → 我的主页 → 发布 → 发文字, then 广场 for the first time (its pages have no view yet): 热门 shows the post. */
    @Test
    public void postFromMyPageThenSquare() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.openHome("me");
        ((GridView) HomeRun.find(run.home.getWindow().getDecorView(), "gridView")).performItemClick(null, 0, 0);
        // Home is paused while my page and the send page are in front, and resumes only after my
        // page finishes.
        run.homeController.pause();
        MyPageActivity page = HomeRun.next(run.home, MyPageActivity.class);
        // Waits for the publish button to exist before tapping it.
        HomeRun.idleUntil(5000, () -> HomeRun.find(page.getWindow().getDecorView(), "btn_publish") != null);
        HomeRun.tap(page, "btn_publish");
        HomeRun.idle(300);
        HomeRun.tapText(HomeRun.popup(), "发文字");
        SquareSendFeedsActivity send = HomeRun.next(page, SquareSendFeedsActivity.class);
        ((EditText) HomeRun.find(send.getWindow().getDecorView(), "send_content")).setText("first day on campus");
        HomeRun.tap(send, "btn_send");
        HomeRun.idleUntil(10000, send::isFinishing);
        // Finishing my page returns to home before home is resumed.
        page.finish();
        run.homeController.resume();

        HomeRun.tap(run.home, "go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        // The hot fragment may have no view until the square is first shown, so the wait checks
        // for a view before reading its texts.
        HomeRun.idleUntil(10000, () -> square.hotFragment.getView() != null && HomeRun.texts(square.hotFragment.getView()).contains("first day on campus"));
        assertTrue(HomeRun.texts(square.hotFragment.getView()).contains("first day on campus"));
    }

    /** The width of the bitmap the image view shows. */
    private static int shown(View image) {
        // Casts the drawable to BitmapDrawable; any other drawable type throws a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }
}
