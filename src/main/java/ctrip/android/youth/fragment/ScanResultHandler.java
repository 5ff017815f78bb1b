/*
 * Handles the result of saving a filtered image. When the code is 4 and the message carries a
 * non-empty path, it broadcasts a media-scan request for that file. Then, for any code, it closes
 * the dialog and finishes the fragment with that path.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import ctrip.android.youth.util.LogUtil2;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;

class ScanResultHandler extends Handler {
	
	WeakReference<ImageFiltersFrament> fragmentRef;
	
	ScanResultHandler(ImageFiltersFrament frament) {
		fragmentRef = new WeakReference<ImageFiltersFrament>(frament);
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		// This stays null for every code other than 4, so finishWithResult then receives null.
		String imgPath = null;
		ImageFiltersFrament frament = fragmentRef.get();
		if (frament != null) {
			LogUtil2.logDebug("ImageFiltersHandler::" + what);
			switch (what) {
			case 4:
				imgPath = (String) msg.obj;
				if (!StringUtil.isEmpty(imgPath)) {
					// make the saved image visible to the media library
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				    Uri contentUri = Uri.fromFile(new File(imgPath));
				    mediaScanIntent.setData(contentUri);
				    frament.context.sendBroadcast(mediaScanIntent);
				}
				break;
			}
			frament.dismissDialog();
			frament.finishWithResult(imgPath);
		}
	}
}
