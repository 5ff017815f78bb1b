/*
 * Shows the outcome of a completed check-in from a FlightCheckInResultCacheBean: passenger and
 * seat, the flight line, a notice and a follow-flight checkbox. onCreateView fills these views and
 * then queries whether a car service is offered. loadingCallback shows or hides the car panel from
 * that reply, and a click on the panel opens the car H5 page. The title button opens a share list
 * whose choice is routed through shareListener to shareByChannel. When the fragment is destroyed,
 * a checked follow box sends a follow-flight request. cacheBean is the shared state: fillViewData
 * sets it, and almost every other method reads it.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.view.h5.url.H5UseCarURL;
import ctrip.android.view.view.ShareItemListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInResultCacheBean;
import ctrip.sender.flight.checkin.sender.FlightCheckInResultSender;

import java.util.ArrayList;

public class CheckInResultFragment extends CtripServiceFragment {
	private TextView flightInfoText;
	private CtripTitleView titleView;
	private TextView seatInfoText;
	private CheckBox followCheckBox;
	private View infoLayout;
	private TextView noticeText;
	CtripLoadingLayout loadingLayout;
	/**
	 * Assigned only in fillViewData, and only when mViewData is a FlightCheckInResultCacheBean;
	 * otherwise it stays null.
	 */
	FlightCheckInResultCacheBean cacheBean;
	View carUsingLayout;

	public static CheckInResultFragment newInstance(Bundle bundle) {
		CheckInResultFragment checkInResultFragment = new CheckInResultFragment();
		checkInResultFragment.setArguments(bundle);
		return checkInResultFragment;
	}

	/**
	 * The template fills its four %s slots in order with the passenger name, flight number, seat
	 * number and download link, producing the message used by the share list and by each share
	 * channel.
	 */
	final String buildShareText(String passengerName, String flightNo,
			String seatNumber, String downloadUrl) {
		return String.format(
				"亲爱的小伙伴，%s在飞途旅行客户端轻松完成值机啦~航班号%s，座位号%s。下载客户端%s", passengerName,
				flightNo, seatNumber, downloadUrl);
	}

	/**
	 * The seat line is the name, three spaces and the seat. The flight line adds "/" and the class
	 * grade only when that grade is non-empty, so "AB", "1234" and "Economy" give
	 * "AB1234/Economy", and an empty grade gives "AB1234".
	 */
	private void fillViewData() {
		if (mViewData != null && mViewData instanceof FlightCheckInResultCacheBean) {
			cacheBean = (FlightCheckInResultCacheBean) mViewData;
			seatInfoText.setText(cacheBean.passengerName + "   "
					+ cacheBean.seatNumberForShow);
			noticeText.setText(cacheBean.ctripAttention);
			if (StringUtil.isEmpty(cacheBean.currentAirlineModel.classGradeName)) {
				flightInfoText
						.setText(cacheBean.currentAirlineModel.airlineShortName
								+ cacheBean.currentAirlineModel.flightNo);
			} else {
				flightInfoText
						.setText(cacheBean.currentAirlineModel.airlineShortName
								+ cacheBean.currentAirlineModel.flightNo
								+ "/"
								+ cacheBean.currentAirlineModel.classGradeName);
			}
			// The box starts checked, so onDestroy sends the follow request unless the user
			// unchecks it.
			followCheckBox.setChecked(true);

		}
	}

	/**
	 * Attached in onCreateView to the info layout and the car layout; the refresh case re-sends
	 * the car query.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int clickId = v.getId();
			switch (clickId) {
			case R.id.flight_checkin_info_layout:
				CtripActionLogUtil
						.logCode("c_checkin_info");
				// Returns RESULT_OK to the host and closes it, the same as the title's logo click.
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
				break;
			case R.id.load_layout_refreash_btn:
				queryUseCarEnable();
				break;
			case R.id.flight_checkin_result_car_using_layout:
				CtripActionLogUtil
						.logCode("c_car");
				openUseCarPage();
				break;
			}
		}
	};

	private CtripTitleView.OnTitleClickListener titleViewListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onTitleClick(View v) {
			LogUtil.e("onTitleClick");
		}

		@Override
		public void onLogoClick(View v) {
			LogUtil.e("onLogoClick");
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}

		@Override
		public void onButtonClick(View v) {
			LogUtil.e("onButtonClick跳转到分享页面");
			// Builds the share text from cacheBean, so this needs the bean set by fillViewData.
			ShareManager.getInstance(getActivity()).showShareList(
					shareListener,
					buildShareText(cacheBean.passengerName,
							cacheBean.currentAirlineModel.flightNo,
							cacheBean.seatNumberForShow,
							"http://m.travel-app.example/market/down.html"));
		}
	};

	/**
	 * Index 2 with no network shows a non-dismissable dialog instead of sharing; any other index,
	 * or index 2 with a network, goes to shareByChannel. Nothing happens when the application
	 * resources are null.
	 */
	ShareItemListener shareListener = new ShareItemListener() {

		@Override
		public void handleDialogClick(int actionIndex) {
			Resources resource = CtripBaseApplication.getInstance()
					.getResources();
			if (resource != null) {
				if (actionIndex == 2
						&& !NetworkUtil.isNetworkAvailable()) {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE,
							"SINA_SHARE_NO_NETWORK");
					builder.setDialogTitle(resource
							.getString(R.string.commom_error_net_unconnect_title));
					builder.setDialogContext(resource
							.getString(R.string.commom_error_net_unconnect));
					builder.setPostiveText(resource
							.getString(R.string.hotel_common_dial));
					builder.setNegativeText(resource
							.getString(R.string.yes_i_konw));
					builder.setSpaceable(false);
					builder.setBackable(false);
					DialogHelper2.showDialogFragment(getFragmentManager(),
							builder.creat(),
							CheckInResultFragment.this, mCtripBaseActivityV2);
				} else {
					shareByChannel(actionIndex);
				}
			}
		}
	};

	/**
	 * Receives the result of queryUseCarEnable, whose server interface is the loading layout that
	 * this callback is registered on.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		
		@Override
		public void onCancel(String tagKey, ResponseModel response) {
			LogUtil.e("用车取消");
			carUsingLayout.setVisibility(View.GONE);
		}
		
		@Override
		public void onFail(String tagKey, ResponseModel response, boolean isHaveCache) {
			LogUtil.e("用车失败");
			loadingLayout.hideLoading();
			// The error dialog appears only when the host is FlightInquireActivity with its
			// check-in tab selected; otherwise the failure is silent, and in both cases the car
			// panel is hidden.
			if (getActivity() != null
					&& getActivity() instanceof FlightInquireActivity
					&& ((FlightInquireActivity) getActivity())
							.isCheckinTabSelected()) {
				DialogHelper2.showErrorDialog(response, CheckInResultFragment.this, null, false);
			}
			carUsingLayout.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(String tag, ResponseModel reponse, boolean haveCache) {
			LogUtil.e("用车成功" + cacheBean.isShowUseCar);
			// Entry 0 of the text list sets the label and entry 1 sets the prompt; null entries
			// are skipped and any later entries are ignored. A three-item list, for example, fills
			// both views and drops the third.
			if (cacheBean.isShowUseCar) {
				carUsingLayout.setVisibility(View.VISIBLE);
				ArrayList<BasicStringModel> useCarTextList = cacheBean.useCarTextList;
				for (int i = 0; i < useCarTextList.size(); i++) {
					BasicStringModel model = useCarTextList.get(i);
					if (i == 0) {
						if (model != null) {
							TextView titleText = (TextView) carUsingLayout
									.findViewById(R.id.f4_use_car_label);
							titleText.setText(model.content);
						}

					} else if (i == 1) {
						if (model != null) {
							TextView promptText = (TextView) carUsingLayout
									.findViewById(R.id.f4_use_car_prompt);
							promptText.setText(model.content);
						}

					}
				}
			} else {
				carUsingLayout.setVisibility(View.GONE);
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views must be found and the callback registered before fillViewData and
		// queryUseCarEnable run, because both use these fields.
		PageCode = "flight_checkin_result";
		View view = inflater.inflate(R.layout.flight_checkin_result_fragment,
				null);
		flightInfoText = (TextView) view
				.findViewById(R.id.flight_checkin_result_flight_info_text);
		titleView = (CtripTitleView) view
				.findViewById(R.id.flight_checkin_title);
		seatInfoText = (TextView) view
				.findViewById(R.id.flight_checkin_result_seat_info_text);
		followCheckBox = (CheckBox) view
				.findViewById(R.id.flight_checkin_result_flight_follow_checkbox);
		infoLayout = view.findViewById(R.id.flight_checkin_info_layout);
		loadingLayout = (CtripLoadingLayout) view
				.findViewById(R.id.flight_checkin_result_loading);
		carUsingLayout = view
				.findViewById(R.id.flight_checkin_result_car_using_layout);
		noticeText = (TextView) view
				.findViewById(R.id.flight_checkin_notice_detail);
		loadingLayout.setCallBackListener(loadingCallback);

		infoLayout.setOnClickListener(clickListener);
		carUsingLayout.setOnClickListener(clickListener);
		titleView.setOnTitleClickListener(titleViewListener);
		// Runs before the query because the query reads cacheBean, which fillViewData sets.
		fillViewData();
		queryUseCarEnable();
		return view;
	}

	@Override
	public void onDestroy() {
		// Stores the checkbox state in the bean before deciding whether to send the follow
		// request, and does so before super.onDestroy.
		cacheBean.isFoucusFlight = followCheckBox.isChecked();
		if (cacheBean.isFoucusFlight) {
			submitFocusFlight();
		}
		super.onDestroy();
	}

	/**
	 * Sends the request with default builder settings and no callback, so its result is not
	 * handled here; it is skipped when the fragment is detached.
	 */
	private void submitFocusFlight() {
		if (getActivity() != null) {
			SenderResultModel resultModel = FlightCheckInResultSender
					.getInstance().senderFlightVarAttendAdd(cacheBean,
							cacheBean.currentAirlineModel);
			CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					resultModel).create();
			ExchangeSender.send(model, null, (CtripBaseActivityV2) getActivity());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Type 0 and type 1 both share as a webpage or image and differ only in the final boolean.
	 * Type 2 shares a local image, type 3 sends an SMS or warns when none is available, type 4
	 * mails with a fixed subject, and type 5 copies to the clipboard; any other value does
	 * nothing.
	 */
	private void shareByChannel(int type) {
		if (CtripBaseApplication.getInstance().getResources() != null) {
			String shareContent = buildShareText(cacheBean.passengerName,
					cacheBean.currentAirlineModel.flightNo,
					cacheBean.seatNumberForShow,
					"http://m.travel-app.example/market/down.html");
			switch (type) {
			case 0:
				ShareManager.getInstance(getActivity()).shareWebpageOrImage(null, "", "",
						shareContent, false);
				break;
			case 1:
				ShareManager.getInstance(getActivity()).shareWebpageOrImage(null, "", "",
						shareContent, true);
				break;
			case 2:
				ShareManager.getInstance(getActivity()).shareLocalImage("",
						shareContent);
				break;
			case 3:
				if (ShareManager.getInstance(getActivity()).isSmsAvailable()) {
					ShareManager.getInstance(getActivity())
							.sendSms(shareContent);
				} else {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE,
							"no_sms_app");
					builder.setDialogTitle(
							CtripBaseApplication.getInstance().getString(
									R.string.title_alert))
							.setDialogContext(
									CtripBaseApplication.getInstance().getString(
											R.string.sms_uninstall))
							.setSingleText(
									CtripBaseApplication.getInstance().getString(
											R.string.yes_i_konw));
					// A single-button dialog, shown because no SMS app is available.
					showDialogFragment(builder.creat());
				}
				break;
			case 4:
				ShareManager.getInstance(getActivity()).shareTextByMail(
						"值机成功", shareContent);
				break;
			case 5:
				ShareManager.getInstance(getActivity()).copyToClipboard(
						shareContent);
				break;
			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sends with no cover, not cancelable and with error info off, and routes the reply through
	 * the loading layout to loadingCallback. The order id comes from the current airline model,
	 * and the request does nothing when the fragment is detached.
	 */
	final void queryUseCarEnable() {
		if (getActivity() != null) {
			SenderResultModel resultModel = FlightCheckInResultSender
					.getInstance().hasEnableUseCarSever(cacheBean,
							cacheBean.currentAirlineModel.orderId,
							cacheBean.currentAirlineModel);
			CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					resultModel)
					.setShowCover(false)
					.setCancelable(false)
					.setShowErrorInfo(false)
					.setJumpFirst(true)
					.setCacheBean(cacheBean)
					.setBackable(true)
					.setServerInterface(loadingLayout)
					.create();
			ExchangeSender.send(model, null, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Builds a car-type H5 jump marked as coming from flight check-in and carries cacheBean into
	 * the page.
	 */
	final void openUseCarPage() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.type = "car";
		builder.modelType = 4;
		builder.mCarPageType = H5UseCarURL.eH5CarType.H5CarType_FromFlightCheckIn;
		builder.mCarActionType = H5UseCarURL.eH5CarURLType.H5CarURLType_Flight;
		builder.cacheBean = cacheBean;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(getActivity(), model);
	}

}
