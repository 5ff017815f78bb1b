package ctrip.sender.mine;

import ctrip.sender.Sender;

class MyHomeSender$8
  implements Sender.CheckValueInterface
{
  final MyHomeSender sender;

  MyHomeSender$8(MyHomeSender sender)
  {
    this.sender = sender;
  }

  /**
   * Accepts every call, so sendUpdateUserSpaceTheme needs no stored user id.
   */
  @Override
  public boolean checkValue(String paramString, StringBuilder paramStringBuilder)
  {
    return true;
  }
}
