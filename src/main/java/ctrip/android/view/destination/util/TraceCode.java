package ctrip.android.view.destination.util;

/**
 * Trace codes the guide community logs.
 */
public class TraceCode {

    /** a map page was opened */
    public static final String dt_G10401 = "dt_G10401";
}
