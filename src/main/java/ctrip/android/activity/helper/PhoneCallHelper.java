package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Calls a phone number: opens the dialer with it, or (showDialer false) calls it at once.
 */
public class PhoneCallHelper {

    public static void callPhone(String phone, boolean showDialer, Activity activity) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(showDialer ? Intent.ACTION_DIAL : Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
