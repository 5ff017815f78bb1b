package ctrip.base.core.component.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A shake: the view swings about its centre by the rotate degree, to and fro, and comes to rest.
 */
public class CtripSharkAnimation extends Animation {
    private final View view;
    private float rotateDegree = 5f;

    /** repeatCount: further shakes after the first */
    public CtripSharkAnimation(View view, long duration, int repeatCount) {
        this.view = view;
        setDuration(duration);
        setRepeatCount(repeatCount);
    }

    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degree = (float) (rotateDegree * Math.sin(interpolatedTime * 4 * Math.PI) * (1 - interpolatedTime));
        t.getMatrix().setRotate(degree, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
