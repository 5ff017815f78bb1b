// Stand-in for the Sina Weibo SDK: a saved sign-in token and its expiry.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
    private final String token;
    private final String expiresIn;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }
}
