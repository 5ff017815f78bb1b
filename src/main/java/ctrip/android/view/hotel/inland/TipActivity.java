/*
 * Shows a dialog-style screen over a tinted background, either as a message or, for ACTION_PICK
 * intents, as a list of options to choose from. The title, colours, text and options all come from
 * intent extras, and a pick returns the chosen index and text as an OK result; tapping the
 * background closes without one.
 */
package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.view.hotel.inland.list2.BinderFactory;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.youth.R;

import java.util.List;

public class TipActivity extends Activity {

	private CharSequence title;
	private CharSequence message;
	private TextView titleView;
	private TextView messageView;
	private ListView listView;
	private List<String> options;
	private BaseAdapter adapter;
	/**
	 * These static pick settings are shared by every instance and overwritten each time
	 * showPickList runs.
	 */
	static int currentIndex;
	static int pickItemGravity;
	static boolean pickItemSize;
	static boolean pickFlag;
	private String action;
	private View contentView;
	private int windowBgColor;
	private int titleGravity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_activity_tip_layout);
		action = getIntent().getAction();
		contentView = findViewById(R.id.mContent);
		// The default #C0000000 is black with alpha 0xC0, about 75 percent opaque.
		windowBgColor = getIntent().getIntExtra("window_bg", Color.parseColor("#C0000000"));
		contentView.setBackgroundColor(windowBgColor);
		titleView = (TextView) findViewById(R.id.mTitleView);
		listView = (ListView) findViewById(R.id.mListView);
		messageView = (TextView) findViewById(R.id.mMessageView);

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing this way sets no result, so the caller receives RESULT_CANCELED.
				finish();
			}
		});
		bindTitle();
		if (Intent.ACTION_PICK.equals(action)) {
			showPickList();
		} else {
			showMessage();
		}
	}

	private void bindTitle() {
		title = getIntent().getCharSequenceExtra("title");
		titleGravity = getIntent().getIntExtra("title_gravity", Gravity.LEFT);
		titleView.setGravity(titleGravity);
		titleView.setText(title);
	}

	private void showMessage() {
		listView.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		message = getIntent().getCharSequenceExtra("message");
		messageView.setText(message);
	}

	private void showPickList() {
		listView.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
		options = getIntent().getStringArrayListExtra("options");
		// -1 is the default when the caller marks no option as current.
		currentIndex = getIntent().getIntExtra("current_index", -1);
		pickItemGravity = getIntent().getIntExtra("pick_item_gravity", Gravity.LEFT);
		pickItemSize = getIntent().getBooleanExtra("pick_item_size", false);
		// Registration happens before createAdapter, which is given the String class the binder is
		// registered under.
		BinderFactory.getInstance().register(String.class, new TipAdapter());
		adapter = ListAdapterFactory.create().createAdapter(String.class, options);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The result carries both the index and the row's text, read back from the
				// adapter.
				intent.putExtra("current_index", position);
				intent.putExtra("option", parent.getItemAtPosition(position).toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}
}
