package ctrip.android.view.h5.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;

import org.json.JSONObject;

/**
 * Base of the JavaScript bridge's plug-ins. A plug-in is added to the page under its name and
 * attached to the page's fragment: its calls come from the page, and it answers the page through
 * callBackToH5 (the page's __bridge_callback).
 */
public class H5Plugin {
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    protected Activity h5Activity;
    protected H5Fragment h5Fragment;
    protected H5WebView mWebView;
    /** the command of a call that waits for something (a permission) before it runs */
    public H5URLCommand urlCommand;

    public H5Plugin() {
    }

    public H5Plugin(H5Fragment h5Fragment) {
        setAttachedView(h5Fragment, null);
    }

    public H5Plugin(H5WebView h5WebView) {
        mWebView = h5WebView;
        mContext = h5WebView.getContext();
    }

    /** owner: the page's H5Fragment, or another fragment whose page is parentWebView */
    public void setAttachedView(Object owner, H5WebView parentWebView) {
        if (owner instanceof H5Fragment) {
            h5Fragment = (H5Fragment) owner;
        }
        if (owner instanceof Fragment) {
            h5Activity = ((Fragment) owner).getActivity();
            mContext = h5Activity;
        }
        if (parentWebView != null) {
            mWebView = parentWebView;
        } else if (h5Fragment != null) {
            mWebView = h5Fragment.getWebView();
        }
    }

    public void clear() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void writeLog(String log) {
        if (mWebView != null) {
            mWebView.writeLog(getClass().getSimpleName() + ": " + log);
        }
    }

    public void callBackToH5(String tagName, JSONObject param) {
        callBackToH5(tagName, null, param);
    }

    public void callBackToH5(String tagName, String errorCode, JSONObject param) {
        if (mWebView != null) {
            mWebView.callBackToH5(tagName, errorCode, param);
        }
    }
}
