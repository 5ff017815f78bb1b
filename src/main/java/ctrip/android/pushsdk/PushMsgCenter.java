package ctrip.android.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the messages the push channel delivers and hands them on, extras unchanged, to the
 * app's push receiver (action "ctrip.android.view.push.receiver").
 */
public class PushMsgCenter extends BroadcastReceiver {
	public static final String ACTION_PUSH_RECEIVER = "ctrip.android.view.push.receiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		PushContextHolder.setContext(context);
		Intent msg = new Intent(ACTION_PUSH_RECEIVER);
		msg.setPackage(context.getPackageName());
		if (intent.getExtras() != null) {
			msg.putExtras(intent.getExtras());
		}
		context.sendBroadcast(msg);
	}
}
