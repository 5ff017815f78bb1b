/*
 * Builds a black full-screen ViewPager whose pages come from an adapter that is given this
 * fragment. The picture list is copied from the host activity's intent into editResults before the
 * adapter is made. The pager then jumps to the requested start index, which is 0 when the extra is
 * absent.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment's pictures full size, one a page, from the one tapped (the activity's extras
 * "all_images" and "current_index").
 */
public class ImagePreviewFragment extends Fragment {
    List<Object> editResults = new ArrayList<Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing extra leaves editResults as it was, which is empty on the first creation.
        ArrayList<?> results = (ArrayList<?>) getActivity().getIntent().getSerializableExtra("all_images");
        if (results != null) {
            editResults.addAll(results);
        }
        ViewPager pager = new ViewPager(getActivity());
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new ImagePreviewPagerAdapter(this));
        pager.setCurrentItem(getActivity().getIntent().getIntExtra("current_index", 0));
        return pager;
    }
}
