package ctrip.android.pushsdk;

import android.content.Context;

/**
 * Keeps the context of the latest push callback.
 */
public class PushContextHolder {
	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx == null ? null : ctx.getApplicationContext();
	}
}
