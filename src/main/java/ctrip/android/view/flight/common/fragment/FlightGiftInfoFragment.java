/*
 * Builds a vertical list in code from the page exchange model in the arguments. When its cache
 * bean is a FlightGiftInfoCacheBean, giftID is split on semicolons and each piece becomes one text
 * row. A tap anywhere on the list dismisses the fragment.
 */
package ctrip.android.view.flight.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.sender.flight.inland.bean.FlightGiftInfoCacheBean;

/**
 * A panel over the order detail listing the gifts that came with the order, one row per gift id;
 * a tap on it closes it.
 */
public class FlightGiftInfoFragment extends CtripServiceFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        CtripPageExchangeModel page = getArguments() == null ? null
                : (CtripPageExchangeModel) getArguments().getParcelable("CtripBaseExchangeModel");
        // With no arguments, no exchange model or another cache bean type, the panel is empty but
        // still closes on a tap.
        if (page != null && page.getCacheBean() instanceof FlightGiftInfoCacheBean) {
            // giftID "a;b" gives two rows. Split drops trailing empty pieces, so "a;b;" also gives
            // two rows, while "a;;b" gives an empty middle row.
            for (String id : ((FlightGiftInfoCacheBean) page.getCacheBean()).giftID.split(";")) {
                TextView row = new TextView(getActivity());
                row.setText(id);
                layout.addView(row);
            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        return layout;
    }
}
