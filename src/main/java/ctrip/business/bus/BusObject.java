package ctrip.business.bus;

import android.content.Context;

/**
 * A module's entry on the bus: answers the names "host/..." of its host. Async and URL jobs
 * answer nothing unless a module's object takes them.
 */
public abstract class BusObject {
    private final String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public abstract Object doDataJob(Context context, String businessName, Object... params);

    public void doAsyncDataJob(Context context, String businessName, AsyncCallResultListener callback, Object... params) {
    }

    public Object doURLJob(Context context, String businessName) {
        return null;
    }

    public void doAsyncURLJob(Context context, String businessName, AsyncCallResultListener callback) {
    }

    public interface AsyncCallResultListener {
    }
}
