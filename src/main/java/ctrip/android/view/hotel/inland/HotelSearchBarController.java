/*
 * Drives the keyword search bar above a hotel list. bindViews wires three views to one shared
 * click listener. setSearchData hands in the filter model, city, data type, host fragment and page
 * type. openSearch pushes a search fragment whose result comes back through
 * SearchBarResultCallback. Both that callback and the clear button change filterModel and then
 * call refreshList, which redraws the keyword and, when the host is a HotelListFragment2, passes
 * it the selected city and filter. bindViews must run before refreshKeywordView, because the
 * latter writes straight to the bound views.
 */
package ctrip.android.view.hotel.inland;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.common.view.CtripHotelSearchFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

public class HotelSearchBarController {
    /**
     * Stays inland until setSearchData supplies a type; openSearch uses it to choose the overseas
     * search option.
     */
    private HotelDataTypeEnum dataTypeEnum = HotelDataTypeEnum.INLAND_HOTEL;
    /**
     * Replaced on each openSearch with a fresh model carrying the current keyword text.
     */
    private FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();

    private View rootView;
    private View clearKeywordButton;
    private Fragment fragment = null;
    private int pageType;
    private TextView keywordText;
    private View.OnClickListener clickListener = new SearchBarClickListener(this);

    /**
     * Replaced by setSearchData, so the caller's own filter object is the one that clears and
     * search results modify.
     */
    HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
    CityModel cityModel = new CityModel();
    /**
     * Set by the result callback only when the search picks a different city; otherwise null, and
     * refreshList passes null on.
     */
    CityModel selectedCity = null;
    private View searchView;

    /**
     * A tap on the keyword text opens the search page. A tap on the clear button removes the
     * keyword from the filter and refreshes both bar and list.
     */
    final void handleClick(View view) {
        if (view == this.keywordText) {
            openSearch();
        } else if (view == this.clearKeywordButton) {
            this.filterModel.cleanKeyWord();
            refreshList();
        }
    }

    /**
     * Redraws the bar first and then notifies the list fragment; a host of any other type gets
     * only the bar update.
     */
    final void refreshList() {
        refreshKeywordView();
        if (this.fragment instanceof HotelListFragment2) {
            ((HotelListFragment2) this.fragment).onSearchDataChanged(this.selectedCity, this.filterModel);
        }
    }

    public void refreshKeywordView() {
        // 筛选条件展示
        CtripBaseApplication context = CtripBaseApplication.getInstance();
        // The displayed keyword is derived from the filter model for the current page type, so it
        // follows whatever the filter currently holds.
        String keyword = this.filterModel.getDisplayInfoForListKeyword(this.pageType);
        // By default the hint shows in grey and the clear button is gone. A non-empty keyword
        // replaces the hint, uses the darker style and makes the button visible.
        int visibility = View.GONE;
        int textStyle = R.style.text_16_bbbbbb;
        String value = context.getResources().getString(R.string.hotel_key_word_hint);
        if (!TextUtils.isEmpty(keyword)) {
            value = keyword;
            visibility = View.VISIBLE;
            textStyle = R.style.text_16_555555;
        }
        if (TextUtils.isEmpty(value)) {
        }
        this.keywordText.setText(value);
        // Applies the grey hint style or the darker keyword style chosen above.
        this.keywordText.setTextAppearance(context, textStyle);
        this.clearKeywordButton.setVisibility(visibility);
    }

    /**
     * Must be called with a root view containing hotel_search, list_search and
     * list_search_clean_btn, since every lookup result is used without a null check.
     */
    public void bindViews(View view) {
        this.rootView = view;
        this.searchView = this.rootView.findViewById(R.id.hotel_search);
        this.keywordText = (TextView) this.rootView.findViewById(R.id.list_search);
        this.clearKeywordButton = this.rootView.findViewById(R.id.list_search_clean_btn);
        this.searchView.setOnClickListener(this.clickListener);
        this.keywordText.setOnClickListener(this.clickListener);
        this.clearKeywordButton.setOnClickListener(this.clickListener);
    }

    /**
     * Stores references rather than copies, so later changes made by the callback reach the passed
     * filterModel object.
     */
    public void setSearchData(HotelSeniorFilterModel filterModel, CityModel cityModel, HotelDataTypeEnum hotelDataTypeEnum, Fragment fragment, int i2) {
        this.filterModel = filterModel;
        this.cityModel = cityModel;
        this.dataTypeEnum = hotelDataTypeEnum;
        this.fragment = fragment;
        this.pageType = i2;
    }

    public void openSearch() {
        // Without a host fragment, a tap on the keyword does nothing.
        if (this.fragment != null) {
            String hint = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_list_search_hint);
            this.keywordModel = new FilterSimpleDataModel();
            // Pre-fills the search page with the keyword currently shown in the bar.
            this.keywordModel.dataName = this.filterModel.getDisplayInfoForListKeyword(this.pageType);
            CtripHotelSearchFragment searchFragment = new CtripHotelSearchFragment(this.filterModel, this.keywordModel, hint, this.cityModel, this.keywordModel.dataName);
            // The first option is true only for overseas hotel data.
            searchFragment.setSearchOptions(this.dataTypeEnum == HotelDataTypeEnum.OVERSEAS_HOTEL, true);
            // The search page is added into the host fragment's own container id, under the search
            // fragment's tag name.
            FragmentHelper.addFragment(this.fragment.getFragmentManager(), searchFragment, this.fragment.getId(), searchFragment.getTagName());
            searchFragment.setResultCallback(new SearchBarResultCallback(this));
        }
    }
}
