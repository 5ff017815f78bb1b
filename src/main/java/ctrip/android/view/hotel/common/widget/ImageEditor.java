package ctrip.android.view.hotel.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.hotel.inland.fragment.ImageCacheEntry;
import ctrip.android.view.hotel.inland.fragment.ImageLoader2;

/**
 * One picture of a comment: its thumbnail, its upload progress, and what was made of it (its
 * path, title, tag and, once uploaded, the server's image id).
 */
public class ImageEditor extends FrameLayout {
    /** {@link #actionTaken} once the picture is uploaded */
    public static final int ACTION_UPLOADED = 100;

    /** a picture as edited: where it is, its title and tag, and its id on the server (-1 before) */
    public static class EditResult implements Serializable {
        private static final long serialVersionUID = 1L;
        public int mImageId = -1;
        private final String path;
        private String title = "";
        private String tag = "";

        public EditResult(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        /** the picture's edits as the edit page shows them */
        public EditResult getEditState() {
            return this;
        }

        public void editTitle(String title) {
            this.title = title;
        }

        public void editTag(String tag) {
            this.tag = tag;
        }

        public static List<String> getPathes(List<EditResult> results) {
            List<String> paths = new ArrayList<String>();
            for (EditResult result : results) {
                paths.add(result.getPath());
            }
            return paths;
        }
    }

    /** what was last done with the picture: {@link #ACTION_UPLOADED} once it is on the server */
    public int actionTaken = 0;

    private final EditResult editResult;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public ImageEditor(Context context, EditResult result) {
        super(context);
        this.editResult = result;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setVisibility(GONE);
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshImage();
    }

    public EditResult getEditResult() {
        return editResult;
    }

    /** shows the thumbnail once the loader has it */
    public void refreshImage() {
        ImageCacheEntry entry = ImageLoader2.getInstance().getBitmap(editResult.getPath());
        if (entry != null && entry.bitmap != null) {
            imageView.setImageBitmap(entry.bitmap);
        }
    }

    public void setDisplayProgressBar(boolean display) {
        progressBar.setVisibility(display ? VISIBLE : GONE);
    }

    /** the upload's progress in percent; -1 when it failed */
    public void setProgress(int progress) {
        progressText.setVisibility(VISIBLE);
        progressText.setText(progress < 0 ? "!" : progress + "%");
    }

    /** the upload ended: the picture counts as uploaded when the server gave it an id */
    public void onUploadFinished() {
        progressBar.setVisibility(GONE);
        if (editResult.mImageId > 0) {
            actionTaken = ACTION_UPLOADED;
            progressText.setVisibility(GONE);
        }
    }
}
