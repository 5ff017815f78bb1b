/*
 * Shares a newer travel journal to Sina Weibo as a rendered image with text. doShare shows a
 * loading dialog, sets up a RouteShareFileCreator listening on a RouteShareViewBuilder, then
 * starts downloading the journal's cover. When the download ends, CoverLoadEvent hides the dialog
 * and passes the cover path, or null, to the builder. When the creator reports the file,
 * ShareImageFileCallback shares it through ShareManager, falling back to the app icon.
 */
package ctrip.android.view.destination.support.share;

import android.app.Activity;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.core.http.FileLoad;
import ctrip.sender.destination.help.PathUtil;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;
import java.io.File;
import ctrip.sender.destination.core.http.BitmapLoadEvent;

public class RouteShareForSinaWeibo implements Shareable {


    private final TravelJournalReadData mViewModel;
    /**
     * Package-private so ShareImageFileCallback can read the share text.
     */
    final String mContent;
    private final DistrictJournalDetailSearchResponse mModel;

    public RouteShareForSinaWeibo(TravelJournalReadData viewModel, DistrictJournalDetailSearchResponse model, String content) {
        mViewModel = viewModel;
        mModel = model;
        mContent = content;
    }

    @Override
    public void doShare(final Activity activity) {
        // The progress view is shown only for GSBaseActivity, and CoverLoadEvent removes it when
        // the cover load ends.
        if (activity instanceof GSBaseActivity) {
            ((GSBaseActivity) activity).showLoadingDialog(false, "", false, false, "加载中...", null);
        }
        final RouteShareViewBuilder builder = new RouteShareViewBuilder(activity,mModel, mViewModel);
        RouteShareFileCreator creator = new RouteShareFileCreator(builder, new ShareImageFileCallback(this, activity));
        // The creator registers its build listener here, before the cover load below begins, so
        // the builder already has a listener when setCover runs.
        creator.create();

        // The cover is cached under the cache image path with a file name derived from the
        // coverImg URL.
        final String imagePath = PathUtil.getCacheImagePath();
        final String imageName = PathUtil.getLocalImageFileName(mModel.coverImg);
        FileLoad.getInstance().loadImage(new CoverLoadEvent(this, imagePath, imageName, activity, builder),
                mModel.coverImg, imagePath, imageName);
    }

    static class ShareImageFileCallback implements RouteShareFileCreator.Callback {

        ShareImageFileCallback(RouteShareForSinaWeibo weibo, Activity activity) {
            this.weibo = weibo;
            this.activity = activity;
        }

        @Override
        public void onCreated(File file)
        {
            ShareManager shareManager = ShareManager.getInstance(activity);
            // A null or missing file still shares the same text, with the launcher icon in place
            // of the rendered image.
            if(file != null && file.exists())
                shareManager.shareImageFile(file.getAbsolutePath(), weibo.mContent, false);
            else
                shareManager.shareResourceIcon(R.drawable.ic_launcher, weibo.mContent);
        }

        final RouteShareForSinaWeibo weibo;
        final Activity activity;
    }

    static class CoverLoadEvent extends BitmapLoadEvent {

        CoverLoadEvent(RouteShareForSinaWeibo weibo, String path, String name, Activity activity, RouteShareViewBuilder builder) {
            super(path, name);
            this.weibo = weibo;
            this.activity = activity;
            this.builder = builder;
        }

        @Override
        public void onFail()
        {
            // Failure also hides the loading dialog and still calls setCover, with null, so the
            // builder is told the outcome either way.
            if(activity instanceof GSBaseActivity)
                ((GSBaseActivity)activity).hideLoadingDialog();
            builder.setCover(null);
        }

        @Override
        public void onLoad(String filePath)
        {
            if(activity instanceof GSBaseActivity)
                ((GSBaseActivity)activity).hideLoadingDialog();
            builder.setCover(filePath);
        }

        final RouteShareForSinaWeibo weibo;
        final Activity activity;
        final RouteShareViewBuilder builder;
    }
}
