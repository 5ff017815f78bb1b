package ctrip.android.view.destination.common.pic.chooser;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;

import java.util.ArrayList;

/**
 * Told the pictures picked in the album (empty when none).
 */
public interface OnImagesChosenListener {

    void onImagesChosen(ArrayList<ImageInfo> selectedImages);
}
