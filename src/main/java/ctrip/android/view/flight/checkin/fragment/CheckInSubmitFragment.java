/*
 * Shows a flight check-in confirmation screen. onCreateView takes the page's cache bean from
 * mViewData, binds the passenger, seat, flight, terminal and departure fields into info bars, and
 * wires up the confirm button and the title bar. A confirm tap passes a fast double-tap filter,
 * logs an action code and calls submit(). submitCallback handles the network reply: on success it
 * builds a result cache bean, saves it through the submit cache bean under the submit-to-result
 * page tag and opens the check-in result activity with it; on failure it shows a short toast.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.checkin.CheckInResultActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.checkin.bean.FlightCheckInResultCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInSubmitCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInClassInfoViewModel;
import ctrip.sender.flight.checkin.model.FlightChooseSeatPassengerViewModel;
import ctrip.viewcache.PageTagConstant;

/**
 * 值机提交页面
 */
public class CheckInSubmitFragment extends CtripServiceFragment
{
	/**
	 * Page data taken from mViewData in onCreateView; it stays null when mViewData is not a
	 * FlightCheckInSubmitCacheBean, and both bindData and submitCallback read it.
	 */
	FlightCheckInSubmitCacheBean cacheBean;
	private CtripInfoBar customerNameBar;
	private CtripInfoBar seatBar;
	private CtripInfoBar flightNumberBar;
	private CtripInfoBar departTimeBar;
	private TextView terminalInfoView;
	private Button okButton;
	private TextView warningTextView;
	
	
	private View.OnClickListener okClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// ClickUtil.isFastDoubleClick drops taps it judges too close to the previous one; only
			// the confirm button id is acted on, and any other id falls to the default and does
			// nothing.
			if (!ClickUtil.isFastDoubleClick())
			{
				switch (v.getId())
				{
				case R.id.flight_chechin_btn_ok:// 确定按钮
					CtripActionLogUtil.logCode("c_commit");
					submit();
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * 标题栏事件
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener()
	{
		@Override
		public void onButtonClick(View view)
		{
			// Runs the interface's default button handling first, then goes home only when the
			// host is a CtripBaseActivityV2; for any other host the default handling is all that
			// happens.
			CtripTitleView.OnTitleClickListener.super.onButtonClick(view);
			if (CheckInSubmitFragment.this.getActivity() != null && CheckInSubmitFragment.this.getActivity() instanceof CtripBaseActivityV2)
			{
				((CtripBaseActivityV2) CheckInSubmitFragment.this.getActivity()).goHome(0);
			}
		}
	};
	
	public static CheckInSubmitFragment newInstance(Bundle bundle)
	{
		CheckInSubmitFragment fragment = new CheckInSubmitFragment();
		// Attaches the given bundle as the fragment's arguments before the fragment is shown.
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public String getTagName()
	{
		return getClass().getName();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		PageCode = "flight_checkin_submit";
		// Inflated with a null parent, so the root's XML layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.flight_checkin_submit_fragment, null);
		
		if (mViewData != null && mViewData instanceof FlightCheckInSubmitCacheBean)
		{
			cacheBean = (FlightCheckInSubmitCacheBean) mViewData;
		}
		// binding view
		customerNameBar = (CtripInfoBar) view.findViewById(R.id.flight_checkin_customer_name);
		seatBar = (CtripInfoBar) view.findViewById(R.id.flight_checkin_seat);
		flightNumberBar = (CtripInfoBar) view.findViewById(R.id.flight_checkin_flight_number);
		departTimeBar = (CtripInfoBar) view.findViewById(R.id.flight_checkin_depart_time);
		terminalInfoView = (TextView) view.findViewById(R.id.flight_chechin_terminal_info);
		warningTextView = (TextView) view.findViewById(R.id.flight_checkin_warning_text);
		okButton = (Button) view.findViewById(R.id.flight_chechin_btn_ok);
		
		((CtripTitleView) view.findViewById(R.id.flight_checkin_title)).setOnTitleClickListener(titleClickListener);
		
		// binding event
		okButton.setOnClickListener(okClickListener);
		
		// bind data
		bindData();
		
		return view;
	}
	
	/**
	 * 绑定界面元素
	 */
	private void bindData()
	{
		// Requires cacheBean and both of its view models to be non-null; a null at any of these
		// steps throws before the view is returned from onCreateView.
		FlightChooseSeatPassengerViewModel passengerViewModel = cacheBean.flightChooseSeatPassengerViewModel;
		FlightCheckInClassInfoViewModel flightViewModel = cacheBean.flightInfoViewModel;
		
		customerNameBar.setValueText(passengerViewModel.passengerName);
		seatBar.setValueText(passengerViewModel.seatNumberForDisplay);
		// Parts are joined with no spaces, e.g. departure "AAA" with terminal "T3" and arrival
		// "BBB" with terminal "T2" give "AAAT3-BBBT2".
		terminalInfoView.setText(flightViewModel.departAirportShortName + flightViewModel.departTerminal + "-" + flightViewModel.arriveAirportShortName + flightViewModel.arriveTerminal);
		// Display date and display time are joined by a single space.
		departTimeBar.setValueText(flightViewModel.departDateForDispaly + " " + flightViewModel.departTimeForDispaly);
		warningTextView.setText(cacheBean.notification);
		
		// With an empty class name, airline "XX" and flight "1234" show "XX1234"; with class name
		// "Economy" they show "XX1234/Economy".
		if (StringUtil.isEmpty(flightViewModel.classGradeNameForDispaly))
		{
			flightNumberBar.setValueText(flightViewModel.airlineShortName + flightViewModel.flightNo);
		}
		else
		{
			flightNumberBar.setValueText(flightViewModel.airlineShortName + flightViewModel.flightNo + "/" + flightViewModel.classGradeNameForDispaly);
		}
		
	}
	
	/**
	 * Called from the confirm button listener once the double-tap check has passed.
	 */
	final void submit()
	{
	}
	
	/**
	 * 值机网络访问后回调
	 */
	private ServerInterface submitCallback = new ServerInterface()
	{
		@Override
		public void onSuccess(String tag, ResponseModel responseModel, boolean isExgine)
		{
			// Default success handling runs before any navigation.
			ServerInterface.super.onSuccess(tag, responseModel, isExgine);
			System.out.println("success");
			// Navigation is skipped when the fragment is no longer attached; the cast below
			// assumes the host is a CtripBaseActivityV2.
			if (CheckInSubmitFragment.this.getActivity() != null)
			{
				CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
				
				// 传缓存
				FlightCheckInResultCacheBean resultCacheBean = new FlightCheckInResultCacheBean();
				// The new result bean is handed to cacheBean.saveViewData under the
				// submit-to-result tag before the same bean is passed to goToPage as the result
				// page's data.
				cacheBean.saveViewData(PageTagConstant.flightCheckInSubmit_flightCheckInResult_flightCheckInSubmitToCheckInResult, resultCacheBean);
				
				// Opens the URL that ActivityRouter has registered for CheckInResultActivity,
				// using a default exchange model from the builder.
				ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(CheckInResultActivity.class), resultCacheBean, builder.create(), CheckInSubmitFragment.this, ((CtripBaseActivityV2) CheckInSubmitFragment.this.getActivity()));
			}
		}
		
		@Override
		public void onFail(String tag, ResponseModel responseModel, boolean isExgine)
		{
			ServerInterface.super.onFail(tag, responseModel, isExgine);
			// Shows a short toast saying check-in failed.
			Toast.makeText(getActivity(), "值机失败", Toast.LENGTH_SHORT).show();
			System.out.println("fail");
		}
		
	};
}
