package ctrip.android.youth.fragment;

import android.os.Message;

import ctrip.android.youth.util.ImagePaths;
import ctrip.android.youth.util.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Runs on a worker thread started by the crop button. It writes the crop to the temp file when
 * saveToFile is set, then reports 1, or 2 when there is no image or an IOException occurs.
 */
class ImageCropSaveTask implements Runnable {
    final ImageCropNextClickListener clickListener;

    @Override
    public void run() {
        clickListener.outerFragment.showProgressDialog();
        Message msg = new Message();
        if (clickListener.outerFragment.cropView == null || clickListener.outerFragment.cropDrawable == null) {
            msg.what = 2;
        } else {
            try {
                if (clickListener.outerFragment.saveToFile) {
                    ImageUtils.saveBitmap(clickListener.outerFragment.cropView.getCropImage(),
                            new File(ImagePaths.tempCropPicPath));
                }
                msg.what = 1;
            } catch (IOException e) {
                msg.what = 2;
            }
        }
        // The result is always posted 1000 ms later.
        clickListener.outerFragment.cropHandler.sendMessageDelayed(msg, 1000L);
    }

    ImageCropSaveTask(ImageCropNextClickListener listener) {
        clickListener = listener;
    }
}
