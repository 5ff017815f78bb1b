/*
 * Runs each download on its own thread and reports it on the main thread. start refuses a url that
 * is already active or whose last task is still running. Otherwise it records a new DownloadTask
 * under the url, wraps the caller's listener so progress is posted through the main-looper
 * handler, and starts a thread that calls download. When that thread ends, it clears the url from
 * active and posts either onDownloadFinish with the file path or onDownLoadFail. getInstance
 * creates the single instance lazily.
 */
package ctrip.foundation.filedownloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import ctrip.business.controller.AppController;

/**
 * Runs downloads (the app update) in the background and reports them on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;
    /**
     * tasks keeps the latest task of each url and is never emptied, so getTask still returns a
     * task after its download ends.
     */
    private final HashMap<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
    /**
     * active holds a url from start until its thread ends. It covers the time before download sets
     * running, so two quick starts of one url create only one task.
     */
    private final HashSet<String> active = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public String getDownloadDir() {
        return Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download";
    }

    public synchronized DownloadTask getTask(String url) {
        return tasks.get(url);
    }

    public void start(Context context, String url, final String version, final DownloadListener listener) {
        final DownloadTask task;
        final String key = url;
        synchronized (this) {
            DownloadTask running = tasks.get(url);
            if (active.contains(url) || (running != null && running.isRunning())) {
                return;
            }
            active.add(url);
            task = new DownloadTask(context, url, new File(getDownloadDir()), 2, version, "task.xml");
            tasks.put(url, task);
        }
        // The task's own listener forwards only progress. Finish and failure are posted by the
        // thread below from download's return value, so they are left empty here.
        task.listener = new DownloadListener() {
            @Override
            public void onDownLoadFail() {
            }

            @Override
            public void onDownloadSize(final int completeSize, final int fileSize) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSize(completeSize, fileSize);
                    }
                });
            }

            @Override
            public void onDownloadFinish(String filePath) {
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    done = task.download(version);
                } catch (Exception e) {
                    // A thrown exception is reported the same way as a false return, through
                    // onDownLoadFail.
                    done = false;
                }
                final boolean finished = done;
                synchronized (DownloadManager.this) {
                    active.remove(key);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finished) {
                            listener.onDownloadFinish(task.getFilePath());
                        } else {
                            listener.onDownLoadFail();
                        }
                    }
                });
            }
        }).start();
    }
}
