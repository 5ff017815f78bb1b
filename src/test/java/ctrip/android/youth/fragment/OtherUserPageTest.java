package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.MyPageActivity;

/** Another user, with a portrait, on 广场: follow from their row, then on their page (from the row's name) unfollow and follow again by a finger on 关注 (it and 私信 within the head's strip); the page's title (‹ and 更多 on one row), counts and enrolment year read, each beside its label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        run.portrait();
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
        View strip = HomeRun.find(page.getWindow().getDecorView(), "guest_gallery");
        strip.requestRectangleOnScreen(new Rect(0, 0, strip.getWidth(), strip.getHeight()));
        HomeRun.idle(300);
        Rect shown = new Rect(), button = new Rect();
        strip.getGlobalVisibleRect(shown);
        for (String id : new String[] {"plus_cancel_attention", "private_btn"}) {
            assertTrue(id, HomeRun.find(strip, id).getGlobalVisibleRect(button) && shown.contains(button));
        }

        HomeRun.touch(page, "plus_cancel_attention");
        HomeRun.idleUntil(5000, () -> !run.server.getStore().follows.get("10001").containsKey("10002"));
        assertFalse(run.server.getStore().follows.get("10001").containsKey("10002"));
        assertEquals("0", fans(page));

        HomeRun.touch(page, "plus_cancel_attention");
        HomeRun.idleUntil(5000, () -> run.server.getStore().follows.get("10001").containsKey("10002"));
        assertTrue(run.server.getStore().follows.get("10001").containsKey("10002"));
        assertEquals("1", fans(page));

        // the title's ‹ and 更多 over the name and school, the counts' labels, 私信 shows; 更多 offers 不允许私信
        View decor = page.getWindow().getDecorView();
        assertNotNull(((ImageView) HomeRun.find(decor, "private_btn")).getDrawable());
        assertEquals(Arrays.asList("‹", "更多", "bob", "北京大学"), HomeRun.texts(HomeRun.find(decor, "guest_list_title")));
        assertEquals(HomeRun.find(decor, "guest_titleview_btn_left").getTop(), HomeRun.find(decor, "guest_titleview_btn_right").getTop());
        // the head's two pages side by side: the year and degree uncovered by the portrait and buttons, the second page within the strip
        ViewGroup gallery = (ViewGroup) HomeRun.find(decor, "guest_gallery");
        assertTrue(gallery.getChildAt(0).getRight() <= gallery.getChildAt(1).getLeft());
        assertTrue(gallery.getChildAt(1).getBottom() <= gallery.getHeight());
        assertTrue(HomeRun.texts(gallery.getChildAt(1)).toString(), HomeRun.texts(gallery.getChildAt(1)).containsAll(Arrays.asList("2018", "入学年份", "大专", "摩羯座")));
        assertTrue(HomeRun.texts(HomeRun.find(decor, "fans_btn")).contains("粉丝"));
        assertTrue(HomeRun.texts(HomeRun.find(decor, "attention_btn")).contains("关注"));
        assertEquals(Arrays.asList("获赞", "0"), HomeRun.texts((View) HomeRun.find(decor, "praise_num").getParent()));
        assertEquals(Arrays.asList("动态", "1"), HomeRun.texts((View) HomeRun.find(decor, "guest_head_photo_num").getParent()));
        HomeRun.tap(page, "guest_titleview_btn_right");
        assertTrue(HomeRun.texts(HomeRun.popup()).contains("不允许他给我发私信"));
    }

    private static String fans(MyPageActivity page) {
        return ((TextView) HomeRun.find(page.getWindow().getDecorView(), "fans_num")).getText().toString();
    }
}
