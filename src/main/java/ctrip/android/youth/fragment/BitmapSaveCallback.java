/*
 * Reports a saved bitmap, its file name, and whether saving succeeded.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;

public interface BitmapSaveCallback {
	void onBitmapSaved(Bitmap bitmap, String fileName, boolean ok);
}
