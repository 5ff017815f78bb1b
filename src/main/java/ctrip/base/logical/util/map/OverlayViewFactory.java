package ctrip.base.logical.util.map;

import android.view.View;

/**
 * Makes the view a map marker is drawn from: its kind, title, text and whether it is a favourite.
 */
public interface OverlayViewFactory {
    View createOverlayView(int type, String title, String text, boolean isFavorite);
}
