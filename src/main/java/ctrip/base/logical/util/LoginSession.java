package ctrip.base.logical.util;

import ctrip.business.viewmodel.ThirdPary_SourceType;

/**
 * The third-party (WeChat) login in progress: its access token and the user's open id.
 */
public class LoginSession {
    public static String accessToken = "";
    public static String openId = "";
    /** where the account comes from (ThirdPartyLoginManager.sourceType/thirdPartySource callers re-pointed here) */
    public static ThirdPary_SourceType sourceType = ThirdPary_SourceType.NULL;
}
