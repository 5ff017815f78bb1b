/*
 * Drives a flight change screen whose content depends on the trip type in a
 * FlightOrderOperationCacheBean taken from mViewData. onCreateView wires the title bar, loading
 * layout, list adapter and passenger view. startChange records the chosen view model, source and
 * index, then sends a refund-change request through FlightOrderOperationSender with the loading
 * layout as its server interface. On success, ChangeLoadingCallback calls refreshView, which
 * redraws the list and, for a one-way trip, fills the passenger view from the first segment. On
 * failure, an error dialog tagged service_error_dialog reports back to this fragment's button
 * callbacks, which finish the activity.
 */
package ctrip.android.view.flight.inland.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.view.FlightChangePassengerView;
import ctrip.android.view.flight.common.widget.ListViewForScroll;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;
import ctrip.sender.flight.global.sender.FlightOrderOperationSender;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;

import java.util.ArrayList;

public class FlightChangeFragment extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3
{
  private FlightChangeJourneyAdapter adapter;
  FlightOrderOperationCacheBean cacheBean;
  FlightChangeViewModel changeViewModel;
  String changeSource;
  /**
   * Stays -1 until startChange stores an index.
   */
  int changeIndex = -1;
  private LoadingCallback loadingCallback = new ChangeLoadingCallback(this);
  private ListViewForScroll listView;
  private CtripLoadingLayout loadingLayout;
  private FlightChangePassengerView passengerView;
  private CtripTitleView.OnTitleClickListener titleListener = new TitleListener(this);
  private CtripTitleView titleView;
  
  public static FlightChangeFragment newInstance(Bundle args)
  {
    FlightChangeFragment fragment = new FlightChangeFragment();
    if (args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }
  
  /**
   * Builds the request from cacheBean.orderId and the cache bean itself, passes the new token to
   * cancelOtherSession, then sends it through ExchangeSender with the loading layout as server
   * interface. If the fragment has no activity, the request is built but never sent.
   */
  private void sendChangeRequest()
  {
    SenderResultModel senderResult = FlightOrderOperationSender.getInstance().sendRefundChangeService(this.cacheBean.orderId, false, true, this.cacheBean, null);
    cancelOtherSession("", senderResult.getToken());
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult);
    builder.setServerInterface(this.loadingLayout);
    if (getActivity() != null) {
      ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
    }
  }
  
  /**
   * Runs from ChangeLoadingCallback.onSuccess and relies on titleView, passengerView and adapter
   * being set by onCreateView first. The adapter is only notified when operaInfoList has entries,
   * so a null or empty list leaves the list as first drawn.
   */
  final void refreshView()
  {
    if (this.cacheBean == null) {
      this.cacheBean = new FlightOrderOperationCacheBean();
    }
    if ((this.cacheBean.operaInfoList != null) && (!this.cacheBean.operaInfoList.isEmpty())) {
      this.adapter.notifyDataSetChanged();
    }
    // a one-way trip shows the passenger selection directly
    if (TripTypeEnum.OW == this.cacheBean.tripType)
    {
      this.titleView.setTitleText("改签申请");
      this.passengerView.setVisibility(View.VISIBLE);
      this.passengerView.setSingleJourney(true);
      this.passengerView.setFragment(this);
      this.passengerView.setCacheBean(this.cacheBean);
      if ((this.cacheBean.operaInfoList != null) && (!this.cacheBean.operaInfoList.isEmpty()))
      {
        // Only the first segment is read, matching setSingleJourney(true) above.
        FlightSegmentViewModel segment = this.cacheBean.operaInfoList.get(0);
        if (segment != null)
        {
          this.passengerView.setPassengers(segment.passengerInfoList);
          this.passengerView.setPhoneNumber(this.cacheBean.contactPhone);
          String str;
          // A valid insurance gives an empty tip; otherwise the segment's insuranceRemark is
          // shown.
          if (segment.isInsuranceValid) {
            str = "";
          } else {
            str = segment.insuranceRemark;
          }
          this.passengerView.setTipInfo(str);
        }
      }
    }
    else
    {
      // Other trip types only change the title; the passenger view keeps whatever visibility the
      // layout gives it.
      this.titleView.setTitleText("选择行程");
    }
  }
  
