/*
 * Holds contact details, a numeric feedback type and feedback text as public fields shared between
 * screens; the strings start empty, not null.
 */
package ctrip.viewcache.more;

import ctrip.base.BaseCacheBean;

/**
 * "应用更多信息"缓存
 */
public class MoreInfoCacheBean extends BaseCacheBean
{
    public String sendEMailAddress = "";              //用户当前邮箱地址
    public String mobilephone = "";                   //用户当前手机号
    public int businessType;                          //意见类型
    public String feedback = "";                      //意见反馈
}
