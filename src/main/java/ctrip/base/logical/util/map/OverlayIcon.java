package ctrip.base.logical.util.map;

import android.view.View;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;

/**
 * A map marker's picture: the view its factory made, drawn to a bitmap.
 */
public class OverlayIcon {
    private final View view;

    OverlayIcon(View view) {
        this.view = view;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromView(view);
    }
}
