/*
 * Shows an inflated layout in a focusable, outside-touchable PopupWindow that fills the window and
 * is placed at the bottom relative to a caller-supplied view. The content view is built once in
 * the constructor. Callers set the anchor with setAnchorView before show, because show passes that
 * view straight to showAtLocation. Clicking the view with id content inside the layout dismisses
 * the popup, and dismiss also detaches the content view from the window.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import ctrip.android.youth.R;

public class BottomPopupWindow {
    private PopupWindow popupWindow = null;
    private Context context;
    private int layoutResId;
    private View anchorView;

    /**
     * 底部弹出窗口构造函数
     * @param context
     * @param resource 内容布局
     */
    public BottomPopupWindow(Context context, int resource) {
        this.context = context;
        this.layoutResId = resource;
        // The last argument makes the window focusable from creation, so key events such as back
        // reach it.
        popupWindow = new PopupWindow(createContentView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * 创建PopupWindow内容视图
     */
    private View createContentView() {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams content = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        content.gravity = Gravity.BOTTOM;
        // The layout is inflated with a null parent, so the inflater ignores the root's XML layout
        // params and the popup's MATCH_PARENT size governs it.
        View parent = LayoutInflater.from(context).inflate(layoutResId, null);
        // The layout must contain a view with id content; otherwise findViewById returns null and
        // setting the listener throws.
        parent.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        parent.setFocusable(true);
        return parent;
    }

    public void show() {
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        // Size and window layout mode are both set to MATCH_PARENT on every show, so the popup
        // covers the whole window whatever was set earlier.
        popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setBackground(Drawable drawable) {
        popupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * 设置依附的父视图
     * @param anchorView
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 关闭
     */
    public void dismiss() {
        popupWindow.dismiss();
        // Once dismissed, this instance no longer holds the content view built in the constructor.
        popupWindow.setContentView(null);
    }
}
