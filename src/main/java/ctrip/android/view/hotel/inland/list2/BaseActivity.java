/*
 * Logs, under the class's simple name, the milliseconds between a "start_time" value stored in
 * DataCache and this activity's creation, then creates it as usual.
 */
package ctrip.android.view.hotel.inland.list2;

import android.os.Bundle;
import android.util.Log;

import ctrip.android.activity.CtripBaseActivityV2;

public class BaseActivity extends CtripBaseActivityV2 {

	public void logInfo(Object info) {
		Log.i(getClass().getSimpleName(), String.valueOf(info));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		long current = System.currentTimeMillis();
		Long start = (Long) DataCache.getInstance().get("start_time");
		// With no stored start time nothing is logged.
		if (start != null) {
			logInfo("onCreate time:" + (current - start));
		}
		super.onCreate(arg0);
	}
}
