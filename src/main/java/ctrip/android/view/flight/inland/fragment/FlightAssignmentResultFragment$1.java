package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * Title bar listener. The button logs "c_back_home" and then goes home. Logo clicks only get the
 * base behaviour.
 */
class FlightAssignmentResultFragment$1
  extends CtripTitleView.OnTitleClickListener
{
  final FlightAssignmentResultFragment fragment;
  
  FlightAssignmentResultFragment$1(FlightAssignmentResultFragment paramFlightAssignmentResultFragment)
  {
    this.fragment = paramFlightAssignmentResultFragment;
  }
  
  @Override
  public void onButtonClick(View paramView)
  {
    // The base handling runs before the logging and the navigation.
    super.onButtonClick(paramView);
    CtripActionLogUtil.logCode("c_back_home");
    this.fragment.goHome(0);
  }
  
  @Override
  public void onLogoClick(View paramView)
  {
    super.onLogoClick(paramView);
  }
}
