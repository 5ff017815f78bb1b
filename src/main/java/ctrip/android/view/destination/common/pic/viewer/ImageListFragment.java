/*
 * A full-screen pager over pictures. show flattens the given lists into one images list, turns
 * (listIndex, position) into a flat start index, and adds the fragment. createContentView builds a
 * ViewPager whose pages are ImageViews loaded from each picture's full-size address. The pager
 * opens at start and keeps an "n/total  name" label in step with the current page. The layout's
 * delete button is hidden.
 */
package ctrip.android.view.destination.common.pic.viewer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.youth.R;

import java.util.ArrayList;

/**
 * The pictures of a list of comments full size, one a page: opens at picture position of the
 * comment listIndex and pages on through the following comments' pictures.
 */
public class ImageListFragment extends GSBaseFragment {

    private final ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

    /**
     * The flat index to open at. It stays 0 when listIndex is not among the lists.
     */
    private int start;

    private TextView indexView;

    private ViewPager pager;

    public static void show(FragmentActivity activity, int listIndex, int position, ArrayList<ArrayList<ImageInfo>> lists) {
        ImageListFragment fragment = new ImageListFragment();
        for (int i = 0; i < lists.size(); i++) {
            if (i == listIndex) {
                // The offset of list listIndex plus position. For example, lists of sizes 3 and 4
                // with listIndex 1 and position 2 give start 3+2=5.
                fragment.start = fragment.images.size() + position;
            }
            fragment.images.addAll(lists.get(i));
        }
        FragmentHelper.addFragment(activity.getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        View view = getInflater().inflate(R.layout.gs_comment_image_pager, null);
        indexView = (TextView) view.findViewById(R.id.tv_index);
        view.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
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
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderHelper.displaySmallImage(imageView, images.get(index).allPath);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Pages are removed as they leave the pager's kept range, and instantiateItem
                // rebuilds them when they return.
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex();
            }
        });
        // showIndex is also called directly, because opening at index 0 selects no new page and
        // fires no onPageSelected.
        pager.setCurrentItem(start);
        showIndex();
        return view;
    }

    private void showIndex() {
        // With no pictures, get(0) would throw, so the label is cleared instead.
        if (images.isEmpty()) {
            indexView.setText("");
            return;
        }
        ImageInfo image = images.get(pager.getCurrentItem());
        // For example, the third of 7 pictures reads "3/7" followed by two spaces and the
        // picture's displayName.
        indexView.setText((pager.getCurrentItem() + 1) + "/" + images.size() + "  " + image.displayName);
    }
}
