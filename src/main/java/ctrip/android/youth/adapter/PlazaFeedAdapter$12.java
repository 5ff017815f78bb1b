/*
 * Touch listener that closes the comment box. On a press-down (action 0) while the current
 * holder's comment edit is VISIBLE (0), it hides the keyboard and sets the comment layout to GONE
 * (8).
 */
package ctrip.android.youth.adapter;

import android.view.MotionEvent;
import android.view.View;

import ctrip.android.activity.helper.KeyboardHelper;

class PlazaFeedAdapter$12 implements View.OnTouchListener {
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$12(PlazaFeedAdapter plazaFeedAdapter) {
        this.adapter = plazaFeedAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (adapter.currentHolder.commentEdit.getVisibility() == 0 && event.getAction() == 0) {
            KeyboardHelper.hideKeyboard(adapter.currentHolder.commentEdit);
            adapter.currentHolder.commentLayout.setVisibility(8);
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
