package ctrip.android.view.destination.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The little pop of an icon that was just tapped (the "有用" thumb).
 */
public class AnimationHelper {

    /** Sets the icon's pop animation, to be started by startIconAnimation. */
    public static void prepareIconAnimation(ImageView icon) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        icon.setAnimation(animation);
    }

    /** A pulse of the icon that lasts until finishAnimation (while a request waits). */
    public static void startAnimation(ImageView icon) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        icon.startAnimation(animation);
    }

    public static void finishAnimation(ImageView icon) {
        icon.clearAnimation();
    }

    public static void startIconAnimation(ImageView icon) {
        if (icon.getAnimation() != null) {
            icon.getAnimation().start();
            icon.invalidate();
        }
    }
}
