/*
 * Lists keyword suggestions as the user types and hands the chosen keyword back to the caller.
 * Each text change whose trimmed value differs from searchParam runs loadData. loadData records
 * the new text, then shows one of three things: a single no-history row for empty text, an empty
 * list when there is no usable city, or the result of an autocomplete request. Replies only show
 * when they belong to the latest request, so a slow reply for an older input cannot replace newer
 * rows. Picking a real row, or pressing search, goes through finishWith, which tells
 * resultCallback and then removes the fragment.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.database.HotelDBUtils.KeywordSearchEnum;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.widget.ScreeningCacheBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 酒店关键字搜索: as the user types, the keyword suggestions of the city (areas, brands, landmarks,
 * ...) are listed with the typed part lit; picking one, or searching the typed text as a plain
 * keyword (type "-1"), hands the FilterSimpleDataModel to the result callback and closes the page.
 */
public class CtripHotelSearchFragment extends HotelCtripSearchBaseFragment<FilterSimpleDataModel> {
    private static final String TAG_NAME = "CtripHotelSearchFragment";

    HotelSeniorFilterModel filterModel;
    FilterSimpleDataModel keywordModel;
    CityModel cityModel;
    /** the text the suggestions shown are for */
    String searchParam = "";
    boolean isOverseas;
    boolean fromList;
    private ValueCallback resultCallback;
    /**
     * Token of the most recent autocomplete request; loadData replaces it on each send, and a
     * reply carrying any other token is ignored.
     */
    private String requestToken;

    /**
     * All fields stay null here, so with no cityModel loadData shows an empty list for any
     * non-empty text.
     */
    public CtripHotelSearchFragment() {
    }

    public CtripHotelSearchFragment(HotelSeniorFilterModel filterModel, FilterSimpleDataModel keywordModel, String hint,
            CityModel cityModel, String initialText) {
        super(initialText, hint);
        this.filterModel = filterModel;
        this.keywordModel = keywordModel;
        this.cityModel = cityModel;
    }

    /** overseas city; opened from a list page (else from the search form) */
    public void setSearchOptions(boolean isOverseas, boolean fromList) {
        this.isOverseas = isOverseas;
        this.fromList = fromList;
    }

    public String getTagName() {
        return TAG_NAME;
    }

    /** told the keyword picked (a FilterSimpleDataModel) */
    public void setResultCallback(ValueCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new KeywordSearchAdapter(this, items);
    }

    /** the suggestions of the text in the box; without text, the no-history line */
    @Override
    public void loadData() {
        // Trimmed so that only surrounding spaces never count as new input; afterTextChanged
        // compares with the same trim.
        String text = searchEditText.getText().toString().trim();
        // Set before the request goes out, so both afterTextChanged and the reply check see the
        // newest text.
        searchParam = text;
        if (text.length() == 0) {
            FilterSimpleDataModel none = new FilterSimpleDataModel();
            none.dataName = noHistoryText;
            progressBar.setVisibility(View.GONE);
            showItems(singleList(none));
            return;
        }
        if (cityModel == null || cityModel.cityID <= 0) {
            showItems(new ArrayList<FilterSimpleDataModel>());
            return;
        }
        // Final copy for the reply to compare with searchParam. For example, typing "wa" then
        // "wan" sends two requests, and the "wa" reply fails both the token check and the text
        // check.
        final String asked = text;
        SenderResultModel result = ScreeningSender.getInstance().sendSearchHotelMainAutoCompleteByInput(cityModel, text,
                KeywordSearchEnum.NORMAL_SEARCH);
        requestToken = result.getToken();
        progressBar.setVisibility(View.VISIBLE);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(false).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // The getActivity check drops replies that arrive after the fragment is detached.
                // The rows are copied out of the shared cache list, so later writes to that list
                // do not change items.
                if (token.equals(requestToken) && asked.equals(searchParam) && getActivity() != null) {
                    progressBar.setVisibility(View.GONE);
                    showItems(new ArrayList<FilterSimpleDataModel>(ScreeningCacheBean.getInstance().keywordList));
                }
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // On failure only the token is checked, and any rows already shown are cleared.
                if (token.equals(requestToken) && getActivity() != null) {
                    progressBar.setVisibility(View.GONE);
                    showItems(new ArrayList<FilterSimpleDataModel>());
                }
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    private static ArrayList<FilterSimpleDataModel> singleList(FilterSimpleDataModel model) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        list.add(model);
        return list;
    }

