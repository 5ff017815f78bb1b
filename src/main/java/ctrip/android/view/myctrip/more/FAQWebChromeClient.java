/*
 * Mirrors a web view's load progress in the progressBar of the FAQListActivity it was built with.
 */
package ctrip.android.view.myctrip.more;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the FAQ page's load progress in the activity's progress bar.
 */
public class FAQWebChromeClient extends WebChromeClient {

    private final FAQListActivity activity;

    public FAQWebChromeClient(FAQListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar hides only once progress reaches 100, and shows again when a new load reports
        // less.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
