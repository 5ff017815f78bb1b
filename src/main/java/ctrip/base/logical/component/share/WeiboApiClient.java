package ctrip.base.logical.component.share;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.AccountAPI;

import ctrip.business.util.LogUtil;

/**
 * Weibo account calls made with a saved token, through the Weibo SDK. A listener hears only a
 * call Weibo answered; a failed call goes to the log.
 */
public class WeiboApiClient {

    /** told when a call is answered; may be null */
    public interface RequestListener {
        void onComplete(String response);
    }

    private final Oauth2AccessToken token;

    public WeiboApiClient(Oauth2AccessToken token) {
        this.token = token;
    }

    /** ends the Weibo session of the token */
    public void logout(RequestListener listener) {
        new AccountAPI(token).endSession(forward(listener));
    }

    /** withdraws the app's access granted with the token */
    public void revokeAuthorization(RequestListener listener) {
        new AccountAPI(token).revokeOAuth2(forward(listener));
    }

    private static com.weibo.sdk.android.net.RequestListener forward(final RequestListener listener) {
        return new com.weibo.sdk.android.net.RequestListener() {
            @Override
            public void onComplete(String response) {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }

            @Override
            public void onError(WeiboException e) {
                LogUtil.d("WeiboApiClient", e.getMessage());
            }
        };
    }
}
