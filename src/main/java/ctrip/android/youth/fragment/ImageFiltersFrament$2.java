/*
 * Click handler that calls closeFragment on the outer fragment, unless ClickThrottle flags the
 * click as a fast repeat.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.base.common.util.ClickThrottle;

class ImageFiltersFrament$2 implements android.view.View.OnClickListener {
    final ImageFiltersFrament outerFragment;

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick())
            outerFragment.closeFragment();
    }

    ImageFiltersFrament$2(ImageFiltersFrament imagefiltersframent) {
        super();
        outerFragment = imagefiltersframent;
    }
}
