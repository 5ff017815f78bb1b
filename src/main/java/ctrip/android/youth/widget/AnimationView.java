package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Scroller;

public class AnimationView extends ImageView {
    private Scroller scroller;
    private int screenWidth;
    private int imageWidth;
    private int minOffset;
    private int maxOffset;

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        setScaleType(ScaleType.CENTER);
        // Without a drawable from the layout attributes the width is zero and no step scrolls. The offsets
        // are half the overflow on each side: a 1440-px image on a 1080-px screen gives -180..180.
        imageWidth = getDrawable() != null ? getDrawable().getIntrinsicWidth() : 0;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        minOffset = -(imageWidth - screenWidth) / 2;
        maxOffset = (imageWidth - screenWidth) / 2;
    }

    public void smoothScrollBy(int offset) {
        int scrollX = scroller.getCurrX();
        // Both bounds are exclusive. A step that would reach either limit is skipped entirely
        // rather than clamped.
        if (scrollX + offset > minOffset && scrollX + offset < maxOffset) {
            scroller.startScroll(scrollX, 0, offset, 0, 10);
            postInvalidate();
        }

    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

}
