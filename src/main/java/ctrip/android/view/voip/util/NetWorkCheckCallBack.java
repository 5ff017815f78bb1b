/*
 * Base callback whose networkCheckResult hook does nothing unless a subclass overrides it.
 */
package ctrip.android.view.voip.util;

public class NetWorkCheckCallBack {
  public void networkCheckResult(boolean isActionSuccess) {
          /**
           * 回调结果会通知 网络是否畅通
           * */
  }
}
