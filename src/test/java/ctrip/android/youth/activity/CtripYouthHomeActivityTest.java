package ctrip.android.youth.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.CtripYouthIndexFragment;
import ctrip.android.youth.fragment.NewSquareViewPagerFragment;
import ctrip.android.youth.fragment.YouthMeIndexFragment;
import ctrip.business.controller.CtripConfig;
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
        CtripConfig.loadServerSetting();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private static Fragment shown(CtripYouthHomeActivity home, String tag) {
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

        home.findViewById(R.id.go_travel).performClick();
        assertTrue(shown(home, "go_travel") instanceof CtripYouthIndexFragment);
    }
}
