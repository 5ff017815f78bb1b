package ctrip.android.view.h5.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.plugin.H5PageManager;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * A web page of the app: the page of the argument "load url" in an H5WebView with the bridge's
 * plug-ins, under the title of "url title" (else the page's own title). Links of the app's own
 * schemes go to the URI dispatcher; what a page of the app reported while this one was covered
 * (H5Container.lastCallBackInfo) is handed to this page when it shows again.
 */
public class H5Fragment extends CtripBaseFragmentV2 implements H5WebView.H5WebViewListener {
    public static final String LOAD_URL = "load url";
    public static final String URL_TITLE = "url title";
    /** permission request of the locate call */
    private static final int REQUEST_LOCATE = 1;

    private H5WebView h5WebView;
    private TextView titleView;
    private String loadURL;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadURL = mExtraData.getString(LOAD_URL);
        title = mExtraData.getString(URL_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView);
        h5WebView = new H5WebView(getActivity());
        root.addView(h5WebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        h5WebView.init(this, loadURL, this);
        h5WebView.loadUrlWithPackageCheck(loadURL);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(H5Container.lastCallBackInfo)) {
            h5WebView.callBackToH5(H5Container.lastCallBackInfo, null);
            H5Container.lastCallBackInfo = "";
        }
    }

    @Override
    public void onDestroyView() {
        H5PageManager.popH5PageFromList(this);
        h5WebView.clear();
        super.onDestroyView();
    }

    public String getLoadURL() {
        return loadURL;
    }

    public H5WebView getWebView() {
        return h5WebView;
    }

    /** the page goes back a step; false when it has none */
    public boolean goBack() {
        if (h5WebView != null && h5WebView.canGoBack()) {
            h5WebView.goBack();
            return true;
        }
        return false;
    }

    /** runs the call that waits for these permissions once the user has answered */
    public void checkPermissions(int requestCode, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        onPermissionsAnswered(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onPermissionsAnswered(requestCode);
    }

    /** a refused location permission makes the locate call fail as "not enabled" */
    private void onPermissionsAnswered(int requestCode) {
        if (requestCode == REQUEST_LOCATE && h5WebView.getH5LocatePlugin() != null) {
            h5WebView.getH5LocatePlugin().startLocate(h5WebView.getH5LocatePlugin().urlCommand);
        }
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
        h5WebView.logWebpageLoadFinishedIfNeed();
    }

    @Override
    public void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error) {
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onUpdateVisitedHistory(WebView view, String url, boolean reload) {
    }

    @Override
    public void onPageFinished2(WebView view, String url, boolean canGoForward, boolean canGoBack) {
        H5PageManager.pushH5PageToList(url, this);
        if (StringUtil.isEmpty(title) && view.getTitle() != null) {
            titleView.setText(view.getTitle());
        }
        h5WebView.logWebpageLoadFinishedIfNeed();
    }

    @Override
    public void onLog(String msg) {
        LogUtil.d("H5", msg);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (url.startsWith("ctrip://") || url.startsWith("ctripyouth://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), getActivity(), IntentUriHandlerActivity.class));
            return true;
        }
        return false;
    }
}
