/*
 * Shows a list of ImageInfo pictures in a ViewPager of zoomable PhotoViews, starting at a given
 * index. A "n/total" label is kept in step by showIndex. showImages fills the fields directly and
 * adds the fragment through FragmentHelper, and createContentView then builds the pager over that
 * same list. The delete button removes the shown picture, refreshes the pager, and leaves the page
 * once none remain.
 */
package ctrip.android.view.destination.comment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.youth.R;
import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;

/**
 * A comment's pictures full size, one a page from the tapped one, over the calling page; with
 * deletable the shown picture can be taken out of the caller's list.
 */
public class GSCommentImageFragment extends GSBaseFragment {

    private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

    private int position;

    private boolean deletable;

    private ViewPager pager;

    private TextView indexView;

    public static void showImages(GSBaseFragment from, int position, ArrayList<ImageInfo> images, boolean deletable) {
        GSCommentImageFragment fragment = new GSCommentImageFragment();
        // Holds the caller's list object itself, not a copy, so a delete here also changes the
        // list the caller holds.
        fragment.images = images;
        fragment.position = position;
        fragment.deletable = deletable;
        FragmentHelper.addFragment(from.getActivity().getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        View view = getInflater().inflate(R.layout.gs_comment_image_pager, null);
        indexView = (TextView) view.findViewById(R.id.tv_index);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        View delete = view.findViewById(R.id.btn_delete);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pictures there is no current item to remove.
                if (images.isEmpty()) {
                    return;
                }
                // pager is assigned further down but read only on a click, by which time it is
                // set.
                images.remove(pager.getCurrentItem());
                if (images.isEmpty()) {
                    goBack();
                } else {
                    // Because getItemPosition returns POSITION_NONE, the pager drops and rebuilds
                    // every page here. The removed picture's page disappears and the later ones
                    // shift down by one.
                    pager.getAdapter().notifyDataSetChanged();
                    // The label is updated directly because removing a page can leave the current
                    // index unchanged, and then onPageSelected may not fire.
                    showIndex();
                }
            }
        });
        pager = (ViewPager) view.findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // A new PhotoView is made for each page; destroyItem takes it out of the container
                // when the pager lets the page go.
                PhotoView photo = new PhotoView(container.getContext());
                ImageLoaderHelper.displaySmallImage(photo, images.get(index).allPath);
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex();
            }
        });
        // Clamps the start index: position 5 with 3 pictures opens on index 2, and an empty list
        // gives 0.
        pager.setCurrentItem(Math.min(position, Math.max(images.size() - 1, 0)));
        showIndex();
        return view;
    }

    private void showIndex() {
        // Shows the index one-based, so item 0 of 3 pictures reads 1/3.
        indexView.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }
}
