package ctrip.base.logical.picupload;

import java.util.ArrayList;

/**
 * Told the pictures the user took or picked, or that the user gave up.
 */
public interface ImagePickCallback {

    void onSuccess(ArrayList<ImagePicker.ImageInfo> results);

    void onCancel();
}
