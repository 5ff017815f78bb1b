/*
 * Shows the user's notices in a paged list with a load-more footer. createContentView must run
 * first, because it wires the list, empty view and loading view that loadNotices and showResponse
 * use. loadData then asks for page 1. notices, pageIndex and totalCount are shared by the adapter,
 * the load-more listener and the request callbacks, and load-more asks for the next page only
 * while fewer rows are shown than totalCount. The refresh button on the loading view's error state
 * requests page 1 again, which clears the rows first.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictMyInfoListSearchResponse;
import ctrip.business.districtEx.model.DistrictMyInfoItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class MyCommunityNoticesFragment extends GSBaseFragment implements
        View.OnClickListener {

    FrameLayout4Loading loadingView;
    CtripBottomRefreshListView listView;
    private View noContentView;
    ArrayList<DistrictMyInfoItemModel> notices = new ArrayList<DistrictMyInfoItemModel>();
    /**
     * This is the last page requested, stepped back by one when that request fails. Load-more asks
     * for pageIndex + 1.
     */
    int pageIndex = 1;
    /**
     * Holds the total from the latest response. It is 0 before the first response and is reset to
     * 0 when page 1 is requested.
     */
    int totalCount = 0;
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // With 20 rows shown and a total of 45, this asks for pageIndex + 1. Once 45 rows are
            // shown, the footer switches to its no-more state.
            if (noticeAdapter.getCount() < totalCount) {
                loadNotices(pageIndex + 1);
            } else {
                listView.showNoMore();
            }
        }
    };
    /**
     * Rows are reused without a holder, so the three child views are looked up again on every
     * bind.
     */
    BaseAdapter noticeAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                Context ctx = parent.getContext();
                convertView = LayoutInflater.from(ctx).inflate(
                        R.layout.gs_mycommunity_notice_item, null);
            }
            DistrictMyInfoItemModel model = notices.get(position);
            TextView contentTv = (TextView) convertView
                    .findViewById(R.id.notice_content);
            TextView dateTv = (TextView) convertView
                    .findViewById(R.id.notice_date);
            ImageView newSign = (ImageView) convertView
                    .findViewById(R.id.new_sign);
            // Read notices keep the badge's space as INVISIBLE, so the text does not shift between
            // read and unread rows.
            newSign.setVisibility(model.isReading ? View.INVISIBLE
                    : View.VISIBLE);
            contentTv.setText(model.content);
            dateTv.setText(DateUtil.formatDate(model.publishTime, 4));
            return convertView;
        }
    };

    /**
     * Page 1 resets the total and the list before the request, so its response replaces the rows
     * instead of appending to them. pageIndex takes the requested page at once and steps back if
     * the request fails.
     */
    private void loadNotices(final int p) {
        if (p == 1) {
            loadingView.showLoading();
            totalCount = 0;
            notices.clear();
        }
        pageIndex = p;
        ModuleManager.getDestinationActivitySender()
                .searchDistrictMyInfoList(
                        new DataEvent() {
                            public void onSearchResult(
                                    DistrictMyInfoListSearchResponse t) {
                                // The loading view is hidden on every successful response,
                                // including later pages where it was never shown.
                                loadingView.hideLoading();
                                showResponse(t);
                            }

                            @Override
                            public void onFail(int e, ResponseModel model) {
                                // On failure the rows and totalCount are left as they are,
                                // pageIndex steps back so the page is asked for again, and the
                                // list's load-more state is reset; a failed page 1 shows the
                                // loading view's error state with its refresh button.
                                pageIndex = p - 1;
                                listView.resetLoadMore();
                                listView.finishLoadMore();
                                if (p == 1) {
                                    loadingView.showErrorView(model);
                                }
                            }

                            @Override
                            public void onSuccess(Object t) {
                                // The response is cast straight to the list search response, so
                                // any other type would throw ClassCastException.
                                onSearchResult((DistrictMyInfoListSearchResponse) t);
                            }
                        }, p);
    }

    private void showResponse(DistrictMyInfoListSearchResponse t) {
        // The shown row count is compared with the new total before anything is appended.
        totalCount = t.totalCount;
        if (totalCount == 0) {
            // With no notices at all, the list stays hidden from createContentView and the empty
            // view shows instead.
            listView.finishLoadMore();
            noContentView.setVisibility(View.VISIBLE);
            // total count:0,list size:0 => set a empty view
        } else if (listView.getAdapter().getCount() >= totalCount) {
            // total count:20,list size:20 => cancel loop display
            listView.setVisibility(View.VISIBLE);
            listView.showNoMore();
        } else {
            listView.setVisibility(View.VISIBLE);
            // New items are appended after the existing rows. For example, with 0 rows shown and a
            // total of 45, the first page's items become the rows.
            notices.addAll(t.itemList);
            noticeAdapter.notifyDataSetChanged();
            // The footer is reset and finished so scrolling to the end can trigger the next load.
            listView.resetLoadMore();
            listView.finishLoadMore();
        }
    }

    @Override
    public View createContentView(View parentView, ViewGroup container,
                             Bundle savedInstanceState) {
        PageCode = "myctrip_notice";
        View view = getInflater().inflate(R.layout.gs_mycommunity_notices_layout,
                null);
        loadingView = (FrameLayout4Loading) view
                .findViewById(R.id.loading_view);
        listView = (CtripBottomRefreshListView) view
                .findViewById(R.id.mynotice_lv);
        listView.setPromptText("没有更多结果了");
        listView.setLoadingText("加载中...");
        // The list stays hidden until a response with rows arrives, leaving the loading or empty
        // view visible.
        listView.setVisibility(View.GONE);
        listView.setAdapter(noticeAdapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        noContentView = view
                .findViewById(R.id.no_content_view);
        TextView textView = (TextView) noContentView
                .findViewById(R.id.empty_msg_tv);
        textView.setText("暂无通知");
        // The loading view's refresh button is routed to onClick, which reloads page 1.
        loadingView.setRefreashClickListener(this);
        return view;
    }

    @Override
    public void loadData() {
        // Entry point for the first load, which uses the views set up in createContentView.
        loadNotices(1);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored, so one tap sends one page-1 request.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.load_layout_refreash_btn:
                    loadNotices(1);
                    break;

                default:
                    break;
            }
        }
    }
}
