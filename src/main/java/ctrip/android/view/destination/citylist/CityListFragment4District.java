/*
 * Lists the destination names of one region, domestic or overseas by the KEY_OVERSEA argument, and
 * returns the picked district to whoever started the page. createContentView builds the page and
 * starts load. load asks the district sender for the city list, and show fills the list view from
 * it. Meanwhile the loading frame switches among its loading, content and error views. A failed
 * load shows the error view, whose refresh click runs load again for the same region. Tapping a
 * row sets the result on the hosting activity and finishes it.
 */
package ctrip.android.view.destination.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictCityListSearchResponse;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * The domestic or overseas destinations; the one picked goes back as KEY_DISTRICT_ID and
 * KEY_CITY_NAME (RESULT_OK).
 */
public class CityListFragment4District extends GSBaseFragment {

    public static final int REQUEST_CODE = 0x2101;

    private static final String KEY_OVERSEA = "KEY_OVERSEA";

    /**
     * The region travels in the arguments bundle and is read back by createContentView.
     */
    public static void open(FragmentActivity activity, boolean oversea) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_OVERSEA, oversea);
        GSGenericFragmentActivity.startForResult(activity, CityListFragment4District.class, bundle, REQUEST_CODE);
    }

    /** For a page: the pick comes back to its onActivityResult under request code 120, with KEY_CITY_NAME. */
    public static void start(Fragment fragment, boolean oversea) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_OVERSEA, oversea);
        fragment.startActivityForResult(GSGenericFragmentActivity.createIntent(fragment.getActivity(), CityListFragment4District.class, bundle), 120);
    }

    private FrameLayout4Loading loadingLayout;

    private ListView listView;

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        // A missing KEY_OVERSEA reads as false, which gives the domestic list.
        final boolean oversea = getArguments().getBoolean(KEY_OVERSEA);
        PageCode = oversea ? "destination_overseas_list" : "destination_domestic_list";
        View view = getInflater().inflate(R.layout.gs_list_page, null);
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText(oversea ? "海外目的地" : "国内目的地");
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        loadingLayout = (FrameLayout4Loading) view.findViewById(R.id.gs_list_loading);
        listView = (ListView) view.findViewById(R.id.gs_list);
        // Retry after a failed load requests the same region again; oversea is captured as final
        // above.
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(oversea);
            }
        });
        // Runs each time the view is made, so a recreated view fetches the list again.
        load(oversea);
        return view;
    }

    private void load(boolean oversea) {
        loadingLayout.showLoadingView();
        // The callback can come after the page has gone. Each branch first asks Checker.needBreak
        // about this fragment and, if it says so, returns without touching any view.
        ModuleManager.getDistrictLinkedSender().searchDistrictCityList(new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                if (Checker.needBreak(CityListFragment4District.this)) {
                    return;
                }
                show(((DistrictCityListSearchResponse) response).cityList);
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (Checker.needBreak(CityListFragment4District.this)) {
                    return;
                }
                // The response model is handed to the loading frame, which uses it for its error
                // view.
                loadingLayout.showErrorView(responseModel);
            }
        }, oversea);
    }

    /**
     * cities is final because the click listener below reads it long after show returns.
     */
    private void show(final ArrayList<BaseDistrictInfoModel> cities) {
        loadingLayout.showContentView();
        ArrayList<String> names = new ArrayList<String>();
        // names keeps the order of cities, so a row's position is also its index in cities.
        for (BaseDistrictInfoModel city : cities) {
            names.add(city.districtName);
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent data = new Intent();
                // Tapping row 2, for example, sends back the id and the name of cities.get(2).
                data.putExtra("KEY_DISTRICT_ID", cities.get(position).districtId);
                data.putExtra("KEY_CITY_NAME", cities.get(position).districtName);
                // The result is set on the hosting activity before finish, since that activity
                // carries it back to the starter.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }
}
