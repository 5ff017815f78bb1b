/*
 * Drives the personal info page against the server store: one test changes the nickname, picks a
 * school from a search and picks a birthday, then goes back and checks both the stored user and
 * the home screen's name and school labels. The other test checks that lengthening a matching
 * school query to one with no match empties the result list. The nickname and school screens are
 * support fragments hosted by PersonalInfoActivity, so the private helper finds them by class in
 * the activity's fragment manager. The birthday uses its own activity, whose result is handed back
 * by hand.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.DatePickerActivity;
import ctrip.android.youth.activity.PersonalInfoActivity;
import ctrip.android.youth.widget.DatePicker;
import ctrip.stub.server.YouthStore;

/**
 * 我的资料: the member changes the nickname, finds the school by typing part of its name and picks
 * the birthday; going back saves them, the stand-in keeps them and the me tab shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts and stops its own
     * FromHome.
     */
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
    public void profileEditedAndSaved() throws Exception {
        // The saved changes are read back later from user 10001, so the member whose page is
        // edited must be that user.
        assertTrue(app.completeProfile("10001"));
        app.member();
        FromHome.tap(app.home, R.id.my_info);
        PersonalInfoActivity info = FromHome.next(app.home, PersonalInfoActivity.class);

        FromHome.tap(info, R.id.nick_name_txt);
        Fragment nick = fragment(info, PersonalNickNameFragment.class);
        ((EditText) nick.getView().findViewById(R.id.nick_name_edt)).setText("小北");
        // The title bar's right button confirms the nickname; the 600 ms idle lets the info page
        // update before the next tap.
        nick.getView().findViewById(R.id.common_titleview_btn_right).performClick();
        FromHome.idle(600);

        FromHome.tap(info, R.id.school_name_txt);
        Fragment search = fragment(info, SchoolSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.list_search)).setText("复旦");
        ListView schools = (ListView) search.getView().findViewById(R.id.list_view);
        // The search answers asynchronously, so the adapter is checked for null before its count,
        // and the wait ends only at exactly one match.
        FromHome.idleUntil(15000, () -> schools.getAdapter() != null && schools.getAdapter().getCount() == 1);
        assertEquals(1, schools.getAdapter().getCount());
        // The click passes a null view and id 0, so the list's listener has to pick the school
        // from position 0 alone.
        schools.performItemClick(null, 0, 0);
        FromHome.idle(600);

        FromHome.tap(info, R.id.user_age_content_txt);
        DatePickerActivity picker = FromHome.next(info, DatePickerActivity.class);
        ((DatePicker) picker.findViewById(R.id.datePicker)).setCalendar(new GregorianCalendar(2004, Calendar.SEPTEMBER, 10));
        picker.findViewById(R.id.get_time_btn).performClick();
        // The picker's result code and intent are delivered to the info activity by hand, keyed by
        // the intent that started the picker.
        shadowOf(info).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        FromHome.idle(600);

        // Leaving the info page is what sends the save, so the store is polled from here on.
        FromHome.tap(info, R.id.common_titleview_btn_left);
        YouthStore.User me = app.server.getStore().user("10001");
        // Only the nickname is waited for, so the school and birthday must arrive in the same
        // update or the asserts below fail.
        FromHome.idleUntil(15000, () -> "小北".equals(me.nickName));
        assertEquals("小北", me.nickName);
        assertEquals("复旦大学", me.schoolName);
        assertEquals(1003, me.schoolId);
        // Only the first eight characters of birth are compared, the year, month and day digits,
        // so anything stored after them is ignored.
        assertEquals("20040910", me.birth.substring(0, 8));

        app.backHome();
        // Home's header labels refresh asynchronously, so the name is polled before the name and
        // school labels are checked.
        FromHome.idleUntil(15000, () -> "小北".equals(FromHome.text(app.home, R.id.name)));
        assertEquals("小北", FromHome.text(app.home, R.id.name));
        assertEquals("复旦大学", FromHome.text(app.home, R.id.school));
    }

    @Test
    public void searchWithoutMatchesShowsNoSchools() throws Exception {
        app.member();
        FromHome.tap(app.home, R.id.my_info);
        PersonalInfoActivity info = FromHome.next(app.home, PersonalInfoActivity.class);
        FromHome.tap(info, R.id.school_name_txt);
        Fragment search = fragment(info, SchoolSearchFragment.class);
        EditText edit = (EditText) search.getView().findViewById(R.id.list_search);
        ListView schools = (ListView) search.getView().findViewById(R.id.list_view);
        edit.setText("复旦");
        // The first query must reach one result before the text is lengthened; otherwise a count
        // of zero could just mean nothing had loaded yet.
        FromHome.idleUntil(15000, () -> schools.getAdapter().getCount() == 1);
        edit.setText("复旦农场");
        FromHome.idleUntil(15000, () -> schools.getAdapter().getCount() == 0);
        assertEquals(0, schools.getAdapter().getCount());
    }

    /**
     * Returns the first attached fragment that is an instance of type, subclasses included, and
     * fails the test with the class's simple name when there is none.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
