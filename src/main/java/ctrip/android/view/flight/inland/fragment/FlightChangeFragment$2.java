package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.base.logical.component.widget.CtripTitleView;

/**
 * The title button returns home through the host activity, which must be a CtripBaseActivityV2.
 */
class FlightChangeFragment$2
  implements CtripTitleView.OnTitleClickListener
{
  final FlightChangeFragment fragment;
  
  FlightChangeFragment$2(FlightChangeFragment paramFlightChangeFragment)
  {
    this.fragment = paramFlightChangeFragment;
  }
  
  @Override
  public void onButtonClick(View paramView)
  {
    ((CtripBaseActivityV2)this.fragment.getActivity()).goHome(0);
  }
}
