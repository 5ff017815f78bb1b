package ctrip.viewcache.login;

import ctrip.base.BaseCacheBean;

/**
 * The last login or register attempt: the server's error code and message.
 */
public class LoginCacheBean extends BaseCacheBean {
    private static LoginCacheBean instance;
    public int errorCode = 0;
    public String regMsgString = "";

    private LoginCacheBean() {
    }

    public static LoginCacheBean getInstance() {
        if (instance == null) {
            instance = new LoginCacheBean();
        }
        return instance;
    }
}
