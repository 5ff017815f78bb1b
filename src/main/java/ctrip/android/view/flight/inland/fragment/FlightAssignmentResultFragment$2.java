package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.view.View;

import ctrip.android.view.flight.FlightRouter;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * Continue button. Every tap is logged, including fast repeats. The continue activity opens only
 * when ClickUtil does not flag a fast double click.
 */
class FlightAssignmentResultFragment$2
  implements View.OnClickListener
{
  final FlightAssignmentResultFragment fragment;
  
  FlightAssignmentResultFragment$2(FlightAssignmentResultFragment paramFlightAssignmentResultFragment)
  {
    this.fragment = paramFlightAssignmentResultFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    CtripActionLogUtil.logCode("c_continue");
    if (!ClickUtil.isFastDoubleClick())
    {
      Intent localIntent = new Intent(this.fragment.getActivity(), FlightRouter.getInstance().getHomeActivityClass());
      // Matches FlightAssignmentResultFragment's actionName.
      localIntent.setAction("assignment result");
      this.fragment.startActivity(localIntent);
    }
  }
}
