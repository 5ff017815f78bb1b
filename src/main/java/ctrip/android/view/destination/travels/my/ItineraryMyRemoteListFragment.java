/*
 * Shows a paged list of published journals fetched through the district journal sender, for the
 * user named by the KEY_VALUE argument. onViewCreated wires the loading view, the list and its
 * load-more callback, then calls refresh, which resets paging and asks for the first page; each
 * later load asks for page pageIndex and appends what comes back. The generation counter and the
 * getView check drop replies that arrive after a newer refresh or after the view is gone. journals
 * keeps the server items in the same order as the adapter's rows, so a tapped position opens its
 * own item.
 */
package ctrip.android.view.destination.travels.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.travels.read.OldItineraryDetailActivity;
import ctrip.android.view.destination.travels.model.ItineraryJournalModel;
import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictMyJournalListSearchResponse;
import ctrip.business.districtEx.model.DistrictJournalItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * The published journals (the user's own, or KEY_VALUE's), page by page; a tap reads the journal
 * (its web page, in OldItineraryDetailActivity).
 */
public class ItineraryMyRemoteListFragment extends GSBaseFragment implements Refreshable {

    private CtripBottomRefreshListView listView;

    private FrameLayout4Loading loadingView;

    private ItineraryListAdapter adapter;

    /**
     * Sent to the sender with each page request; it keeps its initial value when the fragment has
     * no arguments.
     */
    private String clientAuth = "";

    /**
     * Page to ask for next, starting at 1; it moves on only after a successful reply.
     */
    private int pageIndex = 1;

    /**
     * Rows received since the last refresh; it is compared with response.totalCount to end paging,
     * and while it is above zero refresh(false) does nothing.
     */
    private int loaded;

    /** bumped on each refresh, so that replies to earlier requests are dropped */
    private int generation;

    /** the journals listed, in the list's order */
    private final ArrayList<DistrictJournalItemModel> journals = new ArrayList<DistrictJournalItemModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_ite_mylist_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            clientAuth = BundleUtil.getString(getArguments(), "KEY_VALUE", "");
        }
        loadingView = (FrameLayout4Loading) view.findViewById(R.id.loading_view);
        loadingView.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(true);
            }
        });
        listView = (CtripBottomRefreshListView) view.findViewById(R.id.my_travel_list);
        listView.setPromptText("没有更多结果了");
        listView.setLoadingText("加载中...");
        ((TextView) view.findViewById(R.id.no_data_text)).setText("还没有发表的游记");
        listView.setEmptyView(view.findViewById(R.id.no_data_layout));
        adapter = new ItineraryListAdapter(getActivity(), null, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped position past the loaded journals opens nothing.
                if (position < journals.size()) {
                    OldItineraryDetailActivity.startFromModel(getActivity(), journals.get(position));
                }
            }
        });
        listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                load();
            }
        });
        refresh(true);
    }

    @Override
    public void refresh(boolean forceRetrieval) {
        // A non-forced refresh returns at once once any row has arrived, e.g. refresh(false) after
        // a page of 10 rows; with nothing loaded yet, or after a failed or empty first page, it
        // reloads.
        if (!forceRetrieval && loaded > 0) {
            return;
        }
        // Bumped before the reset, so a reply still in flight carries an older number and its rows
        // are not mixed into the new list.
        generation++;
        pageIndex = 1;
        loaded = 0;
        journals.clear();
        // The adapter is emptied and load-more reset, so the list starts over from page 1 with
        // paging enabled again.
        adapter.updateData(null, true);
        listView.resetLoadMore();
        loadingView.showLoading();
        load();
    }

    private void load() {
        // The generation at send time; both callbacks compare it with the current value.
        final int request = generation;
        ModuleManager.getDistrictJournalSender().searchDistrictMyJournalList(new DataEvent<DistrictMyJournalListSearchResponse>() {
            @Override
            public void onSuccess(DistrictMyJournalListSearchResponse response) {
                // A null view means the fragment's views are gone, so the reply touches nothing.
                if (getView() == null || request != generation) {
                    return;
                }
                loadingView.hideLoading();
                ArrayList<ItineraryJournalModel> rows = new ArrayList<ItineraryJournalModel>();
                // Each item becomes one display row and is also added to journals, so rows and
                // journals grow in step and a list position indexes both.
                for (DistrictJournalItemModel item : response.itemList) {
                    ItineraryJournalModel row = new ItineraryJournalModel();
                    row.journalId = String.valueOf(item.journalId);
                    row.title = item.journalTitle;
                    row.coverImg = item.coverImg;
                    row.date = DateUtil.formatDate(item.publishTime, 4);
                    row.daysCount = item.daysCount;
                    row.picCount = item.picCount;
                    rows.add(row);
                    journals.add(item);
                }
                adapter.updateData(rows, false);
                loaded += rows.size();
                pageIndex++;
                listView.finishLoadMore();
                // Paging ends on an empty page or once every item is in: with totalCount 25 and
                // pages of 10, loaded reaches 25 after the third page, and showNoMore is called.
                if (rows.isEmpty() || loaded >= response.totalCount) {
                    listView.showNoMore();
                }
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (getView() == null || request != generation) {
                    return;
                }
                // pageIndex and loaded are left as they were, so the next load asks for the same
                // page again.
                listView.finishLoadMore();
                loadingView.showErrorView(responseModel);
            }
        }, clientAuth, pageIndex);
    }
}
