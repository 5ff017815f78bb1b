package ctrip.base.init;

import android.content.Context;

/**
 * Keeps the last value of each kind of information the app records (the web pages record the
 * URL each one loads), in the preferences "info_recorder".
 */
public class InfoRecorder {
    public static void record(Context context, String type, String value) {
        context.getSharedPreferences("info_recorder", Context.MODE_PRIVATE).edit().putString(type, value).apply();
    }
}
