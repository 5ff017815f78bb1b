/*
 * Handles the push service callbacks for this app. Command results drive alias management: after a
 * successful registration the aliases the SDK reports are reconciled against the client id stored
 * by XiaomiPushInit, and failed set-alias commands are retried a bounded number of times.
 * Pass-through messages are parsed as JSON and rebroadcast to PushMsgCenter as string extras.
 */
package ctrip.android.pushsdk.xmpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import ctrip.android.pushsdk.PushContextHolder;
import ctrip.android.pushsdk.PushMsgCenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XmMessageReceiver extends PushMessageReceiver {
	/**
	 * Counts set-alias retries for the whole process; it is only incremented, so all failures
	 * share one retry budget rather than getting one per registration.
	 */
	private static int aliasRetryCount = 0;

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		PushContextHolder.setContext(context);
		String command = message.getCommand();
		// A result code of 0 is treated as success for every command handled below.
		int cmd = (int)message.getResultCode();
		String clientId = XiaomiPushInit.alias;
		if("register".equals(command)){
			if( cmd == 0 ){
				 Log.d("mipush", "小米注册成功，" + message.getCommandArguments());
				 List<String> aliases = MiPushClient.getAllAlias(context);
				 boolean hasAlias = false;
				 // Each reported alias other than the current client id is unset; a match is kept
				 // unless it is the default all-zeros value, which is unset too. hasAlias ends
				 // true only when a valid current alias already exists.
				 for(int i = 0; i < aliases.size(); i++){
					 String name = aliases.get(i);
					 if(clientId.equals(name)){
						 Log.d("mipush", "小米找到已经注册的别名：" + name);
						 if("00000000000000000000".equals(name)){
							 Log.d("mipush", "小米不能注册全0 clientID，取消之。");
		        			 MiPushClient.unsetAlias(context, name, null);
						 }else {
							 hasAlias = true;
						 }
					 }else{
						 Log.d("mipush", "小米找到注册过的旧别名，取消之：" + name);
						 MiPushClient.unsetAlias(context, name, null);
					 }
				 }
				 if(hasAlias){
					 Log.d("mipush", "别名已经注册并且有效，" + clientId);
				 }else{
					 // The default all-zeros id is never set, so until init supplies a real client
					 // id the device gets no alias.
					 if(!"00000000000000000000".equals(clientId)){
						 //设置别名
						 Log.d("mipush", "小米注册当前别名，" + clientId);
						 MiPushClient.setAlias(context, clientId, null); 
					 } else {
						 Log.d("mipush", "没找到已注册的有效别名，当前别名全0，放弃。");
					 }
				 }
			 }else{
				 Log.d("mipush", "小米注册失败，" + message.getCommandArguments() + message.getReason());
			 }
		 }else if( "set-alias".equals(command)){
			 if(cmd == 0){
			 	 Log.d("mipush", "小米别名注册成功，" + message.getCommandArguments());
			 }else{
				 // The post-increment compares the old count, so counts 0 through 3 pass and up to
				 // four retries are made before giving up.
				 if(aliasRetryCount++ <= 3){
					 Log.d("mipush", "小米别名注册失败：" + message.getCommandArguments() + message.getReason());
					 //设置别名
					 if(!TextUtils.isEmpty(clientId) && !"00000000000000000000".equals(clientId)){
						 Log.d("mipush", "小米别名重新注册：" +  clientId);
						 MiPushClient.setAlias(context, clientId, null);
					 }
				 }else{
					 Log.d("mipush", "小米别名注册失败，不玩了。" + message.getCommandArguments() + message.getReason());
				 }
			 }
		}else if("unset-alias".equals(command)){
			if(cmd == 0){
			 	 Log.d("mipush", "小米别名取消注册成功" + message.getCommandArguments());
			 }else{
				 Log.d("mipush", "小米别名取消注册失败，" + message.getCommandArguments() + message.getReason());
			 }
		}
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		PushContextHolder.setContext(context);
		Log.d("xiaomi", "小米收到推送");
		String msg = message.getContent();
		Log.d("mipush", "小米收到推送：" + msg);
		// Empty content is ignored and nothing is broadcast.
		if(!TextUtils.isEmpty(msg)){
			String mid = null, expired = null, type = null, body = null, title = null, ext = null;
			try {
				JSONObject obj = new JSONObject(msg);
				// mid, expire, type and body are required. A missing one throws, and no broadcast
				// is sent.
				mid = obj.getString("mid");
				expired = obj.getString("expire");
				type = obj.getString("type");
				body = obj.getString("body");
				if (obj.has("title")) {
					title = obj.getString("title");
		        }
				// title and ext stay null when absent and are put into the intent as null extras.
				if (obj.has("ext")) {
					ext = obj.getString("ext");
		        }
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// The intent names the PushMsgCenter class directly and carries every field as a
			// string extra.
			Intent intent = new Intent(context, PushMsgCenter.class);
			intent.putExtra("PARAM_PUSH_MSG_MID", mid);
			intent.putExtra("PARAM_PUSH_MSG_EXPIRED", expired);
			intent.putExtra("PARAM_PUSH_MSG_TITLE", title);
			intent.putExtra("PARAM_PUSH_MSG_TYPE", type);
			intent.putExtra("PARAM_PUSH_MSG_BODY", body);
			intent.putExtra("PARAM_PUSH_MSG_EXT", ext);
			context.sendBroadcast(intent);
		}
	}
	
}
