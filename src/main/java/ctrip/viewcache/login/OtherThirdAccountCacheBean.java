package ctrip.viewcache.login;

import ctrip.base.BaseCacheBean;

/**
 * The third-party account check: result 0 = already bound to an app account, 1 = not bound yet;
 * the open id and access token the server got for the third-party user.
 */
public class OtherThirdAccountCacheBean extends BaseCacheBean {
    private static OtherThirdAccountCacheBean instance;
    public int result = 0;
    public String openID = "";
    public String accessToken = "";

    private OtherThirdAccountCacheBean() {
    }

    public static OtherThirdAccountCacheBean getInstance() {
        if (instance == null) {
            instance = new OtherThirdAccountCacheBean();
        }
        return instance;
    }
}
