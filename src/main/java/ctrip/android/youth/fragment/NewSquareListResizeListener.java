package ctrip.android.youth.fragment;

import android.os.Message;

import ctrip.android.youth.widget.OnResizeListener;

/**
 * a shrinking height sends 2338; equal or larger heights send 2339
 */
class NewSquareListResizeListener
  implements OnResizeListener
{
  final NewSquareListFragment fragment;

  NewSquareListResizeListener(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    // a shrinking height means the soft keyboard opened
    int what = height < oldHeight ? 2338 : 2339;
    Message message = new Message();
    message.what = what;
    this.fragment.handler.sendMessage(message);
  }
}
