package ctrip.sender.destination.help;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The destination module's own settings (its SharedPreferences file).
 */
public class PreferencesHelper {

    /** sp_dest_load_image_mode_init_state: the image-load mode has not been set up yet */
    public static final int INIT_STATE_BEFORE = 0;

    /** sp_dest_load_image_mode_init_state: the image-load mode has been set up */
    public static final int INIT_STATE_DONE = 1;

    /** sp_dest_load_image_mode_init_state: the guide to the setting has been shown */
    public static final int INIT_STATE_SHOWED = 2;

    private static PreferencesHelper instance;

    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("destination", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
