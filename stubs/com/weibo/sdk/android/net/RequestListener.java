// Stand-in for the Sina Weibo SDK: told how a call to Weibo ended.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onError(WeiboException e);
}
