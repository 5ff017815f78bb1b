/*
 * Runnable that finishes an in-progress like or comment action on the adapter. Only when
 * commentInProgress is set does it clear the flag, scroll the current holder to the bottom and, if
 * the comment layout is visible, reset and focus the comment box, toggle the soft keyboard and set
 * commentEnabled. Loading is hidden in every case.
 */
package ctrip.android.youth.adapter;

import android.view.inputmethod.InputMethodManager;

class PlazaFeedAdapter$1 implements Runnable {
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$1(PlazaFeedAdapter plazaFeedAdapter) {
        this.adapter = plazaFeedAdapter;
    }

    @Override
    public void run() {
        if (adapter.commentInProgress) {
            adapter.commentInProgress = false;
            if (adapter.currentHolder != null) {
                // 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom of the scroll view's
                // content.
                adapter.currentHolder.scrollView.fullScroll(130);
                if (adapter.currentHolder.commentLayout.getVisibility() == 0) {
                    adapter.currentHolder.commentEdit.setText("");
                    adapter.currentHolder.commentEdit.requestFocus();
                    ((InputMethodManager) adapter.currentHolder.commentEdit.getContext()
                            .getSystemService("input_method")).toggleSoftInput(0, 2);
                    adapter.commentEnabled = true;
                }
            }
        }
        adapter.hideLoading();
    }
}
