/*
 * Shows the items of the KEY_LIST argument in a ViewPager that onCreateView builds around the
 * subclass's adapter. A click listener may be set before or after the view exists. It is kept in a
 * field and handed to the adapter when the adapter is created, or at once if the adapter already
 * exists.
 */
package ctrip.android.view.destination.common.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide show of the items in the "KEY_LIST" argument; subclasses make the pages.
 */
public abstract class AbsSlideFragment extends Fragment {

    private SlideClickListener clickListener;

    private SlidePagerAdapter adapter;

    public abstract SlidePagerAdapter<?> createAdapter();

    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList() {
        Bundle arguments = getArguments();
        // A missing bundle or key gives a new empty list. The stored value is cast unchecked, so
        // its elements must really be of type T.
        Object list = arguments == null ? null : arguments.getSerializable("KEY_LIST");
        return list == null ? new ArrayList<T>() : (List<T>) list;
    }

    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(SlideClickListener<?> listener) {
        clickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getActivity());
        adapter = createAdapter();
        // Passing the kept listener here covers a listener set before onCreateView; it may be
        // null.
        adapter.setOnItemClickListener(clickListener);
        pager.setAdapter(adapter);
        return pager;
    }
}
