package ctrip.sender.hotel;

import android.os.Build;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;

/**
 * What the hotel order and comment requests say about the user and the client.
 */
public class HotelOrderBusinessSender {

    /** A user who is not logged in as a member comments anonymously. */
    public static boolean isAnonymous() {
        return ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin;
    }

    /** The client a request comes from: platform, device model and system version. */
    public static String getClientDetailInfo() {
        return "Android|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
