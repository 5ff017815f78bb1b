package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;

/**
 * The me tab's web pages: a guest taps 我的订单, logs in on the page it asks for and lands on the
 * orders page; then 任务中心 opens the task center, both in the web container with their address;
 * the header's background offers the album.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthMeIndexFragmentTest {
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void ordersAfterLoginThenTaskCenter() throws Exception {
        app.tapGrid(1);
        FromHome.logIn(app.home, "youth_demo", "demo123");
        Intent orders = web();
        assertEquals(H5UrlConfig.getUrl("myctrip") + "index.html#orders", orders.getStringExtra("load url"));

        app.tapGrid(2);
        Intent task = web();
        assertEquals(H5UrlConfig.getUrl("youth") + "index.html#task.center", task.getStringExtra("load url"));
        assertTrue(task.hasExtra("url title"));

        // the header's background offers a picture from the album, as a popup over Home
        FromHome.tap(app.home, R.id.background_img);
        assertTrue(FromHome.shows(HomeRun.popup(), "从相册选择"));
    }

    private Intent web() throws Exception {
        FromHome.idleUntil(5000, () -> shadowOf(app.home).peekNextStartedActivity() != null);
        Intent next = shadowOf(app.home).getNextStartedActivity();
        assertEquals(H5Container.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
