/*
 * Backs a search page with a text box, a suggestion list and stored search history. An empty box
 * shows history; any other text fetches suggestions, and each reply is dropped unless the box
 * still holds the text it was fetched for. Suggestion, keyword and history clicks save the text to
 * history category 9 and open ItineraryListFragment with a Bundle. The `keyword`, `districtId` and
 * `poiId` fields are shared state: each click path sets them before `startListPage` reads them.
 */
package ctrip.android.view.destination.travels.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.view.destination.common.SuggestItem;
import ctrip.android.view.destination.search.AbsSuggestFragment;
import ctrip.android.view.destination.search.SuggestAdapter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DistanceHelper;
import ctrip.android.view.destination.travels.ItineraryListFragment;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.AdapterHelper;
import ctrip.android.view.destination.util.ResponseErrorHelper;
import ctrip.business.database.DestinationDBUtils;
import ctrip.business.districtEx.DistrictSuggestSearchResponse;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class ItinerarySearchFragment extends AbsSuggestFragment{

	/**
	 * Set by every request and every click, so the list page always gets whichever keyword was set
	 * last.
	 */
	private String keyword = "";
	private String fromFragment = "ItinerarySearchFragment";
	/**
	 * A suggestion whose resourceType equals this value opens the list as a district; any other
	 * type with a district id other than -1 opens it by POI id.
	 */
	private int districtResourceType = 3;
	private int districtId;
	private int poiId;

	/**
	 * Chooses which extras `startListPage` adds on top of the source tag and keyword.
	 */
	public enum ItemType {DESTRICT, SEARCH_MORE, NORMOL}

	/**
	 * Reads `districtId` and `poiId` from fields rather than parameters, so callers must assign
	 * the matching field before calling.
	 */
	private void startListPage(ItemType type) {
		Bundle b = new Bundle();
		b.putString("FROM_FRAGMENT", fromFragment);
		b.putString("SEARCH_KEYWORD", keyword);
		if (type == ItemType.DESTRICT) {
			b.putInt("KEY_DISTRICT_ID", districtId);
			b.putBoolean("ISDESTINATIONTYPE", true);
		}
		if (type == ItemType.SEARCH_MORE) {
			b.putBoolean("IS_SEARCH_KEYWORD_NEEDED", true);
		}
		if (type == ItemType.NORMOL) {
			b.putInt("POIID", poiId);
		}

		ItineraryListFragment.start(getActivity(), b);
	}

	/**
	 * Category 9 is also used by `loadSearchHistory` and `clearSearchHistory`; all three must
	 * change together.
	 */
	private void saveSearchHistory(String text) {
		DestinationDBUtils.saveSearchHistory(9, text, 0);
	}

	@Override
	public void onSearchClick(View view) {
		if (Checker.needBreak(getActivity())) return;

		// Trimming means whitespace-only input starts nothing: "  " becomes "" and is skipped.
		String text = getSearchEditText().getEditableText().toString().trim();
		if (!TextUtils.isEmpty(text))
			onKeywordClick(text);
	}

	@Override
	public void onSearchTextChanged(final EditText text, final ListView view) {
		if (Checker.needBreak(getActivity(), text, view)) return;

		String k = text.getEditableText().toString();
		// Not trimmed here, so a single space still sends a request while an empty box falls back
		// to history.
		if (TextUtils.isEmpty(k)) {
			hideLoading();
			showSearchHistory();
		} else {
			showLoading();
			requestSuggestions(text, view, k);
		}
	}

	@Override
	protected void requestSuggestions(final EditText text, final ListView view, final String keyword) {
		this.keyword = keyword;
		ModuleManager.getTtdSender().sendDistrictSuggestSearchRequest(new DataEvent<DistrictSuggestSearchResponse>() {
			@Override
			public void onSuccess(DistrictSuggestSearchResponse response) {
				if (Checker.needBreak(getActivity(), text, view)) return;
				// ignore results for a keyword that is no longer in the input
				final String currentKeyword = text.getEditableText().toString();
				// Example: the user types "ab" then "abc"; when the "ab" reply arrives the box
				// holds "abc", so that reply is dropped.
				if (!keyword.equals(currentKeyword)) return;

				final SuggestAdapter adapter = (SuggestAdapter) AdapterHelper.getAdapter(view);
				adapter.clear();

				hideLoading();
				// No results still yields one row: a blank model tagged "EXTRA_EMPTY", which
				// ItinerarySuggestAdapter draws as the search-more row when its name and district
				// name are empty.
				if (response.itemList.size() > 0) {
					adapter.setKeyword(keyword);
					adapter.addAll(SuggestItem.wrapAll(response.itemList));

				} else {
					// In ItinerarySuggestAdapter this only sets its empty flag.
					adapter.setExpanded(true);
					adapter.setKeyword(keyword);
					adapter.add(new SuggestItem<DistrictSuggestSearchItemModel>(new DistrictSuggestSearchItemModel(), "EXTRA_EMPTY"));
				}
			}

			@Override
			public void onFail(int v, ResponseModel responseModel) {
				// Applies the same stale-reply check as success, then clears old suggestions
				// before showing the error.
				if (Checker.needBreak(getActivity(), text, view)) return;
				final String currentKeyword = text.getEditableText().toString();
				if (!keyword.equals(currentKeyword)) return;
				SuggestAdapter adapter = (SuggestAdapter) AdapterHelper.getAdapter(view);
				adapter.clear();
				hideLoading();
				ResponseErrorHelper.showError(responseModel);
			}
		},
				0,
				keyword,
				10,
				DistanceHelper.getLatitude(""),
				DistanceHelper.getLongitude(""),
				0,
				20,
				2);
	}

	@Override
	public void onSuggestItemClick(DistrictSuggestSearchItemModel model) {
		ActionLogger.log("c_search_bydestination");
		saveSearchHistory(model.name);
		hideSoftInput();
		keyword = model.name;
		// -1 is the marker ItinerarySuggestAdapter writes into the placeholder row, whose name it
		// also sets to the typed keyword, so that row opens a plain keyword search.
		if (model.districtId == -1){
			startListPage(ItemType.SEARCH_MORE);
		} else if (model.resourceType == districtResourceType){
			districtId = model.resourceId;
			startListPage(ItemType.DESTRICT);
		} else {
			poiId = model.resourceId;
			startListPage(ItemType.NORMOL);
		}

	}

	@Override
	public void onKeywordClick(String text) {
		// Keyword and history clicks both go through `submitSearch` and differ only in the logged
		// action.
		ActionLogger.log("c_search_bykeyword");
		submitSearch(text);
	}

	@Override
	public ArrayList<AutoCompleteKeywordModel> loadSearchHistory() {
		return DestinationDBUtils.getSearchHistory(9);
	}

	@Override
	public void onHistoryClick(String text) {
		ActionLogger.log("c_search_history");
		submitSearch(text);
	}

	@Override
	public ArrayAdapter<?> createAdapter() {
		return new ItinerarySuggestAdapter(getActivity());
	}

	/**
	 * The list page always opens in keyword mode here, so it gets `IS_SEARCH_KEYWORD_NEEDED` and
	 * no district or POI id.
	 */
	private void submitSearch(String text) {
		KeyboardHelper.hideKeyboard(getSearchEditText());

		saveSearchHistory(text);
		keyword = text;
		startListPage(ItemType.SEARCH_MORE);

	}

	@Override
	public void clearSearchHistory() {
		ActionLogger.log("c_clean_search_history");
		// Clears both the stored history rows and the rows already on screen.
		SuggestAdapter adapter = (SuggestAdapter) AdapterHelper.getAdapter(getSuggestListView());
		DestinationDBUtils.clearSearchHistory(9);
		adapter.clear();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Page code, hint and button text are assigned before `super.onCreate`, so they are
		// already set while the base class creates the page.
		PageCode = "travelnotes_search";
		searchHint = "搜索游记标题、正文、景点";
		searchButtonText = "搜索";
		super.onCreate(savedInstanceState);
	}

}
