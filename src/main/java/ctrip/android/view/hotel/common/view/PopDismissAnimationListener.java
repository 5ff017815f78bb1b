/*
 * Animation listener that closes BackPricePopWindow's PopupWindow once the animation it is
 * attached to ends.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Handler;
import android.view.animation.Animation;

class PopDismissAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final BackPricePopWindow popWindow;

    /**
     * Posting to a new Handler on the calling thread defers the dismiss until this animation
     * callback has returned. The null and showing checks make a dismiss that was already done
     * harmless.
     */
    public void onAnimationEnd(Animation animation)
    {
        (new Handler()).post(new Runnable() {

            public void run()
            {
                if(popWindow.popupWindow != null && popWindow.popupWindow.isShowing())
                    popWindow.popupWindow.dismiss();
            }
        }
);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    PopDismissAnimationListener(BackPricePopWindow popWindow)
    {
        this.popWindow = popWindow;
    }
}
