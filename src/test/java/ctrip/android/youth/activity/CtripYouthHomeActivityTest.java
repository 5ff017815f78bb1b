/*
 * Checks the home activity's tabs against a local YouthStubServer. setUp starts the server, points
 * the ctrip.server system property at its address and reloads the server setting, so requests go
 * there. tearDown stops the server, clears the property, closes the database and resets the
 * hotel-city flag. Each test builds the home activity and uses shown to check that the fragment
 * under a tag is present and visible after 200 ms of main-looper time.
 */
package ctrip.android.youth.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.CtripYouthIndexFragment;
import ctrip.android.youth.fragment.NewSquareViewPagerFragment;
import ctrip.android.youth.fragment.YouthMeIndexFragment;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;

/**
 * Home opens on the travel tab; tapping each tab shows its fragment (the tabs' requests go to the
 * stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class CtripYouthHomeActivityTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // The setting is reloaded after the property is set; in the other order the config would
        // keep its previous server address.
        CtripConfig.loadServerSetting();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
        ScreenUtil.setHotelCityRequested(false); // the next start's first 酒店 visit asks for the hotel cities again
    }

    private static Fragment shown(CtripYouthHomeActivity home, String tag) {
        // Advancing the looper 200 ms first lets pending fragment transactions run; otherwise the
        // tag could still be missing or not yet visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isVisible());
        return fragment;
    }

    @Test
    public void eachTabOpens() {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        assertTrue(shown(home, "go_travel") instanceof CtripYouthIndexFragment);

        home.findViewById(R.id.go_square).performClick();
        assertTrue(shown(home, "go_square") instanceof NewSquareViewPagerFragment);

        home.findViewById(R.id.me).performClick();
        assertTrue(shown(home, "me") instanceof YouthMeIndexFragment);

        // Returning to the travel tab checks that the first tab shows again after the other two.
        home.findViewById(R.id.go_travel).performClick();
        assertTrue(shown(home, "go_travel") instanceof CtripYouthIndexFragment);
    }

    /** 旅行 → 酒店: the first visit syncs the ads (95100401), and the travel tab's banner shows once they are stored. */
    @Test
    public void adBannerShowsOnceTheAdsArrive() throws Exception {
        // Clearing the flag makes this test's hotel visit send the ad request even if an earlier
        // test in the same process already did.
        ScreenUtil.setAdActivityRequested(false); // a fresh start: the ads not asked for yet
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shown(home, "go_travel");
        View banner = home.findViewById(R.id.travel_ad_banner);
        // The banner starts hidden; it should appear only after the hotel tap brings the ads in.
        assertFalse(banner.isShown());
        home.findViewById(R.id.travel_hotel).performClick();
        // banner::isShown serves as the Callable<Boolean>, polled for up to 10 s.
        HomeRun.idleUntil(10000, banner::isShown);
        assertTrue(banner.isShown());
    }
}
