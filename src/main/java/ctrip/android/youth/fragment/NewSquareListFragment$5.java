/*
 * When the list's last item becomes visible, it calls fragment.isSdCardMounted and discards the
 * result.
 */
package ctrip.android.youth.fragment;

import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;

class NewSquareListFragment$5
  implements OnLastItemVisibleListener
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$5(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLastItemVisible()
  {
    this.fragment.isSdCardMounted();
  }
}
