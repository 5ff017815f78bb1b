package ctrip.android.view.h5.plugin;

/**
 * Jobs the web pages share with the app through the bus (common/getNoMemberMobileToken).
 */
public class H5CommonBusinessJob {
    /** the token a non-member got by signing in with a mobile number; none has been handed out yet */
    private static String mobileToken = "";

    public static String getMobileToken() {
        return mobileToken;
    }
}
