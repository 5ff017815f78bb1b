package ctrip.android.view.hotel.common.upload;

/**
 * Told how far a file's upload got (0 to 100) and the server's answer.
 */
public interface UploadCallback {

    void onProgress(String path, float progress);

    void onResponse(String response);
}