  /**
   * The three values are stored on package-visible fields before the request goes out, so they are
   * already set when the response arrives.
   */
  public void startChange(FlightChangeViewModel viewModel, String source, int index)
  {
    this.changeViewModel = viewModel;
    this.changeSource = source;
    this.changeIndex = index;
    sendChangeRequest();
  }
  
  /**
   * Returns only the loading layout, the same object given to the request builder.
   */
  @Override
  public ArrayList<ServerInterface> getServerInterfaces(String token)
  {
    ArrayList<ServerInterface> interfaces = new ArrayList<>();
    interfaces.add(this.loadingLayout);
    return interfaces;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.cacheBean = ((FlightOrderOperationCacheBean)this.mViewData);
    if (this.cacheBean == null) {
      this.cacheBean = new FlightOrderOperationCacheBean();
    }
    // One-way trips log under flight_inland_change_single, and all other trip types log under
    // flight_inland_change_multi.
    this.PageCode = TripTypeEnum.OW == this.cacheBean.tripType ? "flight_inland_change_single" : "flight_inland_change_multi";
    View view = inflater.inflate(R.layout.flight_change_fragment, null);
    this.titleView = ((CtripTitleView)view.findViewById(R.id.flight_change_titlebar));
    this.titleView.setOnTitleClickListener(this.titleListener);
    this.loadingLayout = ((CtripLoadingLayout)view.findViewById(R.id.flight_change_loadinglayout));
    this.listView = ((ListViewForScroll)view.findViewById(R.id.flight_change_listview));
    this.passengerView = ((FlightChangePassengerView)view.findViewById(R.id.change_passenger_view));
    // The loading layout carries loadingCallback, whose onSuccess and onFail lead to refreshView
    // or the error dialog.
    this.loadingLayout.setCallBackListener(this.loadingCallback);
    this.adapter = new FlightChangeJourneyAdapter(this);
    this.listView.setAdapter(this.adapter);
    return view;
  }
  
  @Override
  public void onNegtiveBtnClick(String tag)
  {
    if ("service_error_dialog".equals(tag)) {
      getActivity().finish();
    }
  }
  
  /**
   * For service_error_dialog, this dials the number from ServicePhoneProvider and then finishes
   * the activity; other tags are ignored, as in the other two button callbacks.
   */
  @Override
  public void onPositiveBtnClick(String tag)
  {
    if ("service_error_dialog".equals(tag))
    {
      PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
      getActivity().finish();
    }
  }
  
  @Override
  public void onSingleBtnClick(String tag)
  {
    if ("service_error_dialog".equals(tag)) {
      getActivity().finish();
    }
  }

  /**
   * Loading callback for the change request. Success redraws from the cache
   * bean. Failure shows the error dialog under the "service_error_dialog" tag, which the fragment's
   * button callbacks handle.
   */
  static class ChangeLoadingCallback
    implements LoadingCallback
  {
    final FlightChangeFragment fragment;

    ChangeLoadingCallback(FlightChangeFragment owner)
    {
      this.fragment = owner;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
    {
      this.fragment.refreshView();
    }

    @Override
    public void onFail(String token, ResponseModel responseModel, boolean isCache)
    {
      DialogHelper2.showErrorDialog(responseModel, this.fragment, (CtripBaseActivityV2)this.fragment.getActivity(), true, "service_error_dialog");
    }
  }

  /**
   * Sends the host activity home; getActivity must return a CtripBaseActivityV2, or the cast
   * throws.
   */
  static class TitleListener
    implements CtripTitleView.OnTitleClickListener
  {
    final FlightChangeFragment fragment;

    TitleListener(FlightChangeFragment owner)
    {
      this.fragment = owner;
    }

    @Override
    public void onButtonClick(View v)
    {
      ((CtripBaseActivityV2)this.fragment.getActivity()).goHome(0);
    }
  }
}
