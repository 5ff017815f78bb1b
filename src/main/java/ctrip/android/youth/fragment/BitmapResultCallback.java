/*
 * Receives a bitmap with a source string and a success flag.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;

public interface BitmapResultCallback {
	void onBitmapResult(Bitmap bitmap, String source, boolean ok);
}
