/*
 * Shows a full-screen popup in which the user picks one of two price display ways: the "before"
 * container reports 0 to the WayChangeListener, the "after" container reports 1, and either click
 * then dismisses the popup. The content is built and starts its in-animation in the constructor. A
 * caller must then call setAnchorView, and set a listener, before show() and before any container
 * can be clicked. selectWay only restyles the two rows and their icons. Tapping the title, tapping
 * the surrounding frame or pressing back each dismiss the popup without telling the listener.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;

public class BackPricePopWindow
    implements android.view.View.OnClickListener
{

    private View contentView;
    private ImageView afterIcon;
    private ImageView beforeIcon;
    private WayChangeListener listener;
    private RelativeLayout afterContainer;
    private RelativeLayout beforeContainer;
    private CtripTextView afterText;
    private CtripTextView titleText;
    private CtripTextView beforeText;
    private Context context;
    private View anchorView;
    PopupWindow popupWindow;

    public BackPricePopWindow(Context context)
    {
        popupWindow = null;
        this.context = context;
        // context must be assigned first because createContentView inflates with it, and the view
        // must exist before the PopupWindow is built around it.
        View view = createContentView();
        // Focusable lets the content receive the back key.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Loads animation resource i with the application context, and fillAfter keeps the view in its
     * end state. When flag is true, a PopDismissAnimationListener dismisses the popup once the
     * animation ends; the constructor path passes false.
     */
    private void animateView(View view, int i, boolean flag)
    {
        Animation animation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(), i);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        if(flag)
            animation.setAnimationListener(new PopDismissAnimationListener(this));
    }

    /**
     * The string must be at least 8 characters long, or setSpan throws. Characters 0-3 and 6-8 are
     * blue, 3-6 orange. Any i other than 0 picks the "after" string.
     */
    private SpannableStringBuilder buildHighlightText(int i)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String s;
        if(i == 0)
            s = context.getResources().getString(R.string.hotel_detail_price_defore_way);
        else
            s = context.getResources().getString(R.string.hotel_detail_price_after_way);
        builder.append(s);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_099fde), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_ff9913), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_099fde), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Wraps the inflated layout in a full-screen FrameLayout, centred and as tall as its content.
     * Child views are cached in fields so that selectWay and onClick can use them later.
     * contentView is made focusable so that its key listener receives the back key.
     */
    private View createContentView()
    {
        FrameLayout framelayout = new FrameLayout(context);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.CENTER;
        contentView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_backprice_popwindow_layout, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        animateView(contentView, R.anim.hotel_popwindow_in, false);
        contentView.setFocusable(true);
        titleText = (CtripTextView)contentView.findViewById(R.id.title_text);
        titleText.setOnClickListener(this);
        beforeContainer = (RelativeLayout)contentView.findViewById(R.id.before_container);
        beforeContainer.setOnClickListener(this);
        afterContainer = (RelativeLayout)contentView.findViewById(R.id.after_container);
        afterContainer.setOnClickListener(this);
        beforeText = (CtripTextView)contentView.findViewById(R.id.back_before_text);
        afterText = (CtripTextView)contentView.findViewById(R.id.back_after_text);
        beforeIcon = (ImageView)contentView.findViewById(R.id.before_icon);
        afterIcon = (ImageView)contentView.findViewById(R.id.after_icon);
        // A tap on the frame itself dismisses the popup, so the frame works as a
        // tap-outside-to-close backdrop.
        framelayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view)
            {
                dismiss();
            }
        }
);
        contentView.setOnKeyListener(new android.view.View.OnKeyListener() {

            public boolean onKey(View view, int i, KeyEvent keyevent)
            {
                boolean flag = false;
                // Back key dismisses and is consumed. Other keys are not.
                if(i == KeyEvent.KEYCODE_BACK)
                {
                    dismiss();
                    flag = true;
                }
                return flag;
            }
        }
);
        framelayout.addView(contentView, layoutparams);
        return framelayout;
    }

    /**
     * Uses the same string choice and the same three ranges as buildHighlightText, but the outer
     * two ranges get the text_15_666666 style. selectWay can therefore swap one for the other
     * without the layout of the text changing.
     */
    private SpannableStringBuilder buildNormalText(int i)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String s;
        if(i == 0)
            s = context.getResources().getString(R.string.hotel_detail_price_defore_way);
        else
            s = context.getResources().getString(R.string.hotel_detail_price_after_way);
        builder.append(s);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_666666), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_ff9913), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_666666), 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Checks for null and for showing first, so calling this twice, or before the window is shown,
     * does nothing.
     */
    final void dismiss()
    {
        if(popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * setAnchorView must have been called first. Focusability changes only take effect on the
     * next show or update, so this showing stays focusable.
     */
    public void show()
    {
        // Width, height and layout mode are all reset to MATCH_PARENT before each showing, so the
        // frame covers the screen, and anchorView only supplies the window to show it in.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(false);
    }

    /**
     * 0 highlights "before"; any other value highlights "after". INVISIBLE keeps the icon's space.
     */
    public void selectWay(int i)
    {
        if(i == 0)
        {
            // Both texts and both icons are rewritten on every call. For example, selectWay(2)
            // gives the after row buildHighlightText(2), which picks the "after" string because 2
            // is not 0, and gives the before row the normal styling.
            beforeText.setText(buildHighlightText(i));
            afterText.setText(buildNormalText(1));
            beforeIcon.setVisibility(View.VISIBLE);
            afterIcon.setVisibility(View.INVISIBLE);
        } else
        {
            afterText.setText(buildHighlightText(i));
            beforeText.setText(buildNormalText(0));
            afterIcon.setVisibility(View.VISIBLE);
            beforeIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the PopupWindow's own background, which lies behind the full-screen frame.
     */
    public void setBackground(Drawable drawable)
    {
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnchorView(View view)
    {
        anchorView = view;
    }

    public void setWayListener(WayChangeListener wayChangeListener)
    {
        listener = wayChangeListener;
    }

    /**
     * ClickUtil.isFastDoubleClick filters out rapid repeat taps. listener is used without a null
     * check, so setWayListener must be called before the containers can be clicked.
     */
    public void onClick(View view)
    {
        if(!ClickUtil.isFastDoubleClick())
        {
            switch(view.getId())
            {
            case R.id.title_text:
                dismiss();
                break;
            case R.id.before_container:
                // The listener is told first and the popup is dismissed after, so the listener
                // still runs while the window is showing.
                listener.onWayChanged(0);
                dismiss();
                break;
            case R.id.after_container:
                listener.onWayChanged(1);
                dismiss();
                break;
            default:
                break;
            }
        }
    }

}
