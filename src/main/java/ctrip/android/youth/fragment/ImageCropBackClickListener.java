package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.base.common.util.ClickThrottle;

class ImageCropBackClickListener implements android.view.View.OnClickListener {

    final ImageCropFrament outerFragment;

    @Override
    public void onClick(View v) {
        // Back closes the fragment, with the same throttle as the crop button.
        if (!ClickThrottle.isFastClick())
            outerFragment.closeFragment();
    }

    ImageCropBackClickListener(ImageCropFrament frament) {
        outerFragment = frament;
    }
}
