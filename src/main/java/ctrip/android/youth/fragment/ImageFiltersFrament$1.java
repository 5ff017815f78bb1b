/*
 * Click handler that ignores clicks ClickThrottle reports as fast and otherwise starts
 * ImageFiltersFrament$1$1 on a new thread, keeping bitmap saving off the calling thread.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.base.common.util.ClickThrottle;

class ImageFiltersFrament$1 implements android.view.View.OnClickListener {
    final ImageFiltersFrament outerFragment;

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick())
            new Thread(new ImageFiltersFrament$1$1(this)).start();
    }

    ImageFiltersFrament$1(ImageFiltersFrament frament) {
        super();
        outerFragment = frament;
    }
}
