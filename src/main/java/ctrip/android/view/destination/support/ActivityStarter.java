package ctrip.android.view.destination.support;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts an activity for a result and keeps the callback that gets it (GSBaseActivity hands
 * results here).
 */
public class ActivityStarter {

    public interface OnActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final SparseArray<OnActivityResultCallback> callbacks = new SparseArray<OnActivityResultCallback>();

    /** Keeps the callback for a request the caller starts itself. */
    public static void register(int requestCode, OnActivityResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode, OnActivityResultCallback callback) {
        register(requestCode, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Runs and forgets the callback of the request; false when none waits for it. */
    public static boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callbacks.remove(requestCode);
        callback.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
