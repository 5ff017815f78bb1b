package ctrip.android.view.h5.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a web page: the url of the "load url" extra, under the title of the "url title" extra.
 */
public class H5Container extends FragmentActivity {
    /** what the last page that called back into the app reported */
    public static String lastCallBackInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = getIntent().getStringExtra("url title");
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setPadding(24, 24, 24, 24);
            root.addView(titleView);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra("load url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }
}
