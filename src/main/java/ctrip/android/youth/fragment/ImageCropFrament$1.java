package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.base.common.util.ClickThrottle;

class ImageCropFrament$1 implements android.view.View.OnClickListener {

    final ImageCropFrament outerFragment;

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are ignored; each accepted tap starts a new crop
        // thread.
        if (!ClickThrottle.isFastClick()) {
            new Thread(new ImageCropFrament$1$1(this)).start();
        }
    }

    ImageCropFrament$1(ImageCropFrament frament) {
        outerFragment = frament;
    }
}
