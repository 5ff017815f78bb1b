/*
 * Loads Xiaomi push only when its SDK is on the classpath: it probes for the SDK client class,
 * then looks up XiaomiPushInit.init by reflection and calls it with the application context and
 * alias. Every failure is logged and swallowed, so a build without the SDK simply runs without
 * Xiaomi push.
 */
package ctrip.android.pushsdk.xmpush;

import android.content.Context;
import android.util.Log;

import ctrip.android.pushsdk.PushContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XiaomiPushLoader{
	
	public static void loadXiaomiPush (Context context, String alias){
		PushContextHolder.setContext(context);
		try {
			// fails with ClassNotFoundException when the Xiaomi push SDK is not bundled
			Class.forName("com.xiaomi.mipush.sdk.MiPushClient");
			Class<?> pushMsgClass = Class.forName("ctrip.android.pushsdk.xmpush.XiaomiPushInit");
			Context ctx = context.getApplicationContext();
			Method init = pushMsgClass.getMethod("init", Context.class, String.class);
			// init is static, so invoke ignores its first argument; passing the class object has
			// no effect.
			init.invoke(pushMsgClass, ctx, alias);
		} catch (ClassNotFoundException e) {
			Log.d("mipush", "找不到小米pushSDK，小米推送停止");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			Log.d("mipush", "找不到XiaomiPushInit.init()方法");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			Log.d("mipush", e.toString());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Log.d("mipush", e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.d("mipush", e.toString());
			e.printStackTrace();
		}
	}
}
