/*
 * Draws the current bitmap clipped to a circle centred in the view. The bitmap is scaled so its
 * shorter side matches the circle's diameter and is centred, so the overflow on the longer side is
 * cut off. A drawable that is not a bitmap, or a view not yet sized, falls back to ImageView's own
 * drawing.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown as a circle (a head picture), scaled to cover the view.
 */
public class CtripCircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CtripCircleImageView(Context context) {
        super(context);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap; a null one (no picture loaded) leaves what is shown, such as the placeholder. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Also falls back when the width or height is 0, which would otherwise give a zero-size
        // circle before layout.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null
                || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float size = Math.min(getWidth(), getHeight());
        // Worked example: a 200x100 view gives size 100. A 400x300 bitmap then gets scale 100/300
        // ≈ 0.333 and is drawn about 133x100. The x offset is (200-133)/2 ≈ 33 and the y offset is
        // 0.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // CLAMP repeats the edge pixels outside the bitmap. The circle stays within the scaled
        // bitmap because its shorter side spans the diameter. A new shader is built on every draw.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
    }
}
