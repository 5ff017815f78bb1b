/*
 * Callback that receives a ready image, its path and a flag marking it large.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;

public interface ImageSaveListener {
	void onImageReady(Bitmap image, String path, boolean large);
}
