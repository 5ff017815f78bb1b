package ctrip.viewcache.login;

import ctrip.base.BaseCacheBean;

/**
 * The dynamic (SMS) password asked for: the phone number it was sent to and the server's answer.
 */
public class DynamicPwdCacheBean extends BaseCacheBean {
    private static DynamicPwdCacheBean instance;
    public String mobilePhone = "";
    public String resultMessage = "";

    public static synchronized DynamicPwdCacheBean getInstance() {
        if (instance == null) {
            instance = new DynamicPwdCacheBean();
        }
        return instance;
    }

    public void clean() {
        mobilePhone = "";
        resultMessage = "";
    }
}
