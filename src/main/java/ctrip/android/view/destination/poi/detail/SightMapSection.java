/*
 * Builds a horizontal row of small, centered text tags for a place's detail body. The row holds a
 * first tag when the model has a district name, then a tag with the place kind's name. The
 * constructor only stores the model, fragment and city. createView builds new views on each call,
 * using the fragment's activity as their context.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

/**
 * The tag row of a place's body: its district (and, when the app knows the city, that it is in
 * it) and its kind.
 */
class SightMapSection {

    final BasePoiDetailModel model;

    final GSBaseFragment fragment;

    final CityModel city;

    SightMapSection(BasePoiDetailModel model, GSBaseFragment fragment, CityModel city) {
        this.model = model;
        this.fragment = fragment;
        this.city = city;
    }

    View createView() {
        LinearLayout row = new LinearLayout(fragment.getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtil.dipToPixel(6.0F);
        row.setPadding(padding, padding, padding, padding);
        if (!StringUtil.isEmpty(model.districtName)) {
            // The district name only decides whether this first tag appears; when a city was
            // given, the city's cityName is the text shown in its place.
            row.addView(tag(city != null ? city.cityName : model.districtName));
        }
        row.addView(tag(model.joyType.name));
        return row;
    }

    private TextView tag(String text) {
        TextView tag = new TextView(fragment.getActivity());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setTextColor(0xff1491c5);
        tag.setTextSize(12);
        int padding = DensityUtil.dipToPixel(6.0F);
        tag.setPadding(padding, 0, padding, 0);
        return tag;
    }
}
