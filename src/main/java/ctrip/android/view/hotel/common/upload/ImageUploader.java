/*
 * Builds a multipart body by hand. The addParam fields come first, in the order they were added,
 * then the one file from addFile, then the closing boundary. upload blocks the calling thread: it
 * reports progress for each chunk it sends, then reads the whole answer into memory for
 * onResponse. cancel may be called from another thread. Fields, file and flag last across uploads
 * until reset.
 */
package ctrip.android.view.hotel.common.upload;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts form fields and one file as multipart/form-data, telling the callback the file's progress
 * and the server's answer.
 */
public class ImageUploader {
    private static final String BOUNDARY = "----HotelImageBoundary";

    /**
     * A repeated name replaces the earlier value but keeps its first place in the body.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private String fileField;
    private String fileType;
    private String filePath;
    private UploadCallback callback;
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    /**
     * The callback is kept. After cancel, the cancelled flag stays set until this runs, and while
     * it is set no file bytes are sent.
     */
    public void reset() {
        params.clear();
        fileField = null;
        fileType = null;
        filePath = null;
        cancelled = false;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Only one file is held, so a second call replaces the first.
     */
    public void addFile(String name, String mimeType, String path) {
        fileField = name;
        fileType = mimeType;
        filePath = path;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /** stops the upload running, if any */
    public void cancel() {
        cancelled = true;
        // A local copy is taken so that upload clearing the field after the null check cannot
        // cause a null dereference.
        HttpURLConnection running = connection;
        if (running != null) {
            running.disconnect();
        }
    }

    public void upload(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Published before any I/O so that cancel can disconnect a request already under way.
        connection = conn;
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                        + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            if (filePath != null) {
                // The server always sees the name image.jpg, and only the content type follows the
                // caller.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"image.jpg\"\r\n"
                        + "Content-Type: " + fileType + "\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(filePath);
                try {
                    // max(1) guards an empty file against dividing by zero. With 20000 bytes,
                    // progress goes 40.96, 81.92, then 100.
                    long total = Math.max(1, in.available());
                    long sent = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        sent += n;
                        if (callback != null) {
                            callback.onProgress(filePath, sent * 100f / total);
                        }
                    }
                } finally {
                    in.close();
                }
                // This CRLF ends the file part before the closing boundary.
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            // Codes below 400 are read from the input stream, others from the error stream. The
            // error stream can be null, which the loop checks for.
            InputStream answer = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (answer != null && (n = answer.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            if (callback != null) {
                callback.onResponse(body.toString("UTF-8"));
            }
        } finally {
            // This runs on success, failure or cancel, and clearing the field leaves a later
            // cancel with nothing to disconnect.
            conn.disconnect();
            connection = null;
        }
    }
}
