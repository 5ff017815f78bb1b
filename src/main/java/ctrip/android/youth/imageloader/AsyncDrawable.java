package ctrip.android.youth.imageloader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * Placeholder set on an ImageView while its bitmap loads; it remembers the task that loads it, so
 * a recycled view can tell a stale load from the current one.
 */
class AsyncDrawable extends ColorDrawable {
    private final WeakReference<BitmapLoadTask> taskRef;

    AsyncDrawable(BitmapLoadTask task) {
        super(Color.TRANSPARENT);
        taskRef = new WeakReference<BitmapLoadTask>(task);
    }

    BitmapLoadTask getTask() {
        return taskRef.get();
    }
}
