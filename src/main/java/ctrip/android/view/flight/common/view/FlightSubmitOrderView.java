/*
 * Builds a horizontal bottom bar in code, with no layout file. A FrameLayout on the left holds
 * caller-supplied content and a CtripTextView on the right acts as the submit button. The
 * constructor reads text, text style and backgrounds from styled attributes, then creates the
 * children from those values. Button taps go through a fixed internal listener to whatever
 * listener was last set with setOnSubmitClickListener, so it can be replaced at any time after
 * construction.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.youth.R;
import ctrip.business.ResourceIds;
import ctrip.base.logical.component.widget.CtripTextView;

public class FlightSubmitOrderView extends LinearLayout {

	protected CtripTextView submitButton;
	protected int background, submitTextStyle, submitBackground;
	protected String submitText;
	protected OnClickListener submitClickListener;
	private FrameLayout customViewContainer;
	/**
	 * The button always holds this wrapper. A null submit listener makes taps do nothing.
	 */
	protected OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (submitClickListener != null) {
				submitClickListener.onClick(v);
			}
		}
	};

	/**
	 * With null attrs, every value comes from the R.style.FlightSubmitOrderView default style or
	 * the fallbacks in readAttributes.
	 */
	public FlightSubmitOrderView(Context context) {
		this(context, null);
	}

	public FlightSubmitOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		setupChildViews(context);
	}
	
	/**
	 * Must run before setupChildViews, which reads these fields. Indices 5 to 8 are positions in
	 * ResourceIds.Styleable.CtripOrderSubmit. Absent attributes fall back to the given defaults.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,ResourceIds.Styleable.CtripOrderSubmit,0,R.style.FlightSubmitOrderView);
		if (typedArray != null) {
			// getString returns null when index 5 is not set, and the button then starts with that
			// null text.
			submitText = typedArray.getString(5);
			submitTextStyle = typedArray.getResourceId(6, R.style.text_18_ffffff);
			submitBackground = typedArray.getResourceId(7, R.drawable.btn_flight_button_selector);
			background = typedArray.getResourceId(8, R.drawable.flight_submit_order_bg);
			typedArray.recycle();
		}
	}
	
	
	/**
	 * A view that already has a parent is ignored, as is any call before the container exists. An
	 * accepted view replaces whatever the container held before.
	 */
	public void setCustomView(View inflate) {
		if (customViewContainer != null && inflate != null && inflate.getParent() == null) {
			customViewContainer.removeAllViewsInLayout();
			customViewContainer.addView(inflate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
	
	/**
	 * Disabling changes only the text colour. Enabling reapplies the full submitTextStyle, which
	 * restores the colour from that style.
	 */
	public void setEnable(boolean enable) {
	   submitButton.setEnabled(enable);
	   if(!enable){
		   submitButton.setTextColor(getResources().getColor(R.color.disable_pay));
	   }else{
		   submitButton.setTextAppearance(getContext(), submitTextStyle);
	   } 
	}

	public void setOnSubmitClickListener(OnClickListener submitClickListener) {
		this.submitClickListener = submitClickListener;
	}
	
	public void setSubmitText(int resId) {
		setSubmitText(getContext().getString(resId));
	}

	public void setSubmitText(String text) {
		submitButton.setText(text);
	}

	public void setSubmitTextStyle(int resId) {
		submitButton.setTextAppearance(getContext(), resId);
	}
	
	/**
	 * Despite the name, this sets the button's background drawable, not its text.
	 */
	public void setSubmitTextg(int resId) {
		submitButton.setBackgroundResource(resId);
	}

	public void setupChildViews(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(background);
		setPadding(getResources().getDimensionPixelSize(R.dimen.fdp10), 0,getResources().getDimensionPixelSize(R.dimen.fdp15), 0);
		// Both children use zero width with weights 50 and 35, so the leftover width is split 50
		// to 35. The container gets about 59 percent of it and the button about 41 percent, minus
		// the button's left margin.
		LinearLayout.LayoutParams extrasParam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 50);
		customViewContainer = new FrameLayout(context);
		addView(customViewContainer, extrasParam);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,getResources().getDimensionPixelSize(R.dimen.fdp40), 35);
		param.setMargins(getResources().getDimensionPixelSize(R.dimen.fdp20),0,0,0);
		submitButton = new CtripTextView(context);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setText(submitText);
		submitButton.setBackgroundResource(submitBackground);
		submitButton.setTextAppearance(getContext(), submitTextStyle);
		submitButton.setOnClickListener(clickListener);
		addView(submitButton, param);
	}

}
