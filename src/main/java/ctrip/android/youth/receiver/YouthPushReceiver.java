/*
 * Receives push broadcasts and hands them on only while the app is not visibly in the foreground.
 * It reads the title, body, expiry and extras strings from the intent and passes them to
 * NotificationHelper.handlePushMessage. Foreground means the top running task belongs to this
 * package and the keyguard is not restricting input.
 */
package ctrip.android.youth.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.youth.util.LogUtil2;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class YouthPushReceiver extends BroadcastReceiver{
    
    /**
     * check whether app is in foreground
     * 
     * */
    private boolean isAppInForeground(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        // Only the top task is requested, so a package match below means this app's activity is
        // frontmost.
        List<RunningTaskInfo> taskList = am.getRunningTasks(1);
        // Since Android 5 only the app's own tasks are listed: none means not in the foreground.
        if (taskList.isEmpty()) {
            return false;
        }
        ComponentName cName = taskList.get(0).topActivity;  
        String currentPackageName = cName.getPackageName();//当前包名
        LogUtil2.logDebug("currentPackageName:" + currentPackageName + " context.getPackageName():" + context.getPackageName());
        // While the lock screen restricts input the app counts as background, so a message still
        // raises a notification even if its activity is on top.
        if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName()) && !km.inKeyguardRestrictedInputMode()) {  
            return true;  
        }  
        return false;   
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        //if app is running,do not show notification
        if(isAppInForeground(context)) {
            LogUtil2.logDebug("ctrip.android.youth is running and return!!!");
            return ;
        }
        if(intent != null) {
            String expired = intent.getStringExtra("PARAM_PUSH_MSG_EXPIRED");
            String title = intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
            String body = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
            // A body starting with "[TS" loses its first 13 characters before display; any other
            // body passes unchanged.
            if(!StringUtil.isEmpty(body) && body.startsWith("[TS")) {
                body = body.substring(13);
            }
            
            String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
            NotificationHelper.getInstance().handlePushMessage(context, expired, title, body, ext);
        }
    }
}
