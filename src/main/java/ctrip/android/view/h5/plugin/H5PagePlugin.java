package ctrip.android.view.h5.plugin;

/**
 * The bridge's page calls ("Page_a").
 * The page's calls of this plug-in are not in the app yet: it is added to the page under its
 * name and attached like the others.
 */
public class H5PagePlugin extends H5Plugin {
}
