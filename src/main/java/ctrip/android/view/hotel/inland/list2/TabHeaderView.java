/*
 * Controls a list header with back, title, map and two tab views. bindViews looks them up and must
 * run first; bindData then stores a HotelListCacheBean and refreshes the all-tab count and which
 * tab is selected.
 */
package ctrip.android.view.hotel.inland.list2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.viewcache.hotel.HotelListCacheBean;

public class TabHeaderView {
    public View backButton;
    public TextView titleButton;
    public TextView allTab;
    public TextView favoriteTab;
    public View mapButton;

    private View rootView;
    private HotelListCacheBean cacheBean;

    private int getCityId() {
        // The city id from the response wins; cityModel must be non-null when that id is 0, and 0
        // means no city.
        if(cacheBean.cityIDFromResponse != 0) {
            return cacheBean.cityIDFromResponse;
        } else if(cacheBean.cityModel.cityID != 0) {
            return cacheBean.cityModel.cityID;
        }
        return 0;
    }

    public void updateTitle() {
        int count = cacheBean.hotelTotal;
        Context context = CtripBaseApplication.getInstance();
        String title = context.getResources().getString(R.string.all);
        if(count > 0) {
            // The count is appended with no separator, so 12 hotels give the label followed
            // directly by 12; zero or negative counts show the label alone.
            title = title + count;
        }
        allTab.setText(title);
    }

    /**
     * One listener serves all five views, so it must tell them apart by the clicked view.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        titleButton.setOnClickListener(listener);
        allTab.setOnClickListener(listener);
        favoriteTab.setOnClickListener(listener);
        mapButton.setOnClickListener(listener);
    }

    public void bindViews(View view) {
        rootView = view;
        backButton = view.findViewById(R.id.common_titleview_btn_left);
        titleButton = (TextView)view.findViewById(R.id.normal_list_title_button);
        allTab = (TextView)view.findViewById(R.id.all_list_tab_button);
        favoriteTab = (TextView)view.findViewById(R.id.favorite_list_tab_button);
        mapButton = view.findViewById(R.id.hotel_list_map_button);

        view.setTag(this);
    }

    public void bindData(HotelListCacheBean bean) {
        this.cacheBean = bean;

        updateTitle();
        updateTabs();
    }

    public void updateTabs() {
        // The favorite tab is selected only when favorites are requested and a city id is known,
        // and the title button is hidden in that state.
        if(cacheBean.isShowFavorite && getCityId() != 0) {
            allTab.setSelected(false);
            favoriteTab.setSelected(true);

            titleButton.setVisibility(View.GONE);
        } else {
            allTab.setSelected(true);
            favoriteTab.setSelected(false);

            titleButton.setVisibility(View.VISIBLE);
        }
    }
}
