/*
 * Downloads one url into a file, resuming a partial file with an HTTP Range request. An XML
 * properties file in the app's files directory stores url.version and url.size for each url. From
 * these, download and isFinished can recognise a complete file of the same version without a
 * request, and download deletes a file of a different version first. download runs on the caller's
 * thread, reports progress per block to listener, and stops between blocks after
 * setRunning(false).
 */
package ctrip.foundation.filedownloader;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * Downloads one file into a folder, resuming a partial file. The task file (e.g. "task.xml" in
 * the app's files) keeps, per url, the version and size of the download, so a finished download of
 * the same version is not fetched again.
 */
public class DownloadTask {
    private final Context context;
    private final String url;
    private final File file;
    private final int threadCount;
    private final String version;
    private final String taskFileName;
    private volatile boolean running = false;
    private volatile String status = "WAITING";
    DownloadListener listener;

    public DownloadTask(Context context, String url, File dir, int threadCount, String version, String taskFileName) {
        this.context = context;
        this.url = url;
        this.threadCount = threadCount;
        this.version = version;
        this.taskFileName = taskFileName;
        // The file name is the url's last path segment without its query: a url ending in
        // /app.apk?v=2 gives app.apk in dir.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        this.file = new File(dir, name);
    }

    /** downloads (or finds already downloaded) the file of this version; true when it is complete */
    public boolean download(String version) throws Exception {
        running = true;
        status = "DOWNLOADING";
        try {
            Properties tasks = loadTasks();
            long size = Long.parseLong(tasks.getProperty(url + ".size", "-1"));
            // A stored version other than the requested one, or no stored version at all, means
            // the file on disk belongs to another download, so it is removed before the size
            // check.
            if (!version.equals(tasks.getProperty(url + ".version")) && file.exists()) {
                file.delete();
            }
            // With a stored size of 10000 and a 10000-byte file, nothing is fetched. The default
            // -1 never matches here, because size must be positive.
            if (size > 0 && file.length() == size) {
                status = "FINISHED";
                return true;
            }
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Resume from the bytes already on disk: with 4000 bytes, the header asks for
            // bytes=4000-.
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            // A 200 means the server sent the whole file instead of the range, so writing restarts
            // at offset 0. Any code other than 200 or 206 fails.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                status = "FAILED";
                conn.disconnect();
                return false;
            }
            // Total size is the resume offset plus this response's length: 4000 bytes on disk and
            // a 206 of 6000 bytes give 10000. It is saved together with the version before
            // writing, so a later call can resume or recognise completion.
            size = done + conn.getContentLength();
            tasks.setProperty(url + ".version", version);
            tasks.setProperty(url + ".size", String.valueOf(size));
            saveTasks(tasks);
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = conn.getInputStream();
            try {
                out.seek(done);
                byte[] buffer = new byte[8192];
                int n;
                // The running check lets setRunning(false) stop the loop after the current block;
                // done then ends short of size and the status becomes PAUSED.
                while (running && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onDownloadSize((int) done, (int) size);
                    }
                }
            } finally {
                in.close();
                out.close();
                conn.disconnect();
            }
            boolean complete = done == size;
            status = complete ? "FINISHED" : "PAUSED";
            return complete;
        } catch (Exception e) {
            status = "FAILED";
            throw e;
        } finally {
            running = false;
        }
    }

    /** whether the file of this version is already downloaded completely */
    public boolean isFinished(String version) {
        Properties tasks = loadTasks();
        long size = Long.parseLong(tasks.getProperty(url + ".size", "-1"));
        return version.equals(tasks.getProperty(url + ".version")) && size > 0 && file.length() == size;
    }

    private Properties loadTasks() {
        Properties tasks = new Properties();
        File taskFile = new File(context.getFilesDir(), taskFileName);
        if (taskFile.exists()) {
            try {
                FileInputStream in = new FileInputStream(taskFile);
                try {
                    tasks.loadFromXML(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // An unreadable task file is treated as empty. The version check then fails, and
                // any existing file is deleted and fetched again.
                tasks.clear();
            }
        }
        return tasks;
    }

    private void saveTasks(Properties tasks) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), taskFileName));
        try {
            tasks.storeToXML(out, null);
        } finally {
            out.close();
        }
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public boolean isRunning() {
        return running;
    }

    /** false stops a running download after its current block */
    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getStatus() {
        return status;
    }
}
