/*
 * Entry screen for flight check-in that offers two routes: a non-member button that sends a
 * non-member login request, and a member button that opens the login page. Each click first passes
 * a fast double-tap filter and logs an action code. The non-member request reports to
 * loginCallback. On success it asks the hosting FlightInquireActivity to refresh its check-in tab,
 * and on failure it shows an error dialog with this fragment as its listener. That dialog's
 * positive button, when tagged "error dialog with call", dials the service phone.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;

public class FlightCheckInMainFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener2
{
	private View nonMemberButton;
	private View memberButton;
	private CtripTitleView titleView;
	
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener()
	{
		// Logo clicks are overridden with an empty body, so tapping the logo does nothing on this
		// screen.
		@Override
		public void onLogoClick(View view) {
		}
	};
	
	private ServerInterface loginCallback = new ServerInterface()
	{
		@Override
		public void onSuccess(String tag, ResponseModel responseModel, boolean isExgine)
		{
			// The refresh only happens when the host is a FlightInquireActivity; any other host
			// gets no refresh.
			if (FlightCheckInMainFragment.this.getActivity() != null && FlightCheckInMainFragment.this.getActivity() instanceof FlightInquireActivity)
			{
				((FlightInquireActivity) FlightCheckInMainFragment.this.getActivity()).refreshCheckinTab(false);
			}
		}
		
		@Override
		public void onFail(String tag, ResponseModel responseModel, boolean isExgine)
		{
			// This fragment is passed as the dialog's button listener, so the dialog's button taps
			// come back to onPositiveBtnClick and onNegtiveBtnClick.
			DialogHelper2.showErrorDialog(responseModel, FlightCheckInMainFragment.this, (CtripBaseActivityV2) getActivity(), true);
		}
	};
	
	/**
	 * 发非会员登录请求
	 */
	public void sendNonMemberLogin()
	{
		SenderResultModel senderResultModel = LoginSender.getInstance().sendNotMemberLogin();
		// The request is built with no loading cover, as non-cancelable, with server error info
		// shown and jump-first set.
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).setShowCover(false).setCancelable(false).setShowErrorInfo(true).setJumpFirst(true).create();
		// The callback is set on the model before send, so the reply is routed to loginCallback.
		exchangeModel.setServerInterface(loginCallback);
		ExchangeSender.send(exchangeModel, FlightCheckInMainFragment.this, (CtripBaseActivityV2) getActivity());
	}
	
	@Override
	public void onClick(View v)
	{
		if (!ClickUtil.isFastDoubleClick())
		{
			switch (v.getId())
			{
			case R.id.checkin_btn_nomember: // 非会员
				CtripActionLogUtil.logCode("c_non_member_commit");
				sendNonMemberLogin();
				break;
			case R.id.checkin_btn_member: // 会员
				CtripActionLogUtil.logCode("c_member_transaction");
				// Member login opens the login page through LoginHelper2 instead of sending a
				// request from this fragment.
				LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), (CtripBaseActivityV2) getActivity());
				break;
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_flight_checkin_main_layout, null);
		nonMemberButton = view.findViewById(R.id.checkin_btn_nomember);
		memberButton = view.findViewById(R.id.checkin_btn_member);
		titleView = (CtripTitleView) view.findViewById(R.id.titleview);
		// Both buttons share this fragment as their listener; onClick tells them apart by view id.
		nonMemberButton.setOnClickListener(this);
		memberButton.setOnClickListener(this);
		titleView.setOnTitleClickListener(titleClickListener);
		return view;
	}
	
	

	@Override
	public void onNegtiveBtnClick(String tag) {


	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The constant is compared first, so a null tag is just ignored; only this tag places a
		// call to the service phone.
		if ("error dialog with call".equals(tag))
		{
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
		}
	}

}
