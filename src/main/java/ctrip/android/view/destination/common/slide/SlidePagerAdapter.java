/*
 * Base pager adapter over a list held as given. Subclasses build each page's view in createView.
 * instantiateItem adds that view to the pager and wires a click that reports the item and its
 * position to the listener set through AbsSlideFragment.
 */
package ctrip.android.view.destination.common.slide;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a slide show, one view an item.
 */
public abstract class SlidePagerAdapter<T> extends PagerAdapter {

    /**
     * The list passed in is held, not copied; getCount and getItem read it at call time.
     */
    private final List<T> items;

    private SlideClickListener<T> clickListener;

    public SlidePagerAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createView(LayoutInflater inflater, int position, ViewGroup viewGroup);

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Package-private; it is reached through AbsSlideFragment.setOnItemClickListener.
     */
    void setOnItemClickListener(SlideClickListener<T> listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = createView(LayoutInflater.from(container.getContext()), position, container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the page was built
                // still receives the tap. With no listener, the tap does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(getItem(position), position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Views are their own key objects, since instantiateItem returns the view it added.
        return view == object;
    }
}
