package ctrip.android.view.h5.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import ctrip.business.controller.BusinessCommonParameter;

import java.util.HashMap;

/**
 * The bridge's utility calls ("Util_a"): the app's version, and running an expression in the page
 * for its value where the WebView can't evaluate one itself (before Android 4.4).
 */
public class H5UtilPlugin extends H5Plugin {
    public static String TAG = "Util_a";

    public interface JavaScriptExecuteResultListener {
        void onResult(String retString);
    }

    private final HashMap<String, JavaScriptExecuteResultListener> pendingResults = new HashMap<String, JavaScriptExecuteResultListener>();
    private int lastResultId;

    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (version != null) {
                return version;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BusinessCommonParameter.VERSION;
    }

    /** the page runs the expression and hands its value back to onJSResult */
    public void asyncExcuteJS(String expression, JavaScriptExecuteResultListener resultListener) {
        if (mWebView == null) {
            return;
        }
        String id;
        synchronized (pendingResults) {
            id = String.valueOf(++lastResultId);
            pendingResults.put(id, resultListener);
        }
        mWebView.executeJS(TAG + ".onJSResult('" + id + "', String(" + expression + "));");
    }

    @JavascriptInterface
    public void onJSResult(String id, String result) {
        JavaScriptExecuteResultListener listener;
        synchronized (pendingResults) {
            listener = pendingResults.remove(id);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
