/*
 * The private ChoiceAdapter reads the outer view's data, chosen index and display flags. Every
 * setter changes a field and then calls notifyDataSetChanged, so the visible rows redraw. The
 * choice is only an index, set by the click listener installed in the constructor. Rows may be
 * FilterSimpleDataModel, KeywordTabViewModel or any other object shown through its text.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of which one row is chosen: the chosen row shows the check mark (the "cube", unless
 * setShowCube(false)) and, unless
 * only the cube is shown, its text in the chosen colour; with setNeedHight its background is lit
 * too. Tapping a row chooses it and tells the SingleItemSelectedListener.
 */
public class CtripSingleChoiceListView extends ListView {
    private static final int SELECTED_COLOR = Color.parseColor("#099fde");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * Kept as given, not copied.
     */
    private List<?> listData = new ArrayList<Object>();
    /**
     * -1 means no row is chosen, since it matches no position.
     */
    private int selectedIndex = -1;
    /**
     * While true, the chosen row's text keeps the normal colour.
     */
    private boolean onlyShowCube = true;
    private boolean showCube = true;
    private boolean needHight = false;
    private int itemLayout = R.layout.hotel_view_single_chioce_item_1;
    /**
     * -1 leaves the row layout's own side padding.
     */
    private int itemPadding = -1;
    private SingleItemSelectedListener singleItemSelectedListener;
    private final ChoiceAdapter adapter = new ChoiceAdapter();

    public CtripSingleChoiceListView(Context context) {
        this(context, null);
    }

    public CtripSingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        // Set through super; a later setOnItemClickListener call would replace it, and clicks
        // would then no longer update the chosen index.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setListSelectedIndex(position);
                if (singleItemSelectedListener != null) {
                    singleItemSelectedListener.onSingleItemSelected(view, position, id, listData.get(position));
                }
            }
        });
    }

    public void setListData(List<?> data) {
        listData = data == null ? new ArrayList<Object>() : data;
        // New data clears the choice, since the old index may point at a different row.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    public void setListSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /** chooses the row of the item with the same id (or, without ids, the same name) */
    public void setListSelectedItemForSimpleData(FilterSimpleDataModel item) {
        int index = -1;
        if (item != null) {
            for (int i = 0; i < listData.size(); i++) {
                Object row = listData.get(i);
                // Rows of other types are skipped. No match, or a null item, gives -1 and clears
                // the choice.
                if (row instanceof FilterSimpleDataModel && sameItem((FilterSimpleDataModel) row, item)) {
                    index = i;
                    break;
                }
            }
        }
        setListSelectedIndex(index);
    }

    /** chooses the row of the tab and scrolls to it */
    public void setListSelectedItemAndPositon(KeywordTabViewModel tab) {
        int index = -1;
        if (tab != null) {
            for (int i = 0; i < listData.size(); i++) {
                Object row = listData.get(i);
                // Both the tab id and the tab type must be equal for a row to match.
                if (row instanceof KeywordTabViewModel && ((KeywordTabViewModel) row).currentTabId.equals(tab.currentTabId)
                        && ((KeywordTabViewModel) row).currentTabType.equals(tab.currentTabType)) {
                    index = i;
                    break;
                }
            }
        }
        setListSelectedIndex(index);
        if (index >= 0) {
            // Scrolls the list to the row, only when one matched.
            setSelection(index);
        }
    }

    public void setOnlyShowCube(boolean onlyShowCube) {
        this.onlyShowCube = onlyShowCube;
        adapter.notifyDataSetChanged();
    }

    /** whether the chosen row shows the check mark at all */
    public void setShowCube(boolean showCube) {
        this.showCube = showCube;
        adapter.notifyDataSetChanged();
    }

    public void setNeedHight(boolean needHight) {
        this.needHight = needHight;
        adapter.notifyDataSetChanged();
    }

    /** the row layout: a TextView mText0 and the check mark mIndicator */
    public void setItemLayout(int layoutId) {
        itemLayout = layoutId;
        adapter.notifyDataSetChanged();
    }

    public void setListItemPadding(int padding) {
        itemPadding = padding;
        adapter.notifyDataSetChanged();
    }

    public void setOnSingleItemSelectedListener(SingleItemSelectedListener listener) {
        singleItemSelectedListener = listener;
    }

    private static boolean sameItem(FilterSimpleDataModel a, FilterSimpleDataModel b) {
        // Ids, together with types, decide whenever either side has an id. Only when both ids are
        // empty are names compared, so two id-less rows with the same name match.
        if (a.dataID.length() > 0 || b.dataID.length() > 0) {
            return a.dataID.equals(b.dataID) && a.dataType.equals(b.dataType);
        }
        return a.dataName.equals(b.dataName);
    }

    private static CharSequence textOf(Object row) {
        if (row instanceof FilterSimpleDataModel) {
            return ((FilterSimpleDataModel) row).dataName;
        }
        if (row instanceof KeywordTabViewModel) {
            return ((KeywordTabViewModel) row).currentTabName;
        }
        // Any other row shows its toString text, and a null row shows "null".
        return row instanceof CharSequence ? (CharSequence) row : String.valueOf(row);
    }

    /**
     * Reads the outer view's fields directly, so every change to them shows on the next notify.
     */
    private class ChoiceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so the listener's id equals the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's layout id is stored as a tag under the R.id.mText0 key. After
            // setItemLayout, recycled rows from the old layout fail this check and are inflated
            // again.
            if (convertView == null || !Integer.valueOf(itemLayout).equals(convertView.getTag(R.id.mText0))) {
                convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
                convertView.setTag(R.id.mText0, Integer.valueOf(itemLayout));
            }
            if (itemPadding >= 0) {
                // Only the left and right padding are replaced; top and bottom keep the layout's
                // values.
                convertView.setPadding(itemPadding, convertView.getPaddingTop(), itemPadding, convertView.getPaddingBottom());
            }
            boolean selected = position == selectedIndex;
            TextView text = (TextView) convertView.findViewById(R.id.mText0);
            text.setText(textOf(listData.get(position)));
            // The chosen colour is used only when onlyShowCube is off.
            text.setTextColor(selected && !onlyShowCube ? SELECTED_COLOR : NORMAL_COLOR);
            View indicator = convertView.findViewById(R.id.mIndicator);
            // The check mark is optional in the row layout.
            if (indicator != null) {
                indicator.setVisibility(selected && showCube ? View.VISIBLE : View.GONE);
            }
            // Every row's background is set on each bind, so a recycled row does not keep the lit
            // colour.
            convertView.setBackgroundColor(selected && needHight ? Color.parseColor("#f0f0f0") : Color.TRANSPARENT);
            return convertView;
        }
    }
}
