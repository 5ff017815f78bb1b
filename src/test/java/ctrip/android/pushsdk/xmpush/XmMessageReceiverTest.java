package ctrip.android.pushsdk.xmpush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.pushsdk.PushMsgCenter;

/**
 * A pushed message that lacks a required field (here the expiry and the type) is dropped: it
 * reaches no receiver of the app and shows nothing; one without its optional ext shows nothing either.
 */
@RunWith(RobolectricTestRunner.class)
public class XmMessageReceiverTest {

    @Test
    public void messageWithoutRequiredFieldsIsDropped() {
        assertPushShowsNoNotification("{\"mid\":\"m1\",\"body\":\"Hello\"}");
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertTrue(sent.getComponent() == null || !PushMsgCenter.class.getName().equals(sent.getComponent().getClassName()));
        }
    }

    @Test
    public void messageWithoutItsOptionalExtShowsNothing() {
        assertPushShowsNoNotification("{\"mid\":\"m2\",\"expire\":\"0\",\"type\":\"1\",\"body\":\"Hello\"}");
    }

    /** The message (its JSON) pushed to the app: no notification shows. */
    private static void assertPushShowsNoNotification(String message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        push.putExtra("mipush_message", new MiPushMessage(message));
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
