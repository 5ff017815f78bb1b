/*
 * Sends each RequestTask through sendRequest, which times it, registers it with a cancel watcher
 * and runs attempts. attempts calls sendOnce until the task succeeds, is cancelled or runs out of
 * retries. sendOnce picks an address and port through ServerIpSelector and uses a pooled long
 * connection until fallbackUsed is set, then a fresh short one. It sends the frame, reads a length
 * and then a body, and checks the serial number. The only shared state is the running set, guarded
 * by the instance lock, and the watcher thread that polls it.
 */
package ctrip.business.comm;

import android.app.PendingIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Runs request tasks against the server: picks the address, sends the frame on a pooled long
 * connection (a short one once a long one has failed), reads the answer, and retries while the
 * task allows it. A task whose token is cancelled stops: its connection is closed at once.
 */
public class CommManager {

    /**
     * Starting from a retry count of 0, a retryable failing task gets at most three passes (counts
     * 0, 1 and 2).
     */
    private static final int MAX_RETRY = 2;

    private static final CommManager instance = new CommManager();

    private PendingIntent pendingIntent;

    /** tasks on the wire; a watcher closes the connection of one whose token gets cancelled */
    private final HashSet<RequestTask> running = new HashSet<RequestTask>();

    /**
     * Started lazily on the first request and never replaced afterwards.
     */
    private Thread cancelWatcher;

    public static CommManager getInstance() {
        return instance;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void sendRequest(RequestTask task) {
        // Set before the task is registered, so the timing includes the whole retry loop.
        task.setStartTime(System.currentTimeMillis());
        watch(task, true);
        try {
            attempts(task);
        } finally {
            // Always unregisters, even when attempts throws; in that case setEndTime does not run.
            watch(task, false);
        }
        task.setEndTime(System.currentTimeMillis());
    }

    private synchronized void watch(RequestTask task, boolean add) {
        if (!add) {
            running.remove(task);
            return;
        }
        running.add(task);
        // Only the first add starts the watcher; later adds find it set while holding the same
        // lock.
        if (cancelWatcher == null) {
            cancelWatcher = new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        try {
                            // Polls every 200 ms, so a cancelled task's connection closes up to
                            // about that long after the cancel.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            return;
                        }
                        ArrayList<RequestTask> tasks;
                        synchronized (CommManager.this) {
                            // Copies the set under the lock so cancelConnection runs without
                            // holding it, and so that adds or removes cannot break the loop.
                            tasks = new ArrayList<RequestTask>(running);
                        }
                        for (RequestTask t : tasks) {
                            if (t.isCancelled()) {
                                t.cancelConnection();
                            }
                        }
                    }
                }
            }, "comm-cancel-watcher");
            // As a daemon it does not keep the process alive.
            cancelWatcher.setDaemon(true);
            cancelWatcher.start();
        }
    }

    private void attempts(RequestTask task) {
        while (!task.isCancelled()) {
            // Counts every pass, including one that skips sending because the request is null.
            task.setAttemptCount(task.getAttemptCount() + 1);
            if (task.getSerializedRequest() != null) {
                sendOnce(task);
            }
            // Stops on success, on cancel, when the task forbids retries, or when MAX_RETRY
            // retries are used up.
            if (task.isSuccess() || task.isCancelled() || !task.canRetry() || task.getRetryCount() >= MAX_RETRY) {
                break;
            }
            // Lowers the failed host's weight so the next pick leans away from it.
            ServerIpSelector.halveHostWeight(task.getServerIp());
            // Must run before setConnection(null). A null connection with no fallback yet means
            // the long connection itself could not be obtained.
            boolean onLong = task.getConnection() instanceof LongConnection
                    || (task.getConnection() == null && !task.isFallbackUsed());
            task.recordAttempt();
            task.setConnection(null);
            if (onLong) {
                // After a failure on a long connection, every later pass uses a short one; the
                // flag is never cleared here.
                task.setFallbackUsed(true);
            }
            task.setRetrying(true);
            task.setRetryCount(task.getRetryCount() + 1);
            // Builds the request again before the next pass.
            task.rebuildRequest();
        }
    }

    private void sendOnce(RequestTask task) {
        String serviceCode = task.getServiceCode();
        String ip = ServerIpSelector.pickServerIp(serviceCode);
        // Returns without a connection; attempts still retries when allowed.
        if (ip == null || ip.length() == 0) {
            task.setFailReason(TaskFailEnum.GET_IP_FAIL);
            return;
        }
        task.setServerIp(ip);
        // Long is the default; only a set fallbackUsed flag selects a short connection.
        boolean isLong = !task.isFallbackUsed();
        int port = ServerIpSelector.pickPort(isLong, serviceCode);

        Connection connection;
        try {
            if (isLong) {
                // Long connections come from the pool by ip and port, while short ones are created
                // and connected here.
                connection = ConnectionManager.getInstance().getConnectionPool().getConnection(ip, port);
            } else {
                connection = new Connection(ip, port);
                connection.connect();
            }
        } catch (IOException e) {
            // The reason tells a failure to get a pooled connection apart from a failure to
            // connect directly.
            task.setFailReason(isLong ? TaskFailEnum.GET_CONNECTION_FAIL : TaskFailEnum.CONNECTION_FAIL);
            task.setException(e);
            return;
        }
        // Set before sending, so a later failure can close this connection and attempts can see
        // its type.
        task.setConnection(connection);

        try {
            connection.send(task.getSerializedRequest());
            task.setSendTime(System.currentTimeMillis());
        } catch (IOException e) {
            fail(task, TaskFailEnum.SEND_DATA_FAIL, e);
            return;
        }

        int length;
        try {
            // The frame is read as a length first, then exactly that many body bytes.
            length = connection.receiveLength();
        } catch (IOException e) {
            fail(task, TaskFailEnum.RECEIVE_LENGTH_FAIL, e);
            return;
        }
        try {
            task.setResponseBytes(connection.receiveBody(length));
            task.setReceivedLength(length);
            task.setReceiveTime(System.currentTimeMillis());
        } catch (IOException e) {
            fail(task, TaskFailEnum.RECEIVE_BODY_FAIL, e);
            return;
        }

        task.buildResponse();
        if (task.getResponseData() != null
                && !String.valueOf(task.getResponseData().getSerialNumber()).equals(task.getSerialNumber())) {
            task.setFailReason(TaskFailEnum.RESPONSE_REPEAT_FAIL);
        }
        if (task.isSuccess()) {
            // Only a successful connection goes back into use; any failed one is cancelled.
            release(connection);
        } else {
            task.cancelConnection();
        }
        // Reached only after a full exchange; the early returns above leave completed unset.
        task.setCompleted(true);
    }

    private void fail(RequestTask task, TaskFailEnum reason, Exception e) {
        task.setFailReason(reason);
        task.setException(e);
        // Closes the connection so a half-read stream is never reused.
        task.cancelConnection();
    }

    private void release(Connection connection) {
        if (connection instanceof LongConnection) {
            // Long connections go back to the pool as idle for the next task, while short ones are
            // closed.
            ConnectionManager.getInstance().getConnectionPool().updateConnectionStatus((LongConnection) connection, ConnectionStatus.idle);
        } else {
            connection.close();
        }
    }
}
