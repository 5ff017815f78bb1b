package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;

/**
 * Opens web pages: H5 pages of the app's sites and plain addresses in the app's web container;
 * an address of one of the app's own schemes goes to whichever screen handles it.
 */
public class WebNavigator {

    public static void openH5(Activity activity, H5JumpModel model) {
        openUrl(activity, model.getUrl(), model.getTitle());
    }

    public static void openUrl(Activity activity, String url) {
        openUrl(activity, url, "");
    }

    public static void openUrl(Activity activity, String url, String title) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent;
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            intent = new Intent(activity, H5Container.class);
            intent.putExtra("load url", url);
            intent.putExtra("url title", title);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * Goes to the page a JSON names ("to", "for"): the member's order list is the my-ctrip web
     * page of all orders; the app has no other.
     */
    public static void navigate(Activity activity, JSONObject target) {
        if ("myctrip".equals(target.optString("to")) && "orderlist".equals(target.optString("for"))) {
            H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
            builder.modelType = 5;
            builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders;
            openH5(activity, builder.creator());
        }
    }
}
