/*
 * Shows a paged list of comments fetched by loadComments, for the caller's own list or, when the
 * "key_clientauth" argument is non-empty, for another user's list, in which case the write button
 * is hidden and the title changes. loadData requests page 1 only while the list is empty. The
 * request callback appends items, advances pageNo and calls setupList, which installs a load-more
 * listener that requests the next page. The comments list, pageNo and totalCount are shared by
 * that callback, the load-more listener and the loading view's refresh button, which clears
 * everything and starts again from page 1.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.comment.GSCommentFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.districtEx.DistrictSightCommentListSearchResponse;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MyCommetListFragment extends GSBaseFragment {

	/**
	 * Maps integer codes 0 to 7 to PoiType values; codes 4 through 7 all map to TRANSPORT.
	 */
	public static final SparseArray<PoiType> poiTypeMap = new SparseArray<PoiType>() {{
		put(0, PoiType.SIGHT);
		put(1, PoiType.SHOPPING);
		put(2, PoiType.FUNNY);
		put(3, PoiType.RESTAURANT);
		put(4, PoiType.TRANSPORT);
		put(5, PoiType.TRANSPORT);
		put(6, PoiType.TRANSPORT);
		put(7, PoiType.TRANSPORT);
	}};

	/**
	 * Sent as a request parameter; nothing in this class changes it from 0.
	 */
	private int commentType = 0;

	/**
	 * 评论列表数据
	 */
	ArrayList<SightCommentItemModel> comments = new ArrayList<SightCommentItemModel>();

	/**
	 * Next page to request; it only advances in the success callback when a response carries
	 * items.
	 */
	int pageNo = 1;

	/**
	 * Total reported by the server; it stays 0 until a response with items arrives, so an empty
	 * first page shows the empty view.
	 */
	int totalCount = 0;
	/**
	 * 评论列表
	 */
	CtripBottomRefreshListView listView;

	CommentListAdapter adapter;
	private String clientAuth = "";
	FrameLayout4Loading loadingView;
	View emptyView;

	@Override
	public View createContentView(View view, ViewGroup container, Bundle savedInstanceState) {
		View contentView = getInflater().inflate(R.layout.gs_my_comments_layout, null);
		// 初始化评论列表
		listView = (CtripBottomRefreshListView) contentView.findViewById(R.id.scenic_spots_comments_listview);

		((TextView) contentView.findViewById(R.id.title)).setText("我的点评");
		((TextView) contentView.findViewById(R.id.subtitle)).setVisibility(View.GONE);

		contentView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		FrameLayout rigthBtnView = (FrameLayout) contentView.findViewById(R.id.rigthBtnView);
		rigthBtnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionLogger.log("c_comments_write");
				GSGenericFragmentActivity.start(getActivity(), GSCommentFragment.class, null);
			}
		});

		Bundle bundle = getArguments();
		if (bundle != null) {
			clientAuth = bundle.getString("key_clientauth");
			// A non-empty value hides the write button and switches the title; an absent bundle
			// leaves clientAuth as "".
			if (!clientAuth.equals("")) {
				rigthBtnView.setVisibility(View.GONE);
				((TextView) contentView.findViewById(R.id.title)).setText("TA的点评");
			}
		}

		loadingView = (FrameLayout4Loading) contentView.findViewById(R.id.partlayout);
		// Refresh resets to a clean first page: the list is cleared, a fresh adapter is attached
		// and the footer is reset before page 1 is requested.
		loadingView.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				comments.clear();
				adapter = new CommentListAdapter(MyCommetListFragment.this);
				listView.setAdapter(adapter);
				listView.resetLoadMore();
				pageNo = 1;
				loadComments(pageNo);
			}
		});

		listView.setPromptText("没有更多结果了");
		listView.setLoadingText("加载中...");

		// The list stays hidden until a response with items arrives, and the success callback is
		// what shows it.
		listView.setVisibility(View.GONE);

		adapter = new CommentListAdapter(MyCommetListFragment.this);
		listView.setAdapter(adapter);

		emptyView = contentView.findViewById(R.id.no_content_view);
		TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_msg_tv);
		emptyTextView.setText("暂无点评");

		return contentView;
	}

	@Override
	public void loadData() {

		// A fragment that already holds comments does not fetch again when loadData is called.
		if (comments.size() == 0) {
			pageNo = 1;
			loadComments(pageNo);
		}
	}

	/**
	 * 载入评论列表
	 */
	private void loadComments(final int pageNo) {

		ResponseCallback<DistrictSightCommentListSearchResponse> callback = new ResponseCallback<DistrictSightCommentListSearchResponse>(
				MyCommetListFragment.this, loadingView, pageNo) {

			@Override
			public void onFailure(int statusCode, String responseData) {
				super.onFailure(statusCode, responseData);
				loadingView.showErrorView();
			}

			@Override
			public void onSuccess(DistrictSightCommentListSearchResponse response) {
				if (response != null) {
					// An empty page means either nothing exists, when totalCount is still 0, or
					// the end was reached. For example, with totalCount 25 and 25 comments loaded,
					// an empty page shows the "no more" footer.
					if (response.itemList == null || response.itemList.isEmpty()) {
						if (totalCount == 0) {
							listView.finishLoadMore();
							adapter.notifyDataSetChanged();
							emptyView.setVisibility(View.VISIBLE);
						} else if (totalCount <= comments.size()) {
							listView.showNoMore();
							adapter.notifyDataSetChanged();
						}
					} else {
						totalCount = response.totalCount;
						listView.setVisibility(View.VISIBLE);
						MyCommetListFragment.this.pageNo++;
						// The check uses the size before appending. With totalCount 20 and 20
						// already loaded, the new items are not added and "no more" is shown. With
						// 10 loaded, the items are appended and the list is refreshed.
						if (totalCount <= comments.size()) {
							listView.showNoMore();
							adapter.notifyDataSetChanged();
						} else {
							comments.addAll(response.itemList);
							listView.resetLoadMore();
							listView.finishLoadMore();
							setupList();
						}

					}
				}
			}
		};

		// The page sent is the method parameter, which shadows the field of the same name.
		ModuleManager.getTtdSender().sendDistrictSightCommentListSearchRequest(callback, 0, commentType, 1, pageNo, clientAuth, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Offline, the dialog is shown but the view is still created; its button leaves the page.
		if (Checker.isOffline()) {
			DialogHelper.showNoNetwork(getActivity(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack();
				}
			});
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			// Reads the argument again and falls back to "" when the key is absent.
			clientAuth = BundleUtil.getString(getArguments(), "key_clientauth", "");
		}
	}

	/**
	 * 人均价格文本，价格为 "0" 时返回空文本
	 */
	SpannableStringBuilder buildPriceText(String price, boolean large) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("人均: ");
		ssb.append(StringUtil.getCurrencySymbol("RMB"));
		ssb.append(price);
		// Only the price characters get the price style, whatever the price length. For "人均:
		// ¥120" that is "120", and everything before it gets the label style.
		ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), large ? R.style.text_14_666666 : R.style.text_12_666666), 0, ssb.length() - price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), large ? R.style.text_14_ff9913 : R.style.text_12_org), ssb.length() - price.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A price of exactly "0" returns a new empty builder; any other string, such as "0.0",
		// returns the styled text.
		return price.equals("0") ? new SpannableStringBuilder() : ssb;
	}

	/**
	 * Called after new items have been appended. An empty list shows the error view. Otherwise the
	 * load-more listener is set again and requests the field pageNo, which the callback has
	 * already advanced. An existing adapter is only notified.
	 */
	final void setupList() {
		if (comments.isEmpty()) {
            loadingView.showErrorView();
		} else {
			listView.setOnLoadMoreListener(new LoadMoreListener() {

				@Override
				public void onLoadMore() {
					loadComments(pageNo);
				}

			});
			if (adapter == null) {

				adapter = new CommentListAdapter(this);
				listView.setAdapter(adapter);

			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Passes clientAuth in the "key_clientauth" argument that createContentView and onViewCreated
	 * read.
	 */
	public static void start(Activity from, String clientAuth) {
		Bundle bundle = new Bundle();
		bundle.putString("key_clientauth", clientAuth);
		GSGenericFragmentActivity.start(from, MyCommetListFragment.class, bundle);
	}

}
