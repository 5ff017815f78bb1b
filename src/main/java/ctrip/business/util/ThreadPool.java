/*
 * Tracks, in one shared map, the DataReadThread waiting on each token; cancelling marks the token
 * cancelled in ThreadStateManager, unregisters its thread, clears its handler and ends its wait.
 */
package ctrip.business.util;

import ctrip.business.ThreadStateManager;
import ctrip.business.controller.ThreadStateEnum;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The data read threads waiting for requests, by token.
 */
public class ThreadPool {
    private static ThreadPool instance = new ThreadPool();

    private ConcurrentHashMap<String, DataReadThread> dataThreads = new ConcurrentHashMap<String, DataReadThread>();

    public static ThreadPool getInstance() {
        return instance;
    }

    public DataReadThread findDataThread(String token) {
        // ConcurrentHashMap throws on a null key, hence this guard and the one in
        // cancleResponseModel.
        return token == null ? null : dataThreads.get(token);
    }

    void addDataThread(String token, DataReadThread thread) {
        dataThreads.put(token, thread);
    }

    void removeDataThread(String token) {
        dataThreads.remove(token);
    }

    /** gives up the request of a token: its answer is handed to nobody */
    public void cancleResponseModel(String token) {
        if (token == null) {
            return;
        }
        // SenderTask.run reads this same state to stop its request loop and mark its model
        // canceled.
        ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
        DataReadThread thread = dataThreads.remove(token);
        if (thread != null) {
            thread.setHandler(null);
            thread.setWait(false);
        }
    }
}
