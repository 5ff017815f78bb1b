package ctrip.android.view.destination.common.pic.chooser;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;

/**
 * Told the one picture picked in the album.
 */
public interface ImageChooseListener {

    void onImageChosen(ImageInfo info);
}
