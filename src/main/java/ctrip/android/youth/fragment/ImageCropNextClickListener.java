package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.base.common.util.ClickThrottle;

class ImageCropNextClickListener implements android.view.View.OnClickListener {

    final ImageCropFrament outerFragment;

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are ignored; each accepted tap starts a new crop
        // thread.
        if (!ClickThrottle.isFastClick()) {
            new Thread(new ImageCropSaveTask(this)).start();
        }
    }

    ImageCropNextClickListener(ImageCropFrament frament) {
        outerFragment = frament;
    }
}
