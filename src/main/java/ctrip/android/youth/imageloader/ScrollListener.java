/*
 * Callback that receives the raw list scroll positions ImageLoader2 forwards.
 */
package ctrip.android.youth.imageloader;

public interface ScrollListener {

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
