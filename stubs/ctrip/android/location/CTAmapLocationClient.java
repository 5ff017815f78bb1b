// Stand-in for the app's AMap (AutoNavi) location client, whose AMap location SDK can't be had here:
// starting it does nothing, so the Baidu client's answer is the only one.
package ctrip.android.location;

import android.content.Context;

public class CTAmapLocationClient {
    private static CTAmapLocationClient instance;

    public static synchronized CTAmapLocationClient getInstance(Context context) {
        if (instance == null) {
            instance = new CTAmapLocationClient();
        }
        return instance;
    }

    public void startLocating() {
    }
}
