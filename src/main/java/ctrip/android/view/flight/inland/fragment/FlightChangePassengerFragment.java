/*
 * Shows passenger selection for the journey segment at cacheBean.currIndex. onCreateView takes the
 * FlightOrderOperationCacheBean from mViewData, or a new one if that is null, and hands the bean
 * and the fragment to FlightChangePassengerView. When operaInfoList is non-empty and currIndex is
 * not -1, it fills the journey number, route, passengers, insurance tip and contact phone. The
 * title listener sends the activity home.
 */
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

public class FlightChangePassengerFragment extends CtripBaseFragmentV2
{
  private FlightOrderOperationCacheBean cacheBean;
  private FlightChangePassengerView passengerView;
  private CtripTitleView.OnTitleClickListener titleListener = new TitleListener(this);
  
  public static FlightChangePassengerFragment newInstance(Bundle args)
  {
    FlightChangePassengerFragment fragment = new FlightChangePassengerFragment();
    if (args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.PageCode = "flight_inland_change_multiperson";
    this.cacheBean = ((FlightOrderOperationCacheBean)this.mViewData);
    if (this.cacheBean == null) {
      this.cacheBean = new FlightOrderOperationCacheBean();
    }
    View view = inflater.inflate(R.layout.flight_change_passenger_select_layout, null);
    ((CtripTitleView)view.findViewById(R.id.flight_change_titlebar)).setOnTitleClickListener(this.titleListener);
    this.passengerView = ((FlightChangePassengerView)view.findViewById(R.id.change_passenger_view));
    TextView journeyNumberText = (TextView)view.findViewById(R.id.journey_number);
    TextView routeText = (TextView)view.findViewById(R.id.journey_depart_arrive);
    // The view gets the fragment and the cache bean before the list checks, so it is wired even
    // when no segment is shown.
    this.passengerView.setFragment(this);
    this.passengerView.setCacheBean(this.cacheBean);
    if (this.cacheBean.operaInfoList != null)
    {
      boolean bool = this.cacheBean.operaInfoList.isEmpty();
      // currIndex -1 means no segment is chosen; any other value must be below
      // operaInfoList.size(), or get throws.
      if ((!bool) && (this.cacheBean.currIndex != -1))
      {
        FlightSegmentViewModel segment = this.cacheBean.operaInfoList.get(this.cacheBean.currIndex);
        // The label counts from one: currIndex 0 gives toChineseNumber(1) inside 第…程.
        journeyNumberText.setText("第" + FlightUtil.toChineseNumber(1 + this.cacheBean.currIndex) + "程");
        if (segment != null)
        {
          routeText.setText(segment.departCityName + "-" + segment.arriveCityName);
          this.passengerView.setPassengers(segment.passengerInfoList);
          String str;
          if (segment.isInsuranceValid) {
            str = "";
          } else {
            str = segment.insuranceRemark;
          }
          this.passengerView.setTipInfo(str);
        }
        // The contact phone is set even when the chosen segment is null.
        this.passengerView.setPhoneNumber(this.cacheBean.contactPhone);
      }
    }
    return view;
  }

  /**
   * Sends the host activity home; the activity must be a CtripBaseActivityV2 for the cast to
   * succeed.
   */
  static class TitleListener
    implements CtripTitleView.OnTitleClickListener
  {
    final FlightChangePassengerFragment fragment;

    TitleListener(FlightChangePassengerFragment owner)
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
