/*
 * Builds a vertical, centred, clickable column with a fixed-size picture box above a tip text.
 * setTipName swaps the tip before any pick. setImagePath loads the picked picture into the box
 * through the shared image loader and replaces the tip, so the view moves from empty to showing a
 * picture.
 */
package ctrip.android.view.destination.merchant.acquirer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.destination.support.imageload.AsyncImageLoaderHelper;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;

/**
 * A picture to upload: its tip ("点击上传…") until a picture is picked, then the picture.
 */
public class AddNewPicView extends LinearLayout {

    private final ImageView imageView;

    private final TextView tipView;

    public AddNewPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Sizes are in dp scaled by density: at a density of 2.0 the box is 240 by 160 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xffe0e0e0);
        addView(imageView, new LayoutParams((int) (120 * density), (int) (80 * density)));
        tipView = new TextView(context);
        tipView.setTextColor(0xff999999);
        tipView.setText("点击上传营业执照照片");
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTipName(String tip) {
        tipView.setText(tip);
    }

    /** Shows the picture picked (a file path or a content address). */
    public void setImagePath(String path) {
        ImageLoaderHelper.displayImage(path.contains("://") ? path : "file://" + path, imageView,
                AsyncImageLoaderHelper.getCtripDispalyWithNoImageOption(), AsyncImageLoaderHelper.getCtripImageLoadingListener());
        tipView.setText("已选择，点击更换");
    }
}
