/*
 * Shows one image from a URL full-screen on black, lets the user zoom it through PhotoView, and
 * saves it to the camera folder on request. The constructor inflates the layout, wires the taps
 * and calls loadImage, whose listener stores the decoded bitmap in a shared field and reveals the
 * save button. A save tap checks login, disables the button and runs saveImage on a background
 * thread, which reports back through handler to toast, ask the media scanner to index the file and
 * re-enable the button. Dismissing recycles the bitmap under the same lock the save thread holds.
 */
package ctrip.android.youth.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.StoragePaths;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.foundation.util.StringUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 基本弹窗
 */
@SuppressLint("ViewConstructor")
public class ImageViewPopup extends PopupWindow {

    /** 弹窗View */
    private View contentView;

    /** 弹窗布局 */
    RelativeLayout popLayout;

    private PhotoView photoView;

    private String imageUrl;

    TextView photographerText;

    private FrameLayout backLayout;

    FrameLayout saveButton;

    String imagePath;

    ProgressBar loadingBar;

    LinearLayout loadFailedView;

    Bitmap bitmap;

    Activity activity;

    /**
     * Created on the thread that builds the popup, so handleMessage runs on that thread's Looper;
     * codes are 0 for saved, 1 for a photographer name carried in msg.obj, and anything else
     * (saveImage sends -1) for failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // saveImage sets imagePath just before writing, so after a success it names
                    // the new JPEG; the scan broadcast makes the system media scanner index it for
                    // gallery apps.
                    if (!StringUtil.isEmpty(imagePath)) {
                        // 通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(imagePath));
                        intent.setData(uri);
                        activity.sendBroadcast(intent);
                    }
                    ToastUtil.show("已成功保存图片");
                    break;
                case 1:
                    photographerText.setText("由" + (String) msg.obj + "拍摄");
                    break;
                default:
                    ToastUtil.show("保存图片失败，请重试");
            }
            // Runs for every code, undoing the setEnabled(false) done before the save started.
            saveButton.setEnabled(true);
        }
    };

    /**
     * 构造函数
     */
    public ImageViewPopup(Activity context, String imageUrl) {
        super(context);

        this.activity = context;

        this.imageUrl = imageUrl;

        // 获取布局模型
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.youth_feed_image_show_dialog, null);

        popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);

        loadingBar = (ProgressBar) contentView.findViewById(R.id.loading_rotate);
        loadFailedView = (LinearLayout) contentView.findViewById(R.id.loading_failed);

        photoView = (PhotoView) contentView.findViewById(R.id.feed_image);

        photographerText = (TextView) contentView.findViewById(R.id.device_model);

        backLayout = (FrameLayout) contentView.findViewById(R.id.btn_back_layout);
        backLayout.setVisibility(View.GONE);

        // Tapping either the outer layout or the photo itself closes the viewer.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismiss();
            }
        });

        saveButton = (FrameLayout) contentView.findViewById(R.id.btn_save_layout);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogUtil.logAction("c_feed_save");
                // Saving needs a member login; otherwise the login page opens and nothing is
                // saved, so the user has to tap save again afterwards.
                if(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                    // 已登录
                    saveButton.setEnabled(false);
                    // The button is disabled just before this, so a second tap cannot start
                    // another save thread until handler re-enables it.
                    saveImage();
                } else {
                    // 未登录
                    LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1, "").creat(), activity);
                }
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimFade);
        // Opaque black behind the full-screen content.
        ColorDrawable dw = new ColorDrawable(0xff000000);
        this.setBackgroundDrawable(dw);

        // Loading starts during construction, so the download may finish before or after the popup
        // is shown.
        loadImage();

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Locks on the popup like the save thread does, so the bitmap is never recycled
                // while saveImage is compressing it; a save that starts afterwards finds null and
                // reports failure.
                synchronized (ImageViewPopup.this) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
            }
        });
    }

    private void loadImage() {
        // No memory cache but a disk cache; RGB_565 stores 2 bytes per pixel instead of 4, so a
        // 2000x1500 image decodes to about 6 MB rather than 12 MB.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
            .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoader.getInstance().displayImage(imageUrl, photoView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the spinner gives way to the failure view, and the save button is not
                // shown here.
                loadingBar.setVisibility(View.GONE);
                loadFailedView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap img) {
                // Within this class, success is the one path that shows the save button and stores
                // the bitmap that saveImage will write.
                loadingBar.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                bitmap = img;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingProgress(int progress) {
            }
        });
    }

    /**
     * 保存图片
     */
    final void saveImage() {
        // Writing on a new thread keeps JPEG compression and disk I/O off the UI thread; the whole
        // write runs under the popup's lock, shared with the dismiss listener.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImageViewPopup.this) {
                if (bitmap != null) {
                    File dynamicImagePath = new File(StoragePaths.cameraDir);
                    if (!dynamicImagePath.exists()) {
                        dynamicImagePath.mkdirs();
                    }
                    // The file name is appended directly, so StoragePaths.cameraDir must already
                    // end with a path separator.
                    imagePath = StoragePaths.cameraDir + ImageUtils.buildYouthImageName();
                    File myCaptureFile = new File(imagePath);
                    // The boolean from saveAsJpeg picks the message: 0 leads to the scan broadcast
                    // and success toast, -1 to the failure toast.
                    if (ImageUtils.saveAsJpeg(bitmap, myCaptureFile, 100)) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    // A null bitmap, left by an unfinished or failed load or by a dismissal,
                    // counts as a failed save.
                    handler.sendEmptyMessage(-1);
                }
                }
            }
        });
        thread.start();
    }
}
