/*
 * Builds local reminder notifications from messages supplied by the user message manager and
 * broadcasts them to a push receiver. It also schedules future reminders through the flight
 * manager. Each send copies the message fields into shared instance fields and packs the url and
 * batch number into a JSON extra. A message is broadcast only if its optional trigger time is
 * still in the future. Wake-up reminders also move a stored next-reminder time forward by the
 * interval from getRemindIntervalMillis. Callers reach it through a lazily created single
 * instance.
 */
package ctrip.android.view.myctrip.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.manager.FocusFlightManager;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.commonality.httpsender.system.CtripUserMessageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotifyManager {

    private static LocalNotifyManager instance = null;

    /**
     * The default reminder interval in days, used when the wake-up message gives no positive day
     * count.
     */
    private int reminderIntervalDays = 30;
    private CtripUserMessageManager.CtripOfflineMessageModel wakeUpMessage;
    private CtripUserMessageManager.CtripOfflineMessageModel holidayMessage;

    public String prefsName = "localNotify";
    public String remindTimeKey = "LOCAL_NOTIFY_REMIND_TIME";

    private String title, content, url, endEffectiveTime, batchNum;


    private LocalNotifyManager(){}

    public static LocalNotifyManager getInstance(){
        if(instance == null){
            instance = new LocalNotifyManager();
        }
        return instance;
    }

    /**
     * A null or empty triggerTime always sends. Otherwise the message is sent only when the parsed
     * time is later than now, so a trigger one hour ahead sends and one already past does not. An
     * unparsable time leaves time at 0, which is in the past, so nothing is sent.
     */
    private void sendNotification(Context context, String triggerTime, String title, String content, String pushExt){
        Intent receiver = new Intent("ctrip.android.view.push.receiver");
        receiver.putExtra("PARAM_PUSH_MSG_TITLE", title);
        receiver.putExtra("PARAM_PUSH_MSG_BODY", content);
        receiver.putExtra("PARAM_PUSH_MSG_EXT", pushExt);
        boolean sendNotification = true;
        if(!StringUtil.isEmpty(triggerTime)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            try {
                time = sdf.parse(triggerTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(time > System.currentTimeMillis()){
                sendNotification = true;
            }else{
                sendNotification = false;
            }
        }
        if(sendNotification){
            context.sendBroadcast(receiver);
        }
    }


    public void sendWakeUpNotification(Context context){
        wakeUpMessage = CtripUserMessageManager.getWakeUpMessage();
        if(wakeUpMessage != null){
            title = "示例出行";
            content = wakeUpMessage.msgContent;
            url = wakeUpMessage.url;
            batchNum = wakeUpMessage.batchNum;
            JSONObject object=new JSONObject();
            try {
                object.put("typ", 512);
                object.put("url",url);
                object.put("pid", batchNum);    //提醒的批次号
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String pushExt = object.toString();
            // The trigger is null, so the wake-up notification is always broadcast.
            sendNotification(context, null, title, content, pushExt);

            //唤醒提醒 下一次提醒时间存入本地
            SharedPreferences sharePrefSetting = CtripBaseApplication.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // When no time is stored, the default subtracts one interval from getRemindTime.
            // Adding the interval back below then makes the first scheduled time equal to
            // getRemindTime's result. After that, each call moves the stored time forward by one
            // interval. With the 30-day default and a stored value T, the next time is T +
            // 2,592,000,000 ms.
            long timeToRemind = sharePrefSetting.getLong(remindTimeKey, FocusFlightManager.getInstance().getRemindTime(getRemindIntervalMillis()) - getRemindIntervalMillis());
            sharePrefSetting.edit().putLong(remindTimeKey, getRemindIntervalMillis() + timeToRemind).commit();
            // The saved value and the scheduled time are the same sum, so the next call starts
            // from the time just scheduled.
            FocusFlightManager.getInstance().scheduleWakeUpRemind(timeToRemind + getRemindIntervalMillis());
        }
    }

    public void scheduleHolidayNotification(){
        holidayMessage = CtripUserMessageManager.getHolidayMessage();
        if(holidayMessage != null){
            String triggerTime = holidayMessage.triggerTime;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // If the trigger time cannot be parsed, nothing is scheduled.
                long time = simpleDateFormat.parse(triggerTime).getTime();
                FocusFlightManager.getInstance().scheduleHolidayRemind(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendLastInvalidHolidayNotification(Context context){
        holidayMessage = CtripUserMessageManager.getLastInvalidHolidayMsg();
        if(holidayMessage != null){
            endEffectiveTime = holidayMessage.endEffectiveTime;
            title = holidayMessage.msgTitle;
            content = holidayMessage.msgContent;
            url = holidayMessage.url;
            batchNum = holidayMessage.batchNum;
            JSONObject object=new JSONObject();
            try {
                object.put("typ", 512);
                object.put("url",url);
                object.put("pid", batchNum);    //提醒的批次号
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String pushExt = object.toString();
            // The message is sent only when title, content and url are all present.
            // endEffectiveTime serves as the trigger, so an end time that has already passed
            // suppresses it.
            if(!StringUtil.isEmpty(title) && !StringUtil.isEmpty(content) && !StringUtil.isEmpty(url)){
                sendNotification(context, endEffectiveTime, title, content, pushExt);
            }
        }
    }



    /**
     * Reads the day count from msgTypeAttrs. A missing message, unparsable text, zero or a
     * negative value all fall back to 30 days, which is 2,592,000,000 ms. For example, "7" gives 7
     * × 86,400,000 = 604,800,000 ms.
     */
    public long getRemindIntervalMillis() {
        wakeUpMessage = CtripUserMessageManager.getWakeUpMessage();
        int days = 0;
        if(wakeUpMessage != null){
            try{
                days = Integer.parseInt(wakeUpMessage.msgTypeAttrs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(days < 1){
            return reminderIntervalDays * 24 * 60 * 60 * 1000L;
        }else{
            return days * 24 * 60 * 60 * 1000L;
        }
    }

}
