/*
 * Image-loading callbacks for the current holder's feed image. Start shows the image container,
 * centres the image and tags it 2. Completion switches to FIT_XY scaling and tags it 1. Failure
 * keeps CENTER scaling and leaves the tag at 2. The click listener in PlazaFeedAdapter$24 reads
 * this tag and opens a preview only when it is 1.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

class PlazaFeedAdapter$23 implements ImageLoadingListener {
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$23(PlazaFeedAdapter plazaFeedAdapter) {
        this.adapter = plazaFeedAdapter;
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {}

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        adapter.currentHolder.feedImage.setScaleType(ImageView.ScaleType.FIT_XY);
        adapter.currentHolder.feedImage.setTag(Integer.valueOf(1));
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        adapter.currentHolder.feedImage.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void onLoadingProgress(int i) {
        // Progress only makes the image visible. The scale type chosen at start stays in place
        // until completion or failure changes it.
        adapter.currentHolder.feedImage.setVisibility(0);
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        adapter.currentHolder.feedImage.setScaleType(ImageView.ScaleType.CENTER);
        adapter.currentHolder.imageContainer.setVisibility(0);
        adapter.currentHolder.feedImage.setTag(Integer.valueOf(2));
    }
}
