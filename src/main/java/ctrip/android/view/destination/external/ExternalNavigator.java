package ctrip.android.view.destination.external;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import java.util.Locale;

/**
 * Opens the guide community's pages outside this module in the web container.
 */
public class ExternalNavigator {

    /** openUrl type: the community's questions and answers */
    public static final int qaType = 1;

    /** An app link (ctrip://, ctripyouth://) goes to the link handler, any other to the web container. */
    public static void openUrl(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (url.startsWith("ctrip://") || url.startsWith("ctripyouth://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), activity, IntentUriHandlerActivity.class);
        } else {
            intent = new Intent(activity, H5Container.class);
            intent.putExtra("load url", url);
            intent.putExtra("url title", title);
        }
        activity.startActivity(intent);
    }

    /** withTitleBar: the page keeps its title bar (the web container always has one). */
    public static void openUrl(Activity activity, String url, String title, boolean withTitleBar) {
        openUrl(activity, url, title);
    }

    public static void openPage(Activity activity, String title, String action) {
        openUrl(activity, action, title);
    }

    /** flag: the page is shown with its own title bar (the web container always has one). */
    public static void openPageWithFlag(Activity activity, String action, String title, boolean flag) {
        openUrl(activity, action, title);
    }

    /** The action is a format the arguments fill. */
    public static void openPageWithArgs(Activity activity, String title, String action, Object[] args) {
        openUrl(activity, String.format(action, args), title);
    }

    public static void open(Activity activity, String title, String action, Object[] args) {
        openPageWithArgs(activity, title, action, args);
    }

    public static void openAction(Activity activity, String title, String action, Object[] args) {
        openPageWithArgs(activity, title, action, args);
    }

    /** With no url, the page of the type (qaType) opens. */
    public static void openUrl(Activity activity, String url, int type) {
        if (TextUtils.isEmpty(url) && type == qaType) {
            openUrl(activity, ExternalActions.ask, "问答");
        } else {
            openUrl(activity, url, "");
        }
    }

    /** A web page in the web container. */
    public static void openH5Url(Activity activity, String url, String title) {
        openUrl(activity, url, title);
    }

    /** A web site in the web container. */
    public static void openWebPage(Activity activity, String url, String title, boolean withTitleBar) {
        openUrl(activity, url, title);
    }

    /** A page of the app's hybrid (H5) pages: path (under the H5 base) filled with args. */
    public static void openHybridPage(Activity activity, String title, String path, Object... args) {
        openUrl(activity, ExternalActions.H5_PAGE_BASE + String.format(Locale.getDefault(), path, args), title);
    }
}
