/*
 * Runs the add-to-schedule flow and two recreation cases under Robolectric, against a
 * YouthStubServer that setUp starts and tearDown stops. setUp logs in as 20001 in both static
 * caches, and tearDown logs out again. placeOnADayOnce moves from the deep-linked place page to
 * PoiAddScheduleActivity and confirms once with no day set. It then drives CtripCalendarActivity
 * through pickDay, hands the result back by hand, and confirms. The same recorded intent opens a
 * second schedule page for the repeat attempt. listIn and find walk view trees depth first to
 * reach the month list and the matching day cell.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.helper.CtripCalendarActivity;
import ctrip.android.view.destination.poi.detail.PoiAddScheduleActivity;
import ctrip.android.view.destination.poi.detail.PoiAddScheduleFragment;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.destination.widget.MiddleDialogFragment;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.foundation.util.DateUtil;
import ctrip.stub.server.YouthStubServer;

/**
 * Putting a place on the schedule from its page (its guide link): without a day the page refuses;
 * a day picked in the calendar is added, and the same place on the same day again is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiScheduleTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
        // Login is set here for every test because the place page is opened directly in each test,
        // with no shared helper.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        // Resetting the user id and login status keeps this class's logged-in state from leaking
        // into other test classes.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @Test
    public void placeOnADayOnce() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toPoiDetail?poiId=5003&poiName=西湖&poiType=SIGHT"))).setup().get();
        Activity place = Robolectric.buildActivity(PoiDetailActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        // The add button gets its listener only once the page has loaded, so the loop waits for it
        // before clicking.
        for (int i = 0; i < 100 && !place.findViewById(R.id.ft_add_sche).hasOnClickListeners(); i++) {
            idle();
        }
        Thread.sleep(600);
        place.findViewById(R.id.ft_add_sche).performClick();
        // This intent is kept and reused to open both schedule pages, so the second attempt
        // targets the same place.
        Intent add = shadowOf(place).getNextStartedActivity();

        FragmentActivity first = (FragmentActivity) Robolectric.buildActivity(PoiAddScheduleActivity.class, add).setup().get();
        idle();
        assertEquals("西湖", ((TextView) first.findViewById(R.id.gs_add_schedule_poiname)).getText().toString());
        confirm(first);
        assertEquals("请选择游玩时间", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        // With no day picked, the request code checked here must never reach the server.
        assertFalse(server.getReceivedCodes().contains("21040601"));

        // With null, pickDay picks three days after the calendar's first selectable day and
        // returns that day for reuse.
        Calendar day = pickDay(first, null);
        confirm(first);
        // A successful add finishes the page, so the loop polls isFinishing for up to 100 rounds.
        for (int i = 0; i < 100 && !first.isFinishing(); i++) {
            idle();
        }
        assertTrue(first.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        FragmentActivity again = (FragmentActivity) Robolectric.buildActivity(PoiAddScheduleActivity.class, add).setup().get();
        idle();
        // The same day as before is picked so the server sees a repeat of the place on that day.
        pickDay(again, day);
        confirm(again);
        // Failure leaves the page open, so the loop polls the toast text instead of isFinishing.
        for (int i = 0; i < 100 && !"添加失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        // A refused add must not finish the page.
        assertFalse(again.isFinishing());
    }

    @Test
    public void recreatedPageHoldsOneSchedulePage() throws Exception {
        // The intent is built directly with the extras the schedule page reads, with no place page
        // in between.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), PoiAddScheduleActivity.class)
                .putExtra("poiType", 0).putExtra("poiId", 5003).putExtra("poiName", "西湖").putExtra("resourceId", 0);
        ActivityController<PoiAddScheduleActivity> page = Robolectric.buildActivity(PoiAddScheduleActivity.class, add).setup();
        idle();
        page.recreate();
        idle();
        int pages = 0;
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            // The count includes only PoiAddScheduleFragment instances. After recreate, anything
            // but 1 means the restored fragment was joined by a second one, or lost.
            pages += f instanceof PoiAddScheduleFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    @Test
    public void recreatedPlaceDropsThePhoneChooser() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toPoiDetail?poiId=5003&poiName=西湖&poiType=SIGHT"))).setup().get();
        ActivityController<PoiDetailActivity> place = Robolectric.buildActivity(PoiDetailActivity.class,
                shadowOf(router).getNextStartedActivity()).setup();
        idle();
        // the chooser a place with several telephone numbers opens, added as the place's page adds it
        place.get().getSupportFragmentManager().beginTransaction().add(new MiddleDialogFragment(
                new String[]{"0571-87979999", "0571-87978888"}, new DialogResultListener() {
                }, true, null), MiddleDialogFragment.class.getName()).commitAllowingStateLoss();
        idle();
        assertTrue(place.get().getSupportFragmentManager().findFragmentByTag(MiddleDialogFragment.class.getName()).isAdded());
        place.recreate();
        idle();
        // After recreate the tag lookup must find nothing, meaning the chooser is not restored.
        assertNull(place.get().getSupportFragmentManager().findFragmentByTag(MiddleDialogFragment.class.getName()));
    }

    private static void confirm(Activity page) throws InterruptedException {
        // Real time passes before the click, as in the other tests before their first click on a
        // page. One idle round follows so the click's work can run.
        Thread.sleep(600);
        page.findViewById(R.id.gs_add_schedule_tv).performClick();
        idle();
    }

    /** Picks the day in the calendar (null: three days past its first day, today); that day. */
    private static Calendar pickDay(Activity page, Calendar day) throws Exception {
        page.findViewById(R.id.gs_add_schedule_date).performClick();
        // The date click starts the calendar for a result, which Robolectric only records, so the
        // calendar is built from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        CtripCalendarActivity calendar = Robolectric.buildActivity(CtripCalendarActivity.class, started.intent).setup().get();
        idle();
        ListView months = listIn(calendar.getWindow().getDecorView());
        // The first selectable day is read from the same model extra the calendar was given. For
        // example, if it is the 10th, the 13th is chosen.
        Calendar first = ((CtripCalendarModel) started.intent.getSerializableExtra("key_CtripCalendarModel")).getmMinDate();
        if (day == null) {
            day = DateUtil.addToCalendar(first, Calendar.DATE, 3);
        }
        // Each month row is inflated and searched in turn, stopping at the first enabled cell for
        // the day. If no cell matches, nothing is clicked.
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            TextView cell = find(months.getAdapter().getView(i, null, months), day);
            if (cell != null) {
                cell.performClick();
                break;
            }
        }
        // The calendar's result code and intent are delivered to the page by hand, since
        // Robolectric does not route them back itself.
        shadowOf(page).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle();
        return day;
    }

    private static ListView listIn(View view) {
        // A depth-first search that can return the root itself. Leaves that are not ViewGroups end
        // the loop at once, and null means no ListView below.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, Calendar day) {
        // A cell matches only if it is a TextView tagged with a Calendar and enabled, so disabled
        // days are passed over. It must also compare equal to the day.
        if (view instanceof TextView && view.getTag() instanceof Calendar && view.isEnabled()
                && DateUtil.compareCalendar((Calendar) view.getTag(), day, 2) == 0) {
            return (TextView) view;
        }
        // Children are searched depth first in order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
