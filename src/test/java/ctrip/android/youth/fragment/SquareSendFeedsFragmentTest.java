package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.youth.HomeRun;
import ctrip.stub.server.YouthStore;

/**
 * 广场 from Home: a picture from the album, cropped, filtered and posted; the stand-in stores the
 * picture and hands back its address, the feed carries it, and sharing the row reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SquareSendFeedsFragmentTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void picturePostIsStoredAndShared() throws Exception {
        // a device with a mounted card that has room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_publish");
        HomeRun.idle(300);
        HomeRun.tapText(HomeRun.popup(), "从相册选择");
        Intent pick = shadowOf(run.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(run.home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        HomeRun.idle(300);

        // crop, then the filter page (a finger on its empty lower part, over Home's 旅行 tab, stays on it), then the send page
        HomeRun.tap(run.home, "next_step");
        HomeRun.idleUntil(5000, () -> HomeRun.find(run.home.getWindow().getDecorView(), "filter_next_step") != null);
        HomeRun.touch(run.home, "go_travel");
        assertTrue(HomeRun.find(run.home.getWindow().getDecorView(), "go_square").isSelected());
        // 黑白 (the last filter) renders the picture through the filter SDK, which reads its asset, and the preview shows it
        ImageFiltersFrament filters = HomeRun.fragment(run.home, ImageFiltersFrament.class);
        HomeRun.tap(filters.getView(), "filter_earlybird6");
        HomeRun.idleUntil(5000, () -> filters.previewBitmap != filters.sourceBitmap);
        assertTrue(((BitmapDrawable) filters.imageView.getDrawable()).getBitmap() != filters.sourceBitmap);
        HomeRun.tap(run.home, "filter_next_step");
        HomeRun.idleUntil(5000, () -> HomeRun.find(run.home.getWindow().getDecorView(), "btn_send") != null);
        ((EditText) HomeRun.find(run.home.getWindow().getDecorView(), "send_content")).setText("our campus");
        HomeRun.tap(run.home, "btn_send");
        HomeRun.idleUntil(10000, () -> !run.server.getStore().feeds.isEmpty());
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        assertEquals("our campus", feed.content);
        assertEquals(1, run.server.getStore().images.size());
        assertEquals("http://" + run.server.getAddress() + "/images/1.jpg", feed.images.get(0));

        // the square moves to 关注, where the new row is shared by SMS
        NewSquareListFragment attention = square.attentionFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(attention.getView()).contains("our campus"));
        // the row shows the picture fetched from the address the stand-in handed back (tag 1: loaded)
        HomeRun.idleUntil(10000, () -> Integer.valueOf(1).equals(HomeRun.find(attention.getView(), "image").getTag()));
        assertEquals(1, HomeRun.find(attention.getView(), "image").getTag());
        // and the feed's text under the picture, not over it
        assertEquals(HomeRun.find(attention.getView(), "image").getBottom(), HomeRun.find(attention.getView(), "text_layout").getTop());
        HomeRun.tap(attention.getView(), "btn_share");
        HomeRun.tap(HomeRun.popup(), "sms");
        HomeRun.idleUntil(5000, () -> feed.shares == 1);
        assertEquals(1, feed.shares);
    }
}
