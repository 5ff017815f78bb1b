/*
 * Shows a hybrid page in a WebView under a title bar whose left button goes back.
 * createContentView takes the address and title from the bundle built by arguments(). Each value
 * falls back on its own to getDefaultUrl or getDefaultTitle, which subclasses override.
 */
package ctrip.android.view.destination.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.youth.R;

/**
 * A guide-community page shown from its hybrid address: the "url" and "title" arguments, or
 * the subclass's defaults.
 */
public class GSWebFragment extends GSBaseFragment {

    public static final String KEY_URL = "url";

    public static final String KEY_TITLE = "title";

    protected String getDefaultUrl() {
        return "";
    }

    protected String getDefaultTitle() {
        return "";
    }

    public static Bundle arguments(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        return bundle;
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Each key falls back separately when the bundle or the key is missing. For example, a
        // bundle holding only a url still gets the subclass's default title.
        String url = arguments != null && arguments.getString(KEY_URL) != null ? arguments.getString(KEY_URL) : getDefaultUrl();
        String title = arguments != null && arguments.getString(KEY_TITLE) != null ? arguments.getString(KEY_TITLE) : getDefaultTitle();
        View view = getInflater().inflate(R.layout.gs_web_page, null);
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText(title);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.gs_web_view);
        // JavaScript is enabled for the page. Setting a plain WebViewClient makes link navigation
        // load inside this WebView instead of being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }
}
