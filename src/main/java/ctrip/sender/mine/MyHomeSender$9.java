package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

class MyHomeSender$9 extends SenderCallBack
{
  final MyHomeSender sender;

  MyHomeSender$9(MyHomeSender sender)
  {
    this.sender = sender;
  }

  @Override
  public boolean senderFail(SenderTask paramSenderTask, int paramInt)
  {
    return false;
  }

  /**
   * After the theme update succeeds, the user detail is requested again so the cached theme and
   * profile are refreshed.
   */
  @Override
  public boolean senderSuccess(SenderTask paramSenderTask, int paramInt)
  {
    MyHomeSender.getInstance().sendGetUserDetailInformation();
    return true;
  }
}
