package ctrip.base.logical.component.widget;

/**
 * The image at the position was tapped.
 */
public interface ImageClickListener {
    void onImageClick(int position);
}
