/*
 * Shows the hot themes of a home search response as a plain list of titles on a page of its own.
 * Tapping a row logs a click and opens that theme's link through ExternalNavigator. open() puts
 * the response's theme list into the fragment arguments, and createContentView reads the same list
 * back. The title list is built in the same order as the theme list, so the click handler can
 * index the theme list by row position.
 */
package ctrip.android.view.destination.gshome.around;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictMainSearchResponse;
import ctrip.business.districtEx.model.HotThemeItemModel;

import java.util.ArrayList;

/**
 * 当季热门主题旅行地: the hot themes of the home answer; a theme opens its page.
 */
public class GSHomeHotThemeFragment extends GSBaseFragment {

    private static final String KEY_THEMES = "KEY_THEMES";

    public static void open(FragmentActivity activity, DistrictMainSearchResponse response) {
        GSHomeHotThemeFragment fragment = new GSHomeHotThemeFragment();
        Bundle bundle = new Bundle();
        // The list is kept in the arguments rather than in a field, so a recreated fragment can
        // still read it from getArguments().
        bundle.putSerializable(KEY_THEMES, response.hotThemeItemList);
        fragment.setArguments(bundle);
        FragmentHelper.addFragment(activity.getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "raiders_community_hot_theme";
        // The cast is unchecked, hence the annotation. The list must be non-null, since the loop
        // below iterates it directly.
        final ArrayList<HotThemeItemModel> themes = (ArrayList<HotThemeItemModel>) getArguments().getSerializable(KEY_THEMES);
        View view = getInflater().inflate(R.layout.gs_list_page, null);
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText("当季热门主题旅行地");
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Titles are added in theme order, so row n of the adapter is always themes.get(n).
        ArrayList<String> titles = new ArrayList<String>();
        for (HotThemeItemModel theme : themes) {
            titles.add(theme.title);
        }
        ListView list = (ListView) view.findViewById(R.id.gs_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ActionLogger.log("c_hot_theme_item");
                ExternalNavigator.openUrl(getActivity(), themes.get(position).linkUrl, themes.get(position).title);
            }
        });
        return view;
    }
}
