package ctrip.android.view.hotel.common.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the applause of a comment marked useful on the view it starts from.
 */
public class ApplaudAnimator {
    private static ApplaudAnimator instance;

    public static synchronized ApplaudAnimator getInstance(Context context) {
        if (instance == null) {
            instance = new ApplaudAnimator();
        }
        return instance;
    }

    public void play(View source, Animation animation) {
        if (source != null && animation != null) {
            source.setVisibility(View.VISIBLE);
            source.startAnimation(animation);
        }
    }
}
