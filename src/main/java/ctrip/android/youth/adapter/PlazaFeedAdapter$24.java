/*
 * Click listener that opens an ImageViewPopup for one feed image's URL, centred (gravity 17) over
 * the activity's root view.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.R;
import ctrip.android.youth.dialog.ImageViewPopup;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.youth.model.ImageInformationModel;
import ctrip.foundation.util.StringUtil;

class PlazaFeedAdapter$24 implements View.OnClickListener {
    final /* synthetic */ ImageInformationModel image;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$24(PlazaFeedAdapter plazaFeedAdapter, ImageInformationModel imageInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.image = imageInformationModel;
    }

    @Override
    public void onClick(View view) {
        // All of these must hold: the click is not a fast double click, the URL is non-empty, and
        // the tag is 1, which PlazaFeedAdapter$23 sets only on load completion. A tag of 2
        // (loading started or failed) or no tag blocks the popup.
        if (!ClickUtil.isFastDoubleClick() && !StringUtil.isEmpty(image.imageURL)
                && adapter.currentHolder.feedImage.getTag() != null
                && ((Integer) adapter.currentHolder.feedImage.getTag()).intValue() == 1) {
            new ImageViewPopup(adapter.activity, image.imageURL).showAtLocation(
                    adapter.activity.findViewById(R.id.root), 17, 0, 0);
        }
    }
}
