package ctrip.android.view.destination.support.share;

import android.app.Activity;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.sender.destination.core.http.BitmapLoadEvent;

/**
 * Ends the cover download by removing the progress view, then passes the local path or null to the
 * builder. The share goes ahead even without a cover.
 */
class RouteShareForSinaWeibo$2 extends BitmapLoadEvent {
    
    RouteShareForSinaWeibo$2(RouteShareForSinaWeibo routesharehelper, String s, String s1, Activity activity1, RouteShareViewBuilder routeshareviewbuilder) {
        super(s, s1);
        weibo = routesharehelper;
        activity = activity1;
        builder = routeshareviewbuilder;
    }

    @Override
    public void onFail()
    {
        if(activity instanceof GSBaseActivity)
            ((GSBaseActivity)activity).hideLoadingDialog();
        // A failed download still continues the build, with no cover.
        builder.setCover(null);
    }

    @Override
    public void onLoad(String s)
    {
        if(activity instanceof GSBaseActivity)
            ((GSBaseActivity)activity).hideLoadingDialog();
        builder.setCover(s);
    }

    final RouteShareForSinaWeibo weibo;
    final Activity activity;
    final RouteShareViewBuilder builder;
}
