/*
 * Holds invitation data for sharing, such as the title, code, links, share text, activity type and
 * prize text, along with the results of binding and of sending, and the error code.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;

/**
 * "邀请旅行伙伴"需要使用的cache
 */
public class InvitePartnerCacheBean extends BaseCacheBean {

    public boolean isHideBind = true;
    public String inviteTitle = "";
    public String inviteCode = "";
    public String downUrl = "";
    public String shareContent = "";
    public String inviteUrl = "";
    public String descriptionImgUrl = "";
    public int inviteActivityType = 0;
    public String bindResultMsg = "";
    public String showActivityPrizeMsg = "";
    public boolean isSendInvitationActivity = true;
    public int invitationErrorCode = 0;

}
