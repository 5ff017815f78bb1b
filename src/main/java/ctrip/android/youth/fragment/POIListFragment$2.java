/*
 * Sets the fragment's cover image scale type as an asynchronous image load progresses: centered
 * while loading or after a failure, stretched once a bitmap arrives.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

class POIListFragment$2 implements ImageLoadingListener {
	final POIListFragment fragment;

	POIListFragment$2(final POIListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// FIT_XY stretches the loaded bitmap to the view's bounds without keeping its aspect
		// ratio.
		fragment.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.coverImage.setScaleType(ImageView.ScaleType.CENTER);
	}
	@Override
	public void onLoadingProgress(int progress) {

	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.coverImage.setScaleType(ImageView.ScaleType.CENTER);
		// Shows the background view when loading starts; none of these callbacks hides it again.
		fragment.bgView.setVisibility(View.VISIBLE);
	}
}
