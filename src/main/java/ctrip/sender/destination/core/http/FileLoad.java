/*
 * Downloads a URL into a file on a new thread for each call. It reports the result through a
 * Handler bound to the main looper, so the BitmapLoadEvent methods run on the main thread. The
 * shared instance holds only that Handler, so concurrent calls share no download state.
 */
package ctrip.sender.destination.core.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (a picture) into a folder off the main thread; the event hears the end.
 */
public class FileLoad {

    private static final FileLoad INSTANCE = new FileLoad();

    /**
     * Bound to the main looper explicitly, so posts reach the main thread whichever thread first
     * loads the class.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileLoad getInstance() {
        return INSTANCE;
    }

    /** Saves url as dir/name; an empty url fails. */
    public void loadImage(final BitmapLoadEvent event, final String url, final String dir, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, name);
                boolean ok = false;
                try {
                    // A null parent folder or a malformed URL, such as an empty one, throws and
                    // ends in the catch below as a failure.
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Read after the body is written. A 4xx or 5xx code makes getInputStream throw
                    // before this line. Any other code except 200 leaves the file written but
                    // still reports failure.
                    ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean loaded = ok;
                // Computed on failure too, but onFail receives no path.
                final String filePath = file.getAbsolutePath();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            event.onLoad(filePath);
                        } else {
                            event.onFail();
                        }
                    }
                });
            }
        }, "FileLoad").start();
    }
}
