package ctrip.android.view.destination.support.share;

import android.view.View;

/** A view to draw and its height (0: as high as its content). */
public class ViewToBitmap$ViewWithHeight {

    final View view;

    final int height;

    public ViewToBitmap$ViewWithHeight(View view, int height) {
        this.view = view;
        this.height = height;
    }
}
