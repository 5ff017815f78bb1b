/*
 * Caches the views of one inflated fare row so that getView finds each view once and then reuses
 * them when the row is recycled. The fields are filled by FlightSpaceAdapter.bindViews, which
 * resolves nested layouts before their children, and the holder is stored as the row's view tag.
 */
package ctrip.android.view.flight.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.widget.CtripTimeTicker;
import ctrip.base.logical.component.widget.CtripTextView;

class SpaceItemHolder {
    /**
     * The adapter that created this holder, set once in the constructor.
     */
    final FlightSpaceAdapter adapter;
    View orderBtnLayout;
    Button orderButton;
    TextView priceText;
    View touchArea1;
    View touchArea2;
    TextView spaceInfo;
    TextView exclusiveInfo;
    CtripTextView returnChangeText;
    CtripTextView comparePriceText;
    TextView activityTitleText;
    TextView rebateText;
    TextView liheTag;
    TextView youthTag;
    TextView ticketCount;
    TextView saleLimit;
    CtripTimeTicker timeTicker;
    View travelPkgLayout;
    View travelPkgLayout1;
    TextView pkgSelect1;
    CtripTextView pkgIntroduce1;
    View travelPkgLayout2;
    CtripTextView pkgSelect2;
    View pkgSelectLayout;
    LinearLayout pkgSelectContainer;
    LinearLayout pkgLinkLayout;

    SpaceItemHolder(FlightSpaceAdapter flightSpaceAdapter) {
        this.adapter = flightSpaceAdapter;
    }
}
