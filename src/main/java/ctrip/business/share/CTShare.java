/*
 * Shows a dialog listing the share targets chosen by a bit mask. When the user taps one, it asks
 * the data source for that target's model, sends it, logs the outcome with source and reports to
 * the result listener. WeixinFriend and WeixinCircle go through ShareManager as a web page or
 * picture, and SinaWeibo as a saved picture file plus text. OSMore goes through the system
 * chooser, and any picture is first written to a JPEG in the cache by saveImage.
 */
package ctrip.business.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import ctrip.base.logical.util.ShareManager;
import ctrip.business.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The share panel: the user picks one of the offered targets, the caller's data source gives
 * the model for it, and the share goes out through the app's ShareManager (the system's share
 * sheet for "more"). source names what is shared, for the log.
 */
public class CTShare {

    /** the targets; their values are the bits of doCustomShare's mask */
    public enum CTShareType {
        /**
         * Each value is a separate bit, so masks combine: shareTypes 5 (1 + 4) offers WeixinFriend
         * and SinaWeibo, 9 offers WeixinFriend and OSMore, 15 offers all four.
         */
        CTShareTypeWeixinFriend(1, "微信好友"), CTShareTypeWeixinCircle(2, "微信朋友圈"), CTShareTypeSinaWeibo(4, "新浪微博"),
        CTShareTypeOSMore(8, "更多");

        final int value;
        final String title;

        CTShareType(int value, String title) {
            this.value = value;
            this.title = title;
        }
    }

    /**
     * Cancel is reported when the data source returns no model; each send path in share() reports
     * Success.
     */
    public enum CTShareResult {
        CTShareResultSuccess, CTShareResultCancel, CTShareResultFail
    }

    public interface CTShareDataSourceListener {
        /** the model to send to shareType; null sends nothing */
        CTShareModel getShareModel(CTShareType shareType);
    }

    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult result, CTShareType shareType, String shareContent);
    }

    /**
     * source appears only in the log line written after each tap.
     */
    private final Context context;
    private final String source;

    public CTShare(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /** offers the targets whose bits are set in shareTypes */
    public void doCustomShare(final CTShareDataSourceListener dataSource, final CTShareResultListener resultListener, int shareTypes) {
        // types and titles are filled in step, so the row position the dialog reports on a tap is
        // also the index of the chosen type.
        final ArrayList<CTShareType> types = new ArrayList<CTShareType>();
        ArrayList<String> titles = new ArrayList<String>();
        for (CTShareType type : CTShareType.values()) {
            // The order follows the enum's declaration, not the mask; a mask of 0 leaves both
            // lists empty and the dialog shows only its title.
            if ((shareTypes & type.value) != 0) {
                types.add(type);
                titles.add(type.title);
            }
        }
        new AlertDialog.Builder(context).setTitle("分享到").setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CTShareType type = types.get(which);
                CTShareModel model = dataSource.getShareModel(type);
                // A null model skips sending and counts as a cancel, so a data source can decline
                // a target it has nothing for.
                CTShareResult result = model == null ? CTShareResult.CTShareResultCancel : share(type, model);
                LogUtil.d("CTShare", source + " to " + type + ": " + result);
                if (resultListener != null) {
                    // The listener is optional; shareContent is the model's text, or "" when
                    // nothing was sent.
                    resultListener.onShareResultBlock(result, type, model == null ? "" : model.text);
                }
            }
        }).show();
    }

    private CTShareResult share(CTShareType type, CTShareModel model) {
        ShareManager shareManager = ShareManager.getInstance(context);
        switch (type) {
            case CTShareTypeWeixinFriend:
            case CTShareTypeWeixinCircle:
                // Both chat targets use one call; the last argument is true only for WeixinCircle.
                shareManager.shareWebpageOrImage(model.image, model.webpageUrl, model.title, model.text,
                        type == CTShareType.CTShareTypeWeixinCircle);
                return CTShareResult.CTShareResultSuccess;
            case CTShareTypeSinaWeibo:
                // Text and page address are joined with no separator; saveImage gives null when
                // there is no picture.
                shareManager.shareImageFile(saveImage(model.image), model.text + model.webpageUrl, true);
                return CTShareResult.CTShareResultSuccess;
            default:
                Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, model.text + model.webpageUrl);
                String path = saveImage(model.image);
                send.setType(path == null ? "text/plain" : "image/*");
                if (path != null) {
                    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                }
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
                // Activity.
                context.startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return CTShareResult.CTShareResultSuccess;
        }
    }

    /** the picture as a file in the app's cache, or null */
    private String saveImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        // Falls back to the internal cache when no external cache is available; the fixed name
        // means each share overwrites the last picture.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "share.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; on any exception the error is logged and null returned, so the
            // caller shares without a picture.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("CTShare", e);
            return null;
        }
    }
}
