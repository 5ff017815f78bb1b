/*
 * Receives push-message broadcasts, turns their extras into a notification model and dispatches on
 * a business type read from the ext JSON. A positive badge count in ext is applied and rebroadcast
 * before dispatch. Depending on the type, the message is forwarded to the hotel comment Bus route,
 * turned into a CtripBootActivity launch intent, or rebroadcast on a type-specific action. Only
 * the launch-intent paths can end in a shown notification. Even then, the stored push setting must
 * be "T" and the body must be non-empty.
 */
package ctrip.android.view.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.home.CtripBootActivity;
import ctrip.base.core.util.BadgeUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.notification.CtripNotification;
import ctrip.base.logical.component.commonview.notification.NotificationUtil;
import ctrip.base.logical.component.commonview.notification.ParamModel;
import ctrip.business.bus.Bus;
import ctrip.business.database.AppConfigDb;
import ctrip.foundation.util.EncodeUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：
 *      <p>1、接收从推送服务器接收到的推送消息广播
 *      <p>2、对接收的消息做业务处理，把响应数据通过广播接口抛出给相应的模块去处理该消息
 */
public class PushReceiver extends BroadcastReceiver {
	//推送消息来源，用于在intent中做标志
   public static String FROM_MARKETING_AD = "FROM_MARKETING_AD";
   private static final String TAG_PUSH_RECEIVER = "PushReceiver";
   public static String FROMPUSHINTENT = "FromPushIntent";
   public static String UNREADCOUNT = "UnreadCount";
   public static String ADDITION = "Addition";
   public static String MESSAGE = "Message";

   public PushReceiver() {
       if (EncodeUtil.classVerify) {
           System.out.println(ClassLoadVerifyPatch.class);
       }
   }

	@Override
    public void onReceive(Context context, Intent intent) {
    	if (intent == null) {
    		return;
    	}
    	
    	// Finds the current process's name in the running-process list purely for logging; nothing
    	// later depends on it.
    	int currentPid = android.os.Process.myPid();
    	LogUtil.d("pid = " + currentPid);
    	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    	List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			RunningAppProcessInfo info = (RunningAppProcessInfo) iterator.next();
			if (info.pid == currentPid) {
				LogUtil.d("processname = " + info.processName);
				break;
			}
		}
    	
