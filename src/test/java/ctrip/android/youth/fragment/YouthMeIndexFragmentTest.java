package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.activity.YouthSettingsActivity;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;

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

    /** 我 → the header → 从相册选择 → 下一步 (the tip takes no finger through): the crop closes back to the me tab, the picture is uploaded and shown, and stays after a redraw and on my page. */
    @Test
    public void backgroundFromTheAlbum() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.member();
        FromHome.tap(app.home, R.id.background_img);
        HomeRun.tapText(HomeRun.popup(), "从相册选择");
        Intent pick = shadowOf(app.home).getNextStartedActivity();
        shadowOf(app.home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        FromHome.idle(300);
        // a finger on the crop page's tip (over the tab's 我的订单) stays on the page
        HomeRun.touch(app.home, "youth_crop_tip");
        HomeRun.idle(500);
        assertNull(shadowOf(app.home).getNextStartedActivity());
        HomeRun.touch(app.home, "next_step");

        String uploaded = "http://" + app.server.getAddress() + "/images/1.jpg";
        HomeRun.idleUntil(10000, () -> uploaded.equals(app.server.getStore().users.get("10001").spaceTheme));
        assertEquals(uploaded, app.server.getStore().users.get("10001").spaceTheme);
        HomeRun.idleUntil(5000, () -> app.home.findViewById(R.id.tab_host_index).isShown());
        assertFalse(app.home.isFinishing());
        assertTrue("the tab bar is back", app.home.findViewById(R.id.tab_host_index).isShown());
        assertNull("the crop closed", FromHome.shown(app.home.getWindow().getDecorView(), R.id.next_step));
        BitmapDrawable shown = (BitmapDrawable) app.home.findViewById(R.id.background_img).getBackground();
        byte[] kept = app.server.getStore().images.get(0);
        assertEquals(BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth(), shown.getBitmap().getWidth());

        // 设置 → ‹ redraws the tab from the user detail, which keeps the uploaded picture
        FromHome.tap(app.home, R.id.btn_settings);
        FromHome.tap(FromHome.next(app.home, YouthSettingsActivity.class), R.id.common_titleview_btn_left);
        app.backHome();
        HomeRun.idleUntil(5000, () -> shown.getBitmap().getWidth() == redrawn().getWidth());
        assertEquals(shown.getBitmap().getWidth(), redrawn().getWidth());

        // and on my page, opened from my feed's name on 广场
        assertTrue(app.completeProfile("10001"));
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "新背景", -1, null)));
        FromHome.tap(app.home, R.id.go_square);
        NewSquareListFragment hot = HomeRun.fragment(app.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("user10001"));
        HomeRun.tapText(hot.getView(), "user10001");
        MyPageActivity page = HomeRun.next(app.home, MyPageActivity.class);
        View head = HomeRun.find(page.getWindow().getDecorView(), "personal_head_img_bg");
        HomeRun.idleUntil(5000, () -> shown.getBitmap().getWidth() == ((BitmapDrawable) head.getBackground()).getBitmap().getWidth());
        assertEquals(shown.getBitmap().getWidth(), ((BitmapDrawable) head.getBackground()).getBitmap().getWidth());
    }

    private Bitmap redrawn() {
        return ((BitmapDrawable) app.home.findViewById(R.id.background_img).getBackground()).getBitmap();
    }

    private Intent web() throws Exception {
        FromHome.idleUntil(5000, () -> shadowOf(app.home).peekNextStartedActivity() != null);
        Intent next = shadowOf(app.home).getNextStartedActivity();
        assertEquals(H5Container.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
