package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: a platform WebView the pages place in their layouts.
 */
public class CtripWebView extends WebView {

    public CtripWebView(Context context) {
        super(context);
    }

    public CtripWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
