/*
 * Delivers crop outcomes to ImageCropFrament on the handler's thread. Message 1 finishes the crop;
 * message 2 closes the dialog and the fragment and shows a failure toast.
 */
package ctrip.android.youth.fragment;

import android.os.Handler;

import ctrip.base.core.util.ToastUtil;

import java.lang.ref.WeakReference;

class ImageCropHandler extends Handler {
	/**
	 * Held weakly so queued messages don't keep a closed fragment alive; messages that arrive
	 * after it is collected are dropped.
	 */
	WeakReference<ImageCropFrament> frameRef;
	
	ImageCropHandler(ImageCropFrament fragment) {
		frameRef = new WeakReference<ImageCropFrament>(fragment);
	}

	public void handleMessage(android.os.Message msg) {
		ImageCropFrament fragment = frameRef.get();
		if (fragment != null) {
			switch (msg.what) {
			case 1:
				fragment.finishCrop();
				break;
			case 2:
				fragment.dismissDialog();
				fragment.dismissSelf();
				ToastUtil.show("发生异常，裁剪失败");
				break;
			default:
				break;
			}
		}
	}
}
