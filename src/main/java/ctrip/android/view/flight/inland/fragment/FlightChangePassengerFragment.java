package ctrip.android.view.flight.inland.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.android.view.flight.common.view.FlightChangePassengerView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.ShareManager;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;

/**
 * Passenger selection for the one segment picked by cacheBean.currIndex.
 */
public class FlightChangePassengerFragment extends CtripBaseFragmentV2
{
  private FlightOrderOperationCacheBean cacheBean;
  private FlightChangePassengerView passengerView;
  private CtripTitleView.OnTitleClickListener titleListener = new TitleListener(this);
  
  public static FlightChangePassengerFragment newInstance(Bundle paramBundle)
  {
    FlightChangePassengerFragment localFlightChangePassengerFragment = new FlightChangePassengerFragment();
    if (paramBundle != null) {
      localFlightChangePassengerFragment.setArguments(paramBundle);
    }
    return localFlightChangePassengerFragment;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.PageCode = "flight_inland_change_multiperson";
    // Null view data becomes an empty bean so the passenger view always gets one.
    this.cacheBean = ((FlightOrderOperationCacheBean)this.mViewData);
    if (this.cacheBean == null) {
      this.cacheBean = new FlightOrderOperationCacheBean();
    }
    View localView = paramLayoutInflater.inflate(R.layout.flight_change_passenger_select_layout, null);
    ((CtripTitleView)localView.findViewById(R.id.flight_change_titlebar)).setOnTitleClickListener(this.titleListener);
    this.passengerView = ((FlightChangePassengerView)localView.findViewById(R.id.change_passenger_view));
    TextView localTextView1 = (TextView)localView.findViewById(R.id.journey_number);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.journey_depart_arrive);
    this.passengerView.setFragment(this);
    this.passengerView.setCacheBean(this.cacheBean);
    if (this.cacheBean.operaInfoList != null)
    {
      boolean bool = this.cacheBean.operaInfoList.isEmpty();
      // A currIndex of -1 means no segment is chosen, so the journey number, route, passengers and
      // phone stay unset. currIndex must also be inside operaInfoList, or get throws.
      if ((!bool) && (this.cacheBean.currIndex != -1))
      {
        FlightSegmentViewModel localFlightSegmentViewModel = this.cacheBean.operaInfoList.get(this.cacheBean.currIndex);
        // The shown number is 1-based: currIndex 0 passes 1 to toChineseNumber.
        localTextView1.setText("第" + FlightUtil.toChineseNumber(1 + this.cacheBean.currIndex) + "程");
        if (localFlightSegmentViewModel != null)
        {
          localTextView2.setText(localFlightSegmentViewModel.departCityName + "-" + localFlightSegmentViewModel.arriveCityName);
          this.passengerView.setPassengers(localFlightSegmentViewModel.passengerInfoList);
          String str;
          if (localFlightSegmentViewModel.isInsuranceValid) {
            str = "";
          } else {
            str = localFlightSegmentViewModel.insuranceRemark;
          }
          this.passengerView.setTipInfo(str);
        }
        // The phone is set even when the segment entry is null.
        this.passengerView.setPhoneNumber(this.cacheBean.contactPhone);
      }
    }
    return localView;
  }

  /**
   * The title button returns home through the host activity, which must be a CtripBaseActivityV2.
   */
  static class TitleListener
    implements CtripTitleView.OnTitleClickListener
  {
    final FlightChangePassengerFragment fragment;

    TitleListener(FlightChangePassengerFragment paramFlightChangePassengerFragment)
    {
      this.fragment = paramFlightChangePassengerFragment;
    }

    @Override
    public void onButtonClick(View paramView)
    {
      ((CtripBaseActivityV2)this.fragment.getActivity()).goHome(0);
    }
  }
}
