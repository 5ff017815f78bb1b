/*
 * Notified with the path-hash id of each image that ImageLoader2 finishes decoding.
 */
package ctrip.android.view.hotel.inland.fragment;

public interface ImageLoadCallback {
	public void onImageLoaded(int id);
}
