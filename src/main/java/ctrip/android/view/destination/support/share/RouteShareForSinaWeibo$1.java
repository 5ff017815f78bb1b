package ctrip.android.view.destination.support.share;

import android.app.Activity;

import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;

import java.io.File;

class RouteShareForSinaWeibo$1 implements RouteShareFileCreator.Callback {
    
    RouteShareForSinaWeibo$1(RouteShareForSinaWeibo routesharehelper, Activity activity1) {
        weibo = routesharehelper;
        activity = activity1;
    }

    @Override
    public void onCreated(File file)
    {
        ShareManager sharemanager = ShareManager.getInstance(activity);
        // When no image file exists, the launcher icon is shared with the same text instead.
        if(file != null && file.exists())
            sharemanager.shareImageFile(file.getAbsolutePath(), weibo.mContent, false);
        else
            sharemanager.shareResourceIcon(R.drawable.ic_launcher, weibo.mContent);
    }

    final RouteShareForSinaWeibo weibo;
    final Activity activity;
}
