/*
 * Shows the counters or districts passed in the arguments as a single-choice list inside a scroll
 * view and hands the tapped one back to the target fragment. The list under "LIST_DATA" feeds both
 * the rows and the tap handler, so a row's position always indexes the same item; the item under
 * "SELECT_MODEL" is matched to a row by its text.
 */
package ctrip.base.logical.component.commonview.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.model.DispatchAddressModel;

import java.util.ArrayList;

/**
 * The counters or districts of one delivery way ("LIST_DATA"), the current one ("SELECT_MODEL")
 * checked; the one tapped goes to the target fragment, a DispatchAddressCallback, and the list
 * closes.
 */
public class DispatchModelListFragment extends CtripServiceFragment {

    public static DispatchModelListFragment newInstance(Bundle bundle) {
        DispatchModelListFragment fragment = new DispatchModelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast: the arguments must hold an ArrayList of DispatchAddressModel under this
        // key; it is final so the tap handler below can index it by the tapped position.
        final ArrayList<DispatchAddressModel> list = (ArrayList<DispatchAddressModel>) getArguments().getSerializable("LIST_DATA");
        ScrollView root = new ScrollView(getActivity());
        root.setBackgroundColor(0xffeeeeee);
        root.setClickable(true);
        DispatchSingleChoiceListView listView = new DispatchSingleChoiceListView(getActivity());
        listView.setItemLayout(R.layout.list_item_single_choice_dispatch_layout);
        listView.setListData(list);
        // A selected item whose text matches no row leaves every row unchecked.
        listView.setListSelectedItem(getArguments().getSerializable("SELECT_MODEL"));
        listView.setOnSingleItemSelectedListener(new OnSingleItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id, Object object) {
                // When the target fragment is missing or is not a DispatchAddressCallback the
                // choice is dropped, but the list still closes.
                if (getTargetFragment() instanceof DispatchAddressCallback) {
                    ((DispatchAddressCallback) getTargetFragment()).onAddressSelected(list.get(position));
                }
                dismissSelf();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
