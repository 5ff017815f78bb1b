/*
 * Applies filter results to ImageFiltersFrament on the handler's thread. It finishes with a saved
 * file path or with the fragment's locationKey, swaps in a new preview bitmap, and closes the
 * progress dialog. The fragment is held weakly, so messages that arrive after it is gone do
 * nothing.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import ctrip.android.youth.util.LogUtil2;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageFiltersHandler extends Handler {
	WeakReference<ImageFiltersFrament> frameRef;
	
	ImageFiltersHandler(ImageFiltersFrament fragment) {
		frameRef = new WeakReference<ImageFiltersFrament>(fragment);
	}
	
	public void handleMessage(Message msg) {
		int messageCode = msg.what;
		ImageFiltersFrament fragment = frameRef.get();
		if (fragment != null) {
			LogUtil2.logDebug("ImageFiltersHandler::" + messageCode);
			switch (messageCode) {
				// Message 4 carries the saved file's path; a media-scan broadcast makes the new
				// file visible to other apps before the fragment finishes with that path.
				case 4:
					String newPath = (String)msg.obj;
					if (!StringUtil.isEmpty(newPath)) {
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						scanIntent.setData(Uri.fromFile(new File(newPath)));
						fragment.context.sendBroadcast(scanIntent);
					}
					
					fragment.finishWithResult(newPath, false);
					
					break;
					
				case 10:
					fragment.dismissProgressDialog();
					break;
					
				// Message 16 finishes with the fragment's locationKey instead of a file path, with
				// the flag set to true.
				case 16:
					fragment.finishWithResult(fragment.locationKey, true);
					break;
					
				// The new preview is set on the view before the old one is recycled, so the view
				// never draws a recycled bitmap. sourceBitmap is never recycled here because the
				// fragment keeps using it.
				case 9:
					Bitmap bitmap = (Bitmap)msg.obj;
					Bitmap oldBitmap = fragment.previewBitmap;
					fragment.previewBitmap = bitmap;
					fragment.imageView.setImageBitmap(fragment.previewBitmap);
					if (oldBitmap != null && oldBitmap != fragment.sourceBitmap) {
						oldBitmap.recycle();
					}
					fragment.dismissProgressDialog();
					break;
					
				default:
					break;
			}
		}
	}
}
