/*
 * The test broadcasts a push intent while logged in as a member. It checks that a notification
 * whose saved intent has the hotel message action shows the push body. It then builds the boot
 * activity from that saved intent and waits until the boot page starts HotelOrderCommentActivity
 * carrying the pushed hotel and order ids. tearDown puts the login status back afterwards.
 */
package ctrip.android.view.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.view.home.CtripBootActivity;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.database.AppConfigDb;

/**
 * A hotel comment push (type 1) goes to the hotel_comment bus, which shows it as a notification;
 * its tap goes through the boot page to the comment page of the pushed hotel and order.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentPushTest {

    /**
     * ApplicationCache is reached through getInstance, so the MemberLogin set by the test is reset
     * to LogOUT for whatever runs next.
     */
    @After
    public void tearDown() {
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @Test
    public void commentPushOpensTheCommentPage() throws Exception {
        CtripBaseApplication app = (CtripBaseApplication) RuntimeEnvironment.getApplication();
        // The push-notice key is set to "T" and the member login status is put before the
        // broadcast is sent.
        AppConfigDb.setValue(AppConfigDb.KEY_PUSH_NOTICE, "T");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        Intent push = new Intent("ctrip.android.view.push.receiver");
        push.putExtra("PARAM_PUSH_MSG_TITLE", "Your stay");
        push.putExtra("PARAM_PUSH_MSG_BODY", "How was the hotel?");
        // The ids 42 and 7 in this JSON are the values later expected as the hid and oid extras of
        // the comment page's intent.
        push.putExtra("PARAM_PUSH_MSG_EXT", "{\"typ\":1,\"hid\":42,\"oid\":7}");
        app.sendBroadcast(push);
        // Idled so the receiver's work on the main looper runs and posts the notification before
        // the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = null;
        // Only a notification whose saved intent has the hotel message action counts; if several
        // match, tap keeps the last one.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            Intent saved = shadowOf(notification.contentIntent).getSavedIntent();
            if ("hotel_message_push_action".equals(saved.getAction())) {
                assertEquals("How was the hotel?", shadowOf(notification).getContentText().toString());
                tap = saved;
            }
        }
        assertNotNull(tap);

        // Set before the boot page is built from the tapped intent.
        app.isHomeCreated = true;
        CtripBootActivity boot = Robolectric.buildActivity(CtripBootActivity.class, tap).setup().get();
        Intent comment = null;
        // At most 100 rounds of 20 ms, about 2 s, for the boot page to start its next activity;
        // comment stays null if it never does.
        for (int i = 0; i < 100 && comment == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            comment = shadowOf(boot).getNextStartedActivity();
        }
        assertNotNull(comment);
        assertEquals(HotelOrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The getIntExtra defaults of 0 mean a missing extra fails the check rather than throwing.
        assertEquals(42, comment.getIntExtra("hid", 0));
        assertEquals(7, comment.getIntExtra("oid", 0));
    }
}
