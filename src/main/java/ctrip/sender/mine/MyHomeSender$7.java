package ctrip.sender.mine;

import ctrip.business.cache.SessionCache;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetEncryptedTokenResponse;

/**
 * Stores the encrypted token in SessionCache, where sendGetUploadImageToken looks for a non-empty
 * value before skipping the next request.
 */
class MyHomeSender$7 extends SenderCallBack
{
  final MyHomeSender sender;

  MyHomeSender$7(MyHomeSender sender)
  {
    this.sender = sender;
  }

  @Override
  public boolean senderFail(SenderTask paramSenderTask, int paramInt)
  {
    return false;
  }

  @Override
  public boolean senderSuccess(SenderTask paramSenderTask, int paramInt)
  {
    GetEncryptedTokenResponse localGetEncryptedTokenResponse = (GetEncryptedTokenResponse)paramSenderTask.getResponseEntityArr()[paramInt].getResponse();
    SessionCache.getInstance().uploadImageToken = localGetEncryptedTokenResponse.encryptedToken;
    return true;
  }
}
