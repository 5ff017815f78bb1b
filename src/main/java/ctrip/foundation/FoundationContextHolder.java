package ctrip.foundation;

import android.content.Context;

/**
 * The application context for code that has no context of its own; set at start.
 */
public class FoundationContextHolder {
    public static Context context;
}
