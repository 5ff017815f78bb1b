/*
 * Shows a popup of two actions at the bottom right of an activity and reports its opening and
 * closing through the two abstract hooks. show builds the menu, stores the new popup in
 * popupWindow and calls onMenuShow once it is displayed. Each dismissal, from an outside touch or
 * from an item, calls onMenuDismiss. Items dismiss the popup before running their action.
 */
package ctrip.android.view.destination.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.view.destination.comment.GSCommentFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.foundation.util.DensityUtil;

/**
 * The "+" menu of the guide-community home: write a comment, ask a question.
 */
public abstract class OperationMenu {

    private final Activity activity;

    private PopupWindow popupWindow;

    public OperationMenu(Activity activity) {
        this.activity = activity;
    }

    public abstract void onMenuShow();

    public abstract void onMenuDismiss();

    public void show() {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xEE333333);
        addItem(menu, "写点评", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity must be a FragmentActivity, or this cast fails when the item is
                // tapped.
                GSGenericFragmentActivity.start((FragmentActivity) activity, GSCommentFragment.class, null);
            }
        });
        addItem(menu, "提问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalNavigator.openAction(activity, "问答", ExternalActions.ask, new Object[] {});
            }
        });
        // Focusable, so with the background drawable set below, a touch outside the popup or the
        // back key dismisses it.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onMenuDismiss();
            }
        });
        // Anchored to the window's bottom right corner and lifted 60 dp off the bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0,
                DensityUtil.dipToPixel(60));
        onMenuShow();
    }

    private void addItem(LinearLayout menu, String text, final View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        int padding = DensityUtil.dipToPixel(12);
        // 24 dp left and right, 12 dp above and below.
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is read at click time, after show has assigned it. Dismissing first
                // also runs onMenuDismiss before the action starts.
                popupWindow.dismiss();
                listener.onClick(v);
            }
        });
        menu.addView(item);
    }
}
