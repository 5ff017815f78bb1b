/*
 * Callback with a single no-argument method, called once an action is done.
 */
package ctrip.android.youth.fragment;

//回调
public interface ActionListener {
    void onDone();
}
