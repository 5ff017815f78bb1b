/*
 * Runs each GET on a new thread and posts the result to the main thread. On success the callback
 * gets the whole body decoded as UTF-8; on any exception it gets the exception.
 */
package ctrip.base.tools.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET requests for web APIs (e.g. WeChat's OAuth).
 */
public class HttpClient {
    /**
     * Built on the main looper, so both callback methods always run on the main thread, whichever
     * thread called get.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(final String url, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and each read wait at most 15 seconds; a timeout throws and ends
                    // in onFailure.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // HttpURLConnection throws here for an error status, so a 4xx or 5xx answer
                    // goes to onFailure and its body is never read.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // The stream is closed and the connection dropped even when a read fails;
                        // that exception still reaches the catch below.
                        in.close();
                        connection.disconnect();
                    }
                    // Decoding happens after the stream is closed, because the whole body is
                    // already in memory.
                    final String body = out.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
