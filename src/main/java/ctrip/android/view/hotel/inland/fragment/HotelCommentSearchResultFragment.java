/*
 * Result page for a review keyword search: reload takes the shared cache bean from DataCache,
 * shows its keyword and sends a list request through loadingLayout, whose callback,
 * LoadingLayoutCallback, calls updateView on success. updateView rebuilds the adapter, count
 * header, load-more footer and empty tip from the bean's fields. Tapping the keyword box adds
 * HotelCommentSearchFragment above this page on the back stack, so that page's showResult can pop
 * back here and call reload. Reaching the list bottom sends requestMoreList with ListCallback as
 * its handler, and the error view's refresh button sends requestRefreshList.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.hotel.inland.adapter.CommentSearchResultAdapter;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentSearchSender;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.business.viewmodel.ResponseModel;

public class HotelCommentSearchResultFragment extends CtripServiceFragment
        implements View.OnClickListener {
    public static final String TAG = HotelCommentSearchResultFragment.class
            .getSimpleName();
    private EditText keywordText;
    private TextView countText;
    /**
     * Package-private so the nested callbacks can call showError on it.
     */
    CtripLoadingLayout loadingLayout;

    public static HotelCommentSearchResultFragment newInstance(Bundle bundle) {
        HotelCommentSearchResultFragment fragment = new HotelCommentSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The static nested listeners below each hold this fragment explicitly and call back into it.
     */
    private LoadingCallback loadingCallback = new LoadingLayoutCallback(this);

    private ServerInterface listCallback = new ListCallback(this);

    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);
    private LoadMoreListener loadMoreListener = new ListLoadMoreListener(this);
    private CtripBottomRefreshListView listView;
    private CommentSearchResultAdapter adapter;
    private TextView emptyTip;
    private HotelCommentSearchCacheBean cacheBean;

    /**
     * Example: commentTotal 12 makes the list visible and formats 12 into the header text;
     * commentTotal 0 hides the list, clears the text and lets updateEmptyTip show its tip.
     */
    final void updateView() {
        if (adapter != null) {
            adapter.setCacheBean(cacheBean).setKeyword(cacheBean.keyword)
                    .setCommentList(cacheBean.commentList);
        }
        if (cacheBean.commentTotal > 0) {
            listView.setVisibility(View.VISIBLE);
            this.countText
                    .setText(getActivity().getString(
                            R.string.hotel_comment_search_result_count,
                            cacheBean.commentTotal));
        } else {
            listView.setVisibility(View.INVISIBLE);
            this.countText.setText("");
        }
        updateLoadMoreState();
        updateEmptyTip();
    }

    private void updateLoadMoreState() {
        // hasMoreComment keeps the footer ready to load again; when false the footer shows that
        // nothing more follows.
        if (cacheBean.hasMoreComment) {
            listView.resetLoadMore();
            listView.resetLoadMore();
        } else
            listView.showNoMore();
    }

    private void updateEmptyTip() {
        // Hidden first so a non-zero total, or a WiseHotel result, never leaves the tip showing
        // from an earlier search.
        emptyTip.setVisibility(View.GONE);
        if (cacheBean.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
            if (cacheBean.commentTotal == 0)
                emptyTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the first page; the response goes to loadingLayout, which onCreateView gave
     * loadingCallback.
     */
    private void requestCommentList() {
        SenderResultModel sr = HotelCommentSearchSender.getInstance()
                .sendGetHotelCommentList(cacheBean);
        // Called with the new request's token before sending, as every request method here does.
        cancelOtherSession(TAG, sr.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sr);
        builder.setServerInterface(this.loadingLayout);
        ExchangeSender.send(builder.create(), this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * 刷新点评列表
     */
    final void requestRefreshList() {
        // Same flow as requestCommentList but built from the refresh sender method; run from the
        // error view's refresh button.
        SenderResultModel sr = HotelCommentSearchSender.getInstance()
                .sendGetRefreshHotelCommentList(cacheBean);
        cancelOtherSession(TAG, sr.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sr);
        builder.setServerInterface(this.loadingLayout);
        ExchangeSender.send(builder.create(), this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * 请求更多的点评列表
     */
    final void requestMoreList() {
        SenderResultModel sr = HotelCommentSearchSender.getInstance()
                .sendGetMoreHotelCommentList(cacheBean);
        cancelOtherSession(TAG, sr.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sr);
        // Load-more responses go to listCallback instead of loadingLayout, though a failure is
        // still shown on loadingLayout.
        builder.setServerInterface(this.listCallback);
        ExchangeSender.send(builder.create(), this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Fetches the bean from DataCache each time because the search page may have written a new
     * keyword. Uses keywordText and listView, so it needs onCreateView to have run;
     * onActivityCreated meets this.
     */
    public void reload() {
        cacheBean = (HotelCommentSearchCacheBean) DataCache.getInstance().get(
                "comment_search_cachebean");
        keywordText.setText(cacheBean.keyword);
        // Scrolls back to the top so a new search does not open partway down the old list.
        listView.setSelection(0);
        requestCommentList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onClick(View view) {
        // Only the keyword box is handled; it acts as a button that opens the search page.
        if (view.getId() == R.id.keyword_text) {
            Bundle args = new Bundle();
            Serializable hotelType;
            if (getArguments() != null)
                hotelType = getArguments().getSerializable(
                        "hotel_type");
            else
                hotelType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
            args.putSerializable("hotel_type", hotelType);
            // hotel_type is passed on so the search page picks the matching page code and can hand
            // it back.
            HotelCommentSearchFragment commentSearchFragment = HotelCommentSearchFragment
                    .newInstance(args);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Added rather than replaced, so this fragment stays registered under its tag and the
            // search page's showResult can find it.
            fragmentTransaction.add(android.R.id.content, commentSearchFragment,
                    HotelCommentSearchFragment.TAG);
            // Lets the search page's popBackStack return to this page.
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hotel_comment_search_result_fragment,
                container, false);
        this.keywordText = (EditText) v.findViewById(R.id.keyword_text);
        this.keywordText.setOnClickListener(this);
        this.loadingLayout = (CtripLoadingLayout) v
                .findViewById(R.id.hotel_coment_loading);
        this.loadingLayout.setRefreashClickListener(refreshClickListener);
        this.loadingLayout.setCallBackListener(loadingCallback);
        this.listView = (CtripBottomRefreshListView) v
                .findViewById(R.id.bottom_refresh_list);
        this.listView.setLoadingText("加载中...");
        this.listView.setOnLoadMoreListener(loadMoreListener);
        this.listView.setDividerHeight(0);
        this.adapter = new CommentSearchResultAdapter(getActivity());
        listView.setAdapter(this.adapter);
        this.emptyTip = (TextView) v
                .findViewById(R.id.hotel_comment_emptytip);
        // The count text sits in a list header row, so it scrolls with the results and is hidden
        // whenever updateView hides the list.
        View headView = inflater.inflate(
                R.layout.hotel_comment_search_result_list_header, listView,
                false);
        this.countText = (TextView) headView
                .findViewById(R.id.comment_search_result_text);
        this.listView.addHeaderView(headView);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelOtherSession(TAG, null);
    }

    static class LoadingLayoutCallback
      implements LoadingCallback
    {
      final HotelCommentSearchResultFragment fragment;

      LoadingLayoutCallback(HotelCommentSearchResultFragment resultFragment)
      {
        this.fragment = resultFragment;
      }

      public void onStart(String arg0, ResponseModel arg1)
      {
      }

      @Override
      public void onSuccess(String arg0, ResponseModel arg1, boolean arg2)
      {
        this.fragment.updateView();
      }

      @Override
      public void onFail(String arg0, ResponseModel arg1, boolean arg2)
      {
        // A failed first-page or refresh request shows the loading layout's error view, whose
        // refresh button sends requestRefreshList.
        this.fragment.loadingLayout.showError(arg1);
      }
    }

    static class ListCallback implements ServerInterface
    {
      final HotelCommentSearchResultFragment fragment;

      ListCallback(HotelCommentSearchResultFragment resultFragment)
      {
        this.fragment = resultFragment;
      }

      @Override
      public void onSuccess(String tag, ResponseModel responseModel, boolean fromCache)
      {
        // Each successful page goes through updateView, which passes the bean's comment list to
        // the adapter and updates the footer.
        this.fragment.updateView();
      }

      @Override
      public void onFail(String arg0, ResponseModel arg1, boolean arg2)
      {
        this.fragment.loadingLayout.showError(arg1);
      }
    }

    static class RefreshClickListener
      implements View.OnClickListener
    {
      final HotelCommentSearchResultFragment fragment;

      RefreshClickListener(HotelCommentSearchResultFragment resultFragment)
      {
        this.fragment = resultFragment;
      }

      @Override
      public void onClick(View v)
      {
        this.fragment.requestRefreshList();
      }
    }

    static class ListLoadMoreListener
      implements LoadMoreListener
    {
      final HotelCommentSearchResultFragment fragment;

      ListLoadMoreListener(HotelCommentSearchResultFragment resultFragment)
      {
        this.fragment = resultFragment;
      }

      @Override
      public void onLoadMore()
      {
        // Every load-more trigger sends a request based on the current cache bean.
        this.fragment.requestMoreList();
      }
    }
}
