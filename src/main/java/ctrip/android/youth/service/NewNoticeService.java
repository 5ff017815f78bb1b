/*
 * Started service that runs NoticeTask every 15 seconds on a Timer thread while polling is on.
 * onStartCommand reads a command extra: a missing or empty one, or "extra_command_start", restarts
 * the timer, "extra_command_stop" cancels it and stops the service, and other values change
 * nothing. The timer methods are synchronized on the service, so a start and a stop do not
 * interleave.
 */
package ctrip.android.youth.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ctrip.android.youth.util.LogUtil2;
import ctrip.foundation.util.StringUtil;

import java.util.Timer;

public class NewNoticeService extends Service {
    
    /**
     * Holds at most one Timer; null whenever polling is stopped.
     */
    private Timer timer;
    
    /**
     * 开始轮询
     */
    private synchronized void startPolling() {
        scheduleTimer();
    }
    
    /**
     * 停止轮询
     */
    private synchronized void stopPolling() {
        cancelTimer();
        // Ends the service once polling stops; a later start command creates it again.
        stopSelf();
    }
    
    /**
     * 取消定时器
     */
    private synchronized void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * 新开定时器
     */
    private synchronized void scheduleTimer() {
    
        // 清除旧任务
        cancelTimer();
        
        // After cancelTimer this holds on every call, so each start replaces the old timer and the
        // first task runs at once (delay 0).
        if (null == timer) {
            timer = new Timer();
            // 每15s生成一个新任务
            timer.scheduleAtFixedRate(new NoticeTask(), 0L,
                    15000L);
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.logDebug("NewNoticeService::onCreate");
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        
        LogUtil2.logDebug("NewNoticeService::onStartCommand");
        
        if (null == intent) {
            // A null intent carries no command, so polling is not started.
            return Service.START_NOT_STICKY;
        }

        String command = intent.getStringExtra("extra_key_command");
        
        LogUtil2.logDebug("NewNoticeService::command:" + command);
        
        if (StringUtil.isEmpty(command)) {
            command = "extra_command_start";
        }
        
        if ("extra_command_start".equals(command)) {
            startPolling();
            // 若服务在出错时要重启
            return Service.START_REDELIVER_INTENT;
        // 停止轮询
        } else if ("extra_command_stop".equals(command)) {
            stopPolling();
        }
        
        // 出错时服务不会被重启
        return Service.START_NOT_STICKY;
    }
}
