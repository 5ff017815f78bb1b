// Stand-in for the Xiaomi push SDK: no push server here; registration and aliases are kept on the device
// and each command's result is broadcast to the app's PushMessageReceiver at once.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiPushClient {
    private static final List<String> aliases = new ArrayList<String>();

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush " + appId);
        sendResult(context, "register", Arrays.asList(appId));
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static void setAlias(Context context, String alias, String category) {
        synchronized (MiPushClient.class) {
            if (!aliases.contains(alias)) {
                aliases.add(alias);
            }
        }
        sendResult(context, "set-alias", Arrays.asList(alias));
    }

    public static void unsetAlias(Context context, String alias, String category) {
        synchronized (MiPushClient.class) {
            aliases.remove(alias);
        }
        sendResult(context, "unset-alias", Arrays.asList(alias));
    }

    private static void sendResult(Context context, String command, List<String> arguments) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage(command, 0, "", arguments));
        context.sendBroadcast(intent);
    }
}
