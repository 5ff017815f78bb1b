/*
 * Shows a full-screen popup listing the comment order types from a string array, with the list
 * panel animated in at the bottom and the current order pre-selected. Tapping a row notifies the
 * CommentOrderListener and then closes; tapping outside the panel or pressing back closes without
 * notifying. Every close plays the out animation, whose PopupAnimationListener dismisses the
 * window when it ends. Callers must set the listener before a row is tapped and the anchor view
 * before show.
 */
package ctrip.android.view.hotel.inland;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;

public class CommentOrderPopup {
    private String[] orderTypes;
    CommentOrderListener listener;
    private Context context;
    PopupWindow popupWindow = null;
    private HotelCommentFilterViewModel filterModel = new HotelCommentFilterViewModel();
    private View anchorView;
    private CtripSingleChoiceListView listView;
    View popupContent;

    public CommentOrderPopup(Context context, HotelCommentFilterViewModel filterModel) {
        this.context = context;
        this.orderTypes = context.getResources().getStringArray(R.array.hotel_comment_order_type);
        // Assigned before buildContentView because that method reads filterModel to choose the
        // pre-selected row.
        this.filterModel = filterModel;
        View contentView = buildContentView(orderTypes);
        // Focusable so key presses go to this window instead of the screen behind it.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private View buildContentView(String[] orderTypes) {
        FrameLayout root = new FrameLayout(context);
        // The panel is bottom-aligned inside a full-screen root, so the area above it acts as the
        // tap-to-close zone.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        popupContent = LayoutInflater.from(context).inflate(R.layout.hotel_type_pop, null);
        popupContent.setFocusable(true);
        playAnimation(popupContent, R.anim.hotel_popwindow_in, false);
        listView = (CtripSingleChoiceListView) popupContent.findViewById(R.id.list_view_public);
        listView.setOnItemClickListener(itemClickListener);
        listView.setItemLayout(R.layout.list_item_single_choice_comment__layout);
        listView.setListData(java.util.Arrays.asList(orderTypes));
        int index = 0;
        // The row index is the position of commentOrderType within CommentOrderType.values(), so
        // the string array is matched to the enum by order; if no value matches, row 0 stays
        // selected.
        for (int i = 0; i < HotelCommentFilterViewModel.CommentOrderType.values().length; i++) {
            if (filterModel.commentOrderType == HotelCommentFilterViewModel.CommentOrderType.values()[i]) {
                index = i;
                break;
            }
        }
        listView.setListSelectedIndex(index);
        // Taps on the root outside the panel start the out animation, which dismisses the window
        // when it ends.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAnimation(popupContent, R.anim.hotel_popwindow_out, true);
            }
        });
        popupContent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean onKeyBack = true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    playAnimation(popupContent, R.anim.hotel_popwindow_out, true);
                } else {
                    // Other keys return false so they keep their normal handling.
                    onKeyBack = false;
                }
                return onKeyBack;
            }
        });
        root.addView(popupContent, layoutParams);
        return root;
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            // The listener is told before the close animation starts; a null listener here throws.
            listener.onOrderSelected(position);
            playAnimation(popupContent, R.anim.hotel_popwindow_out, true);
        }
    };

    final void playAnimation(View view, int animRes, boolean isSetListener) {
        Log.e("EndAnimationListener", "loadAnimation:isSetListener" + isSetListener);
        Animation mAnimation = AnimationUtils.loadAnimation(context, animRes);
        // Fill-after holds the final frame, so after the out animation the panel stays hidden
        // until the window is dismissed.
        mAnimation.setFillAfter(true);
        view.startAnimation(mAnimation);
        // Only close animations get the listener; the in animation leaves the window open.
        if (isSetListener) {
            mAnimation.setAnimationListener(new PopupAnimationListener(this));
        }
    }

    public void show() {
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // anchorView must be set first; it supplies the window to attach to, while the popup fills
        // the screen at bottom gravity with zero offsets.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    public void setBackground(Drawable bg) {
        popupWindow.setBackgroundDrawable(bg);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setListener(CommentOrderListener listener) {
        this.listener = listener;
    }

}
