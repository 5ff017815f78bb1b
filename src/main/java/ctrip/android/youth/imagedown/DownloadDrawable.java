package ctrip.android.youth.imagedown;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * Placeholder set on an ImageView while its image downloads; it remembers the task, so a reused
 * view can tell a stale download from the current one.
 */
class DownloadDrawable extends ColorDrawable {
    private final WeakReference<DownloadTask> taskRef;

    DownloadDrawable(DownloadTask task) {
        super(Color.TRANSPARENT);
        taskRef = new WeakReference<DownloadTask>(task);
    }

    DownloadTask getTask() {
        return taskRef.get();
    }
}
