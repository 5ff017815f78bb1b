package ctrip.android.view.destination.common.pic.chooser;

import android.app.Activity;

import java.util.ArrayList;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;

/**
 * Picks one picture from the phone's album; the listener hears of it only when one was picked.
 */
public class SingleAlbumImageChooser {

    public static void choose(Activity activity, final ImageChooseListener listener) {
        MultiAlbumImageChooser.chooseImages(activity, new OnImagesChosenListener() {
            @Override
            public void onImagesChosen(ArrayList<ImageInfo> selectedImages) {
                if (!selectedImages.isEmpty()) {
                    listener.onImageChosen(selectedImages.get(0));
                }
            }
        }, 1);
    }
}
