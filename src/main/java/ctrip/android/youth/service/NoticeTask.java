/*
 * Timer task that, on each run, asks MyHomeSender for new notifications when a member is logged
 * in, passing a NoticeHandler that can broadcast the result.
 */
package ctrip.android.youth.service;

import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.sender.mine.MyHomeSender;

import java.util.TimerTask;

public class NoticeTask extends TimerTask {

    /**
     * Built together with the task, so the handler binds to the Looper of the thread that
     * constructs the task, and it holds the application context.
     */
    NoticeHandler handler = new NoticeHandler(CtripBaseApplication.getInstance().getApplicationContext());

    @Override
    public void run() {

        LogUtil2.logDebug("NewNoticeTask::ready send to msg");

        if (LoginStatusEnum.MemberLogin == ApplicationCache.getInstance().getLoginStatus()) {
            MyHomeSender.getInstance().sendGetNewNotification(handler);
        }

    }

}
