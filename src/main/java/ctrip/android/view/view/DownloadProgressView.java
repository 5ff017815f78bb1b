/*
 * Shows an app update download as a version title, a size line, a percent label and a progress
 * bar, all inflated from one layout into this frame. The caller sets the version and the total
 * size once, then calls updateProgress and updatePercent as bytes arrive. sizeText is shared, so
 * each updateProgress call replaces the plain total written by setTotalSize.
 */
package ctrip.android.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The progress of the app update download, shown in the download dialog; its child
 * {@code tvCancelUpdate} cancels.
 */
public class DownloadProgressView extends FrameLayout {
    private TextView versionText;
    private TextView sizeText;
    private TextView percentText;
    private ProgressBar progressBar;

    public DownloadProgressView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.download_progress_view, this);
        versionText = (TextView) findViewById(R.id.tvDownloadVersion);
        sizeText = (TextView) findViewById(R.id.tvDownloadSize);
        percentText = (TextView) findViewById(R.id.tvDownloadPercent);
        progressBar = (ProgressBar) findViewById(R.id.pbDownloadProgress);
    }

    public void setVersion(String version) {
        versionText.setText(getContext().getString(R.string.download_progress_title, version));
    }

    public void setTotalSize(int fileSize) {
        // Divides bytes by 1048576 (1024 * 1024) to get megabytes with one decimal, so 5242880
        // bytes shows as 5.0M.
        sizeText.setText(String.format("%.1fM", fileSize / 1048576f));
    }

    public void updateProgress(int completeSize, int fileSize) {
        sizeText.setText(String.format("%.1fM/%.1fM", completeSize / 1048576f, fileSize / 1048576f));
    }

    public void updatePercent(int completeSize, int fileSize) {
        // The product is taken in long so completeSize * 100 cannot overflow int; 3 of 12 bytes
        // gives 25. A zero or negative total gives 0 instead of dividing by zero.
        int percent = fileSize > 0 ? (int) ((long) completeSize * 100 / fileSize) : 0;
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }
}
