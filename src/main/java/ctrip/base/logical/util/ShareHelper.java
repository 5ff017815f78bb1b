/*
 * Keeps one process-wide WeChat API handle, created and registered with WX_APP_ID on the first
 * getInstance call; later calls return that handle whatever context they pass.
 */
package ctrip.base.logical.util;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sharing and the WeChat API of the app.
 */
public class ShareHelper {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static ShareHelper instance;
    private final IWXAPI wxApi;

    private ShareHelper(Context context) {
        // The application context is used so that the long-lived handle keeps no activity alive.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
    }

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
