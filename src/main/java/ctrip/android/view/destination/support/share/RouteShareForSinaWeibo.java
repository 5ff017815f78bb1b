package ctrip.android.view.destination.support.share;

import android.app.Activity;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.core.http.FileLoad;
import ctrip.sender.destination.help.PathUtil;

public class RouteShareForSinaWeibo implements Shareable {


    private final TravelJournalReadData mViewModel;
    final String mContent;
    private final DistrictJournalDetailSearchResponse mModel;

    public RouteShareForSinaWeibo(TravelJournalReadData viewModel, DistrictJournalDetailSearchResponse model, String content) {
        mViewModel = viewModel;
        mModel = model;
        mContent = content;
    }

    @Override
    public void doShare(final Activity activity) {
        // The progress view is shown only for GSBaseActivity, and $2 removes it when the cover
        // load ends.
        if (activity instanceof GSBaseActivity) {
            ((GSBaseActivity) activity).showLoadingDialog(false, "", false, false, "加载中...", null);
        }
        final RouteShareViewBuilder builder = new RouteShareViewBuilder(activity,mModel, mViewModel);
        // The build listener is registered before the cover download starts, so it is in place
        // whenever the builder reports completion.
        RouteShareFileCreator creator = new RouteShareFileCreator(builder, new RouteShareForSinaWeibo$1(this, activity));
        creator.create();

        final String imagePath = PathUtil.getCacheImagePath();
        final String imageName = PathUtil.getLocalImageFileName(mModel.coverImg);
        // The cover is downloaded into the cache path, and the result, or null on failure, is
        // handed to the builder.
        FileLoad.getInstance().loadImage(new RouteShareForSinaWeibo$2(this, imagePath, imageName, activity, builder),
                mModel.coverImg, imagePath, imageName);
    }
}
