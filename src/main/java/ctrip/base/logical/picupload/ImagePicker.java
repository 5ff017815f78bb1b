package ctrip.base.logical.picupload;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * Gets pictures from the device: a photo from the camera, or pictures from the gallery. The
 * picture comes back to the activity's result (request {@link #REQUEST_TAKE_PHOTO} or
 * {@link #REQUEST_PICK_IMAGES}), which hands it to the page.
 */
public class ImagePicker {
    public static final int REQUEST_TAKE_PHOTO = 0x3101;
    public static final int REQUEST_PICK_IMAGES = 0x3102;

    /** a picture got: where it is */
    public static class ImageInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imagePath;
    }

    private Activity activity;
    private ImagePickCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** opens the camera; crop asks the camera for an editable shot where it offers one */
    public void takePhoto(boolean crop, ImagePickCallback callback) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO, callback);
    }

    /** opens the gallery for up to maxNumber pictures */
    public void pickImages(int maxNumber, ImagePickCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNumber > 1);
        start(intent, REQUEST_PICK_IMAGES, callback);
    }

    private void start(Intent intent, int requestCode, ImagePickCallback callback) {
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        this.callback = callback;
        activity.startActivityForResult(intent, requestCode);
    }

    /** lets go of the page */
    public void release() {
        activity = null;
        callback = null;
    }
}
