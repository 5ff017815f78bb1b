/*
 * A two-pane picker: a left list of tabs takes one third of the width, and a right list shows the
 * choices of the open tab in the other two thirds. Both lists are drawn by one inner adapter class
 * that reads the shared tabs, items and selectedTab fields directly, so every change must be
 * followed by refresh(). Taps only go out through TreeListener, and nothing is changed here on a
 * tap. The listener is expected to call selectTab, setItems or edit the list from getSelection,
 * then refresh. Picks are kept per tab type in selections and survive switching tabs.
 */
package ctrip.android.view.hotel.inland.list2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;

/**
 * Two lists side by side: the tabs, and the choices of the chosen tab. The choices picked are kept
 * per tab (by tab type) while other tabs are shown.
 */
public class TreeView extends LinearLayout {

    /** Told when a tab or a choice row is tapped. */
    public interface TreeListener {
        /**
         * Called with the tapped tab. The open tab stays the same until the listener calls
         * selectTab.
         */
        void onTabClick(KeywordTabViewModel tab);

        /**
         * Called with the open tab and the tapped row. The pick is not toggled here; the listener
         * edits getSelection(tab.currentTabType) and refreshes.
         */
        void onItemClick(KeywordTabViewModel tab, FilterSimpleDataModel item);
    }

