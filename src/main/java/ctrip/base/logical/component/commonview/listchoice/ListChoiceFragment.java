/*
 * Builds its page in code: a title from getTitle above a ListView of getItemText for each item of
 * getItems, and a tap passes the item at the tapped position to the listener. Subclasses supply
 * the three pieces; the items are fetched once per view creation.
 */
package ctrip.base.logical.component.commonview.listchoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that lists items under a title; a tap tells the listener which item was picked.
 */
public abstract class ListChoiceFragment<T> extends CtripServiceFragment {
    private OnListChoiceListener<T> onListChoiceListener;

    public void setOnListChoiceListener(OnListChoiceListener<T> listener) {
        this.onListChoiceListener = listener;
    }

    protected abstract String getTitle();

    protected abstract List<T> getItems();

    protected abstract String getItemText(T item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setClickable(true);
        TextView title = new TextView(getActivity());
        title.setText(getTitle());
        title.setTextSize(18);
        // 12 dp converted to pixels; at a density of 2.0 this is 24 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        layout.addView(title);
        final List<T> items = getItems();
        // The texts keep the items' order, so the position a tap reports indexes items directly.
        List<String> texts = new ArrayList<String>();
        for (T item : items) {
            texts.add(getItemText(item));
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after the view exists; with
                // none set, taps do nothing.
                if (onListChoiceListener != null) {
                    onListChoiceListener.onListItemSelected(items.get(position));
                }
            }
        });
        // -1 is MATCH_PARENT, so the list fills the width and the height left under the title.
        layout.addView(listView, new LinearLayout.LayoutParams(-1, -1));
        return layout;
    }
}
