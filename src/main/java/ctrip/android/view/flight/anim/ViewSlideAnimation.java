package ctrip.android.view.flight.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the first view out to the left while the second comes in from the right (reverse():
 * the other way round), run on their common parent; at the end only the incoming view is shown.
 */
public class ViewSlideAnimation extends Animation {
    private static final long DURATION = 300L;

    private View outView;
    private View inView;
    private float direction = 1f;

    public ViewSlideAnimation(View outView, View inView) {
        this.outView = outView;
        this.inView = inView;
        setDuration(DURATION);
    }

    /** Slides the other way: the second view out, the first back in. */
    public void reverse() {
        View first = outView;
        outView = inView;
        inView = first;
        direction = -direction;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int width = outView.getWidth() > 0 ? outView.getWidth() : inView.getWidth();
        if (interpolatedTime <= 0f) {
            inView.setVisibility(View.VISIBLE);
        }
        outView.setTranslationX(-direction * width * interpolatedTime);
        inView.setTranslationX(direction * width * (1f - interpolatedTime));
        if (interpolatedTime >= 1f) {
            outView.setVisibility(View.GONE);
            outView.setTranslationX(0f);
            inView.setTranslationX(0f);
            inView.setVisibility(View.VISIBLE);
        }
    }
}
