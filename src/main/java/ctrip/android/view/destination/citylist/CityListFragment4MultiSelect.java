/*
 * Lets the user pick one destination from the domestic and overseas lists together, marking the
 * ids the caller already chose, and returns the pick as a city model. start puts the chosen ids in
 * the arguments and registers the callback with ActivityStarter under REQUEST_CODE before it
 * launches the generic fragment activity. load fetches the domestic list first and, on success,
 * chains a second call for the overseas one. Both calls append to the shared cities list, and show
 * runs only after both have succeeded. A failure at either step shows the error view, and its
 * refresh starts again from the domestic step.
 */
package ctrip.android.view.destination.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictCityListSearchResponse;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * Picks one more destination for a list of them (a journal's): the domestic, then the overseas
 * districts, the chosen ones marked; the pick comes back as "cityModel" (picking a chosen one
 * takes it off the list).
 */
public class CityListFragment4MultiSelect extends GSBaseFragment {

    public static final int REQUEST_CODE = 0x2102;

    private static final String KEY_SELECTED = "KEY_SELECTED";

    public static void start(Activity activity, ArrayList<Integer> selectedIds, ActivityStarter.OnActivityResultCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(KEY_SELECTED, selectedIds);
        // GSBaseActivity.onActivityResult gives ActivityStarter.dispatchResult the first chance at
        // a result. Registering before the launch means this callback is already in place when the
        // result comes back under this code.
        ActivityStarter.register(REQUEST_CODE, callback);
        GSGenericFragmentActivity.startForResult(activity, CityListFragment4MultiSelect.class, bundle, REQUEST_CODE);
    }

    /**
     * Filled by the two requests in call order, domestic then overseas; row positions in show
     * index into it.
     */
    private final ArrayList<BaseDistrictInfoModel> cities = new ArrayList<BaseDistrictInfoModel>();

    private FrameLayout4Loading loadingLayout;

    private ListView listView;

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "destination_multi_select";
        View view = getInflater().inflate(R.layout.gs_list_page, null);
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText(R.string.gs_guide_choose_city);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        loadingLayout = (FrameLayout4Loading) view.findViewById(R.id.gs_list_loading);
        listView = (ListView) view.findViewById(R.id.gs_list);
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(false);
            }
        });
        load(false);
        return view;
    }

    private void load(final boolean oversea) {
        // Only the domestic step clears the list and shows the loading view, so the overseas step
        // appends instead of replacing. A retry also enters here with false, so it starts from an
        // empty list and adds no duplicates.
        if (!oversea) {
            cities.clear();
            loadingLayout.showLoadingView();
        }
        ModuleManager.getDistrictLinkedSender().searchDistrictCityList(new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                if (Checker.needBreak(CityListFragment4MultiSelect.this)) {
                    return;
                }
                cities.addAll(((DistrictCityListSearchResponse) response).cityList);
                // The oversea flag tells which step answered. After domestic, the overseas request
                // follows; after overseas, the combined list is shown.
                if (oversea) {
                    show();
                } else {
                    load(true);
                }
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (Checker.needBreak(CityListFragment4MultiSelect.this)) {
                    return;
                }
                // Either step can land here; refresh calls load(false), so both requests run
                // again.
                loadingLayout.showErrorView(responseModel);
            }
        }, oversea);
    }

    private void show() {
        loadingLayout.showContentView();
        // A missing KEY_SELECTED gives null, and then no row is marked.
        ArrayList<Integer> selected = getArguments().getIntegerArrayList(KEY_SELECTED);
        ArrayList<String> names = new ArrayList<String>();
        for (BaseDistrictInfoModel city : cities) {
            // contains scans the chosen ids once for each city; a match shows the name with a
            // check mark appended.
            names.add(selected != null && selected.contains(city.districtId) ? city.districtName + " ✓" : city.districtName);
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent data = new Intent();
                // CityModelHelper.getCityModel turns the tapped district into the object sent
                // under cityModel.
                data.putExtra("cityModel", CityModelHelper.getCityModel(cities.get(position)));
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }
}
