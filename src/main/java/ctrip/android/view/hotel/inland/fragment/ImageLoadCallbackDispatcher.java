/*
 * Passes one image-loaded notification on to every registered callback. Each call is posted to
 * ImageLoader2's handler, so callbacks run on that handler's thread rather than on the decoding
 * thread. The copy-on-write list lets callbacks be added or removed while a notification is
 * iterating it.
 */
package ctrip.android.view.hotel.inland.fragment;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

class ImageLoadCallbackDispatcher implements ImageLoadCallback {
	private List<ImageLoadCallback> callbacks;

	final ImageLoader2 imageLoader;
	
	ImageLoadCallbackDispatcher(ImageLoader2 imageLoader2)
	{
		this.imageLoader = imageLoader2;
		callbacks = new CopyOnWriteArrayList<ImageLoadCallback>();
	}
	
	@Override
	public void onImageLoaded(final int id) {
		for (final ImageLoadCallback callback : callbacks) {
			imageLoader.mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					callback.onImageLoaded(id);
				}
			});
		}
	}

	public void addCallback(ImageLoadCallback callback)
	{
		// Registering the same callback twice is ignored, so it is notified at most once per
		// image.
		if(!callbacks.contains(callback))
		{
			callbacks.add(callback);
		}
	}
	
	public void removeCallback(ImageLoadCallback callback) {
		callbacks.remove(callback);
	}
	
	
}
