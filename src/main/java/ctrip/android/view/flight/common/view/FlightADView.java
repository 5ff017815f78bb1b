package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightADItemViewModel;

/**
 * An ad of a flight page: its picture at the full width and its height; a tap opens its address
 * in the web container.
 */
public class FlightADView extends ImageView {

    public FlightADView(Context context, final Fragment fragment, final FlightADItemViewModel ad) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ad.height));
        ImageLoader.getInstance().displayImage(ad.imageUrl, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(ad.linkUrl) && fragment.getActivity() != null) {
                    WebNavigator.openUrl(fragment.getActivity(), ad.linkUrl, ad.title);
                }
            }
        });
    }
}
