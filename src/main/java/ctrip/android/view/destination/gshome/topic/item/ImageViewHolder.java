/*
 * Caches the cover image view of an image row for reuse.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.widget.ImageView;

class ImageViewHolder {

    ImageView cover;
}
