/*
 * Pairs a decoded bitmap with its key, the hash code of the image file's path.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.graphics.Bitmap;

public class ImageCacheEntry {

	public int id;
	public Bitmap bitmap;
	public ImageCacheEntry() {
	}
}
