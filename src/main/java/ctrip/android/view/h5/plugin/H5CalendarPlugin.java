package ctrip.android.view.h5.plugin;

/**
 * The bridge's calendar calls ("Calendar_a").
 * The page's calls of this plug-in are not in the app yet: it is added to the page under its
 * name and attached like the others.
 */
public class H5CalendarPlugin extends H5Plugin {
}
