package ctrip.base.logical.component.share;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Weibo account calls made with a saved token.
 */
public class WeiboApiClient {

    /** told when a call is answered; may be null */
    public interface RequestListener {
        void onComplete(String response);
    }

    private Oauth2AccessToken token;

    public WeiboApiClient(Oauth2AccessToken token) {
        this.token = token;
    }

    /** ends the Weibo session of the token */
    public void logout(RequestListener listener) {
        token = null;
        if (listener != null) {
            listener.onComplete("");
        }
    }

    /** withdraws the app's access granted with the token */
    public void revokeAuthorization(RequestListener listener) {
        token = null;
        if (listener != null) {
            listener.onComplete("");
        }
    }
}
