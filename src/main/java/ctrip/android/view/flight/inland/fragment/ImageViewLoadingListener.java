/*
 * Connects the asynchronous image loader's callbacks to one ImageView: a loaded bitmap becomes the
 * view's background and makes it visible, cancellation or failure hides it, and start and progress
 * events are ignored.
 */
package ctrip.android.view.flight.inland.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

/**
 * 图片加载监听器
 */
final class ImageViewLoadingListener implements ImageLoadingListener {
    final ImageView imageView;

    ImageViewLoadingListener(ImageView imageView){
        this.imageView=imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap on completion leaves the view's visibility as it was.
        if(bitmap!=null){
            imageView.setVisibility(View.VISIBLE);
            // The bitmap is set as the background rather than the image source, so it stretches to
            // the view's bounds.
            Drawable drawable=new BitmapDrawable(bitmap);
            imageView.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingProgress(int i) {

    }
}
