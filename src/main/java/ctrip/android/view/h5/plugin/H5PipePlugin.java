package ctrip.android.view.h5.plugin;

/**
 * The bridge's pipe calls (requests the page hands to the app).
 * The page's calls of this plug-in are not in the app yet: it is added to the page under its
 * name and attached like the others.
 */
public class H5PipePlugin extends H5Plugin {
    public static String TAG = "Pipe_a";
}
