/*
 * Callback interface through which a chosen keyword string is passed to a listener.
 */
package ctrip.android.youth.fragment;

public abstract  interface OnKeywordChosenListener {
    public abstract void onKeywordChosen(String keyWord);
}
