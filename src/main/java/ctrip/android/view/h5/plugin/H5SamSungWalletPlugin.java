package ctrip.android.view.h5.plugin;

import ctrip.android.view.h5.view.H5Fragment;

/**
 * The bridge's wallet calls. The page's calls of this plug-in are not in the app yet: it is added
 * to the page under its name and attached like the others.
 */
public class H5SamSungWalletPlugin extends H5Plugin {
    public static String TAG = "SamSungWallet_a";

    public H5SamSungWalletPlugin(H5Fragment h5Fragment) {
        super(h5Fragment);
    }
}
