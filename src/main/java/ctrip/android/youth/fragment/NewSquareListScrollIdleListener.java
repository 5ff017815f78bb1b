package ctrip.android.youth.fragment;

import ctrip.android.youth.imagedown.OnScrollIdleListener;

class NewSquareListScrollIdleListener
  implements OnScrollIdleListener
{
  final NewSquareListFragment fragment;

  NewSquareListScrollIdleListener(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrollIdle()
  {
    // hides the keyboard through the handler once scrolling stops
    this.fragment.handler.sendEmptyMessageDelayed(2341, 0L);
  }
}
