package ctrip.viewcache.set;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.orm.DbManage;

/**
 * The last contact is kept per user: a member reads back what was saved under their id, a
 * non-member what was saved for non-members.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRecordUtilTest {

    @After
    public void close() {
        DbManage.closeDatabase();
    }

    @Test
    public void keepsTheContactPerUser() {
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        ContactRecordUtil member = ContactRecordUtil.getInstance();
        member.contactName = "张三";
        member.saveContactPhone("13800000000");
        member.reset();
        assertEquals("13800000000", ContactRecordUtil.getInstance().getContactPhone());
        assertEquals("张三", ContactRecordUtil.getInstance().contactName);

        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.NonMemberLogin);
        ContactRecordUtil.getInstance().reset();
        ContactRecordUtil guest = ContactRecordUtil.getInstance();
        assertEquals("", guest.contactMobile);
        guest.contactName = "李四";
        guest.contactMobile = "13900000000";
        guest.save(ContactRecordUtil.KEY_COMMON_CONTACT);
        guest.reset();
        assertEquals("13900000000", ContactRecordUtil.getInstance().contactMobile);
    }
}
