package ctrip.android.view.destination.common.slide;

/**
 * A tap on a page of a slide show.
 */
public interface SlideClickListener<T> {

    void onItemClick(T model, int position);
}
