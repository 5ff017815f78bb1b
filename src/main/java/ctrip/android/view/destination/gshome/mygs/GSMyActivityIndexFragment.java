/*
 * Builds the 我的活动 page. Two header entries open the letters and notices fragments. A
 * bottom-refresh list loads the user's activities page by page from the destination activity
 * sender. pageIndex and totalCount change only when a response succeeds, and they decide whether
 * load-more fetches the next page or shows the no-more footer. Every onResume queries the
 * community counts again, refreshing the unread numbers on both entries. Only page 1 loads show
 * the full-screen loading and error states and clear the adapter.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictMyActivityListSearchResponse;
import ctrip.business.districtEx.DistrictMyCommunityNumberSearchResponse;
import ctrip.business.districtEx.model.SimpleActivityItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * 我的活动: the entries to the community letters and notices (with their unread counts) over the
 * list of the user's activities, page by page; a running activity is marked, a tap opens its page.
 */
public class GSMyActivityIndexFragment extends GSBaseFragment {

    FrameLayout4Loading loadingView;
    CtripBottomRefreshListView listView;
    ActivityItemAdapter adapter;
    private View noContentView;
    private TextView lettersView;
    private TextView noticesView;
    /**
     * This is the last page loaded successfully. Load-more asks for pageIndex + 1.
     */
    int pageIndex = 1;
    /**
     * This is the server's total from the last success. Paging stops once the adapter holds this
     * many rows.
     */
    int totalCount = 0;

    @Override
    public View createContentView(View parentView, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "myctrip_activity";
        View view = getInflater().inflate(R.layout.gs_my_activity_index_layout, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText("我的活动");
        lettersView = (TextView) view.findViewById(R.id.my_letters);
        noticesView = (TextView) view.findViewById(R.id.my_notices);
        lettersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick()) {
                    MyCommunityLettersFragment page = new MyCommunityLettersFragment();
                    FragmentHelper.addFragment(getFragmentManager(), page, page.getTagName());
                }
            }
        });
        noticesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick()) {
                    MyCommunityNoticesFragment page = new MyCommunityNoticesFragment();
                    FragmentHelper.addFragment(getFragmentManager(), page, page.getTagName());
                }
            }
        });
        loadingView = (FrameLayout4Loading) view.findViewById(R.id.loading_view);
        loadingView.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, which shows the loading view again and replaces the
                // rows on success.
                loadActivities(1);
            }
        });
        listView = (CtripBottomRefreshListView) view.findViewById(R.id.myactivity_lv);
        listView.setPromptText("没有更多结果了");
        listView.setLoadingText("加载中...");
        adapter = new ActivityItemAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with 20 rows shown and totalCount 35, the next page is requested.
                // Once 35 rows are in, the footer text 没有更多结果了 is shown instead.
                if (adapter.getCount() < totalCount) {
                    loadActivities(pageIndex + 1);
                } else {
                    listView.showNoMore();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is taken through the list rather than by adapter index. Rows without a
                // link URL do nothing.
                SimpleActivityItemModel item = (SimpleActivityItemModel) parent.getItemAtPosition(position);
                if (item != null && !StringUtil.isEmpty(item.linkUrl) && !ClickUtil.isFastDoubleClick()) {
                    ExternalNavigator.openUrl(getActivity(), item.linkUrl, item.title);
                }
            }
        });
        noContentView = view.findViewById(R.id.no_content_view);
        ((TextView) noContentView.findViewById(R.id.empty_msg_tv)).setText("暂无活动");
        return view;
    }

    @Override
    public void loadData() {
        loadActivities(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the counts are fresh after returning from the letters or
        // notices page. A failure leaves the previous labels unchanged.
        ModuleManager.getDestinationActivitySender().searchDistrictMyCommunityNumber(new DataEvent<DistrictMyCommunityNumberSearchResponse>() {
            @Override
            public void onSuccess(DistrictMyCommunityNumberSearchResponse numbers) {
                // The answer may arrive after the view is gone. When getView() is null, the text
                // views are not touched.
                if (getView() == null) {
                    return;
                }
                // For example, letterCount 3 gives 我的私信 (3). A count of 0 or below shows the bare
                // label.
                lettersView.setText(numbers.letterCount > 0 ? "我的私信 (" + numbers.letterCount + ")" : "我的私信");
                noticesView.setText(numbers.infoCount > 0 ? "我的通知 (" + numbers.infoCount + ")" : "我的通知");
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
            }
        }, 0);
    }

    private void loadActivities(final int page) {
        // Later pages skip the full-screen loader and rely on the list's own 加载中... footer.
        if (page == 1) {
            loadingView.showLoading();
        }
        ModuleManager.getDestinationActivitySender().searchDistrictMyActivityList(new DataEvent<DistrictMyActivityListSearchResponse>() {
            @Override
            public void onSuccess(DistrictMyActivityListSearchResponse response) {
                if (getView() == null) {
                    return;
                }
                loadingView.hideLoading();
                // Nothing changes on failure, so the next load-more asks for the same page again.
                pageIndex = page;
                totalCount = response.totalCount;
                // Page 1 replaces the rows, whether it is the first load or a retry. Other pages
                // append.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.itemList);
                // The empty view depends on the adapter's total, so it appears only when no rows
                // are loaded at all.
                noContentView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                listView.finishLoadMore();
                // For example, totalCount 12 with 12 rows after page 2 ends paging. With fewer
                // rows, load-more is re-armed.
                if (adapter.getCount() >= totalCount) {
                    listView.showNoMore();
                } else {
                    listView.resetLoadMore();
                }
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                if (getView() == null) {
                    return;
                }
                listView.finishLoadMore();
                // A failed later page keeps the rows already shown. Only a failed first page swaps
                // in the error view, whose retry reloads page 1.
                if (page == 1) {
                    loadingView.showErrorView(responseModel);
                }
            }
        }, page);
    }
}
