/*
 * Turns a message whose what is 0 into a "RECIVE_NEW_NOTIFICATION" broadcast from the remembered
 * context; other codes are ignored.
 */
package ctrip.android.youth.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class NoticeHandler extends Handler {
    /**
     * Held weakly so the handler does not keep the context alive; once it is collected, what-0
     * messages send nothing.
     */
    WeakReference<Context> contextRef;

    NoticeHandler(Context mContext) {
        contextRef = new WeakReference<Context>(mContext);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 0:

            Context mContext = contextRef.get();

            if (mContext != null) {
                mContext.sendBroadcast(new Intent("RECIVE_NEW_NOTIFICATION"));
            }
            
            break;
                
        default:
                
            break;
                
        }

    }

}
