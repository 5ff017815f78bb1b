package ctrip.base.logical.component.commonview.pay;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Notes whether the keyboard is up (it hides more than a quarter of the window) and keeps the field being typed in visible.
 */
class PayTypeKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayTypeFragment fragment;
    final View rootView;

    PayTypeKeyboardLayoutListener(PayTypeFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        fragment.isKeyboardShown = visible.bottom > 0 && height - visible.bottom > height / 4;
        View focused = rootView.findFocus();
        if (fragment.isKeyboardShown && focused != null) {
            PayTypeFragment.scrollToFocusedInput(fragment, focused);
        }
    }
}
