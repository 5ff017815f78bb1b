/*
 * Feeds a ViewPager one page per craft image, filling each page with the airline logo, airline
 * name plus flight number, the craft description and a position caption, all read from the owning
 * fragment. The large image is loaded asynchronously through the fragment's loader. Tapping any
 * page calls the fragment's dismissSelf. Pages are created and removed on demand, and page state
 * is never saved or restored.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.sender.flight.global.model.CraftImageViewModel;

import java.util.ArrayList;

class CraftImagePagerAdapter extends PagerAdapter {

    final GlobalImageViewListFragment fragment;
    ArrayList<CraftImageViewModel> images;

    /**
     * The list is stored by reference, not copied, and getCount reads its size on every call.
     */
    CraftImagePagerAdapter(GlobalImageViewListFragment fragment2, ArrayList images2) {
        this.fragment = fragment2;
        this.images = images2;
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no page state, so restoreState never has anything to read.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = ((LayoutInflater) container.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.global_gallery_pager_layout, container, false);
        CraftImageViewModel imageViewModel = this.images.get(position);
        CtripSelfImageView mImageView = (CtripSelfImageView) layout.findViewById(R.id.imgView);
        ImageView flightImg = (ImageView) layout.findViewById(R.id.company_flag);
        // Both 0 and -1 are treated as having no logo resource, and in that case the flag view is
        // hidden rather than left empty.
        if(fragment.airLogoId != 0&& fragment.airLogoId!=-1){
            flightImg.setImageResource(fragment.airLogoId);
            flightImg.setVisibility(View.VISIBLE);
        } else{
            flightImg.setVisibility(View.GONE);
        }
        TextView desText = (TextView) layout.findViewById(R.id.des_text);
        TextView flightType = (TextView) layout.findViewById(R.id.flight_type);
        TextView craftType = (TextView)layout.findViewById(R.id.craft_type_info);
        craftType.setText(fragment.craftDescription);
        flightType.setText(fragment.airlineName+fragment.flightNo);
        // The caption joins a 1-based counter in the first style with the image description in the
        // second. For example, position 2 of 5 images gives "3/5  " followed by the description.
        desText.setText(fragment.commonHelper.buildTwoStyleText((position + 1) + "/" + this.images.size() + "  ", imageViewModel.imgDesc, R.style.text_15_ffffff,
                R.style.text_12_ffffff));
        // The placeholder drawables are set before displayImage starts the load.
        mImageView.setDefaultID(R.drawable.pic_loading_l);
        mImageView.setErrorID(R.drawable.pic_load_fail_l);
        mImageView.setNoImageID(R.drawable.pic_no_image_l);
        fragment.mAsyncImageLoader.displayImage(fragment.logTag, mImageView, imageViewModel.largeImgeUrl);
        ((ViewPager) container).addView(layout, 0);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismissSelf();
            }
        });
        return layout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity of view
        // and key is the whole match.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }
}
