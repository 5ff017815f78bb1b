/*
 * Draws a progress ring. onDraw fills an oval in backgroundColor, then strokes an arc clockwise
 * from the top whose sweep is process times 3.6 degrees. setProcess clamps the value to 0..100,
 * and both setters call invalidate so the next draw uses the new values.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circle of a flight's status page: how much of the flight is flown (0 to 100), as an arc
 * in the colour of its status over a plain disc.
 */
public class CtripFightCircleProcessLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int backgroundColor = Color.WHITE;
    private int processColor = Color.rgb(0x10, 0x91, 0xc5);
    private int process;

    public CtripFightCircleProcessLayout(Context context) {
        super(context);
    }

    public CtripFightCircleProcessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The disc's colour, as #rrggbb. */
    public void setBackground(String color) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse; invalidate is
        // then not reached and the old colour stays.
        backgroundColor = Color.parseColor(color);
        invalidate();
    }

    public void setProcess(int process, int color) {
        // Clamped so the sweep never passes a full turn; for example, 130 becomes 100 and -5
        // becomes 0.
        this.process = Math.max(0, Math.min(100, process));
        processColor = color;
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the width but at least 4px, so a 200px-wide view gets 10.
        // Insetting the bounds by it keeps the half of the stroke that lies outside the oval
        // inside the view.
        float stroke = Math.max(4f, getWidth() / 20f);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(processColor);
        // -90 degrees starts the arc at the top; a process of 50 sweeps 180 degrees, down to the
        // bottom.
        canvas.drawArc(bounds, -90, process * 3.6f, false, paint);
    }
}
