/*
 * Turns a pushed message into a status-bar notification that opens MyMsgActivity.
 * handlePushMessage parses the JSON extras, keeps only message types "1" and "2", logs a view
 * action for the type, fills in a default title and passes everything to showNotification. That
 * method reads three switches from AppConfigDb: notify at all, sound, and vibration. It packs
 * fromUid, msgType and msgTime back into a JSON string extra on the click intent and posts on the
 * "push" channel. Whenever the notify switch is on, it also sets pushNotified on the shared
 * application instance.
 */
package ctrip.android.youth.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import ctrip.android.view.push.PushReceiver;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyMsgActivity;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.database.AppConfigDb;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {
    
    /**
     * Created lazily on the first getInstance call and reused afterwards; the class holds no other
     * state.
     */
    private static NotificationHelper instance;
    
    public static NotificationHelper getInstance() {
        if(instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }
    
    private NotificationHelper() {
        
    }
    
    /**
     * show notification in notification bar
     * 
     * */
    @SuppressWarnings("deprecation")
    private void showNotification(Context context, String fromUid, String msgType, 
            String msgTime, String body, String title) {
        // Each switch counts as on only when its stored value is exactly "T"; a missing or
        // different value turns that feature off.
        boolean isNewMessageNoTify = "T".equals(AppConfigDb.getValue(AppConfigDb.KEY_PUSH_NOTICE));
        boolean isSoundNotify = "T".equals(AppConfigDb.getValue(AppConfigDb.KEY_NOTICE_VOICE));
        boolean isVibNotify = "T".equals(AppConfigDb.getValue(AppConfigDb.KEY_NOTICE_SHAKE));
        if (isNewMessageNoTify) {
            if (!CtripBaseApplication.getInstance().pushNotified) {
                CtripBaseApplication.getInstance().pushNotified = true;
            }
            NotificationManager noMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            //setting notification click event
            Intent notifyIntent = new Intent(context, MyMsgActivity.class);
            notifyIntent.setAction("YOUTH_PUSH_MSG_LOACTION");
            notifyIntent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notifyIntent.putExtra(PushReceiver.FROMPUSHINTENT, true);

            try {
                JSONObject json = new JSONObject();
                json.put("fromUid", fromUid);
                json.put("msgType", msgType);
                json.put("msgTime", msgTime);
                notifyIntent.putExtra(PushReceiver.ADDITION, json.toString());
            } catch (JSONException e) {
                // If the extras cannot be put into JSON, no notification is posted.
                return;
            }
            // An empty body posts nothing, although pushNotified is already set above. The
            // time-based request code gives each notification its own PendingIntent, so
            // FLAG_CANCEL_CURRENT does not replace the click extras of one that is still showing.
            if(!StringUtil.isEmpty(body)) {
                //add notification
                PendingIntent pendingIntent = PendingIntent.getActivity(context,  
                        (int) (System.currentTimeMillis()% Integer.MAX_VALUE), notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Notification channels exist only from API 26; creating "push" again on every
                // message just reuses the channel the builder below names.
                if (Build.VERSION.SDK_INT >= 26) {
                    noMgr.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push");
                builder.setSmallIcon(R.drawable.youth_ic_notification).setTicker(body) 
                        .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(body)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setContentIntent(pendingIntent).setAutoCancel(true);
                // 1 is NotificationCompat.DEFAULT_SOUND, so the default sound plays only when the
                // sound switch is "T"; 0 sets no defaults.
                builder.setDefaults(isSoundNotify ? 1 : 0);//set default notification sound
                //add system vibration
                if (isVibNotify) {
                    // The pattern alternates a 100 ms pause with a 500 ms buzz three times, and -1
                    // plays it once without repeating.
                    Vibrator vibrator = (Vibrator) CtripBaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(new long[]{100, 500, 100, 500, 100, 500},-1);
                }
                // Type "1" uses a time-based id, so every message gets its own entry; type "2"
                // always uses id 1024, so a newer one replaces the one shown.
                if("1".equals(msgType)) {
                    noMgr.notify((int)(System.currentTimeMillis()%Integer.MAX_VALUE), builder.build());
                } else if("2".equals(msgType)) {
                    noMgr.notify(1024, builder.build());
                }
            }
        }

    }
    
    /**
     * handle push message
     * 
     * */
    
    public void handlePushMessage(Context context, String expired, String title, String body, String exts) {
        JSONObject extJSON = null;
        try {
            // A null extras string becomes an empty object, which has no msgType and returns
            // below; malformed JSON is printed and the message dropped.
            extJSON = new JSONObject(exts == null ? "{}" : exts);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // optString yields an empty string for a missing key, so absent fields are never null.
        String fromUid = extJSON.optString("fromUid");
        String msgType = extJSON.optString("msgType");
        String msgTime = extJSON.optString("msgTime");
        if(StringUtil.isEmpty(msgType)) {
            return;
        }
        
        // Only types "1" and "2" go on; any other value posts nothing and logs no action.
        if(!(msgType.equals("1") || msgType.equals("2"))) {
            return;
        }
        
        if(msgType.equals("1")) {
            ActionLogUtil.logAction("c_push_message_on_view");
        } else if(msgType.equals("2")) {
            ActionLogUtil.logAction("c_push_comment_on_view");
        }
        
        if(StringUtil.isEmpty(title)){
            title = "示例应用";
        }
        
        showNotification(context, fromUid, msgType, msgTime, body, title);
    }
}
