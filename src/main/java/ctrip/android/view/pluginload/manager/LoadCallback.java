/*
 * Contract for a load that reports failure, completion and progress counts.
 */
package ctrip.android.view.pluginload.manager;

public interface LoadCallback {
    public void onError();
    public void onComplete();
    public void onProgress(int cur, int total);
}
