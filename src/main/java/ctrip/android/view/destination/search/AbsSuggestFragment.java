/*
 * Builds the search page in createContentView, which finds the box, the list and the loading view,
 * wires the back button, search button, row taps and text changes to the abstract hooks, and
 * finally fills the list with history. Row taps are routed by SuggestAdapter's view type, so the
 * adapter from createAdapter must be a SuggestAdapter, which showSearchHistory also casts to. The
 * view fields are set only in createContentView, so the getters, showLoading, hideLoading and
 * hideSoftInput work only after it has run.
 */
package ctrip.android.view.destination.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.SuggestItem;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;

/**
 * A search page: a search box with its button, and one list that shows the search history while
 * the box is empty, then what the server suggests for the words typed. A subclass asks for the
 * suggestions and handles each kind of row tapped.
 */
public abstract class AbsSuggestFragment extends GSBaseFragment {

    protected String searchHint = "";

    protected String searchButtonText = "";

    private EditText searchEditText;

    private ListView suggestListView;

    private View loadingView;

    public abstract void clearSearchHistory();

    public abstract ArrayAdapter<?> createAdapter();

    public abstract ArrayList<AutoCompleteKeywordModel> loadSearchHistory();

    public abstract void onHistoryClick(String text);

    public abstract void onKeywordClick(String text);

    public abstract void onSearchClick(View view);

    public abstract void onSearchTextChanged(EditText text, ListView view);

    public abstract void onSuggestItemClick(DistrictSuggestSearchItemModel model);

    protected abstract void requestSuggestions(EditText text, ListView view, String keyword);

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public ListView getSuggestListView() {
        return suggestListView;
    }

    public void hideSoftInput() {
        KeyboardHelper.hideKeyboard(searchEditText);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** The history keywords, newest first, then "clear history" (nothing without history). */
    @SuppressWarnings("unchecked")
    public void showSearchHistory() {
        SuggestAdapter adapter = (SuggestAdapter) suggestListView.getAdapter();
        // Clearing first means an empty history leaves the list empty instead of keeping earlier
        // suggestions.
        adapter.clear();
        ArrayList<AutoCompleteKeywordModel> history = loadSearchHistory();
        if (history == null || history.isEmpty()) {
            return;
        }
        // Rows follow the order loadSearchHistory returns. Each carries its keyword model as the
        // extra, which getItemViewType turns into type 3.
        for (AutoCompleteKeywordModel keyword : history) {
            adapter.add(new SuggestItem<DistrictSuggestSearchItemModel>(null, keyword));
        }
        // This extra string must match the one getItemViewType checks, which makes the row type 4,
        // so a tap calls clearSearchHistory.
        adapter.add(new SuggestItem<DistrictSuggestSearchItemModel>(null, "EXTRA_CLEAR_HISTORY"));
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        View view = getInflater().inflate(R.layout.gs_abs_suggest_page, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                goBack();
            }
        });
        searchEditText = (EditText) view.findViewById(R.id.gs_suggest_input);
        searchEditText.setHint(searchHint);
        suggestListView = (ListView) view.findViewById(R.id.gs_suggest_list);
        loadingView = view.findViewById(R.id.gs_suggest_loading);
        TextView searchButton = (TextView) view.findViewById(R.id.gs_suggest_search);
        searchButton.setText(searchButtonText);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(v);
            }
        });
        // createAdapter is called once per view creation. An adapter that is not a SuggestAdapter
        // would make the casts in showSearchHistory and in row taps fail.
        suggestListView.setAdapter(createAdapter());
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SuggestAdapter adapter = (SuggestAdapter) parent.getAdapter();
                SuggestItem<DistrictSuggestSearchItemModel> item = adapter.getItem(position);
                // Type 0 rows carry a server suggestion, type 2 searches the typed words, type 3
                // is a history keyword and type 4 clears history. Span (1) and footer (5) rows do
                // nothing.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        onSuggestItemClick(item.getModel());
                        break;
                    case 2:
                        // The row's own data is not used here; the box text is trimmed instead, so
                        // "  museum " is passed as "museum".
                        onKeywordClick(searchEditText.getText().toString().trim());
                        break;
                    case 3:
                        // The cast holds because type 3 is given only to rows whose extra is an
                        // AutoCompleteKeywordModel.
                        onHistoryClick(((AutoCompleteKeywordModel) item.getExtra()).keyword);
                        break;
                    case 4:
                        clearSearchHistory();
                        break;
                    default:
                        break;
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the box; the subclass gets the box and
                // the list and decides what the list shows for the new text.
                onSearchTextChanged(searchEditText, suggestListView);
            }
        });
        // The box is empty when the page is built, so history is shown first.
        showSearchHistory();
        return view;
    }
}
