package ctrip.base.logical.component.commonview.pay.orderdetail;

/**
 * Told the scroll position of the pay page's content.
 */
public interface OnContentScrollListener {
    void onContentScroll(int scrollY);
}