    	String acid = intent.getStringExtra("PARAM_PUSH_MSG_ACID");
    	String mid = intent.getStringExtra("PARAM_PUSH_MSG_MID");
    	String expired = intent.getStringExtra("PARAM_PUSH_MSG_EXPIRED");
        String msgTitle = intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
        String message = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
        String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
        ParamModel model = NotificationUtil.getParamModelfromJson(ext);
        // An empty title gets a default title and title color "3"; otherwise the color parsed from
        // ext is kept.
        model.title = StringUtil.isEmpty(msgTitle) ? "旅行助手" : msgTitle;//如果响应的title为空，置默认值
        model.titleColor = StringUtil.isEmpty(msgTitle) ? "3" : model.titleColor;//如果响应的title为空，置默认值
        model.content = message;
        int bizType = 0;
        if(!TextUtils.isEmpty(ext)){
        	try {
        		JSONObject json = new JSONObject(ext);
        		// getInt throws when "typ" is missing or not a number. That skips the badge
        		// handling below, and bizType falls back to the PARAM_PUSH_MSG_TYPE extra, default
        		// 0.
        		bizType = json.getInt("typ");
        		// 解析角标
        		int badge = json.optInt("badge");
        		// optInt yields 0 when "badge" is absent, so only a positive count resets the
        		// launcher badge and broadcasts BADGE_UPDATE. For example, {"typ":2,"badge":3}
        		// sets the badge to 3.
        		if (badge > 0) {
					BadgeUtil.clearAppBadge(context);
					BadgeUtil.setAppBadge(context.getApplicationContext(), badge, true);
					Intent intentAction = new Intent("ctrip.android.view.action.BADGE_UPDATE");
					intentAction.putExtra("badge_num", badge);
					context.sendBroadcast(intentAction);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// 如果报错，返回原bizType
				bizType = intent.getIntExtra("PARAM_PUSH_MSG_TYPE", 0);
			}
        	// With an empty ext, bizType stays 0 and the model keeps whatever businessType the
        	// JSON parser gave it.
        	model.businessType = bizType;
        }
        
        LogUtil.d("消息acid：" + acid);
    	LogUtil.d("消息mid：" + mid);
        LogUtil.d("消息expired：" + expired);
        LogUtil.d("消息title：" + msgTitle);
        LogUtil.d("消息body：" + message);
        LogUtil.d("消息ext：" + ext);
        LogUtil.d("消息bizType：" + bizType);
        
        /** 
         * 获取“消息推送”设置，根据状态决定是否需要展现通知栏消息
         */
        String userSetting = AppConfigDb.getValue(AppConfigDb.KEY_PUSH_NOTICE);
        // Any value other than exactly "T", including null, turns notifications off, though the
        // routing below still runs.
        boolean bshouldShow = "T".equals(userSetting);
        
        LocalBroadcastManager.getInstance(context);
        
        // 判断消息type，根据思路转发广播 @param intent + type
        Intent notifyIntent = null;
        LogUtil.d(TAG_PUSH_RECEIVER + "收到消息：mid = "+mid+",type = "+bizType+",message = "+message);
        switch (bizType) {
        // Types 1, 2 and 16 hand the received intent to the hotel comment Bus route and leave
        // notifyIntent null, so no notification follows.
        case 1:
        case 2:
        case 16: {
        	//评论消息
        	Intent intentMessage = new Intent();
        	intentMessage.putExtra("PARAM_PUSH_MSG_MID", mid);
        	intentMessage.putExtra("PARAM_PUSH_MSG_EXPIRED", expired);
        	intentMessage.putExtra("PARAM_PUSH_MSG_TITLE", msgTitle);
        	intentMessage.putExtra("PARAM_PUSH_MSG_BODY", message);
        	intentMessage.putExtra("PARAM_PUSH_MSG_EXT", ext);
        	Bus.callData(context, "hotel_comment/comment/push",intent);
        	
        break;
        }
        case 32:
        case 64:
        	// Types 32 and 64 build a launch intent only when the body is non-empty; ext, when
        	// present, is passed along as ADDITION.
        	if (!StringUtil.isEmpty(message)) {
        		notifyIntent = new Intent(context, CtripBootActivity.class);
        		notifyIntent.setAction("UNKOWN_MESSAGE");
            	notifyIntent.putExtra(FROMPUSHINTENT,true);
	           	notifyIntent.putExtra("message", message);
	           	if (!StringUtil.isEmpty(ext)) {
	           		notifyIntent.putExtra(ADDITION, ext);
				}
			} 
        	break;
        case 512:
        	// Type 512 needs both body and ext; if either is empty, notifyIntent stays null and
        	// nothing is shown.
        	if (!StringUtil.isEmpty(message) && !StringUtil.isEmpty(ext)) {
        		String url = null;
        		try {
					final JSONObject jsonObject = new JSONObject(ext);
					url = jsonObject.getString("url");
					
				}catch (JSONException e) {
					e.printStackTrace();
				}
    			LogUtil.d("robin,push url = " + url);
    			// When ext holds no usable "url", handling ends here with no notification.
    			if (!TextUtils.isEmpty(url)) {
    				//传入道Activity
    				notifyIntent = new Intent(context,CtripBootActivity.class);
    				notifyIntent.setData(Uri.parse(url));
    	 			notifyIntent.putExtra(FROM_MARKETING_AD, true);
    	 			notifyIntent.setAction("load url");
    	 			notifyIntent.putExtra("businessType", bizType);
    	 			notifyIntent.putExtra("pid", model.pid);
				}else{
					//为空则返回
					return;
				}
        	}
    		break;
        default:
        	String jurl = null;
        	if(!TextUtils.isEmpty(ext)){
        		try {
					//JSON抽jurl
					final JSONObject jsonObject = new JSONObject(ext);
					if(jsonObject.has("jurl"))
					jurl = jsonObject.getString("jurl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	}
        	LogUtil.d("jurl = "+jurl);
       		// With both jurl and body present, the launch intent opens jurl and carries the type
       		// and the model's pid.
       		if (!TextUtils.isEmpty(jurl) && !TextUtils.isEmpty(message)) {
       			//jurl和body都不为空时，直接跳转jurl页面
       			LogUtil.d("jurl/body都不为空，跳转至 jurl = "+jurl);
        		notifyIntent = new Intent(context,CtripBootActivity.class);
                notifyIntent.setData(Uri.parse(jurl));
                notifyIntent.setAction("load url");
                notifyIntent.putExtra("businessType", bizType);
	 			notifyIntent.putExtra("pid", model.pid);
       		}else {
       			// Otherwise the message is rebroadcast on an action ending in the type, so bizType
       			// 7 gives ctrip.android.view.push.receiver.1.7. This happens only when the
       			// application instance is null or its dex is installed. Both branches return, so
       			// this path never shows a notification.
       			if(CtripBaseApplication.getInstance()==null || CtripBaseApplication.getInstance().isDexInstalled){
       				LogUtil.d("直接抛出,action = ctrip.android.view.push.receiver.1."+bizType);
        			intent = new Intent("ctrip.android.view.push.receiver.1." + bizType);
        			intent.putExtra("PARAM_PUSH_MSG_MID", mid);
        	    	intent.putExtra("PARAM_PUSH_MSG_EXPIRED", expired);
        	    	intent.putExtra("PARAM_PUSH_MSG_TITLE", msgTitle);
        	    	intent.putExtra("PARAM_PUSH_MSG_BODY", message);
        	    	intent.putExtra("PARAM_PUSH_MSG_EXT", ext);
        	    	context.sendBroadcast(intent); 
        	    	return;
       			}else {
       				return;
				}
    		}
        break;
        }
        // 当用户设置不开启消息推送时，不展示通知栏消息
        // 当正常场景展示内容为空时，不展示通知栏消息，否则弹框无内容
        if (bshouldShow && !StringUtil.isEmpty(message) && notifyIntent != null ) {
    		LogUtil.d("此推送将被弹出！ "+message);
    		
    		model.intent = notifyIntent;
    		CtripNotification notification = new CtripNotification(context.getApplicationContext());
    		notification.execute(model);
        }
    }

}
