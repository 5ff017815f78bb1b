/*
 * One shared instance, made on the first getInstance call, reads and writes the log switch under
 * log_enabled in the private push_config preferences, off by default.
 */
package ctrip.android.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings the debug screen switches; kept in the "push_config" preferences.
 */
public class PushConfig {
	private static PushConfig instance;
	private SharedPreferences prefs;

	private PushConfig(Context context) {
		prefs = context.getSharedPreferences("push_config", Context.MODE_PRIVATE);
	}

	public static synchronized PushConfig getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the single instance holds no activity.
			instance = new PushConfig(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isLogEnabled() {
		return prefs.getBoolean("log_enabled", false);
	}

	public void setLogEnabled(boolean enabled) {
		// commit writes to disk before it returns.
		prefs.edit().putBoolean("log_enabled", enabled).commit();
	}
}
