/*
 * Drives the personal info page from the app's home through five cases: a missing school completed
 * before publishing, a touch on the signature page kept from the row beneath it, an unset
 * enrolment year, the age shown on a birthday, and an avatar replaced from the album. Each test
 * opens the page and waits for the nickname before it reads views by id. The server's store is
 * read directly, both to seed data such as the birth date and to check what a save wrote: school,
 * gender and portrait URL.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.PersonalInfoActivity;
import ctrip.viewcache.mine.MyHomeCacheBean;

/**
 * Publishing on 广场 with a profile that lacks a school asks to complete it (去完善): the personal
 * info page saves the school chosen (昵称 and 学校, all it asks; no gender), and publishing then opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PersonalInfoFragmentTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        run.signIn("youth_demo", "demo123");
        // The first test asserts that gender is still 0 after the save, so the page must not write
        // a gender of its own.
        run.profile("alice", 0, 0);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void schoolCompletesTheProfile() throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_publish");
        // The prompt is answered with 去完善, and only then is the info page expected to start.
        HomeRun.answer(run.home, "GO_COMPLETE_INFO", "去完善");
        // The home is paused while the info page is open and resumed only after that page
        // finishes, which gives the home the pause and resume that an activity stack would.
        run.homeController.pause();
        PersonalInfoActivity info = HomeRun.next(run.home, PersonalInfoActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(info.getWindow().getDecorView()).contains("alice"));
        assertTrue(HomeRun.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("‹", "男", "女", "昵称", "性别", "签名")));
        assertEquals("大专", ((TextView) HomeRun.find(info.getWindow().getDecorView(), "degree_txt")).getText().toString());

        HomeRun.tap(info, "school_name_txt");
        HomeRun.idle(300);
        SchoolSearchFragment search = HomeRun.fragment(info, SchoolSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.list_search)).setText("复旦");
        ListView schools = (ListView) search.getView().findViewById(R.id.list_view);
        HomeRun.idleUntil(15000, () -> schools.getAdapter() != null && schools.getAdapter().getCount() == 1);
        // The view argument is null and the position is 0, so the item click depends only on the
        // adapter's first entry.
        schools.performItemClick(null, 0, 0);
        HomeRun.idle(600);
        // Going back through the title's left button is what saves. The store is polled until the
        // school id becomes 1003.
        HomeRun.tap(info, "common_titleview_btn_left");
        HomeRun.idleUntil(5000, () -> run.server.getStore().users.get("10001").schoolId == 1003);
        assertEquals(1003, run.server.getStore().users.get("10001").schoolId);
        assertEquals(0, run.server.getStore().users.get("10001").gender);
        // The home is resumed only after the info activity is finishing, so the resume matches a
        // return to the home.
        HomeRun.idleUntil(5000, info::isFinishing);
        run.homeController.resume();
        HomeRun.idle(1000);

        // With the school now set, the same publish button opens the four-entry menu instead of
        // the completion prompt.
        HomeRun.tap(square.getView(), "btn_publish");
        HomeRun.idle(300);
        assertEquals(Arrays.asList("拍照", "从相册选择", "发文字", "取消"), HomeRun.texts(HomeRun.popup()));
    }

    /** 我 → 我的资料 → 签名: a finger on the signature page's empty part, over 入学年份 beneath, opens no year picker; the signature typed comes back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnTheSignaturePageActsOnItOnly() throws Exception {
        run.openHome("me");
        HomeRun.tap(run.home, "my_info");
        PersonalInfoActivity info = HomeRun.next(run.home, PersonalInfoActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(info.getWindow().getDecorView()).contains("alice"));
        // The year row is looked up before the signature page opens, so the touch below lands
        // where that row lies beneath the signature page.
        android.view.View year = HomeRun.find(info.getWindow().getDecorView(), "school_enter_bar");
        HomeRun.touch(info, "remark_bar");
        HomeRun.touch(year);
        // No activity was started, so the touch did not reach the year row under the signature
        // page.
        assertNull(shadowOf(info).getNextStartedActivity());
        PersonalRemarkFragment remark = HomeRun.fragment(info, PersonalRemarkFragment.class);
        ((TextView) remark.getView().findViewById(ctrip.android.youth.R.id.remark_edt)).setText("周末爱爬山");
        // The title's right button saves the signature, and the typed text must then show in the
        // remark row.
        HomeRun.touch(remark.getView().findViewById(ctrip.android.youth.R.id.common_titleview_btn_right));
        assertEquals("周末爱爬山", ((TextView) HomeRun.find(info.getWindow().getDecorView(), "remark_text")).getText().toString());
    }

    /** 我 → 我的资料 of a member who gave no enrolment year and no portrait: 入学年份 reads 未填写, 头像 the placeholder. */
    @Test
    public void enrolmentYearUnset() throws Exception {
        // A second account is signed in, whose record has no enrolment year and no portrait. Its
        // page shows the generated nickname user10002.
        run.signIn("traveller", "go2030");
        run.openHome("me");
        HomeRun.tap(run.home, "my_info");
        PersonalInfoActivity info = HomeRun.next(run.home, PersonalInfoActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(info.getWindow().getDecorView()).contains("user10002"));
        assertEquals("未填写", ((TextView) HomeRun.find(info.getWindow().getDecorView(), "school_enter_txt")).getText().toString());
        ImageView head = (ImageView) HomeRun.find(info.getWindow().getDecorView(), "personal_head_img");
        // The height check rules out a placeholder that is present but collapsed to nothing.
        assertTrue(head.getDrawable() != null && head.getHeight() > 1);
    }

    /** 我 → 我的资料 on one's birthday, born in a year whose leap day this year lacks (or has): 年龄 counts the birthday reached. */
    @Test
    public void ageOnTheBirthday() throws Exception {
        // The birth date is today's date moved back 20 years. Because 20 is a multiple of four,
        // that year usually has this year's day count, 365 or 366, so the loop usually steps back
        // once more to 21 years, where the counts differ.
        Calendar today = Calendar.getInstance(), birth = (Calendar) today.clone();
        birth.add(Calendar.YEAR, -20);
        while (birth.getActualMaximum(Calendar.DAY_OF_YEAR) == today.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            birth.add(Calendar.YEAR, -1);
        }
        // The digits in the pattern are not pattern letters, so they print as they stand. The
        // result is the eight-digit date followed by six zeros.
        run.server.getStore().users.get("10001").birth = new SimpleDateFormat("yyyyMMdd000000").format(birth.getTime());
        run.openHome("me");
        HomeRun.tap(run.home, "my_info");
        PersonalInfoActivity info = HomeRun.next(run.home, PersonalInfoActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(info.getWindow().getDecorView()).contains("alice"));
        String age = ((TextView) HomeRun.find(info.getWindow().getDecorView(), "user_age_content_txt")).getText().toString();
        // The birthday falls today, so the age must already count it. In the usual case of a
        // 21-year gap, the text starts with 21岁.
        assertTrue(age, age.startsWith((today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) + "岁"));
    }

    /** 我 → 我的资料 → 头像 → 从相册选择: the picture is cropped, uploaded and becomes the member's avatar, shown at a head's size. */
    @Test
    public void avatarFromTheAlbum() throws Exception {
        // Mounted external storage with registered free space lets the app take its storage path
        // for the crop.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300 by 300 JPEG is wider than the 64dp head, so the bitmap width checked later
            // tells the picture apart from the placeholder.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        run.openHome("me");
        HomeRun.tap(run.home, "my_info");
        PersonalInfoActivity info = HomeRun.next(run.home, PersonalInfoActivity.class);
        HomeRun.tap(info, "personal_head_img");
        HomeRun.idle(300);
        HomeRun.tapText(HomeRun.popup(), "从相册选择");
        // Choosing the album must have started an ACTION_PICK intent. The test answers that intent
        // with the file's URI as if a picture had been picked.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        HomeRun.idle(300);
        HomeRun.tap(info, "next_step");

        String uploaded = "http://" + run.server.getAddress() + "/images/1.jpg";
        // The first image uploaded to the server gets this URL, and the test waits until the
        // cached portrait holds it.
        HomeRun.idleUntil(10000, () -> uploaded.equals(MyHomeCacheBean.getInstance().portraitInfo.imageURL));
        assertEquals(uploaded, run.server.getStore().users.get("10001").portraitUrl);
        assertEquals(uploaded, MyHomeCacheBean.getInstance().portraitInfo.imageURL);
        assertNull("the crop page closed over the profile", HomeRun.find(info.getWindow().getDecorView(), "next_step"));
        HomeRun.idle(300);
        ImageView head = (ImageView) HomeRun.find(info.getWindow().getDecorView(), "personal_head_img");
        // Multiplying 64dp by the screen density gives the head's size in pixels, which the view's
        // height must equal.
        int size = Math.round(64 * info.getResources().getDisplayMetrics().density);
        assertTrue("the picture, not the placeholder", ((android.graphics.drawable.BitmapDrawable) head.getDrawable()).getBitmap().getWidth() > size);
        assertEquals(size, head.getHeight());
    }
}
