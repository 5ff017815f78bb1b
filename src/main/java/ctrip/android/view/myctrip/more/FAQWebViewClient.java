package ctrip.android.view.myctrip.more;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the help pages in the FAQ web view and hides its progress bar when a page has loaded.
 */
public class FAQWebViewClient extends WebViewClient {

    private final FAQListActivity activity;

    public FAQWebViewClient(FAQListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
