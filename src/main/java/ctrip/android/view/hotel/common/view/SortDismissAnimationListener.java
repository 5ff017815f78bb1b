/*
 * Animation listener that closes SortPopWindow's PopupWindow once its out-animation ends.
 * SortPopWindow.animateView attaches it when the flag is true.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Handler;
import android.view.animation.Animation;

class SortDismissAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final SortPopWindow sortWindow;

    /**
     * The dismiss is posted rather than run inline, so it happens after this animation callback
     * returns. It is skipped if the window is null or already hidden.
     */
    public void onAnimationEnd(Animation animation)
    {
        (new Handler()).post(new Runnable() {

            public void run()
            {
                if(sortWindow.popupWindow != null && sortWindow.popupWindow.isShowing())
                    sortWindow.popupWindow.dismiss();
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

    SortDismissAnimationListener(SortPopWindow sortWindow)
    {
        this.sortWindow = sortWindow;
    }
}
