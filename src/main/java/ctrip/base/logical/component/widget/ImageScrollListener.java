package ctrip.base.logical.component.widget;

/**
 * A carousel moved to the image at the position.
 */
public interface ImageScrollListener {
    void onImageScrolled(int position);
}
