/*
 * Starts Xiaomi push registration for the app: init records the context and the client id, then
 * registers with the push service only when running in the app's main process. The client id is
 * kept in the package-visible static alias, which XmMessageReceiver reads when the registration
 * result arrives to reconcile aliases, so init must run before that callback for the current id to
 * be used.
 */
package ctrip.android.pushsdk.xmpush;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import ctrip.android.pushsdk.PushContextHolder;

import java.util.List;

public class XiaomiPushInit {
	private static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static Context context;
    static String alias = "00000000000000000000";
    
    /**
     * Routes the push SDK's own log output to logcat under one tag; initXiaomiPush installs it
     * before registering, so registration messages are captured.
     */
    public static LoggerInterface xiaomiLogger = new LoggerInterface() {

		@Override
		public void setTag(String tag) {
		}

		@Override
		public void log(String content, Throwable t) {
			 Log.d("mipush", content + t.toString());
		}

		@Override
		public void log(String content) {
			 Log.d("mipush", content);
		}};
    
	public static void init(Context ctx, String clientId) {
		PushContextHolder.setContext(ctx);
		Log.d("mipush", "小米推送init");
		if(ctx != null){
			// alias and context are set even when shouldInit returns false, so outside the main
			// process only the registration call itself is skipped.
			alias = clientId;
			context = ctx.getApplicationContext();
			if (shouldInit()) {
		         initXiaomiPush();
		    } else {
		    	 Log.d("mipush", "小米推送已经存活，不需要再次初始化");
		    }
		}
	}
	
	private static void initXiaomiPush(){
		Log.d("mipush", "初始化小米推送");
		Logger.setLogger(context, xiaomiLogger);
		MiPushClient.registerPush(context, APP_ID, APP_KEY);
	}
	
	/** Only the main process of the app registers for push. */
	private static boolean shouldInit() {
		// Finds the running-process entry whose pid is this process and accepts it only if its
		// name equals the package name; when no entry matches, false is returned and registration
		// is skipped.
		ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
