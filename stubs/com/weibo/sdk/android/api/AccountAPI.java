// Stand-in for the Sina Weibo SDK: account calls made with a token. There is no Weibo service here, so each call
// ends with an error saying so.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class AccountAPI {
    private final Oauth2AccessToken token;

    public AccountAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    /** ends the token's Weibo session */
    public void endSession(RequestListener listener) {
        listener.onError(new WeiboException("no Weibo service: session of " + token.getToken() + " not ended"));
    }

    /** withdraws the access the token grants */
    public void revokeOAuth2(RequestListener listener) {
        listener.onError(new WeiboException("no Weibo service: token " + token.getToken() + " not revoked"));
    }
}
