package ctrip.android.view.h5.plugin;

/**
 * The bridge's business calls ("Business_a").
 * The page's calls of this plug-in are not in the app yet: it is added to the page under its
 * name and attached like the others.
 */
public class H5BusinessPlugin extends H5Plugin {
}
