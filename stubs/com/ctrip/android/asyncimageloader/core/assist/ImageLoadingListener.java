// Stand-in for the maker's image loader (a Universal Image Loader fork): load callbacks (one type for both package spellings).
package com.ctrip.android.asyncimageloader.core.assist;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    /** Download progress in percent; only some listeners take it. */
    default void onLoadingProgress(int progress) {
    }
}
