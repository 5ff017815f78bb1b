/*
 * Builds a shared airport-guide list screen from one layout; subclasses supply its content through
 * protected fields. onCreateView finds the views, calls initData, and only then reads the title,
 * tab texts and adapter the subclass set. A tab tap or terminal pick changes isLeftTab or
 * cacheBean and calls refreshData, which a subclass may override to rebuild its rows for the new
 * choice. showEmptyView and hideEmptyView swap the list for the empty text.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceFragment;
import ctrip.base.logical.component.commonview.listchoice.OnListChoiceListener;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page of an airport guide (buses, airline counters, subways, phones) for the airport in
 * the page's AirportInfoCacheBean. A subclass fills the page in initData: the title, the two tab
 * words (none for a list without tabs), the terminals to choose from (cacheBean is the index of the
 * one shown), the adapter and the row tap; refreshData shows the rows again after a tab or
 * terminal change.
 */
public abstract class AirportStrategyBaseListFragment extends CtripBaseFragmentV2 {
    /**
     * Replaced by the page's view data when that is an AirportInfoCacheBean; otherwise it stays an
     * empty bean.
     */
    protected AirportInfoCacheBean airportModel = new AirportInfoCacheBean();
    protected String fragmentTag = "";
    protected String titleText = "";
    protected String leftTabText = "";
    protected String rightTabText = "";
    protected boolean isLeftTab = true;
    /**
     * While true, title taps never open the terminal list; a subclass sets it false and fills
     * terminalNames to enable them.
     */
    protected boolean isSingleTerminal = true;
    protected ArrayList<String> terminalNames = new ArrayList<String>();
    /**
     * Index into terminalNames of the terminal shown; 0 until the user picks another.
     */
    protected int cacheBean = 0;
    protected BaseAdapter listAdapter;
    protected AdapterView.OnItemClickListener onItemClickListener;

    private TextView titleView;
    private TextView leftTab;
    private TextView rightTab;
    private ListView listView;
    private TextView emptyView;

    protected abstract void initData();

    /** The title for the terminal at cacheBean. */
    protected String getTabTitle() {
        return titleText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewData instanceof AirportInfoCacheBean) {
            airportModel = (AirportInfoCacheBean) mViewData;
        }
        View view = inflater.inflate(R.layout.airport_strategy_list_layout, container, false);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the page as the back key would, through the activity's key handler with a
                // null event.
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        titleView = (TextView) view.findViewById(R.id.airport_list_title);
        leftTab = (TextView) view.findViewById(R.id.airport_list_tab_left);
        rightTab = (TextView) view.findViewById(R.id.airport_list_tab_right);
        listView = (ListView) view.findViewById(R.id.airport_list);
        emptyView = (TextView) view.findViewById(R.id.airport_list_empty);
        // Views are found before initData, so a subclass may already call showEmptyView there.
        // Every field read below must be set by the time it returns.
        initData();
        titleView.setText(titleText);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTerminal();
            }
        });
        // The tab bar is hidden only when both tab texts are empty; one non-empty text shows both
        // tabs.
        if (StringUtil.isEmpty(leftTabText) && StringUtil.isEmpty(rightTabText)) {
            view.findViewById(R.id.airport_list_tabs).setVisibility(View.GONE);
        } else {
            leftTab.setText(leftTabText);
            rightTab.setText(rightTabText);
            View.OnClickListener tabListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only on the tab that is not current: with the left tab shown, tapping
                    // the right gives true != false, so isLeftTab becomes false and the rows
                    // refresh; tapping the left tab again changes nothing.
                    if (isLeftTab != (v == leftTab)) {
                        isLeftTab = v == leftTab;
                        showTabs();
                        refreshData();
                    }
                }
            };
            leftTab.setOnClickListener(tabListener);
            rightTab.setOnClickListener(tabListener);
            showTabs();
        }
        listView.setOnItemClickListener(onItemClickListener);
        // If initData set no adapter, the list is left without one.
        if (listAdapter != null) {
            refreshData();
        }
        return view;
    }

    private void showTabs() {
        leftTab.setSelected(isLeftTab);
        rightTab.setSelected(!isLeftTab);
    }

    /** With more than one terminal, a tap on the title lists them; the one picked is shown. */
    private void chooseTerminal() {
        // Does nothing for a single terminal, an empty name list, or a fragment without a manager
        // to add the choice to.
        if (isSingleTerminal || terminalNames.isEmpty() || getFragmentManager() == null) {
            return;
        }
        final TerminalChoice fragment = new TerminalChoice();
        fragment.title = titleText;
        fragment.terminals = terminalNames;
        fragment.setOnListChoiceListener(new OnListChoiceListener<String>() {
            @Override
            public void onListItemSelected(String item) {
                // The picked name comes from terminalNames, so indexOf finds it; with duplicate
                // names it gives the first. cacheBean is set before getTabTitle reads it for the
                // new title.
                cacheBean = terminalNames.indexOf(item);
                titleText = getTabTitle();
                titleView.setText(titleText);
                FragmentHelper.removeFragment(getFragmentManager(), fragment);
                refreshData();
            }
        });
        FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
    }

    /** The list of the airport's terminals to choose from. */
    public static class TerminalChoice extends ListChoiceFragment<String> {
        String title = "";
        List<String> terminals = new ArrayList<String>();

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected List<String> getItems() {
            return terminals;
        }

        @Override
        protected String getItemText(String item) {
            return item;
        }
    }

    /** Shows the adapter's rows. */
    protected void refreshData() {
        if (listView != null && listAdapter != null) {
            // The adapter is set only on the first call or after a subclass swaps it, so later
            // refreshes notify the same adapter instead of resetting the list.
            if (listView.getAdapter() != listAdapter) {
                listView.setAdapter(listAdapter);
            }
            listAdapter.notifyDataSetChanged();
            // Brings the list back after showEmptyView; only hideEmptyView hides the empty text.
            listView.setVisibility(View.VISIBLE);
        }
    }

    protected void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
