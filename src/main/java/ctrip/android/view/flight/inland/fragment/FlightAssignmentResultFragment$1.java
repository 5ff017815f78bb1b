package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * Title bar listener. The button logs "c_back_home" and then goes home. Logo clicks do
 * nothing.
 */
class FlightAssignmentResultFragment$1
  implements CtripTitleView.OnTitleClickListener
{
  final FlightAssignmentResultFragment fragment;
  
  FlightAssignmentResultFragment$1(FlightAssignmentResultFragment paramFlightAssignmentResultFragment)
  {
    this.fragment = paramFlightAssignmentResultFragment;
  }
  
  @Override
  public void onButtonClick(View paramView)
  {
    CtripActionLogUtil.logCode("c_back_home");
    this.fragment.goHome(0);
  }
}
