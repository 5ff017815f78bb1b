/*
 * Lets the user pick a date and returns it to the caller as the activity result. A "calendar"
 * extra preloads the picker, and "onlyYear" hides the picker's other fields. Pressing the button
 * writes the picked year, month and day into a Calendar and returns it under "calendar". It also
 * returns an "ageAndStar" string and sets RESULT_OK.
 */
package ctrip.android.youth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ctrip.android.youth.R;
import ctrip.android.youth.widget.DatePicker;

import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class DatePickerActivity extends Activity{
	
	DatePicker datePicker;
	Button getTimeButton;
	Calendar calendar;
	
	boolean onlyYear = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youth_activity_date_picker);
		calendar = Calendar.getInstance();
		datePicker = (DatePicker)findViewById(R.id.datePicker);
		
		Intent intent = getIntent();
		if (intent != null) {
			onlyYear = intent.getBooleanExtra("onlyYear", false);
			// This local shadows the field. The passed Calendar only seeds the picker, while the
			// result is built on the field created from Calendar.getInstance(), so time-of-day
			// fields in the result come from the moment the activity opened.
			Calendar calendar = (Calendar)intent.getSerializableExtra("calendar");
			if (calendar != null) {
				datePicker.setCalendar(calendar);
			}
			if (onlyYear) {
				datePicker.hidePickers();
			}
		}
		getTimeButton = (Button)findViewById(R.id.get_time_btn);
		getTimeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calendar.set(Calendar.YEAR, datePicker.getYear());
				calendar.set(Calendar.MONTH, datePicker.getMonth());
				calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDay());
				Intent intent = new Intent();
				intent.putExtra("calendar", calendar);
				// Age and star are joined with one space into a single string for the caller to
				// display.
				intent.putExtra("ageAndStar", datePicker.getAge() + " " + datePicker.getStar());
				setResult(RESULT_OK, intent);
				
				finish();
			}
		});
	}
	
	
}
