/*
 * Inflates the title layout into this RelativeLayout, finds its four views, and registers itself
 * as click handler of all but the subtitle, so taps arrive in onClick. Layout attributes are read
 * once in the constructor; the setters then change the same views directly. onClick runs the
 * listener first, then decides on pressing back by comparing the fragment back stack depth before
 * and after it.
 */
package ctrip.base.logical.component.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The title bar of a page: a left (back) button, the title with an optional subtitle, and a
 * right button, set from the layout attributes (title_text, subtitle_text, title_show_left_btn,
 * title_btn_left_text, title_btn_text, title_btn_drawable, title_leftbutton_back) or in code.
 * Clicks go to the {@link OnTitleClickListener}: left button to onLogoClick, title to
 * onTitleClick, right button to onButtonClick; the left button then goes back (title_leftbutton_back),
 * unless the listener has left the page itself.
 */
public class CtripTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * All three callbacks default to doing nothing, so a listener overrides only the taps it
     * needs.
     */
    public interface OnTitleClickListener {
        default void onLogoClick(View view) {
        }

        default void onTitleClick(View view) {
        }

        default void onButtonClick(View view) {
        }
    }

    private final Button leftButton;
    private final TextView titleText;
    private final TextView subtitleText;
    private final Button rightButton;
    /**
     * With this false the left button only calls onLogoClick and never presses back.
     */
    private boolean leftButtonBack = true;
    private OnTitleClickListener onTitleClickListener;

    public CtripTitleView(Context context) {
        this(context, null);
    }

    public CtripTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_title_view, this, true);
        // A background given in the layout is kept; only a bar without one gets the default title
        // color.
        if (getBackground() == null) {
            setBackgroundResource(R.color.ui_title_bar_bg);
        }
        // 48dp in pixels, e.g. 96 px at density 2.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        leftButton = (Button) findViewById(R.id.common_titleview_btn_left);
        titleText = (TextView) findViewById(R.id.common_titleview_text);
        subtitleText = (TextView) findViewById(R.id.common_titleview_text2);
        rightButton = (Button) findViewById(R.id.common_titleview_btn_right1);
        leftButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripTitleView);
            setTitleText(a.getString(R.styleable.CtripTitleView_title_text));
            String subtitle = a.getString(R.styleable.CtripTitleView_subtitle_text);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleText.setText(subtitle);
                subtitleText.setVisibility(VISIBLE);
            }
            leftButton.setVisibility(a.getBoolean(R.styleable.CtripTitleView_title_show_left_btn, true) ? VISIBLE : GONE);
            String leftText = a.getString(R.styleable.CtripTitleView_title_btn_left_text);
            if (leftText != null) {
                leftButton.setText(leftText);
            }
            int leftDrawable = a.getResourceId(R.styleable.CtripTitleView_title_btn_left_drawable, 0);
            // A left image replaces any left text, including text just set from
            // title_btn_left_text.
            if (leftDrawable != 0) {
                leftButton.setText("");
                leftButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
            }
            String buttonText = a.getString(R.styleable.CtripTitleView_title_btn_text);
            int buttonDrawable = a.getResourceId(R.styleable.CtripTitleView_title_btn_drawable, 0);
            // Either a text or an image makes the right button visible. With only an image the
            // text is set to null, which a TextView shows as empty.
            if (buttonText != null || buttonDrawable != 0) {
                rightButton.setText(buttonText);
                rightButton.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, 0, 0, 0);
                rightButton.setVisibility(VISIBLE);
            }
            leftButtonBack = a.getBoolean(R.styleable.CtripTitleView_title_leftbutton_back, true);
            a.recycle();
        }
    }

    /** Puts view at the right end of the bar, width by height dp. */
    public void addRightView(ViewGroup view, int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        // Width and height go from dp to pixels, truncated: 40dp at density 1.5 is 60 px.
        LayoutParams params = new LayoutParams((int) (widthDp * density), (int) (heightDp * density));
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(view, params);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleButtonText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(VISIBLE);
    }

    public void setTitleButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
    }

    /** Shows the image as the right button when the title has no text button. */
    public void setTitleButtonIfRightBtnNull(int drawableId) {
        // Applies when the right button is hidden or shows no text. A visible button with text is
        // left unchanged, so the image never replaces a text button.
        if (rightButton.getVisibility() != VISIBLE || TextUtils.isEmpty(rightButton.getText())) {
            rightButton.setText("");
            rightButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            rightButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            // A context that is not itself an Activity, such as one wrapped around it, gives null,
            // and then only the listener runs.
            Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
            // Taken before the listener runs, so that a back stack change made by the listener can
            // be detected.
            int depth = backStackDepth(activity);
            if (onTitleClickListener != null) {
                onTitleClickListener.onLogoClick(v);
            }
            // the back action follows the listener, unless the listener has left the page itself
            if (leftButtonBack && activity instanceof FragmentActivity && !activity.isFinishing()) {
                ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
            }
            // The pending transactions run above, so a pop the listener only scheduled is counted.
            // Example: depth 2 before, the listener pops a fragment, depth is now 1, so back is
            // skipped and the page does not go back twice. An unchanged 2 presses back.
            if (leftButtonBack && activity != null && !activity.isFinishing() && backStackDepth(activity) == depth) {
                activity.onBackPressed();
            }
        } else if (onTitleClickListener != null) {
            if (v == rightButton) {
                onTitleClickListener.onButtonClick(v);
            } else {
                // The only other registered view is the title text.
                onTitleClickListener.onTitleClick(v);
            }
        }
    }

    /**
     * Zero for a null or non-fragment activity, so for such an activity the comparison in onClick
     * always matches.
     */
    private static int backStackDepth(Activity activity) {
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() : 0;
    }
}
