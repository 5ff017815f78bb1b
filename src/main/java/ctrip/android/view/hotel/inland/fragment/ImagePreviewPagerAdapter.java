/*
 * Pager adapter that shows one ImageView per path in the fragment's editResults. It takes bitmaps
 * from ImageLoader2 and reuses views that destroyItem has detached.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.view.hotel.common.widget.ImageEditor;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewPagerAdapter extends PagerAdapter {
	private List<ImageView> recycledViews = new ArrayList<ImageView>();

	final ImagePreviewFragment fragment;

	ImagePreviewPagerAdapter(ImagePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes ViewPager destroy and rebuild all pages on
		// notifyDataSetChanged, so newly loaded bitmaps are picked up.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView imageView = null;
		// A detached view is reused first; it keeps its old image until one is set below.
		if (recycledViews.size() != 0) {
			imageView = recycledViews.remove(0);
		} else {
			imageView = new ImageView(view.getContext());
		}
		String imagePath = ((ImageEditor.EditResult) fragment.editResults.get(position)).getPath();
		// Queues a background load when nothing usable is cached.
		ImageCacheEntry entry = ImageLoader2.getInstance().getBitmap(imagePath);
		if (entry != null) {
			imageView.setImageBitmap(entry.bitmap);
			imageView.setTag(entry);
		} else {
			imageView.setImageDrawable(null);
			// On a miss the view is tagged with a placeholder whose id equals the one ImageLoader2
			// will report for this path.
			entry = new ImageCacheEntry();
			entry.id = imagePath.hashCode();
			imageView.setTag(entry);
		}
		view.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object value) {
		ImageView imageView = (ImageView) value;
		view.removeView(imageView);
		recycledViews.add(imageView);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return fragment.editResults.size();
	}

}
