/*
 * Background task that saves the displayed image into the camera directory and reports the outcome
 * to the fragment's message handler. It writes the filtered bitmap when a filter is applied,
 * otherwise the source bitmap, and attaches the location read from the source file. A message with
 * what 4 carries the saved path in obj; what 8 signals failure.
 */
package ctrip.android.youth.fragment;

import android.location.Location;
import android.os.Message;

import ctrip.android.youth.util.ImagePaths;
import ctrip.android.youth.util.ImageUtils;

import java.io.File;
import java.io.IOException;

class ImageFiltersFrament$1$1 implements Runnable {
    final ImageFiltersFrament$1 clickListener;

    @Override
    public void run() {
        clickListener.outerFragment.showProgressDialog();
        Message msg = new Message();
        // Saving needs both a filter view and a source bitmap; if either is missing, failure is
        // reported without touching the disk.
        if (clickListener.outerFragment.filterView == null || clickListener.outerFragment.sourceBitmap == null) {
            msg.what = 8;
        } else {
            try {
                String saveDirectory = ImagePaths.cameraDirectory;
                File save = new File(saveDirectory);
                if (!save.exists())
                    save.mkdirs();
                // The directory string is joined directly to the file name, so cameraDirectory has
                // to end with a path separator for the file to land inside it.
                String path = saveDirectory + clickListener.outerFragment.buildImageFileName();
                Location loc = ImageUtils.readLocation(clickListener.outerFragment.sourcePath);
                if (clickListener.outerFragment.filterApplied)
                    ImageUtils.saveBitmapWithLocation(clickListener.outerFragment.filterView.getFilterBmp(),
                            new File(path), loc);
                else
                    ImageUtils.saveBitmapWithLocation(clickListener.outerFragment.sourceBitmap, new File(path), loc);
                msg.what = 4;
                msg.obj = path;
            } catch (IOException e) {
                msg.what = 8;
            }
        }
        clickListener.outerFragment.messageHandler.sendMessage(msg);
    }

    ImageFiltersFrament$1$1(ImageFiltersFrament$1 listener) {
        clickListener = listener;
    }
}
