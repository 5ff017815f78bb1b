/*
 * Every public method calls one private animate method. The variants differ only in whether a
 * listener is passed, and the type argument alone decides the fade direction and the final
 * visibility. The single instance is created lazily under the class lock.
 */
package ctrip.base.logical.component.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows and hides the parts of a page with a fade: type 1 fades a view in (it is made visible
 * first), type 2 fades it out (it is gone at the end); the duration is in milliseconds.
 */
public class AnimationHelper {
    private static AnimationHelper instance;

    public static synchronized AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    public void animateIn(View view, int type, long duration) {
        animate(view, type, duration, null);
    }

    public void animateInWithListener(View view, int type, long duration, Animation.AnimationListener listener) {
        animate(view, type, duration, listener);
    }

    public void animateOut(View view, int type, long duration) {
        animate(view, type, duration, null);
    }

    public void showWithAnimation(View view, int type, long duration) {
        animate(view, type, duration, null);
    }

    public void showWithAnimation(View view, int type, long duration, Animation.AnimationListener listener) {
        animate(view, type, duration, listener);
    }

    public void hideWithAnimation(View view, int type, long duration) {
        animate(view, type, duration, null);
    }

    private void animate(final View view, final int type, long duration, final Animation.AnimationListener listener) {
        // A null view starts nothing, and the listener is never called.
        if (view == null) {
            return;
        }
        // Any type other than 1 fades out, but only type 2 sets GONE at the end. Type 3, for
        // example, fades to transparent and then, because fillAfter is not set, shows again at
        // full opacity.
        boolean fadeIn = type == 1;
        if (fadeIn) {
            // The view is made visible before the animation starts, so a hidden or gone view can
            // be seen fading in.
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = fadeIn ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        // The wrapper forwards each event to the optional listener after doing its own work. On
        // end, the view is set GONE before the caller's listener runs, so that listener sees the
        // final visibility.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) listener.onAnimationStart(a);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (type == 2) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) listener.onAnimationEnd(a);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) listener.onAnimationRepeat(a);
            }
        });
        view.startAnimation(animation);
    }
}
