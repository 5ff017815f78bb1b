package ctrip.android.view.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.base.core.util.BitmapUtil;
import ctrip.foundation.util.DensityUtil;

import java.io.ByteArrayOutputStream;

/**
 * Feedback on a screenshot: the screenshot of the extra "filePath" behind the feedback form, which
 * uploads it with the page id of the extra "pageId". Submitting closes this screen.
 */
public class CaptureShowActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap screenshot = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(screenshot);
        setContentView(imageView);
        if (savedInstanceState == null && screenshot != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
            Bundle args = new Bundle();
            args.putParcelable("thumbimg", BitmapUtil.resizeBitmap(screenshot, DensityUtil.dipToPixel(79), DensityUtil.dipToPixel(136)));
            args.putByteArray(CtripFeedbackDialog.BITMAP_BYTE_ARRAY, bytes.toByteArray());
            args.putString("pageId", getIntent().getStringExtra("pageId"));
            CtripFeedbackDialog.getInstance(args).show(getSupportFragmentManager(), "feedback");
        }
    }
}
