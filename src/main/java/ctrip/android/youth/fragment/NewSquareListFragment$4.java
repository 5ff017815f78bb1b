/*
 * Pull-to-refresh listener that forwards both gestures to dispatchRefreshList, with false for
 * pulling down and true for pulling up. Only the pull-down path sets isPullRefreshing, and neither
 * path clears it.
 */
package ctrip.android.youth.fragment;

import android.widget.ListView;

import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;

class NewSquareListFragment$4
  implements OnRefreshListener2<ListView>
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$4(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.isPullRefreshing = true;
    NewSquareListFragment.dispatchRefreshList(this.fragment, refreshView, false);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    NewSquareListFragment.dispatchRefreshList(this.fragment, refreshView, true);
  }
}
