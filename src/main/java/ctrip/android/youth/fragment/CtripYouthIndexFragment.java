package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.URLViewModel;

/**
 * The travel tab of the home screen: the ad banner on top, then the entries to the travel
 * modules (flights, hotels, trains, destinations, tours, tickets…).
 */
public class CtripYouthIndexFragment extends CtripServiceFragment implements View.OnClickListener {
    private ImageView adBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "YOUTH_GO_TRAVEL";
        View view = inflater.inflate(R.layout.youth_travel_index_layout, null);
        adBanner = (ImageView) view.findViewById(R.id.travel_ad_banner);
        int[] entries = {R.id.travel_flight, R.id.travel_hotel, R.id.travel_train, R.id.travel_entrance,
                R.id.travel_group, R.id.travel_ticket, R.id.travel_group_trip, R.id.travel_weekend,
                R.id.travel_car, R.id.travel_special_deal, R.id.travel_all_orders};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        refreshAd();
        return view;
    }

    /** shows the first of the synced ad images, or hides the banner when there is none */
    public void refreshAd() {
        if (adBanner == null) {
            return;
        }
        ArrayList<URLViewModel> ads;
        try {
            ads = DbManage.getInstance(DbManage.DBType.ctripBusiness).queryList("getAdUrlData", URLViewModel.class, null);
        } catch (SqliteException e) {
            ads = new ArrayList<URLViewModel>();
        }
        if (ads.size() > 0 && !StringUtil.isEmpty(ads.get(0).image_URL)) {
            adBanner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ads.get(0).image_URL, adBanner);
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    /** opens the page whose activity class is named */
    public void excuteActivity(String className) {
        try {
            startActivity(new Intent(getActivity(), Class.forName(className)));
        } catch (ClassNotFoundException e) {
            LogUtil.e("excuteActivity " + className + " " + e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_flight:
                YouthNavigator.openFlightHome(getActivity(), this);
                break;
            case R.id.travel_hotel:
                YouthNavigator.openHotelHome(getActivity(), this);
                break;
            case R.id.travel_train:
                YouthNavigator.openTrainTicket(getActivity());
                break;
            case R.id.travel_entrance:
                YouthNavigator.openEntrance(getActivity(), this);
                break;
            case R.id.travel_group:
                YouthNavigator.openGroupTour(getActivity());
                break;
            case R.id.travel_ticket:
                YouthNavigator.openTicket(getActivity());
                break;
            case R.id.travel_group_trip:
                YouthNavigator.openGroupTrip(getActivity());
                break;
            case R.id.travel_weekend:
                YouthNavigator.openWeekendTrip(getActivity());
                break;
            case R.id.travel_car:
                YouthNavigator.openCarBus(getActivity());
                break;
            case R.id.travel_special_deal:
                YouthNavigator.openSpecialDeal(getActivity());
                break;
            case R.id.travel_all_orders:
                YouthNavigator.openAllOrders(getActivity());
                break;
        }
    }
}
