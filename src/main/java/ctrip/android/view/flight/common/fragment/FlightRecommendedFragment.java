/*
 * Holds recommendation data that its page sets through the setters. On creating its view it builds
 * a vertical layout tagged with the image tag, with one text row per remdinfoModel showing its
 * title. A tap on a row passes that item's hrefUrl to UriHandler. The setters must run before the
 * view is created, because the rows are built only then.
 */
package ctrip.android.view.flight.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.business.carProduct.model.remdinfoModel;
import ctrip.business.hotel.HotelRecommendListSearchRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The recommendations a flight order page shows under the order: the hotels of the arrival city
 * (the request its page builds) and the cars, one row each, a tap opening the recommendation's
 * page. Its images are cached under the page's tag.
 */
public class FlightRecommendedFragment extends CtripBaseFragmentV2 {
    /**
     * Starts empty, so the root layout gets an empty tag when setImageTag is not called.
     */
    private String imageTag = "";
    private HotelRecommendListSearchRequest hotelRecommendRequest;
    private ArrayList<remdinfoModel> remdInfoList = new ArrayList<remdinfoModel>();
    private ArrayList<HashMap<String, String>> carRecommendRequests = new ArrayList<HashMap<String, String>>();

    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public void setHotelRecommendRequest(HotelRecommendListSearchRequest request) {
        this.hotelRecommendRequest = request;
    }

    public void setRemdInfoList(ArrayList<remdinfoModel> remdInfoList) {
        // A null list is ignored and the current one kept, so onCreateView always has a list to
        // iterate.
        if (remdInfoList != null) {
            this.remdInfoList = remdInfoList;
        }
    }

    public void setCarRecommendRequests(ArrayList<HashMap<String, String>> requests) {
        // Same null guard as the recommendation list: a null keeps the current, initially empty,
        // list.
        if (requests != null) {
            this.carRecommendRequests = requests;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setTag(imageTag);
        // The setter keeps the caller's list itself, so changes the caller makes before the view
        // is built show up here.
        for (final remdinfoModel item : remdInfoList) {
            TextView row = new TextView(getActivity());
            row.setText(item.title);
            // item is final, so each row's listener keeps its own entry.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriHandler.handleUri(item.hrefUrl);
                }
            });
            layout.addView(row);
        }
        return layout;
    }
}
