/*
 * Loads the tags the merchants sender offers for the place type given in the arguments. It shows
 * them as one multiple-choice list labelled by first-level name and tag name, and pre-checks the
 * tags already chosen. On 确定 it groups the checked tags into FirstItemModel entries by first-level
 * name. It returns the flat list, the grouped list and the type as RESULT_OK. The tags field keeps
 * the offered tags in row order, so a row position maps straight to a tag, both when pre-checking
 * and when collecting the result.
 */
package ctrip.android.view.destination.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.merchant.gsenum.FirstItemModel;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictMerchantsTagListSearchResponse;
import ctrip.business.districtEx.model.SecondTagItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * The tags of a place being added (标签, a restaurant's 菜系): those the server offers for the type,
 * grouped by their first-level label; the ones chosen come back with the type they were chosen for.
 */
public class MerchantFirstLableFilterFragment extends GSBaseFragment {

    /**
     * The order matches the adapter's rows. The list is refilled on each successful load.
     */
    private final ArrayList<SecondTagItemModel> tags = new ArrayList<SecondTagItemModel>();

    private FrameLayout4Loading loadingView;

    private ListView listView;

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "Add POI label";
        View view = getInflater().inflate(R.layout.gs_merchant_tag_filter, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        view.findViewById(R.id.tv_tag_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTags();
            }
        });
        loadingView = (FrameLayout4Loading) view.findViewById(R.id.gs_list_loading);
        listView = (ListView) view.findViewById(R.id.gs_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadingView.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // Loading starts as soon as the view is built. The retry button calls load() again after
        // an error.
        load();
        return view;
    }

    private void load() {
        loadingView.showLoadingView();
        ModuleManager.getMerchantsSender().searchMerchantsTagList(new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                if (Checker.needBreak(MerchantFirstLableFilterFragment.this)) {
                    return;
                }
                loadingView.showContentView();
                show(((DistrictMerchantsTagListSearchResponse) response).tagList);
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (Checker.needBreak(MerchantFirstLableFilterFragment.this)) {
                    return;
                }
                loadingView.showErrorView(responseModel);
            }
        }, getArguments().getInt(GSMerchantAddFragment.KEY_POI_TYPE));
    }

    @SuppressWarnings("unchecked")
    private void show(ArrayList<SecondTagItemModel> offered) {
        tags.clear();
        tags.addAll(offered);
        ArrayList<String> names = new ArrayList<String>();
        for (SecondTagItemModel tag : tags) {
            // For example, first-level 菜系 with tag 川菜 shows as 菜系 · 川菜.
            names.add(tag.firstTagName + " · " + tag.tagName);
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        // Earlier choices arrive grouped by first-level label and are matched to rows by tagId
        // alone. A chosen tag that is no longer offered checks no row, so it drops out of the
        // result.
        ArrayList<FirstItemModel> chosen = (ArrayList<FirstItemModel>) getArguments().getSerializable("SELECTED_MERCHANT_FIRSTLABEL_LIST");
        // The null check sits in the loop condition, so with no earlier choice no row is
        // pre-checked.
        for (int i = 0; chosen != null && i < tags.size(); i++) {
            for (FirstItemModel label : chosen) {
                for (SecondTagItemModel tag : label.selectedTags) {
                    if (tag.tagId == tags.get(i).tagId) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    private void finishWithTags() {
        ArrayList<SecondTagItemModel> selected = new ArrayList<SecondTagItemModel>();
        ArrayList<FirstItemModel> labels = new ArrayList<FirstItemModel>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < tags.size(); i++) {
            // A null checked-positions array, or an unchecked row, adds nothing.
            if (checked == null || !checked.get(i)) {
                continue;
            }
            SecondTagItemModel tag = tags.get(i);
            selected.add(tag);
            FirstItemModel label = null;
            // This is a linear search for an existing group with the same first-level name. Groups
            // are created only when none matches, so each name has one group.
            for (FirstItemModel first : labels) {
                if (first.name.equals(tag.firstTagName)) {
                    label = first;
                }
            }
            // For example, checking 菜系·川菜, 菜系·粤菜 and 环境·安静 gives two labels: 菜系 holding two tags
            // and 环境 holding one. The flat list holds all three in row order.
            if (label == null) {
                label = new FirstItemModel();
                label.name = tag.firstTagName;
                labels.add(label);
            }
            label.selectedTags.add(tag);
        }
        Intent data = new Intent();
        data.putExtra("SELECTED_SECONDTAG_LIST", selected);
        data.putExtra("SELECTED_MERCHANT_FIRSTLABEL_LIST", labels);
        // The type is sent back so the caller knows which type the tags were chosen for.
        data.putExtra(GSMerchantAddFragment.KEY_POI_TYPE, getArguments().getInt(GSMerchantAddFragment.KEY_POI_TYPE));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
