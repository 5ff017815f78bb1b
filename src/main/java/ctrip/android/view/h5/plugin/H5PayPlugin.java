package ctrip.android.view.h5.plugin;

import ctrip.android.view.h5.view.H5Fragment;

/**
 * The payment module's plug-in of a web page (the bus name payment/H5PayPlugin hands it to the
 * page). The page's pay calls are not in the app yet: it is attached to the page like the others.
 */
public class H5PayPlugin extends H5Plugin {
    public H5PayPlugin(H5Fragment h5Fragment) {
        super(h5Fragment);
    }
}
