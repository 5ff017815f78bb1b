package ctrip.android.view.destination.h5;

import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.android.view.h5.view.H5Fragment;

/**
 * The guide module's plug-in of a web page (the bus name destination/H5GSPlugin hands it to the
 * page). The page's guide calls are not in the app yet: it is attached to the page like the
 * others.
 */
public class H5GSPlugin extends H5Plugin {
    public H5GSPlugin(H5Fragment h5Fragment) {
        super(h5Fragment);
    }
}
