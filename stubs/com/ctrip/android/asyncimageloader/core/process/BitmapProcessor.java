// Stand-in for the maker's image loader (a Universal Image Loader fork): bitmap post-processor, handed on to UIL.
package com.ctrip.android.asyncimageloader.core.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
