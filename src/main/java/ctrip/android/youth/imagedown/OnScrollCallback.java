/*
 * Callback interface that receives the list's raw visible-position numbers on each scroll.
 */
package ctrip.android.youth.imagedown;

public abstract interface OnScrollCallback {
    public abstract void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
