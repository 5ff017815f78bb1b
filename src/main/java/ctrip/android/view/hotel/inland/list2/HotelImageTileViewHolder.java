/*
 * Binds one grid row of up to two image tiles, each with a title, an asynchronously loaded
 * thumbnail and an optional indicator. The constructor sizes tiles from the screen width once.
 * findViews must run before bindTiles, which fills the first tile and hides the second when no
 * second model is given.
 */
package ctrip.android.view.hotel.inland.list2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.foundation.util.DensityUtil;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;

public class HotelImageTileViewHolder extends BaseViewHolder<HotelBasicImageViewModel> {
    private int tileWidth;
    private int tileHeight;
    private int tileSpacing;

    public HotelImageTileViewHolder() {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        tileSpacing = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 10.0F);
        // Two tiles share the width left after three spacings (two edges and one gap), at a
        // 300:255 aspect. For example, width 1080 and spacing 30 give (1080-90)/2 = 495 and
        // 255*495/300 = 420 by integer division.
        tileWidth = (resources.getDisplayMetrics().widthPixels - tileSpacing * 3) / 2;
        tileHeight = 255 * tileWidth / 300;
    }

    private void bindTile(View view, HotelBasicImageViewModel model) {
        if (model == null) {
            // A null model keeps the tile's space (INVISIBLE, not GONE) but makes it unclickable.
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        } else {
            view.setClickable(true);
            view.setVisibility(View.VISIBLE);

            TextView textView = (TextView) view.findViewById(R.id.mTitle);
            CtripSelfImageView imageView = (CtripSelfImageView) view.findViewById(R.id.mImageView);
            view.findViewById(R.id.mIndicator).setVisibility(model.hasGrouponLabel ? View.VISIBLE : View.GONE);

            imageView.setDefaultID(R.drawable.pic_loading_l);
            imageView.setErrorID(R.drawable.pic_load_fail_l);

            // The size is written into the image's existing layout params object.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = tileWidth;
            params.height = tileHeight;

            textView.setText(model.imageTitle);
            AsyncImageLoaderFactory.getInstance().displayImage("HotelBasicImageViewModelViewHolder", imageView, model.smallUrl);
        }
    }

    @Override
    public void findViews(View root) {
        firstView = root.findViewById(R.id.mTile0);
        secondView = root.findViewById(R.id.mTile1);
        // Tags the row with this holder so it can be retrieved from the view.
        root.setTag(this);
    }

    public void bindTiles(HotelBasicImageViewModel... modelArray) {
        // Expects at least one element; only a non-null second element shows the second tile, and
        // any further elements are ignored.
        HotelBasicImageViewModel model = modelArray[0];
        bindTile(firstView, model);
        if (modelArray.length == 2 && modelArray[1] != null) {
            bindTile(secondView, modelArray[1]);
        } else {
            secondView.setVisibility(View.GONE);
        }
    }
}
