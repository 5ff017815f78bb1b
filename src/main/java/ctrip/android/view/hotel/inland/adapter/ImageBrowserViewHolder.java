/*
 * Holds one browser page's large image, small preview and loading spinner.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 图片浏览适配器的ViewHolder
 * 
 */
class ImageBrowserViewHolder {
  ImageView largeImage;
  ImageView smallImage;
  ProgressBar loadingProgress;
}
