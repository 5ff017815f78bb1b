package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.CommentAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.viewcache.square.FeedDetailCacheBean;

import java.util.ArrayList;

/**
 * All comments of one feed (extras "feedId", "comments" of the hosting CommentListActivity, whose
 * cache bean holds the first page). More pages load as the end of the list shows; a member can
 * add a comment from the bar at the bottom.
 */
public class CommentListFragment extends YouthBaseFragment implements View.OnClickListener {

	private FeedDetailCacheBean cacheBean;
	private int feedId;
	private final ArrayList<CommentDetailInfoModel> comments = new ArrayList<CommentDetailInfoModel>();
	private CommentAdapter adapter;
	private PullToRefreshListView refreshListView;
	private TextView titleText;
	private EditText commentInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "youth_comment_list";
		View view = inflater.inflate(R.layout.youth_comment_list_layout, null);
		view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
		view.findViewById(R.id.bottom_comment_commit).setOnClickListener(this);
		titleText = (TextView) view.findViewById(R.id.common_titleview_text);
		commentInput = (EditText) view.findViewById(R.id.bottom_comment_et);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (cacheBean != null && cacheBean.hasMoreComment != null && cacheBean.hasMoreComment) {
					send(FeedDetailSender.getInstance().sendGetMoreComment(cacheBean, feedId));
				}
			}
		});
		ListView listView = refreshListView.getRefreshableView();
		adapter = new CommentAdapter(getActivity(), comments, this);
		listView.setAdapter(adapter);
		if (mCtripBaseActivityV2 != null) {
			if (mCtripBaseActivityV2.mViewData instanceof FeedDetailCacheBean) {
				cacheBean = (FeedDetailCacheBean) mCtripBaseActivityV2.mViewData;
			}
			feedId = mCtripBaseActivityV2.mExtraData.getInt("feedId");
		}
		if (cacheBean == null) {
			cacheBean = new FeedDetailCacheBean();
			send(FeedDetailSender.getInstance().sendGetMoreComment(cacheBean, feedId));
		}
		showComments();
		return view;
	}

	private void send(SenderResultModel result) {
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		builder.setShowLoading(true).setServerInterface(callback);
		ExchangeSender.send(builder.create(), this, getActivity());
	}

	private final ServerInterface callback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			showComments();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	private void showComments() {
		comments.clear();
		if (cacheBean.commentList != null) {
			comments.addAll(cacheBean.commentList);
		}
		titleText.setText("评论(" + Math.max(cacheBean.commentCount, comments.size()) + ")");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_titleview_btn_left:
				KeyboardHelper.hideKeyboard(commentInput);
				goBack();
				break;
			case R.id.bottom_comment_commit:
				if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
					LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_OPER").creat(), getActivity());
					return;
				}
				String text = commentInput.getText().toString().trim();
				if (StringUtil.isEmpty(text)) {
					ToastUtil.show("请输入你想说的话吧");
					return;
				}
				ActionLogUtil.logAction("c_feed_comment_send");
				KeyboardHelper.hideKeyboard(commentInput);
				commentInput.setText("");
				// -1: a comment on the feed itself, not a reply to another comment.
				send(FeedDetailSender.getInstance().sendAddComment(cacheBean, feedId, -1, text));
				break;
		}
	}
}
