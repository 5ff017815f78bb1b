/*
 * Full-screen popup with a list of sort names pinned to the bottom over a colored backdrop. A
 * tapped row's position goes to SortSelectListener through SortItemClickListener. Tapping the
 * backdrop, pressing back or picking a row with a listener set plays the out-animation, after
 * which SortDismissAnimationListener dismisses the window. Package-private fields (popupWindow,
 * popView, listener, sortNames) are shared with those helper classes. highlighted decides whether
 * row 0 or the other rows are marked.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SortPopWindow
{

    private Context context;
    private ListView listView;
    SortSelectListener listener;
    PopupWindow popupWindow;
    View popView;
    private SortAdapter adapter;
    List<String> sortNames;
    private boolean highlighted;

    public SortPopWindow(Context context, List<String> sortNames, boolean highlighted)
    {
        this.sortNames = new ArrayList<String>();
        this.highlighted = true;
        this.context = context;
        // The caller's list is kept as given, and SortAdapter reads from it on every getCount and
        // getView.
        this.sortNames = sortNames;
        this.highlighted = highlighted;
        // The content is set after construction because createContentView needs context, which is
        // assigned just above.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = createContentView();
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
    }

    private View createContentView()
    {
        FrameLayout framelayout = new FrameLayout(context);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the list to the bottom of the full-screen frame.
        layoutparams.gravity = Gravity.BOTTOM;
        popView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.hotel_sort_pop_list, null);
        listView = (ListView)popView.findViewById(R.id.poplist);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        adapter = new SortAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SortItemClickListener(this));
        // The in-animation starts while the view is still being built.
        animateView(popView, R.anim.hotel_popwindow_in, false);
        // A tap on the backdrop starts the out-animation with the dismiss listener. The window
        // closes only when the animation ends.
        framelayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view)
            {
                animateView(popView, R.anim.hotel_popwindow_out, true);
            }
        }
);
        popView.setOnKeyListener(new android.view.View.OnKeyListener() {

            public boolean onKey(View view, int i, KeyEvent keyevent)
            {
                // Back starts the same animated dismiss, but the method returns false for every
                // key, so the key event is never consumed here.
                if(i == KeyEvent.KEYCODE_BACK)
                    animateView(popView, R.anim.hotel_popwindow_out, true);
                return false;
            }
        }
);
        framelayout.addView(popView, layoutparams);
        return framelayout;
    }

    /**
     * Unlike BackPricePopWindow.animateView, this loads the animation with the window's own
     * context. fillAfter keeps the slid-out state until the dismiss runs.
     */
    void animateView(View view, int i, boolean flag)
    {
        Log.e("EndAnimationListener", (new StringBuilder("loadAnimation:isSetListener")).append(flag).toString());
        Animation animation = AnimationUtils.loadAnimation(context, i);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        if(flag)
            animation.setAnimationListener(new SortDismissAnimationListener(this));
    }

    /**
     * With highlighted true only row 0 is marked. With false, every row except 0 is marked.
     */
    void updateItem(String s, SortItemHolder holder, int i)
    {
        // Both branches set the color and the icon visibility, because a recycled holder may carry
        // styling from another position. GONE, unlike INVISIBLE, also removes the icon's space.
        holder.title.setText(s);
        if(i == 0)
        {
            if(highlighted)
            {
                holder.title.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.text_sort_pressed));
                holder.tagIcon.setVisibility(View.VISIBLE);
            } else
            {
                holder.tagIcon.setVisibility(View.GONE);
                holder.title.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.share_button_text_color));
            }
        } else
        if(!highlighted)
        {
            holder.title.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.text_sort_pressed));
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else
        {
            holder.tagIcon.setVisibility(View.GONE);
            holder.title.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.share_button_text_color));
        }
    }

    /**
     * Focusability changes only take effect on the next show or update, so this showing stays
     * focusable.
     */
    public void show(View view)
    {
        // Every showing is forced to full screen, and view only supplies the window to attach the
        // popup to.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(false);
    }

    public void setListener(SortSelectListener sortSelectListener)
    {
        listener = sortSelectListener;
    }
}
