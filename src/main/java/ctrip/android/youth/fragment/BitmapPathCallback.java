/*
 * Receives a saved bitmap together with the path of its file.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;

public interface BitmapPathCallback {
	public void onBitmapSaved(Bitmap bitmap, String filePath);
}
