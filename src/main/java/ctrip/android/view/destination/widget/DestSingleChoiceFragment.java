/*
 * A list page that picks one item. newInstance stores the title and an OnRequestDataListener;
 * createContentView builds the list and hands that listener the loading view, and the items arrive
 * through setData. A setData call before the view exists only stores them, while one after it
 * fills the list at once. A tap passes the position and item to the OnChoiceSelectedListener, if
 * set, and then goBack closes the page.
 */
package ctrip.android.view.destination.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.youth.R;

/**
 * A page that picks one item of a list: its OnRequestDataListener hands it the items (and the one
 * chosen so far) when the page opens; a tap reports the choice and closes the page.
 */
public class DestSingleChoiceFragment<T> extends GSBaseFragment {

    /** Fills the page when it opens (setData, setOnChoiceSelectedListener); loadingView shows meanwhile. */
    public interface OnRequestDataListener<T> extends Serializable {

        void onStart(FrameLayout4Loading loadingView);
    }

    private String title;

    private OnRequestDataListener<T> requestDataListener;

    private OnChoiceSelectedListener<T> choiceSelectedListener;

    private List<T> items;

    /**
     * Row marked as checked when the list is filled; e.g. 2 checks the third row.
     */
    private int selectedIndex;

    private ListView listView;

    public static <T> DestSingleChoiceFragment<T> newInstance(String title, OnRequestDataListener<T> listener) {
        DestSingleChoiceFragment<T> fragment = new DestSingleChoiceFragment<T>();
        fragment.title = title;
        fragment.requestDataListener = listener;
        return fragment;
    }

    /**
     * May be called before or after the view is built; without a list yet, createContentView shows
     * the stored items later.
     */
    public void setData(List<T> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        if (listView != null) {
            showData();
        }
    }

    public void setOnChoiceSelectedListener(OnChoiceSelectedListener<T> listener) {
        choiceSelectedListener = listener;
    }

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        View view = getInflater().inflate(R.layout.gs_list_page, null);
        // Clickable, so taps on empty space are taken by this page and do not reach views beneath
        // it.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText(title);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        listView = (ListView) view.findViewById(R.id.gs_list);
        // Single choice mode lets setItemChecked mark exactly one row in the single-choice item
        // layout.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (choiceSelectedListener != null) {
                    // The position indexes items directly, because the adapter is built straight
                    // from items.
                    choiceSelectedListener.onChoiceSelected(position, items.get(position));
                }
                // Closes the page only after the listener has had the choice.
                goBack();
            }
        });
        if (requestDataListener != null) {
            // listView is already assigned here, so a setData call made inside onStart fills the
            // list at once.
            requestDataListener.onStart((FrameLayout4Loading) view.findViewById(R.id.gs_list_loading));
        } else if (items == null) {
            // recreated by the system: the listener (its caller's) is gone, so nothing can fill the page
            getFragmentManager().popBackStack();
        }
        // Shows items that setData stored before the view existed.
        if (items != null) {
            showData();
        }
        return view;
    }

    private void showData() {
        listView.setAdapter(new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(selectedIndex, true);
    }
}
