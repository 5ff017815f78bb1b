/*
 * Shows a small dialog at the right edge after a screenshot, offering feedback or sharing for the
 * file at filePath. setThumbnail must run before show, because onCreate, which runs on first show,
 * places the scaled bitmap into the thumbnail view. Showing starts a 7-second auto-close timer and
 * a slide-in followed by a shake animation. Any tap cancels the timer; if the file still exists,
 * the tap either opens CaptureShowActivity with the path and page id or starts a CTShare flow that
 * decodes the file afresh. Dismissal stops the timer and recycles the thumbnail.
 */
package ctrip.android.view.feedback;

import ctrip.foundation.util.DensityUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.base.core.component.anim.CtripSharkAnimation;
import ctrip.base.core.util.BitmapUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.ResourceIds;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShare.CTShareDataSourceListener;
import ctrip.business.share.CTShare.CTShareResult;
import ctrip.business.share.CTShare.CTShareResultListener;
import ctrip.business.share.CTShare.CTShareType;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.HashMap;

public class ScreenshotDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {

    private ImageView thumbnail, background;
    /**
     * Scaled copy made by setThumbnail; it is recycled and nulled in onDismiss.
     */
    private Bitmap bitmap;
    private TextView feedbackView;
    private TextView shareView;
    private String filePath;
    private String pageId ;
    public ScreenshotDialog(Context context, String filePath, String pageId) {
        super(context, ResourceIds.StyleIds.screen_shot_dialog);
        this.filePath = filePath;
        this.pageId = pageId;
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.common_shot_dialog);
        background = (ImageView) findViewById(ResourceIds.ViewIds.shot_bg);
        thumbnail = (ImageView) findViewById(ResourceIds.ViewIds.iv_thumbnail);
        feedbackView = (TextView) findViewById(ResourceIds.ViewIds.tv_feedback);
        shareView = (TextView) findViewById(ResourceIds.ViewIds.tv_share);
        feedbackView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        thumbnail.setImageBitmap(bitmap);
        // Pins the window to the right edge, vertically centred.
        getWindow().setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // The dialog is its own show and dismiss listener, so onShow and onDismiss below drive the
        // timer and animations.
        setOnShowListener(this);
        setOnDismissListener(this);
    }
    
    public synchronized void setThumbnail(Bitmap image) {
        // Scales to 79×136 dp and then recycles the source, so the caller's bitmap can no longer
        // be drawn once this returns.
        bitmap = BitmapUtil.resizeBitmap(image, DensityUtil.dipToPixel(79), DensityUtil.dipToPixel(136));
        image.recycle();
    }
    /**
     * Decodes the full-size file on each call, so each share type builds its model from the file
     * as it is at that moment; it shares the instance lock with setThumbnail.
     */
    private synchronized  Bitmap loadFileBitmap() {
        return BitmapFactory.decodeFile(filePath);
    }
    public void onClick(View v) {
        if (v == null) return;
        // Cancelled first so the timer cannot fire dismiss while an action is being started.
        dismissTimer.cancel();
        int id = v.getId();
        // If the file has been deleted since the screenshot, any tap becomes a plain close.
        if (!hasScreenshotFile()) { // 截屏文件被删除。
            dismiss();
        } else if (id == ResourceIds.ViewIds.tv_feedback) {
            CtripActionLogUtil.logCode("C_Screenshot_feedback");
            // Passes the path and page id as extras rather than a bitmap.
            Intent intent = new Intent(getContext(), CaptureShowActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("pageId", pageId);
            getContext().startActivity(intent);
            dismiss();
        } else if (id == ResourceIds.ViewIds.tv_share) { // 分享
            
            CtripActionLogUtil.logCode("C_Screenshot_share");
            
            HashMap<String, String> map = new HashMap<String, String>();
            // Logs the page id as the shared content before sharing starts.
            map.put("content", pageId);
            CtripActionLogUtil.logTrace("O_Share_Printscreen_result_content", map );
            CTShare share = new CTShare(getContext(), "Printscreen");
            
            share.doCustomShare(new CTShareDataSourceListener() {
                {
                    if (EncodeUtil.classVerify) {
                        System.out.println(ClassLoadVerifyPatch.class);
                    }
                }
                
                @Override
                public CTShareModel getShareModel(CTShareType shareType) {

                    CTShareModel model;
                    
                    if(shareType == CTShareType.CTShareTypeSinaWeibo) {
                         String url = "";
                         if ( pageId.startsWith("http://")) {
                             url = pageId;
                         } else {
                             url = "";
                         }
                        model = new CTShareModel("", "#示例应用#我有个好东西要分享，@示例账号 "  , url, loadFileBitmap());
                    } else if (shareType == CTShareType.CTShareTypeOSMore){
                        model = null;
                    }
                    else {
                        // Every other share type gets only the image, with the three string fields
                        // empty.
                        model = new CTShareModel("", "", "", loadFileBitmap());
                    }
                    return model;
                }
            },new CTShareResultListener() {
                {
                    if (EncodeUtil.classVerify) {
                        System.out.println(ClassLoadVerifyPatch.class);
                    }
                }
                
                @Override
                public void onShareResultBlock(CTShareResult iEShareResult,CTShareType shareType, String shareContent) {
                }
            },15);
            
            // The dialog closes right after the share call without waiting for a result, and the
            // result listener above is empty.
            dismiss();
        }
    }

    /**
     * new File never yields null, so the result depends only on a non-empty path and the file
     * existing.
     */
    private boolean hasScreenshotFile() {
        if (!StringUtil.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     *  7秒内无操作则自动关闭。
     */
    CountDownTimer dismissTimer = new CountDownTimer(7000, 7000) {
        {
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }

        // The interval equals the 7000 ms total, so nothing needs doing per tick.
        public void onTick(long millisUntilFinished) {
            
        }
        
        // Logs the timeout as a misoperation and closes; any exception from dismiss is ignored.
        public void onFinish() {
            CtripActionLogUtil.logTrace("O_Feedback_misoperation", null);
            try{
                dismiss(); 
            }catch(Exception e){
            }
        }
    };
    
    @Override
    public void onShow(DialogInterface dialog) {
        // Restarted on each show; onClick and onDismiss cancel it.
        dismissTimer.start();
        // Slides the background in from 120 px to the right over 500 ms; fillAfter holds it at the
        // final position.
        TranslateAnimation anim = new TranslateAnimation(120f, 0f, 0f, 0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the slide ends, the background shakes with a 10-degree rotation.
                CtripSharkAnimation sharkAnimation = new CtripSharkAnimation(background, 500, 0);
                sharkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                sharkAnimation.setRotateDegree(10f);
                background.startAnimation(sharkAnimation);
            }
        });
        background.startAnimation(anim);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling here stops a pending onFinish from dismissing again; the bitmap is nulled
        // after recycle so it is not recycled twice.
        dismissTimer.cancel();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
