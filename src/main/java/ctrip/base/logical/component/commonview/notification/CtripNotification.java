/*
 * Posts one notification per call from a ParamModel: the title, the content shown expanded, and a
 * tap that starts model.intent and clears the notification. On Android 8 and later the "push"
 * channel is created first, since notifications need a channel there.
 */
package ctrip.base.logical.component.commonview.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ctrip.android.youth.R;

/**
 * Shows a push message in the notification bar; a click opens the model's intent.
 */
public class CtripNotification {
    private static final String CHANNEL_ID = "push";
    private final Context context;

    public CtripNotification(Context context) {
        this.context = context;
    }

    public void execute(ParamModel model) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The current time modulo Integer.MAX_VALUE gives an int used as both request code and
        // notification id; for example, 5000000000 ms gives 705032706. A later push therefore gets
        // its own PendingIntent and entry instead of replacing an earlier one.
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, model.intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.youth_ic_notification).setTicker(model.content).setWhen(System.currentTimeMillis())
                .setContentTitle(model.title).setContentText(model.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(model.content))
                .setContentIntent(pendingIntent).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }
}
