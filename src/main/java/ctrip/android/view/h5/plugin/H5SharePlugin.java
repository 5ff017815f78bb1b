package ctrip.android.view.h5.plugin;

/**
 * The bridge's share calls ("Share_a").
 * The page's calls of this plug-in are not in the app yet: it is added to the page under its
 * name and attached like the others.
 */
public class H5SharePlugin extends H5Plugin {
}
