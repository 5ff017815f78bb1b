/*
 * Pages through an array of image URLs, inflating one page per position and handing the URL to the
 * activity's imageLoader with its displayOptions. Each page view is itself the key object the
 * pager tracks, and no state is saved.
 */
package ctrip.android.view.hotel.inland;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.youth.R;

/**
 * 图片滚动的Adatper
 */
class ImagePagerAdapter extends PagerAdapter {

	 private String[] imageUrls;
	 private LayoutInflater inflater;
	 final HotelCommentImageActivity activity;

	ImagePagerAdapter(HotelCommentImageActivity activity, String[] imageUrls) {
		super();
		this.activity = activity;
	    this.imageUrls = imageUrls;
	    inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
	    return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView imageView;
		// Inflated without attaching so the page can be added to the pager explicitly below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		imageView = ((ImageView) imageLayout.findViewById(R.id.image));
	    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    activity.imageLoader.displayImage(imageUrls[position],imageView,activity.displayOptions);

	    ((ViewPager) view).addView(imageLayout, 0);
	    return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 ((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    // Matches because instantiateItem returns the page view itself as the key.
	    return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public Parcelable saveState() {
	    // Returning null means the pager restores no adapter state after recreation.
	    return null;
	}

	@Override
	public void startUpdate(View container) {}

	@Override
	public void finishUpdate(View container) {}

	
}
