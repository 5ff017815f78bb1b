/*
 * Opens the system content picker for images and turns the returned URIs into ImageInfo objects
 * for the listener, through ActivityStarter's result callback. The result is capped at max.
 * Multi-select is requested only when max is above 1, a ClipData list is cut at max, and a single
 * data URI is kept only when max is positive. On a cancel or an empty result the listener receives
 * an empty list.
 */
package ctrip.android.view.destination.common.pic.chooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.support.ActivityStarter;

import java.util.ArrayList;

/**
 * Picks up to max pictures from the phone's album and hands them on as ImageInfo (allPath and
 * thumbPath are the picture's address).
 */
public class MultiAlbumImageChooser {

    private static final int REQUEST_CHOOSE = 0x3a01;

    public static void chooseImages(Activity activity, final OnImagesChosenListener listener, final int max) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE is only a request to the picker, which may still return more items
        // than max, hence the cap in the loop below.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        ActivityStarter.startForResult(activity, intent, REQUEST_CHOOSE, new ActivityStarter.OnActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // For example, 5 pictures picked with max 3 keeps only the first 3 clip
                        // items.
                        for (int i = 0; i < clip.getItemCount() && images.size() < max; i++) {
                            images.add(toImage(clip.getItemAt(i).getUri()));
                        }
                    } else if (data.getData() != null && max > 0) {
                        images.add(toImage(data.getData()));
                    }
                }
                listener.onImagesChosen(images);
            }
        });
    }

    private static ImageInfo toImage(Uri uri) {
        ImageInfo info = new ImageInfo();
        info.allPath = uri.toString();
        // The content URI stands for both the full-size picture and the thumbnail. The display
        // name is the URI's last path segment.
        info.thumbPath = info.allPath;
        info.displayName = uri.getLastPathSegment();
        return info;
    }
}
