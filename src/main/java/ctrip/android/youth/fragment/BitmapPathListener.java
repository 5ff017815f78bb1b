/*
 * Callback that hands over a bitmap together with the path it was saved to.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;

public interface BitmapPathListener {
	void onImageSaved(Bitmap bitmap, String path);
}
