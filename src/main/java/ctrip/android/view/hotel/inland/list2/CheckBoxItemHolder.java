/*
 * Makes a whole list row act as one checkbox with a title: tapping anywhere on the row flips the
 * box, and the title's checked state follows the box. findViews must be called before the other
 * methods, which read the fields it sets.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import ctrip.android.youth.R;

public class CheckBoxItemHolder {
	CheckBox  checkBox;
	CheckedTextView titleText;
	
	public void findViews(View parent) {
		 checkBox = (CheckBox)parent.findViewById(R.id.mCheckBox);
		 // The box neither takes focus nor handles clicks itself, so touches reach the row's click
		 // listener instead.
		 checkBox.setFocusable(false);
		 checkBox.setClickable(false);
		 titleText=(CheckedTextView)parent.findViewById(R.id.mText);
		 titleText.setClickable(false);
		parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkBox.setChecked(!checkBox.isChecked());
			}
		});
	}
	
	public void setCheckListener(final CompoundButton.OnCheckedChangeListener listener){
		 checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				titleText.setChecked(isChecked);
				listener.onCheckedChanged(buttonView, isChecked);
			}
		});
	}
	
	public void setTitle(String text){
		titleText.setText(text);
	}
	
	public void setChecked(boolean isChecked){
		checkBox.setChecked(isChecked);
	}
}
