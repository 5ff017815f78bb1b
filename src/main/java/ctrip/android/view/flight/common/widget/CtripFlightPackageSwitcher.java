/*
 * Builds one horizontal row of three children: a label on the left, a weighted column holding a
 * value text and an optional hint, and a CtripSwitchView on the right. The constructor creates the
 * children first and only then applies XML attributes, because each attribute setter writes
 * straight into those child views. The text and style setters can be called again later to restyle
 * the row, while switch state, disabling and the checked listener are passed on to the inner
 * switch.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ctrip.android.youth.R;
import ctrip.business.ResourceIds;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

public class CtripFlightPackageSwitcher extends LinearLayout {

	private int labelStyle = R.style.text_12_666666;
	private int valueStyle = R.style.text_12_ff9913;
	private int hintStyle = R.style.text_12_cccccc;
	private CtripSwitchView switchView;
	private CtripTextView labelView;
	private CtripTextView valueView;
	private AutoLineTextView hintView;

	private Drawable labelIcon;
	private LinearLayout labelContainer;
	private LinearLayout valueContainer;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private boolean hasIcon = true;
	private int iconPadding = 0;
	private int iconWidth = 0;
	private int iconHeight = 0;
	boolean disabled = false;
	String disableText;
	
	public CtripFlightPackageSwitcher(Context context) {
		this(context, null);
	}

	public CtripFlightPackageSwitcher(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CtripFlightPackageSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// initViews must run before initAttributes; in the reverse order the setters would hit
		// their null checks and drop the XML values, and switchView.setDisableStr would throw on a
		// null switch.
		initViews();
		initAttributes(context, attrs, defStyle);
		// The row itself takes no clicks or focus, so input goes to the children, such as the
		// switch or a label click listener.
		setClickable(false);
		setFocusable(false);
	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Indexes 0 to 11 below are positions in ResourceIds.Styleable.CtripFlightPackageSwitcher and
		// must follow that array's order. R.style.CtripInfoBar supplies values that neither the
		// XML nor defStyle sets.
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CtripFlightPackageSwitcher, defStyle, R.style.CtripInfoBar);
		if (ta != null) {
			// A missing attribute yields null here, so the label shows no text; null hint text
			// below hides the hint view.
			setLabelText(ta.getString(0));
			setLabelStyle(ta.getResourceId(1, labelStyle));

			setValueText(ta.getString(2));
			setValueStyle(ta.getResourceId(3, valueStyle));

			setHintText(ta.getString(4));
			setHintStyle(ta.getResourceId(5, hintStyle));
				
			disableText = ta.getString(11);
			// The inner switch keeps its own reference to this text, so later reassigning
			// disableText does not reach it.
			switchView.setDisableStr(disableText);
			
			hasIcon = ta.getBoolean(6, false);
			// Icon size and padding are read only when index 6 is true, and absent dimensions
			// default to 0 pixels.
			if (hasIcon) {
				labelIcon = ta.getDrawable(7);
				iconHeight = ta.getDimensionPixelSize(10, 0);
				iconWidth = ta.getDimensionPixelSize(9, 0);
				iconPadding = ta.getDimensionPixelSize(8, 0);
				setLabelIcon(labelIcon, iconWidth, iconHeight, iconPadding);
			}

			ta.recycle();
		}
	}

	private void initViews() {
		setGravity(Gravity.CENTER_VERTICAL);

		labelContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams labelContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams labelViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelView = new CtripTextView(getContext());
		labelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelContainer.addView(labelView, labelViewLayoutParams);
		addView(labelContainer, labelContainerLayoutParams);

		valueContainer = new LinearLayout(getContext());
		// Width 0 with weight 1 gives this column all space left after the label and switch take
		// their wrapped widths, pushing the switch to the right edge; on a 1080 px row with a 300
		// px label and a 150 px switch it gets 630 px.
		LinearLayout.LayoutParams valueContainerLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		valueContainer.setOrientation(LinearLayout.VERTICAL);
		valueContainer.setGravity(Gravity.CENTER_VERTICAL);
		int valueContainerLeftPadding = DensityUtil.dipToPixel(10.0f);
		int valueContainerRightPadding = DensityUtil.dipToPixel(15.0f);
		valueContainer.setPadding(valueContainerLeftPadding, 0, valueContainerRightPadding, 0);

		LinearLayout.LayoutParams valueViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		valueView = new CtripTextView(getContext());
		valueView.setGravity(Gravity.CENTER_VERTICAL);
		valueContainer.addView(valueView, valueViewLayoutParams);

		hintView = new AutoLineTextView(getContext());
		hintView.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams hintViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		valueContainer.addView(hintView, hintViewLayoutParams);

		addView(valueContainer, valueContainerLayoutParams);

		switchView = new CtripSwitchView(getContext());
		switchView.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams switchViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(switchView, switchViewLayoutParams);
	}

	/**
	 * Sets the gap between label text and drawable before the drawable is handed over; w and h
	 * pass through as given.
	 */
	public void setLabelIcon(Drawable figure, int w, int h, int padding) {
		labelView.setCompoundDrawablePadding(padding);
		labelView.setCompoundDrawable(figure, 2, w, h);
	}

	public boolean isSwitchOn() {
		return switchView.isSwitchChecked();
	}

	/**
	 * Delegates to the inner switch, which received disableText as its message during attribute
	 * loading.
	 */
	public void setDisable(boolean disable) {
		this.switchView.setDisableStatus(disable);
	}

	public void setHintStyle(int resSource) {
		if (hintView == null) return;
		// Reads the style resource as a plain typed array: entry 0 as a pixel size with fallback
		// 24, entry 1 as a colour with fallback light grey. Only these first two entries are used,
		// so their order in the style matters.
		TypedArray array = getResources().obtainTypedArray(resSource);
		float textSize = array.getDimensionPixelSize(0, 24);
		int textColor = array.getColor(1, Color.LTGRAY);
		hintView.setTextSize(textSize);
		hintView.setTextColor(textColor);
		array.recycle();
	}
	
	public void setHintText(String text) {
		if (hintView == null) return;
		// Text that StringUtil.isEmpty reports as empty hides the hint with GONE, so it takes no
		// room and the value text stands alone in its column.
		if (StringUtil.isEmpty(text)) {
			hintView.setVisibility(View.GONE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(text);
		}
	}

	public void setLabelStyle(int resSource) {
		if(labelView!=null) {
			labelView.setTextAppearance(getContext(), resSource);
		}
	}

	public void setLabelText(String text) {
		if(labelView != null){
			labelView.setText(text);
		}
	}
	
	/**
	 * Replaces the layout params of all three children: the label gets a fixed pixel width, the
	 * value column keeps weight 1 but fills the row's height, and the switch wraps.
	 * setLabelWidth(200) on a 1080 px row with a 150 px switch leaves 730 px.
	 */
	public void setLabelWidth(int iWidth){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		labelContainer.setLayoutParams(params);
		LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		valueContainer.setLayoutParams(valueLayoutParams);
		LinearLayout.LayoutParams switchLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		switchView.setLayoutParams(switchLayoutParams);
	}

	public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkedListener = checkedListener;
		// A null listener is not forwarded, so the switch keeps whatever listener it had before.
		if (this.checkedListener != null) {
			switchView.setOnCheckdChangeListener(this.checkedListener);
		}
	}

	public void setOnTitleListener(View.OnClickListener listener) {
		labelView.setOnClickListener(listener);
	}

	public void setSwitchEnable(boolean enable) {
	}

	public void setSwitchOn(boolean on) {
		switchView.setSwitchChecked(on);
	}

	public void setValueStyle(int resSource) {
		if(valueView != null){
			valueView.setTextAppearance(getContext(), resSource);
		}
	}

	/**
	 * Takes a CharSequence so styled text such as spans can reach the value view; plain strings go
	 * to the String overload below.
	 */
	public void setValueText(CharSequence valueText) {
		if(valueView != null){
			valueView.setText(valueText);
		}
	}

	public void setValueText(String text) {
		if(valueView != null){
			valueView.setText(text);
		}
	}
	
	// While disabled, shows the disable text and lets the touch through unhandled
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Returns true, consuming the touch, whenever disabled is false.
			boolean evented = true;
			if(disabled) {
				ToastUtil.show(disableText);
				evented = false;
			}
			
			return evented;
		} 
	};
}
