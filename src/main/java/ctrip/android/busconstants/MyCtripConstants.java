/*
 * Holds fragment tags and the business names used for myctrip calls on the Bus, plus a CacheBean
 * listener type. The constructors touch ClassLoadVerifyPatch only when EncodeUtil.classVerify is
 * true.
 */
package ctrip.android.busconstants;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.cache.CacheBean;
import ctrip.foundation.util.EncodeUtil;

public class MyCtripConstants
{

	public static final String UserInfoEditFragment_TAG = "UserInfoEditFragment";
	public static final String MyCtripHomeFragmentV2_TAG = "MyCtripHomeFragmentV2";
	public static final String MyctripHomeTabletFragment_TAG = "MyctripHomeTabletFragment";

	/**
	 * Each value is a business name for Bus.callData; BusinessNavigator sends
	 * "myctrip/gotoFAQActivity" as a literal, so that literal must stay equal to
	 * BIZNAME_GOTO_FAQ_ACTIVITY.
	 */
	public static final String BIZNAME_SHOW_WELCOME_PAGE = "myctrip/showWelcomePage";
	public static final String BIZNAME_GOTO_MY_CTRIP = "myctrip/gotoMyCtrip";
	public static final String BIZNAME_GOTO_FAQ_ACTIVITY = "myctrip/gotoFAQActivity";
	public static final String BIZNAME_GOTO_MY_ACCOUNT = "myctrip/gotoMyAccount";
	public static final String BIZNAME_GET_MyCtripHomeFragmentV2_CLASS = "myctrip/getMyCtripHomeFragmentV2Class";
	public static final String BIZNAME_GET_MyctripHomeTabletFragment_CLASS = "myctrip/getMyctripHomeTabletFragmentClass";

	public static final String BIZNAME_REFRESH_MESSAGE_COUNT = "myctrip/refreshMessageCount";

	public static final String BIZNAME_GET_LOCAL_NOTIFY_MANAGER = "myctrip/getLocalNotifyManager";

	public static final String BIZNAME_GET_LOGIN_BACK = "myctrip/getLoginBack";

	public static final String BIZNAME_MESSAGE_CHECK = "myctrip/messageCheck";
	public static final String BIZNAME_STATISTICS_CHECK = "myctrip/statisticsCheck";
	public static final String BIZNAME_START_SETTINGS_ACTIVITY = "myctrip/startSettingsActivity";

	public MyCtripConstants()
	{
		// With the flag false the constructor has no effect; with it true, it prints the
		// ClassLoadVerifyPatch class to standard output.
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

    public static class OnMessageReadListener extends CacheBean
    {
    	public OnMessageReadListener()
    	{
    		if (EncodeUtil.classVerify) {
    			System.out.println(ClassLoadVerifyPatch.class);
    		}
    	}

    	/**
    	 * Does nothing in this class, so calling it on a plain instance has no effect.
    	 */
    	public void onMessageRead(){};
    }
}
