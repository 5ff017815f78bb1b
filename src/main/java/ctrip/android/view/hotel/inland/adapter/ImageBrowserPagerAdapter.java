/*
 * Supplies one page per image to the browser dialog, reading the image list from the dialog
 * itself. Each page starts loading the small image with loading placeholders, and the large image
 * with disc and memory caching. When the large one finishes, the progress bar and the small
 * preview are hidden. Tapping the large image closes the dialog, and long presses are swallowed.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.assist.SimpleImageLoadingListener;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;

/**
 * 图片浏览适配器
 *
 */
class ImageBrowserPagerAdapter extends BaseAdapter implements View.OnLongClickListener {
	final ImageBrowserDialog dialog;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private DisplayImageOptions fullOptions;
	private DisplayImageOptions smallOptions;

	public ImageBrowserPagerAdapter(ImageBrowserDialog dialog) {
		this.dialog = dialog;
		inflater = dialog.getLayoutInflater();

		// Large images are cached on disc and in memory and decoded as RGB_565, which takes two
		// bytes per pixel, with in-sample scaling.
		fullOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		// Small previews show the loading drawable while loading, on failure and for an empty URI.
		smallOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.pic_loading_s).showImageOnFail(R.drawable.pic_loading_s)
				.showImageForEmptyUri(R.drawable.pic_loading_s).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}

	@Override
	public int getCount() {
		return dialog.images == null ? 0 : dialog.images.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.images == null ? null : dialog.images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBrowserViewHolder holder = null;
		if (convertView == null) {
			convertView = (FrameLayout) inflater.inflate(R.layout.item_pager_image, parent, false);
			holder = new ImageBrowserViewHolder();
			holder.largeImage = (ImageView) convertView.findViewById(R.id.image_large);
			holder.smallImage = (ImageView) convertView.findViewById(R.id.image_small);
			holder.loadingProgress = (ProgressBar) convertView.findViewById(R.id.image_loading_progress);

			// The holder is tagged on the large image as well as on the row. The loading callbacks
			// receive the large image view and must reach the progress bar and preview through it.
			holder.largeImage.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (ImageBrowserViewHolder) convertView.getTag();
		}
		holder.largeImage.setOnClickListener(dialog.closeListener);
		holder.largeImage.setHapticFeedbackEnabled(false);
		// onLongClick returns true, consuming the press so no other long-press action runs; haptic
		// feedback is turned off just above.
		holder.largeImage.setOnLongClickListener(this);
		HotelCommentImageViewModel image = dialog.images.get(position);

		// Only a one-image list resizes the preview to the small image's own width and height,
		// with 150×110 dp used when either is zero. With more images, the layout's size is kept.
		if (dialog.images.size() == 1) {
			int perWidth = image.smallImage.width;
			int perHeight = image.smallImage.height;
			// 图片真实尺寸为零时，使用一个替代尺寸
			if (perWidth * perHeight == 0) {
				perWidth = DensityUtil.dipToPixel(150.0F);
				perHeight = DensityUtil.dipToPixel(110.0F);
			}
			ViewGroup.LayoutParams params = holder.smallImage.getLayoutParams();
			params.width = perWidth;
			params.height = perHeight;
			holder.smallImage.setLayoutParams(params);
		}

		ImageLoader.getInstance().displayImage(image.smallImage.imageUrl, holder.smallImage, smallOptions);

		imageLoader.displayImage(image.largeImage.imageUrl, holder.largeImage, fullOptions,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					// On failure only the spinner is hidden, and the small preview stays visible.
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						((ImageBrowserViewHolder) view.getTag()).loadingProgress.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						ImageBrowserViewHolder holder = (ImageBrowserViewHolder) view.getTag();
						holder.loadingProgress.setVisibility(View.INVISIBLE);

						// Once the large image has loaded, the small preview is hidden.
						holder.smallImage.setVisibility(View.INVISIBLE);
					}
				});

		return convertView;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
