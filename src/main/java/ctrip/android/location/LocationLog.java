/*
 * Writes debug logs under one tag when enabled, and sends monitor events to the UBT agent if that
 * class can be loaded at runtime.
 */
package ctrip.android.location;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Map;

class LocationLog {
	/**
	 * Off by default, so logDebug prints nothing until setDebugEnabled(true) is called.
	 */
	private static boolean enabled = false;

	public static void setDebugEnabled(boolean enabled_) {
		enabled = enabled_;
	}

	public static void logDebug(String tag) {
		if (enabled) {
			Log.d("ctlocation_tag", tag);
		}
	}

	public static void trackMonitor(String code, Number num, Map<String, String> tagDic) {
		try {
			// Reflection avoids a compile-time dependency; when the class or method is missing,
			// the exception is printed and the event is dropped.
			Class<?> clz = Class.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
			Method method = clz.getMethod("getInstance");
			Object obj = method.invoke(clz);
			Method trackMethod = clz.getMethod("trackMonitor", String.class, Number.class, Map.class);
			trackMethod.invoke(obj, code, num, tagDic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
