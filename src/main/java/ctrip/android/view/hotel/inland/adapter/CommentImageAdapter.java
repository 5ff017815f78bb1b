/*
 * Feeds a list of comment image view models to a grid as thumbnails. setImages swaps the list and
 * asks the grid to redraw. getView inflates a cell holding one image view, or reuses one, then
 * hands the image's small URL to the shared ImageLoader.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.youth.R;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;

import java.util.List;

/**
 * 附图适配器
 *
 */
class CommentImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Null until setImages is called; getCount and getItem treat null as an empty list.
	 */
	private List<HotelCommentImageViewModel> images;

	public CommentImageAdapter(Activity activity) {
		inflater = activity.getLayoutInflater();
	}

	public List<HotelCommentImageViewModel> getImages() {
		return images;
	}

	public void setImages(List<HotelCommentImageViewModel> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		// A negative position or one past the end yields null instead of throwing.
		return images == null || position >= images.size() || position < 0 ? null
				: images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			convertView = (FrameLayout) inflater.inflate(R.layout.hotel_comment_grid_image, parent, false);
			holder = new ImageViewHolder();
			holder.image = (CtripSelfImageView) convertView.findViewById(R.id.hotel_image);
			// The same drawable is passed for the default, error and no-image cases.
			holder.image.setDefaultID(R.drawable.pic_loading_s);
			holder.image.setErrorID(R.drawable.pic_loading_s);
			holder.image.setNoImageID(R.drawable.pic_loading_s);
			holder.image.setAdjustViewBounds(true);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder as its tag, so the findViewById lookups
			// are skipped.
			holder = (ImageViewHolder) convertView.getTag();
		}

		HotelCommentImageViewModel image = (HotelCommentImageViewModel) getItem(position);
		ImageLoader.getInstance().displayImage(image.smallImage.imageUrl, holder.image);
		return convertView;
	}
}