    private final ListView tabList;
    private final ListView itemList;
    private final ArrayList<KeywordTabViewModel> tabs = new ArrayList<KeywordTabViewModel>();
    private final ArrayList<FilterSimpleDataModel> items = new ArrayList<FilterSimpleDataModel>();
    /**
     * Keyed by tab type. Insertion order makes getSelectedItems list the tabs in the order their
     * lists were first created.
     */
    private final LinkedHashMap<String, ArrayList<FilterSimpleDataModel>> selections = new LinkedHashMap<String, ArrayList<FilterSimpleDataModel>>();
    /**
     * Tab types to mark before a list exists for them in selections; once a list exists, its
     * emptiness decides the mark instead.
     */
    private final ArrayList<String> markedTabs = new ArrayList<String>();
    /**
     * Compared by identity when rows are drawn, so it must be the same object held in tabs for its
     * row to show as open.
     */
    private KeywordTabViewModel selectedTab;
    private TreeListener listener;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabList = new ListView(context);
        tabList.setBackgroundColor(Color.parseColor("#f4f4f4"));
        itemList = new ListView(context);
        // Both widths are 0 with weights 1 and 2, so the space splits 1:2; when the tab list is
        // GONE the item list takes it all.
        addView(tabList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(itemList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        tabList.setAdapter(new RowAdapter(true));
        itemList.setAdapter(new RowAdapter(false));
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onTabClick(tabs.get(position));
                }
            }
        });
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps are dropped while no tab is open, since each pick belongs to a tab.
                if (listener != null && selectedTab != null) {
                    listener.onItemClick(selectedTab, items.get(position));
                }
            }
        });
    }

    /** hides the tab list for a single list of choices */
    public void setTabsVisible(boolean visible) {
        tabList.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTreeListener(TreeListener listener) {
        this.listener = listener;
    }

    /** the tabs; a tab in markedTabs is shown as having a choice before it is opened */
    public void setTabs(List<KeywordTabViewModel> tabList, List<String> markedTabs) {
        // The elements are copied into the view's own lists, so later changes to the caller's
        // lists show only after another setTabs.
        tabs.clear();
        tabs.addAll(tabList);
        this.markedTabs.clear();
        this.markedTabs.addAll(markedTabs);
        refresh();
    }

    public void selectTab(KeywordTabViewModel tab) {
        selectedTab = tab;
        // The old tab's choices are cleared so they never show under the new tab; the caller fills
        // the list with setItems.
        items.clear();
        refresh();
    }

    public KeywordTabViewModel getSelectedTab() {
        return selectedTab;
    }

    public void setItems(List<FilterSimpleDataModel> list) {
        items.clear();
        items.addAll(list);
        refresh();
    }

    /** the choices kept for a tab (changed in place by the caller) */
    public ArrayList<FilterSimpleDataModel> getSelection(String tabType) {
        // An empty list is created and stored when missing, so edits the caller makes to the
        // returned list are kept. isChosen also reaches here, so opening a tab creates its list,
        // and from then on markedTabs no longer marks that tab.
        ArrayList<FilterSimpleDataModel> list = selections.get(tabType);
        if (list == null) {
            list = new ArrayList<FilterSimpleDataModel>();
            selections.put(tabType, list);
        }
        return list;
    }

    public void clearSelections() {
        // markedTabs is cleared too, otherwise tabs would keep their marks with nothing picked.
        selections.clear();
        markedTabs.clear();
        refresh();
    }

    /** every choice kept, tab by tab */
    public List<SelectionResult> getSelectedItems() {
        ArrayList<SelectionResult> results = new ArrayList<SelectionResult>();
        // Walks the tabs in insertion order of selections, then each tab's picks in list order;
        // every result gets false.
        for (ArrayList<FilterSimpleDataModel> list : selections.values()) {
            for (FilterSimpleDataModel model : list) {
                results.add(new SelectionResult(model, false));
            }
        }
        return results;
    }

    /**
     * Each adapter keeps no copy of the data, so this is how the lists pick up changes to tabs,
     * items, selectedTab or the picks.
     */
    public void refresh() {
        ((BaseAdapter) tabList.getAdapter()).notifyDataSetChanged();
        ((BaseAdapter) itemList.getAdapter()).notifyDataSetChanged();
    }

    static boolean sameChoice(FilterSimpleDataModel a, FilterSimpleDataModel b) {
        // Two choices match when both dataType and dataID are equal; a's dataType must be
        // non-null, and either being null gives false.
        return a != null && b != null && a.dataType.equals(b.dataType) && a.dataID.equals(b.dataID);
    }

    private boolean isChosen(FilterSimpleDataModel item) {
        if (selectedTab == null) {
            return false;
        }
        // Only the open tab's picks are searched. For example, a row with type 3 and id 7 shows as
        // chosen only if that tab's list holds a model with type 3 and id 7.
        for (FilterSimpleDataModel model : getSelection(selectedTab.currentTabType)) {
            if (sameChoice(model, item)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMarked(KeywordTabViewModel tab) {
        ArrayList<FilterSimpleDataModel> list = selections.get(tab.currentTabType);
        // Example: a tab type listed in markedTabs but whose list exists and is empty gets no
        // mark; a tab with no list falls back to markedTabs.
        return list != null ? !list.isEmpty() : markedTabs.contains(tab.currentTabType);
    }

    private class RowAdapter extends BaseAdapter {
        private final boolean forTabs;

        RowAdapter(boolean forTabs) {
            this.forTabs = forTabs;
        }

        @Override
        public int getCount() {
            return forTabs ? tabs.size() : items.size();
        }

        @Override
        public Object getItem(int position) {
            return forTabs ? tabs.get(position) : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; the padding, gravity and base color are set only for new rows, and
            // the bound state is set on every call.
            CheckedTextView row = (CheckedTextView) convertView;
            if (row == null) {
                row = new CheckedTextView(getContext());
                int padding = DensityUtil.dipToPixel(12);
                row.setPadding(padding, padding, padding, padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextColor(Color.parseColor("#333333"));
            }
            if (forTabs) {
                KeywordTabViewModel tab = tabs.get(position);
                // A marked tab's name gets " •" appended.
                row.setText(isMarked(tab) ? tab.currentTabName + " \u2022" : tab.currentTabName);
                row.setChecked(tab == selectedTab);
                row.setBackgroundColor(tab == selectedTab ? Color.WHITE : Color.TRANSPARENT);
            } else {
                FilterSimpleDataModel item = items.get(position);
                boolean chosen = isChosen(item);
                row.setText(item.dataName);
                row.setChecked(chosen);
                // The color is set on every bind because a reused row may still carry the chosen
                // color from an earlier item.
                row.setTextColor(chosen ? Color.parseColor("#099fde") : Color.parseColor("#333333"));
            }
            return row;
        }
    }
}
