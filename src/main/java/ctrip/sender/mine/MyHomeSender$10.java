package ctrip.sender.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.sender.Sender;

class MyHomeSender$10
  implements Sender.CheckValueInterface
{
  final MyHomeSender sender;

  MyHomeSender$10(MyHomeSender sender)
  {
    this.sender = sender;
  }

  /**
   * Allows the send only when a user id is stored. Otherwise it appends a login message for the
   * caller and returns false.
   */
  @Override
  public boolean checkValue(String paramString, StringBuilder paramStringBuilder)
  {
    String str = BusinessController.getAttribute(CacheKeyEnum.user_id);
    boolean bool;
    if ((str != null) && (str.length() != 0))
    {
      bool = true;
    }
    else
    {
      paramStringBuilder.append("You need login first");
      bool = false;
    }
    return bool;
  }
}
