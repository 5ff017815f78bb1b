/*
 * Handles a filter choice at a list position. Unless ClickThrottle reports a fast click, it logs a
 * c_filter_select trace. For a non-null filter it shows the filter view with that filter; for a
 * null filter it shows the original image instead. In both cases it then highlights the position.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.filter.gpuimage.GPUImageFilter;
import ctrip.android.youth.filter.gpuimage.sample.utils.b;
import ctrip.base.common.util.ClickThrottle;

class ImageFiltersFrament$3 implements b {
    final ImageFiltersFrament outerFragment;

    @Override
    public void a(GPUImageFilter filter, int position) {
        if (!ClickThrottle.isFastClick()) {
            ActionLogger.logTrace("c_filter_select");
            // A null filter means no filter. Setting filterApplied to false makes the save task
            // write the source bitmap rather than the filtered one.
            if (filter != null) {
                outerFragment.filterApplied = true;
                if (outerFragment.filterView.getVisibility() != View.VISIBLE) {
                    outerFragment.filterView.setVisibility(View.VISIBLE);
                }
                if (outerFragment.originalImageView.getVisibility() == View.VISIBLE) {
                    outerFragment.originalImageView.setVisibility(View.INVISIBLE);
                }
                // The filter is set before requestRender so that the redraw uses it.
                outerFragment.setCurrentFilter(filter);
                outerFragment.filterView.requestRender();
            } else {
                outerFragment.filterApplied = false;
                if (outerFragment.filterView.getVisibility() == View.VISIBLE) {
                    outerFragment.filterView.setVisibility(View.INVISIBLE);
                }
                if (outerFragment.originalImageView.getVisibility() != View.VISIBLE) {
                    outerFragment.originalImageView.setVisibility(View.VISIBLE);
                }
            }
            // This runs for both branches, so choosing no filter still highlights its position.
            outerFragment.highlightFilterItem(position);
        }
    }

    ImageFiltersFrament$3(ImageFiltersFrament imagefiltersframent) {
        super();
        outerFragment = imagefiltersframent;
    }
}
