/*
 * Routes crop outcome messages to the fragment: code 1 finishes the crop, code 2 hides progress,
 * reports the failure and shows a toast, and any other code is ignored.
 */
package ctrip.android.youth.fragment;

import android.os.Handler;
import android.os.Message;

import ctrip.base.core.util.ToastUtil;

import java.lang.ref.WeakReference;

class CropHandler extends Handler {
	
	WeakReference<ImageCropFrament> fragmentRef;
	
	CropHandler(ImageCropFrament frament) {
		fragmentRef = new WeakReference<ImageCropFrament>(frament);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// This is null once the fragment has been garbage-collected, and the message is then
		// dropped.
		ImageCropFrament frament = fragmentRef.get();
		if (frament != null) {
			switch (msg.what) {
			case 1:
				frament.finishCrop();
				break;
			case 2:
				frament.dismissProgress();
				frament.onCropFailed();
				ToastUtil.show("发生异常，裁剪失败");
				break;
			default:
				break;
			}
		}
	}
}
