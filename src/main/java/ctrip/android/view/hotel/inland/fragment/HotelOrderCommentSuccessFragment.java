/*
 * Shows the result page after a hotel comment is submitted. The page has a message, an optional
 * entry to comment on more hotels, and a list of nearby attractions with a link to see more.
 * onCreate takes a HotelCommentResultCacheBean from mViewData. onCreateView builds the views and
 * starts two requests through ExchangeSender, and their senders write results into that same bean.
 * loadMoreComments leads to refreshCommentInfo and fillCommentList, while checkContinueComment
 * reveals otherView and stores the pending count and hotel id. Taps go through one shared click
 * listener, and dialog callbacks whose tag matches the class's simple name close the activity.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.hotel.model.HotelNearbyAttractionsInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.sender.hotel.HotelCommentResultSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.HotelCommentResultCacheBean;
import ctrip.viewcache.hotel.MyHotelCacheBean;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderCommentSuccessFragment extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3{
	private TextView pointWordView;
	private View checkView;
	private TextView checkTextView;
	View otherView;
	private View otherTextView;
	private View checkMoreView;
	private String orderMsg;
	private Context context;
	private CtripTitleView titleView;
	private TextView moreView;
	/**
	 * Replaced as a whole by cacheBean.wantToCommentArrayList in refreshCommentInfo, so after a
	 * response it may be null; fillCommentList checks for that.
	 */
	private List<HotelNearbyAttractionsInformationModel> commentList = new ArrayList<HotelNearbyAttractionsInformationModel>();
	private String moreCommentUrl;
	CtripLoadingLayout loadingLayout;
	private LinearLayout commentContainer;
	/**
	 * Shared request and result holder: senders fill it, and the callbacks below read the filled
	 * fields back.
	 */
	HotelCommentResultCacheBean cacheBean;
	int waitCommentCount = 0;
	/**
	 * Both values are only updated in checkContinueComment's success callback, and otherView,
	 * whose click passes them on, stays hidden until then.
	 */
	int hotelId = 1;
	View loadingView;
	/**
	 * Second entry of the screen size saved in initViews, so loadMoreComments can restore the
	 * loading view's minimum height on every retry.
	 */
	int loadingHeight;

	/**
	 * Used as the dialog tag the button callbacks compare against to decide whether to finish the
	 * activity.
	 */
	private final String className = this.getClass().getSimpleName();

	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
		@Override
		public void onButtonClick(View v) {
			// Runs the interface's default handling first, then sends the user home with 0, the
			// same action the logo performs.
			CtripTitleView.OnTitleClickListener.super.onButtonClick(v);
			goHome(0);
		}
		@Override
		public void onLogoClick(View v) {
			goHome(0);
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dial and refresh ids belong to the loadingLayout's buttons bound in
			// bindClickListeners, so refresh simply reissues loadMoreComments.
			switch (v.getId()) {
			case R.id.load_layout_dail_btn:
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
				break;
			case R.id.load_layout_refreash_btn:
				loadMoreComments();
				break;
			case R.id.hotel_order_comment_check:
				watchComment();
				break;
			case R.id.hotel_order_comment_other_view:
				goContinueComment(hotelId,waitCommentCount);
				break;
			case R.id.hotel_order_comment_check_more:
				goMorePlaces();
				break;

			default:
				break;
			}
		}
	};
	public static HotelOrderCommentSuccessFragment newInstance(Bundle bundle){
		HotelOrderCommentSuccessFragment fragment = new HotelOrderCommentSuccessFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Must run after initViews, because every view used here is assigned there and would otherwise
	 * still be null.
	 */
	private void bindClickListeners() {
		checkView.setOnClickListener(clickListener);
		otherView.setOnClickListener(clickListener);
		checkMoreView.setOnClickListener(clickListener);
		titleView.setOnTitleClickListener(titleClickListener);
		loadingLayout.setRefreashClickListener(clickListener);
		loadingLayout.setDailClickListener(clickListener);
	}

	final void goContinueComment(int hotelidNum,int waitCommentCount){
		CtripActionLogUtil.logCode("c_continue_comment");
		//跳转到我的酒店列表继续点评
		MyHotelCacheBean mCacheBean = new MyHotelCacheBean();
		// The hotel id travels in the jump bundle under "hotelid", and the new MyHotelCacheBean is
		// registered in the result bean under a page-chain key before navigating.
		CtripBussinessExchangeModel.BussinessSendModelBuilder modelBuilder =  new CtripBussinessExchangeModel.BussinessSendModelBuilder();
		Bundle extras = new Bundle();
		extras.putInt("hotelid", hotelidNum);
		modelBuilder.setJumpBundle(extras);
		cacheBean.saveViewData("hotel_ordercomment_result#hotel_myhotel_list#hotel_ordercomment_result", mCacheBean);
		modelBuilder.setCacheBean(cacheBean);
		CtripBussinessExchangeModel model = modelBuilder.create();
		ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelMyHotelTabList.class), mCacheBean, model, this, (CtripBaseActivityV2) getActivity());
	}

	private void initViews(View v) {
		loadingView = v.findViewById(R.id.loading_view);
		DisplayMetrics metrics = CtripBaseApplication.getInstance().getResources().getDisplayMetrics();
		int[] screen = DensityUtil.getScreenSize(metrics);
		loadingHeight = screen[1];
		// Integer division happens before the multiply, e.g. 1920 / 3 * 2 = 1280, but 1000 / 3 * 2
		// = 666 rather than 667.
		loadingView.setMinimumHeight(screen[1] / 3 * 2);
		pointWordView = (TextView) v.findViewById(R.id.hotel_order_success_point_word);
		checkView = v.findViewById(R.id.hotel_order_comment_check);
		checkTextView = (TextView) checkView.findViewById(R.id.hotel_comment_check);
		otherView = v.findViewById(R.id.hotel_order_comment_other_view);
		// Optional sections start hidden and are only shown by the network callbacks below.
		otherView.setVisibility(View.GONE);
		otherTextView = (TextView) otherView.findViewById(R.id.hotel_order_comment_other);
		checkMoreView = v.findViewById(R.id.hotel_order_comment_check_more);
		checkMoreView.setVisibility(View.GONE);
		titleView = (CtripTitleView) v.findViewById(R.id.hotel_order_comment_titlebar);
		loadingLayout = (CtripLoadingLayout) v.findViewById(R.id.normal_list_loading_content);
		loadingLayout.hideLoading();
		commentContainer = (LinearLayout) v.findViewById(R.id.hotel_order_commnent_ever_goland);
		commentContainer.setVisibility(View.GONE);
		moreView = (TextView) v.findViewById(R.id.hotel_order_comment_more);
		moreView.setVisibility(View.GONE);
		otherView.setVisibility(View.GONE);
		// Reads cacheBean, so it relies on onCreate having already set it; an empty commit message
		// falls back to the string resource.
		orderMsg = cacheBean.mOrderCommitMsg;
		if (StringUtil.isEmpty(orderMsg)){
			orderMsg = getResources().getString(R.string.hotel_comment_success_desc);
		}
		pointWordView.setText(orderMsg);
	}

	//去景点详情
	private void goDestination(HotelNearbyAttractionsInformationModel entity){
		CtripActionLogUtil.logCode("c_go_destination");
		// An empty link makes the tap do nothing beyond the action log.
		if (!StringUtil.isEmpty(entity.toCtripUrl)) {
			UriHandler.handleUri(entity.toCtripUrl);
		}
	}
	//去查看点评
	final void watchComment() {
		CtripActionLogUtil.logCode("c_watch_comment");
		// A fresh list bean is saved under a page-chain key, filled by the sender, and handed to
		// the builder, so HotelCommentListActivity opens only after the request succeeds.
		HotelCommentListCacheBean sendCacheBean = new HotelCommentListCacheBean();
		cacheBean.saveViewData("hotel_ordercomment_result#hotel_inland_commentlist#hotel_ordercomment_result", sendCacheBean);
		SenderResultModel senderModel = HotelCommentListSender.getInstance().sendGetHotelCommentList(sendCacheBean);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelCommentListActivity.class)).setJumpFirst(true).setCacheBean(sendCacheBean);
		CtripBussinessExchangeModel bModel = builder.create();
		// Nothing is sent once the fragment is detached, since the cast activity would be null.
		if(getActivity() != null){
			ExchangeSender.send(bModel, this, (CtripBaseActivityV2) getActivity());
		}
	}

	final void loadMoreComments() {
		SenderResultModel senderModel = HotelCommentResultSender.getInstance().sendGetHotelMoreCommentList(cacheBean);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		// The stock loading dialog is turned off; the ServerInterface below drives loadingLayout
		// and loadingView instead.
		builder.setShowLoading(false).setCancelable(true).setJumpFirst(false);
		CtripBussinessExchangeModel bModel = builder.create();
		bModel.setServerInterface(new ServerInterface(){
			@Override
			public void onStart(SenderResultModel senderResultModel) {
				// Resets the minimum height each time because this request runs again on every
				// refresh tap.
				loadingView.setMinimumHeight(loadingHeight / 3 * 2);
				loadingView.setVisibility(View.VISIBLE);
				loadingLayout.showLoading();
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onSuccess(String tag, ResponseModel responseModel, boolean isFromCache) {
				loadingLayout.hideLoading();
				// Only success redraws the list; cancel and fail just clear the loading state and
				// keep the old rows.
				refreshCommentInfo();
				loadingView.setVisibility(View.GONE);
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onCancel(String tag, ResponseModel responseModel) {
				loadingLayout.hideLoading();
				loadingView.setVisibility(View.GONE);
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onFail(String tag, ResponseModel responseModel, boolean isFromCache) {
				loadingLayout.hideLoading();
				loadingView.setVisibility(View.GONE);
			}
		});

		ExchangeSender.send(bModel, this, (CtripBaseActivityV2) getActivity());
	}

	private void checkContinueComment() {
		SenderResultModel senderModel = HotelCommentResultSender.getInstance().sendServiceIsContinueCommentHotel(cacheBean);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		// Runs quietly without loading UI, and a failure leaves otherView hidden.
		builder.setShowLoading(false).setCancelable(true).setJumpFirst(false);
		CtripBussinessExchangeModel bModel = builder.create();
		bModel.setServerInterface(new ServerInterface(){
			@Override
			public void onStart(SenderResultModel senderResultModel) {
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onSuccess(String tag, ResponseModel responseModel, boolean isFromCache) {
				waitCommentCount = cacheBean.waitCommentCount;
				if (waitCommentCount >0) {
					otherView.setVisibility(View.VISIBLE);
					//如果订单没有对应的酒店id，默认为1
					if (cacheBean.hotelId == 0) {
						hotelId = 1;
					}else {
						hotelId = cacheBean.hotelId;
					}
				}else {
					otherView.setVisibility(View.GONE);
				}
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onCancel(String tag, ResponseModel responseModel) {
				// Hides the same loadingLayout that loadMoreComments shows, since both requests
				// start together in onCreateView.
				loadingLayout.hideLoading();
			}
			@SuppressWarnings("rawtypes")
			@Override
			public void onFail(String tag, ResponseModel responseModel, boolean isFromCache) {
			}

		});

		ExchangeSender.send(bModel, this, (CtripBaseActivityV2) getActivity());

	}

	final void refreshCommentInfo() {
        // Example: an empty list with an empty URL hides both "more" views. An empty list with a
        // URL shows them, though fillCommentList then hides the container itself.
        commentList = cacheBean.wantToCommentArrayList;
        moreCommentUrl = cacheBean.viewMoreUrl;
        Log.e("moreCommentUrl", moreCommentUrl);
        if ((commentList == null || commentList.size() <= 0) && StringUtil.isEmpty(moreCommentUrl)) {
            moreView.setVisibility(View.GONE);
            checkMoreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            checkMoreView.setVisibility(View.VISIBLE);
        }
        fillCommentList();
	}

	final void goMorePlaces() {
		CtripActionLogUtil.logCode("c_go_more_places");
		if (!StringUtil.isEmpty(moreCommentUrl)) {
			UriHandler.handleUri(moreCommentUrl);
		}
	}

	/**
	 * Each call clears commentContainer, then adds one row per entry.
	 */
	private void fillCommentList() {
		// Clearing first keeps rows from doubling when a refresh succeeds more than once.
		commentContainer.removeAllViews();
		if (commentList != null && commentList.size() > 0) {
			moreView.setVisibility(View.VISIBLE);
			commentContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < commentList.size(); i++) {
				// Each row is inflated with the application context and no parent, then added to
				// the container.
				View view = LayoutInflater.from(context).inflate(R.layout.hotel_order_comment_success_item, null);
				TextView topView = (TextView) view.findViewById(R.id.hotel_comment_item_landmark);
				TextView bootomView = (TextView) view.findViewById(R.id.hotel_comment_item_haveviewed);
				HotelNearbyAttractionsInformationModel entity = commentList.get(i);
				topView.setText(entity.title);
				bootomView.setText(entity.hotelDescription);
				view.setTag(entity);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The entity is read back from the row's tag, set just above, rather than
						// from the loop variable.
						goDestination((HotelNearbyAttractionsInformationModel) view.getTag());
					}
				});
				// With one entry both checks match and the bottom shape overwrites the top. With
				// three entries row 0 gets the top shape, row 2 the bottom, and row 1 keeps the
				// layout's own background.
				if (i == 0) {
					view.setBackgroundResource(R.drawable.top_rectangle_shape_background);
				}
				if (i == commentList.size() - 1) {
					view.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
				}
				commentContainer.addView(view);
			}
		}else {
			commentContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Whatever the tag, the result holds only loadingLayout, so that layout is offered as the
	 * ServerInterface for every request.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String tag) {
		ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
		list.add(loadingLayout);
		return list;
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// mViewData comes from the base fragment; a new empty bean takes its place if absent, so
		// later field reads never hit a null bean.
		cacheBean = (HotelCommentResultCacheBean) mViewData;
		if (cacheBean == null) {
			cacheBean = new HotelCommentResultCacheBean();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle getAsyncHttpClientbundle) {
		context = CtripBaseApplication.getInstance();
		View v = LayoutInflater.from(context).inflate(R.layout.hotel_order_comment_success_fragment, null);
		initViews(v);
		bindClickListeners();
		// Both requests are sent back to back, and their responses may arrive in either order
		// because each touches different views.
		loadMoreComments();
		checkContinueComment();
		return v;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		//tag为自身时关闭页面
		if (className.equals(tag) && getActivity() != null) {
			getActivity().finish();
		}
	}
	@Override
	public void onPositiveBtnClick(String tag) {
		// The error-with-call tag only dials, while this fragment's own tag dials and then closes
		// the activity.
		if ("error dialog with call".equals(tag)) {
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
		}else if (className.equals(tag)) {
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
			if (getActivity() != null) {
				getActivity().finish();	
			}
		}
	}
	/**
	 * Single-button dialogs need no action on this page.
	 */
	@Override
	public void onSingleBtnClick(String tag) {
	}
}
