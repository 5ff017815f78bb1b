/*
 * Search page for hotel review keywords: onCreate takes the shared search cache bean from
 * DataCache and builds KeywordHistoryAdapter, and onActivityCreated fills the edit box from the
 * bean's keyword and shows either keyword history or matches. While the user types,
 * KeywordTextWatcher schedules or cancels delayed searches on searchDelayHandler. Tapping the
 * search button or a list row goes to showResult, which saves the keyword, writes it into the
 * cache bean and switches to the result fragment. onCreate must run before the view callbacks,
 * since cacheBean and keywordAdapter are created only there.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.io.Serializable;

import ctrip.android.view.hotel.common.view.HotelCtripSearchBaseFragment;
import ctrip.android.view.hotel.inland.adapter.KeywordHistoryAdapter;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.HotelCommentKeywordInformationModel;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import android.text.Editable;

public class HotelCommentSearchFragment extends
        HotelCtripSearchBaseFragment<String> implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = HotelCommentSearchFragment.class
            .getSimpleName();
    KeywordHistoryAdapter keywordAdapter;
    String lastKeyword;
    HotelCommentSearchCacheBean cacheBean;
    /**
     * Built with this fragment; KeywordTextWatcher drives it only through scheduleSearch and
     * cancelSearch.
     */
    HotelCommentKeywordSearchTask searchDelayHandler = new HotelCommentKeywordSearchTask(
            this);

    public HotelCommentSearchFragment() {
        super("", "关键字/特色/设施/周边");
    }

    public static HotelCommentSearchFragment newInstance(Bundle bundle) {
        HotelCommentSearchFragment fragment = new HotelCommentSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // Row clicks go to keywordAdapter first, which onCreate gave this fragment as its own item
        // listener.
        this.resultListView.setOnItemClickListener(this.keywordAdapter);
        this.searchButton.setOnClickListener(this);
    }

    @Override
    public BaseAdapter createAdapter() {
        // Relies on onCreate having already created keywordAdapter.
        return keywordAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String keyword = cacheBean.keyword;
        String trimmedKeyword = TextUtils.isEmpty(keyword) ? "" : keyword.trim();

        // Whitespace-only text counts as no keyword, so "  " shows history, while a real keyword
        // is passed untrimmed with a null second argument.
        if (TextUtils.isEmpty(trimmedKeyword)) {
            keywordAdapter.reloadHistory();
        } else {
            keywordAdapter.showSearchResults(keyword, null);
        }
        this.searchEditText.setText(keyword);
        // Puts the caret after the last character of the restored keyword.
        this.searchEditText.setSelection(keyword.length());
    }

    @Override
    public void onClick(View view) {
        if (view == this.searchButton) {
            String keyword = this.searchEditText.getText().toString();
            // Only a completely empty box shows the toast; text of spaces alone passes this check
            // and is searched as typed.
            if (!TextUtils.isEmpty(keyword)) {
                CtripActionLogUtil.logCode("c_search ");
                HotelCommentKeywordInformationModel model = new HotelCommentKeywordInformationModel();
                model.keyword = keyword;
                showResult(model);
            } else
                Toast.makeText(getActivity(),
                        R.string.hotel_comment_search_keyword_empty,
                        Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // hotel_type picks the page code; any other type, or a missing one, leaves PageCode at
            // its inherited value.
            HotelOrderDetailCacheBean.HotelDataType hotelType = (HotelOrderDetailCacheBean.HotelDataType) args
                    .getSerializable("hotel_type");
            if (hotelType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel) {
                PageCode = "hotel_inland_commentsearch";
            } else if (hotelType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
                PageCode = "hotel_overseas_commentsearch";
            }
        }
        // The result fragment reads the same key, so both pages share one bean and a keyword
        // written here is what its reload sees.
        cacheBean = (HotelCommentSearchCacheBean) DataCache.getInstance().get(
                "comment_search_cachebean");
        keywordAdapter = new KeywordHistoryAdapter(getActivity());
        this.keywordAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // searchEditText exists only after the base class has built the view, so the watcher is
        // attached after super.onCreateView.
        this.searchEditText.addTextChangedListener(textWatcher);
        this.resultListView.setDividerHeight(0);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelOtherSession(TAG, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CtripActionLogUtil.logCode("c_goto_searchcontent");
        // Both history rows and search matches come back as keyword models, so either kind is
        // handled the same way.
        HotelCommentKeywordInformationModel item = keywordAdapter.getItem(position);
        showResult(item);
    }

    private TextWatcher textWatcher = new KeywordTextWatcher(this);

    /**
     * The keyword is saved and written into the shared cache bean before the fragment switch, so
     * the result page loads with the new keyword. If a result page with its tag already exists,
     * this page was added above it, so the back stack is popped and that page reloads; otherwise
     * the content area is replaced with a new result page. hotel_type is passed on, defaulting to
     * NormalHotel when this fragment has no arguments.
     */
    private void showResult(HotelCommentKeywordInformationModel model) {
        HotelDBUtils.saveCommentKeyword(model);
        cacheBean.keyword = model.keyword;
        FragmentManager fm = getFragmentManager();
        HotelCommentSearchResultFragment fragment = (HotelCommentSearchResultFragment) fm
                .findFragmentByTag(HotelCommentSearchResultFragment.TAG);
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        Serializable hotelType;
        if (getArguments() != null)
            hotelType = getArguments().getSerializable(
                    "hotel_type");
        else
            hotelType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
        args.putSerializable("hotel_type", hotelType);
        if (fragment == null)
            ft.replace(android.R.id.content, HotelCommentSearchResultFragment.newInstance(args),
                    HotelCommentSearchResultFragment.TAG);
        else {
            // The result page is already below this one: go back to it and reload
            fm.popBackStack();
            // reload reads the bean again from DataCache and picks up the keyword set a few lines
            // earlier.
            fragment.reload();
        }
        ft.commit();
    }

    /**
     * Works only in afterTextChanged, comparing the trimmed text with the fragment's lastKeyword
     * to decide whether to search and how long to wait.
     */
    static class KeywordTextWatcher
      implements TextWatcher
    {
      final HotelCommentSearchFragment fragment;

      KeywordTextWatcher(HotelCommentSearchFragment searchFragment)
      {
        this.fragment = searchFragment;
      }

      @Override
      public void afterTextChanged(Editable s)
      {
        String keyword = s.toString().trim();
        // Clearing the box cancels any pending search, hides progress and clear buttons, shows
        // history and resets lastKeyword to "".
        if (TextUtils.isEmpty(keyword)) {
          this.fragment.searchDelayHandler.cancelSearch();
          this.fragment.progressBar.setVisibility(View.INVISIBLE);
          this.fragment.clearButton.setVisibility(View.INVISIBLE);
          this.fragment.keywordAdapter.reloadHistory();
          this.fragment.lastKeyword = keyword;
        }
        else
        {
          this.fragment.clearButton.setVisibility(View.VISIBLE);

          // A change that trims to the same keyword, such as typing a trailing space, schedules
          // nothing.
          if (!keyword.equals(this.fragment.lastKeyword))
          {
            int keywordStringLengthNew = keyword.length();
            // A null lastKeyword counts as length 0. Example: "ho" to "hot" is 3 > 2, so 300 ms;
            // "hot" to "ho" waits 500 ms, and so does a same-length change like "hot" to "hat".
            int keywordStringLengthOld = this.fragment.lastKeyword == null ? 0 : this.fragment.lastKeyword.length();
            this.fragment.lastKeyword = keyword;
            // Search sooner while the keyword grows than after characters were deleted
            if (keywordStringLengthNew > keywordStringLengthOld)
              this.fragment.searchDelayHandler.scheduleSearch(300L);
            else
              this.fragment.searchDelayHandler.scheduleSearch(500L);
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    }
}
