/*
 * Lays out the departure and arrival names with equal weight on either side of a wrap-content swap
 * button. While clickSwitch is true, a tap on swap slides each name onto the other's place and
 * holds it there. Only the departure slide carries animationEndListener, so the caller hears one
 * start and end per swap. The class never exchanges the texts itself: the caller sets the swapped
 * texts and then calls resetCityViews to drop the held offsets.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search form's route row: departure city, a swap button, arrival city. Tapping a city tells
 * its listener; tapping swap slides the two names across each other and tells the animation
 * listener, which exchanges the cities when the slide ends (then resetCityViews).
 */
public class FlightCtripCityChangeView extends LinearLayout {
    private final TextView departText;
    private final TextView arriveText;
    private final TextView switchButton;
    private Animation.AnimationListener animationEndListener;
    /**
     * True by default, so swapping works until setCLickSwitch(false) is called.
     */
    private boolean clickSwitch = true;

    public FlightCtripCityChangeView(Context context) {
        this(context, null);
    }

    public FlightCtripCityChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        departText = makeCityText(context, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        switchButton = new TextView(context);
        switchButton.setText("⇄");
        switchButton.setTextSize(22);
        switchButton.setTextColor(0xff099fde);
        switchButton.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        switchButton.setPadding(pad, 0, pad, 0);
        arriveText = makeCityText(context, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 on both names splits the space left by the button equally, so both
        // names are the same width and the slide distance lands each on the other's place.
        addView(departText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(arriveText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When disabled, a tap starts no slide and no listener is told.
                if (clickSwitch) {
                    startSwitchAnimation();
                }
            }
        });
    }

    private static TextView makeCityText(Context context, int gravity) {
        TextView text = new TextView(context);
        text.setTextSize(20);
        text.setTextColor(0xff333333);
        text.setSingleLine(true);
        text.setGravity(gravity);
        return text;
    }

    private void startSwitchAnimation() {
        // This equals arrive's right edge minus depart's right edge; with depart at 0..300 and
        // arrive at 360..660 it is 660-0-300=360, moving depart to 360..660 and arrive to 0..300.
        // Before layout every edge is 0, so nothing moves, but the listener still fires.
        int distance = arriveText.getRight() - departText.getLeft() - departText.getWidth();
        // A negative distance is clamped to 0, so the names never slide away from each other.
        Animation toRight = new TranslateAnimation(0, Math.max(distance, 0), 0, 0);
        Animation toLeft = new TranslateAnimation(0, -Math.max(distance, 0), 0, 0);
        toRight.setDuration(300);
        toLeft.setDuration(300);
        // Fill-after keeps both names at their slid positions after the 300ms; only clearAnimation
        // in resetCityViews puts them back.
        toRight.setFillAfter(true);
        toLeft.setFillAfter(true);
        // Both slides last 300ms, so the end of the departure slide alone stands for the end of
        // the swap.
        toRight.setAnimationListener(animationEndListener);
        departText.startAnimation(toRight);
        arriveText.startAnimation(toLeft);
    }

    public void setDepartListener(OnClickListener listener) {
        departText.setOnClickListener(listener);
    }

    public void setArriverListener(OnClickListener listener) {
        arriveText.setOnClickListener(listener);
    }

    /** told when a swap slide starts and ends */
    public void setAnimationEndListener(Animation.AnimationListener listener) {
        animationEndListener = listener;
    }

    /** whether the swap button reacts */
    public void setCLickSwitch(boolean enabled) {
        clickSwitch = enabled;
    }

    /** puts both names back in place after a swap slide */
    public void resetCityViews() {
        // Without clearing, the names stay drawn at their slid offsets on top of whatever texts
        // are set.
        departText.clearAnimation();
        arriveText.clearAnimation();
    }

    public void setDepartText(String text) {
        departText.setText(text);
    }

    public void setArriveText(String text) {
        arriveText.setText(text);
    }
}
