/*
 * Inflates a layout holding a RadioGroup of three RadioButtons and adds it to this view. A group
 * checked-change listener turns each button id into index 0, 1 or 2 and passes it to the
 * TabSelectedListener, if one is set, while setDefaultTab goes the other way, from index to button
 * id. The tab setters give each button its text, an EFlightDispatchActivityType tag and
 * visibility.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ctrip.android.youth.R;
import ctrip.enumclass.EFlightDispatchActivityType;

public class CtripFlightRadioGroup extends LinearLayout {

	private RadioGroup tabGroup;
	private RadioButton firstTab;
	private RadioButton secondTab;
	private RadioButton thirdTab;

	TabSelectedListener tabSelectedListener;
	
	public CtripFlightRadioGroup(Context context) {
		super(context);
		initView();
	}

	public CtripFlightRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View root = inflate(getContext(), R.layout.flight_radiogroup_layout, null);
		tabGroup = (RadioGroup) root.findViewById(R.id.radio_group_switch);
		firstTab = (RadioButton) root.findViewById(R.id.radioButton0);
		secondTab = (RadioButton) root.findViewById(R.id.radioButton1);
		this.thirdTab = (RadioButton) root.findViewById(R.id.radioButton2);
		// The layout is inflated without a parent, so its size comes from these wrap-content
		// params.
		addView(root,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		initListeners();
	}
	
	private void initListeners(){
		
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids of other views are ignored, as is any change that arrives before a listener
				// has been set.
				switch (checkedId) {
				case R.id.radioButton0:
					if(tabSelectedListener != null){
						tabSelectedListener.onTabSelected(0);
					}
					break;
				case R.id.radioButton1:
					if(tabSelectedListener != null){
						tabSelectedListener.onTabSelected(1);
					}
					break;
				case R.id.radioButton2:
					if(tabSelectedListener != null){
						tabSelectedListener.onTabSelected(2);
					}
					break;

				default:
					break;
				}
				
			}
		});
		
	}
	
	public RadioButton getTab(int index){
		// Any index other than 0 or 1 returns the third tab, so getTab(5) and getTab(-1) both give
		// thirdTab.
		return index == 0 ? firstTab : (index == 1) ? secondTab : thirdTab;  
	}

	public void setFirstTabItem(SpannableString spanStr,EFlightDispatchActivityType type){
		firstTab.setText(spanStr);
		firstTab.setTag(type);
		firstTab.setVisibility(View.VISIBLE);
	}
	
	public void setSecondTabItem(SpannableString spanStr,EFlightDispatchActivityType type){
		secondTab.setText(spanStr);
		secondTab.setTag(type);
		secondTab.setVisibility(View.VISIBLE);
	}
	
	public void setThirdTabItem(SpannableString spanStr,EFlightDispatchActivityType type){
		thirdTab.setText(spanStr);
		thirdTab.setTag(type);
		thirdTab.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Checking a button fires the group listener above, so set the tab listener first if it should
	 * hear the initial tab; re-checking the tab already checked fires nothing, and indexes outside
	 * 0 to 2 are ignored.
	 */
	public void setDefaultTab(int index){
		switch (index) {
		case 0:
			tabGroup.check(R.id.radioButton0);
			break;
		case 1:
			tabGroup.check(R.id.radioButton1);
			break;
		case 2:
			tabGroup.check(R.id.radioButton2);
			break;

		default:
			break;
		}

	}

	public void setOnTabItemSelectedListener(TabSelectedListener listener){
		tabSelectedListener = listener;
	}
}
