package ctrip.base.logical.component.widget;

/**
 * Kept by a carousel for a page that loads more images; the carousels call nothing on it.
 */
public interface ImageScrollLoadMoreListener {
}
