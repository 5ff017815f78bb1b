package ctrip.base.logical.component.commonview.JavaScriptInterface;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The object an embedded banner page gets (as "showTitle"): the page it is shown in and the
 * activity showing it.
 */
public class JavaScriptInterface {
    private final Activity activity;
    private final WebView webView;

    public JavaScriptInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
