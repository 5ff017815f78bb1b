/*
 * Image loading callback for the first photo cell of a FeedItemHolder. On start, completion and
 * failure it sets holder.photo1 to FIT_XY, so the loading image, the loaded bitmap and the failure
 * image all stretch to fill the square cell. Cancel and progress events do nothing. It always acts
 * on the holder's view and not on the view passed in.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

class FeedPhotoLoadListener implements ImageLoadingListener {
	final FeedListAdapter adapter;
	final FeedItemHolder holder;
	
	FeedPhotoLoadListener(FeedListAdapter adapter, FeedItemHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onLoadingCancelled(String arg0, View arg1) {
	}

	public void onLoadingComplete(String arg0, View imageView, Bitmap arg2) {
		holder.photo1.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		holder.photo1.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	public void onLoadingProgress(int arg0) {
	}

	public void onLoadingStarted(String arg0, View arg1) {
		holder.photo1.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
