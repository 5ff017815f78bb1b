package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.MyPageActivity;

/** Another user on 广场: follow from their row, then on their page (from the row's name) unfollow and follow again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OtherUserPageTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void followFromTheRowAndTheirPage() throws Exception {
        run.signIn("traveller", "go2030");
        run.completeProfile("bob");
        run.post("sunset at the bund");
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("bob"));

        // the row's follow control, then their page, whose header unfollows
        HomeRun.tap(hot.getView(), "follow");
        HomeRun.idleUntil(5000, () -> run.server.getStore().follows.containsKey("10001")
                && run.server.getStore().follows.get("10001").containsKey("10002"));
        assertTrue(run.server.getStore().follows.get("10001").containsKey("10002"));
        HomeRun.tapText(hot.getView(), "bob");
        MyPageActivity page = HomeRun.next(run.home, MyPageActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.find(page.getWindow().getDecorView(), "plus_cancel_attention") != null);
        assertEquals("1", fans(page));

        HomeRun.tap(page, "plus_cancel_attention");
        HomeRun.idleUntil(5000, () -> !run.server.getStore().follows.get("10001").containsKey("10002"));
        assertFalse(run.server.getStore().follows.get("10001").containsKey("10002"));
        assertEquals("0", fans(page));

        HomeRun.tap(page, "plus_cancel_attention");
        HomeRun.idleUntil(5000, () -> run.server.getStore().follows.get("10001").containsKey("10002"));
        assertTrue(run.server.getStore().follows.get("10001").containsKey("10002"));
        assertEquals("1", fans(page));
    }

    private static String fans(MyPageActivity page) {
        return ((TextView) HomeRun.find(page.getWindow().getDecorView(), "fans_num")).getText().toString();
    }
}
