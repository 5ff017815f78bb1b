/*
 * Each edit of the box runs search with the trimmed text, which empties the list, records the
 * words in keyword and sends a suggest request. A response is used only if the page is still added
 * and not finishing and keyword still equals the words sent, so the list never shows answers to
 * older text. A tapped row with a model opens the district page by districtId when its extension
 * is "district", and the place page by resourceId otherwise.
 */
package ctrip.android.view.destination.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.SuggestItem;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictSuggestSearchResponse;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide community's search: what the server suggests for the words typed (destinations, then
 * places); a destination opens its page, a place its page.
 */
public class DestHomeSuggestFragment extends GSBaseFragment {

    private DistrictSuggestAdapter adapter;

    /**
     * The latest words searched, shared with the request callbacks to tell a current response from
     * a stale one.
     */
    private String keyword = "";

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "destination_search";
        View view = getInflater().inflate(R.layout.gs_dest_home_suggest, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        adapter = new DistrictSuggestAdapter(getActivity(), false);
        ListView list = (ListView) view.findViewById(R.id.gs_suggest_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SuggestItem<DistrictSuggestSearchItemModel> item = adapter.getItem(position);
                // Rows without a model, such as the EXTRA_EMPTY row, are ignored.
                if (!item.hasModel()) {
                    return;
                }
                DistrictSuggestSearchItemModel model = item.getModel();
                ActionLogger.log("c_search_suggest");
                // Written as a constant-first equals, so a null extension goes to the place
                // branch.
                if ("district".equals(model.extension)) {
                    ExternalNavigator.openUrl(getActivity(), String.format(ExternalActions.DISTRICT_PAGE_FORMAT, model.districtId), model.name);
                } else {
                    ExternalNavigator.openUrl(getActivity(), String.format(ExternalActions.POI_PAGE_FORMAT, model.resourceId), model.name);
                }
            }
        });
        ((EditText) view.findViewById(R.id.gs_suggest_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box of spaces count as empty, so the list is cleared and no
                // request is sent.
                search(s.toString().trim());
            }
        });
        return view;
    }

    private void search(final String words) {
        // Set before sending, so a callback for earlier words can see it is out of date.
        keyword = words;
        // Old suggestions are removed at once, not when the answer comes.
        adapter.clear();
        if (words.length() == 0) {
            return;
        }
        // The words and the cached coordinate, as strings, go with the request.
        ModuleManager.getTtdSender().sendDistrictSuggestSearchRequest(new DataEvent() {
            @Override
            public void onSuccess(Object data) {
                // For example, typing "be" then "bei" sends two requests; if the "be" answer comes
                // last, keyword is already "bei" and that answer is dropped.
                if (Checker.needBreak(DestHomeSuggestFragment.this) || !words.equals(keyword)) {
                    return;
                }
                List<SuggestItem<DistrictSuggestSearchItemModel>> items = new ArrayList<SuggestItem<DistrictSuggestSearchItemModel>>();
                for (DistrictSuggestSearchItemModel model : ((DistrictSuggestSearchResponse) data).itemList) {
                    items.add(new SuggestItem<DistrictSuggestSearchItemModel>(model, null));
                }
                // Cleared again so the list holds only this response's rows.
                adapter.clear();
                adapter.setKeyword(words);
                if (items.isEmpty()) {
                    // An empty result shows a single EXTRA_EMPTY row instead of a blank list.
                    adapter.add(new SuggestItem<DistrictSuggestSearchItemModel>(null, "EXTRA_EMPTY"));
                } else {
                    adapter.addAll(items);
                }
            }

            // A failure leaves the list as search left it, which is empty.
            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
            }
        }, 0, words, 10, String.valueOf(CityModelHelper.getCachedLatitude()), String.valueOf(CityModelHelper.getCachedLongitude()), 0, 20, 2);
    }
}
