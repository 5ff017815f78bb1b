package ctrip.foundation.filedownloader;

/**
 * Progress of a {@link DownloadManager} download, called on the main thread.
 */
public interface DownloadListener {
    void onDownLoadFail();

    void onDownloadSize(int completeSize, int fileSize);

    void onDownloadFinish(String filePath);
}
