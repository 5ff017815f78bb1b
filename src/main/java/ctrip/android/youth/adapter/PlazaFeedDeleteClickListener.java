/*
 * Click listener for a feed's delete control. It logs the tap, then hands the next step to the
 * adapter's handler and picks the message by the current login status.
 */
package ctrip.android.youth.adapter;

import android.os.Message;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.business.cache.ApplicationCache;

/**
 * Delete handler. Members post 2308 and everyone else posts 2325.
 */
class PlazaFeedDeleteClickListener implements View.OnClickListener {
    final PlazaFeedAdapter adapter;

    PlazaFeedDeleteClickListener(PlazaFeedAdapter plazaFeedAdapter) {
        this.adapter = plazaFeedAdapter;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_delete");
        // Only a member login sends the row position. Any other status sends the bare 2325
        // message, and the early return keeps the two messages from both going out.
        if (ApplicationCache.getInstance()
                .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            Message message = new Message();
            message.what = 2308;
            // Reads adapter.position at click time, not at bind time.
            message.obj = adapter.position;
            adapter.handler.sendMessage(message);
            return;
        }
        adapter.handler.sendEmptyMessage(2325);
    }
}
