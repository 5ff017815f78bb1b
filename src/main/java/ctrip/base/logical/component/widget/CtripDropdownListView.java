/*
 * Shows an optional title over a single-choice list built from the given texts. A tap checks that
 * row and reports its position to the listener; setSelected checks and scrolls to a row from code.
 * The title stays hidden until a title text is set.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.foundation.util.DensityUtil;

import java.util.List;

/**
 * A titled list of choices shown in a dialog; the chosen row is marked and a tap reports its
 * position.
 */
public class CtripDropdownListView extends LinearLayout {
    /**
     * One row height, used for the title's minimum height and as the unit of setShowLines.
     */
    private static final int ROW_HEIGHT_DP = 48;

    public interface OnDropdownItemClickListener {
        void onDropdownItemClick(int position);
    }

    private final TextView titleView;
    private final ListView listView;
    private OnDropdownItemClickListener listener;

    public CtripDropdownListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setMinHeight(DensityUtil.dipToPixel(ROW_HEIGHT_DP));
        // Hidden until a setTitleText call shows it, so a list without a title has no empty band.
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is checked before the listener runs, so the listener sees the new choice
                // as checked.
                listView.setItemChecked(position, true);
                if (listener != null) {
                    listener.onDropdownItemClick(position);
                }
            }
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDatas(List<? extends CharSequence> datas) {
        // The texts are copied into a new list, so later changes to the caller's list do not reach
        // the adapter; a null list fails here.
        listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_single_choice,
                new java.util.ArrayList<CharSequence>(datas)));
    }

    /** Marks the row at the position as chosen and scrolls to it. */
    public void setSelected(int position) {
        listView.setItemChecked(position, true);
        listView.setSelection(position);
    }

    /** Shows this many rows at a time. */
    public void setShowLines(float lines) {
        // Fractional counts are allowed: if a row is 96 px, 4.5 lines give a 432 px list, so half
        // a row peeks out.
        listView.getLayoutParams().height = (int) (lines * DensityUtil.dipToPixel(ROW_HEIGHT_DP));
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
    }

    public void setOnDropdownItemClickListener(OnDropdownItemClickListener listener) {
        this.listener = listener;
    }
}
