/*
 * Pages through images in a ViewPager, one page per URL in the array given at construction.
 * instantiateItem inflates a page, loads its URL with the fragment's imageLoader and imageOptions,
 * and hooks the fragment's dismiss listener to the image. destroyItem removes the page. The page
 * view itself is the key object, so isViewFromObject compares the two with equals. No pager state
 * is saved or restored.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.youth.R;

class HotelImagePagerAdapter extends PagerAdapter {
    private String[] imageUrls;
    private LayoutInflater inflater;
    final HotelCommentCompareFragment fragment;

    HotelImagePagerAdapter(final HotelCommentCompareFragment fragment,
            final String[] imageUrls2) {
        super();
        this.fragment = fragment;
        this.imageUrls = imageUrls2;
        // getActivity is called here, so the adapter must be built while the fragment is attached.
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image,
                view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(fragment.dismissClickListener);
        fragment.imageLoader.displayImage(imageUrls[position], imageView,
                fragment.imageOptions);

        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager nothing to save, in line with the empty restoreState.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
