package ctrip.viewcache.login;

import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;

/**
 * The last login or register attempt: the server's error code and message.
 */
public class LoginCacheBean extends BaseCacheBean {
    private static LoginCacheBean instance;
    public int errorCode = 0;
    public String regMsgString = "";
    /** the low-price flight messages of the user's subscriptions */
    public java.util.ArrayList<Object> messageList = new java.util.ArrayList<Object>();
    /** the promotion the login page shows (none until one is set) */
    private BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    private LoginCacheBean() {
    }

    public static LoginCacheBean getInstance() {
        if (instance == null) {
            instance = new LoginCacheBean();
        }
        return instance;
    }

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }
}
