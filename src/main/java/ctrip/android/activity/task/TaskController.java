/*
 * Runs submitted Runnables on one process-wide cached thread pool, which creates threads as needed
 * and reuses idle ones.
 */
package ctrip.android.activity.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread.
 */
public class TaskController {
    private static final TaskController instance = new TaskController();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskController get() {
        return instance;
    }

    public void executeRunnableOnThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