    /**
     * Replaces the backing items and gives the same list to the adapter before notifying it, so
     * the item count and the drawn rows agree.
     */
    private void showItems(ArrayList<FilterSimpleDataModel> list) {
        items.clear();
        items.addAll(list);
        ((KeywordSearchAdapter) adapter).setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw length, so a box holding only spaces still shows the clear button.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Skips reloading when the trimmed text is unchanged, for example after adding a
                // trailing space.
                if (!s.toString().trim().equals(searchParam)) {
                    loadData();
                }
            }
        });
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                FilterSimpleDataModel item = (FilterSimpleDataModel) parent.getItemAtPosition(position);
                // Placeholder rows are recognised by their dataName matching the no-history or
                // clear text, and are never returned as a result.
                if (item == null || noHistoryText.equals(item.dataName) || clearText.equals(item.dataName)) {
                    return;
                }
                finishWith(item);
            }
        });
        // the search button searches the typed text as a plain keyword
        setCallback(new ValueCallback() {
            @Override
            public <E> void onValue(E obj) {
                // A null value becomes an empty keyword rather than failing.
                String text = obj == null ? "" : obj.toString().trim();
                FilterSimpleDataModel keyword = new FilterSimpleDataModel();
                // Type "-1" marks a plain typed keyword; setTagStyle labels it 关键字.
                keyword.dataType = "-1";
                keyword.dataName = text;
                // City id 0 when no city was given.
                keyword.cityId = cityModel == null ? 0 : cityModel.cityID;
                finishWith(keyword);
            }
        });
    }

    private void finishWith(FilterSimpleDataModel item) {
        // The callback runs before removal, and is skipped when none was set.
        if (resultCallback != null) {
            resultCallback.onValue(item);
        }
        // Without a fragment manager (fragment not attached) the page is not removed.
        if (getFragmentManager() != null) {
            FragmentHelper.removeFragment(getFragmentManager(), this);
        }
    }

    /** text with every occurrence of key (any case) drawn in the style */
    public CharSequence getHighlightText(String text, String key, int styleId) {
        SpannableString spannable = new SpannableString(text);
        // An empty key returns the text with no styling.
        if (StringUtil.isEmpty(key)) {
            return spannable;
        }
        // Matching lowercases both strings with Locale.US, so it ignores case without
        // locale-specific rules; span ends use key.length().
        String lowerText = text.toLowerCase(Locale.US);
        String lowerKey = key.toLowerCase(Locale.US);
        int from = lowerText.indexOf(lowerKey);
        // Each search resumes after the previous match, so matches never overlap. For "Wanda
        // Plaza" with key "a", one-character spans start at 1, 4, 8 and 10.
        while (from >= 0) {
            spannable.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), styleId), from, from + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = lowerText.indexOf(lowerKey, from + key.length());
        }
        return spannable;
    }

    /** the kind of a suggestion, by its keyword type */
    public void setTagStyle(String dataType, TextView tagView) {
        String tag;
        // Types 2 and 9 share the brand label, 5 and 6 share landmark, and any value without a
        // case gets 酒店.
        switch (StringUtil.toInt(dataType)) {
        case 1:
            tag = "区域";
            break;
        case 2:
        case 9:
            tag = "品牌";
            break;
        case 3:
            tag = "商圈";
            break;
        case 4:
            tag = "行政区";
            break;
        case 5:
        case 6:
            tag = "地标";
            break;
        case 7:
            tag = "地铁站";
            break;
        case 8:
            tag = "机场车站";
            break;
        case -1:
            tag = "关键字";
            break;
        default:
            tag = "酒店";
            break;
        }
        tagView.setText(tag);
    }
}
