package ctrip.android.view.destination.travels.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.travels.filter.model.DepartureMonthItem;
import ctrip.android.view.destination.travels.filter.model.ItineraryFilterModel;
import ctrip.android.view.destination.travels.filter.model.ItinerayTypeItem;
import ctrip.android.view.destination.travels.filter.model.JourneyDurationItem;
import ctrip.android.view.destination.travels.filter.model.TogetherFriendItem;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.sender.destination.inter.ModuleManager;
import ctrip.sender.destination.inter.TtdSender;

/**
 * 行程筛选
 */
public class ItineraryFilterFragment extends GSBaseFragment {
	/**
	 * Filter state read from the "KEY_FILE_MODEL" argument and returned under the same key on
	 * confirm. Its four items fill the info bars and preselect each picker.
	 */
	ItineraryFilterModel filterModel;

	DestSingleChoiceFragment<JourneyDurationItem> durationChoiceFragment;
	DestSingleChoiceFragment<DepartureMonthItem> monthChoiceFragment;
	DestSingleChoiceFragment<TogetherFriendItem> friendChoiceFragment;
	DestSingleChoiceFragment<ItinerayTypeItem> typeChoiceFragment;

	CtripInfoBar durationInfoBar;
	CtripInfoBar monthInfoBar;
	CtripInfoBar friendInfoBar;
	CtripInfoBar typeInfoBar;
	private int selectedCount;

	private CtripTitleView titleView;

	private Button okButton;

	private TtdSender ttdSender = ModuleManager.getTtdSender();

	private int districtId = -1;

	/**
	 * One listener serves all four info bars and chooses the picker by the clicked view's id.
	 */
	private View.OnClickListener infoBarClickListener = new ItineraryFilterFragment$1(this);

	private void showFragment(Fragment fragment) {
		// The picker's own tag is reused as its tag in the fragment manager.
		FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTag());
	}

	private void bindListeners() {
		titleView.setOnTitleClickListener(new ItineraryFilterFragment$2(this));

		okButton.setOnClickListener(new ItineraryFilterFragment$3(this));

	}

	/**
	 * Each show*Picker call makes a new picker. The picker's data listener reads the field
	 * assigned here, so the field must be set before the picker starts.
	 */
	final void showMonthPicker() {
		monthChoiceFragment = DestSingleChoiceFragment.newInstance("出发时间",
				new ItineraryFilterFragment$5(this));

		showFragment(monthChoiceFragment);

	}

	final void showFriendPicker() {
		friendChoiceFragment = DestSingleChoiceFragment.newInstance("和谁出行",
				new ItineraryFilterFragment$6(this));

		showFragment(friendChoiceFragment);
	}

	final void showTypePicker() {
		typeChoiceFragment = DestSingleChoiceFragment.newInstance("游记类型",
				new ItineraryFilterFragment$7(this));

		showFragment(typeChoiceFragment);

	}

	/**
	 * Copies the model's four items into the bars. It runs when the view is created and again
	 * after the title button resets the model.
	 */
	final void refreshInfoBars() {
		durationInfoBar.setValueText(filterModel.mDuration.toString());
		monthInfoBar.setValueText(filterModel.mMonth.toString());
		friendInfoBar.setValueText(filterModel.mFriend.toString());
		typeInfoBar.setValueText(filterModel.mType.toString());
	}

	public void showDurationPicker() {
		durationChoiceFragment = DestSingleChoiceFragment.newInstance("行程天数",
				new ItineraryFilterFragment$4(this));

		showFragment(durationChoiceFragment);
	}

	/**
	 * Reports how many filters differ from their defaults, returns the model and closes the host
	 * activity.
	 */
	public void confirmFilter() {
		Intent result = new Intent();
		selectedCount = 0;

		// count the filters whose shown value differs from the default
		if (!(durationInfoBar.getmValueText().getText().toString().trim()
				).equals(JourneyDurationItem.getDefaultJourneyDurationItem().toString()))
		{
			selectedCount++;
		}
		if (!(monthInfoBar.getmValueText().getText().toString().trim()
				).equals(DepartureMonthItem.getDefaultDepartureMonthItem().toString()))
		{
			selectedCount++;
		}
		if (!(friendInfoBar.getmValueText().getText().toString().trim()
				).equals(TogetherFriendItem.getDefaultTogetherFriendItem().toString()))
		{
			selectedCount++;
		}
		if (!(typeInfoBar.getmValueText().getText().toString().trim()
				).equals(ItinerayTypeItem.getDefaultItem().toString()))
		{
			selectedCount++;
		}
		
		// The count is sent as a String, not an int. For example, if only duration and type are
		// changed it is "2".
		result.putExtra("TOTAL_SELECT_NUM", selectedCount+"");
		result.putExtra("KEY_FILE_MODEL", filterModel);
		// Finishing the host activity delivers this result to whoever started it.
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional. Without them districtId keeps its initial -1.
		Bundle bundle = getArguments();
		if (bundle != null) {
			filterModel = (ItineraryFilterModel) bundle
					.getSerializable("KEY_FILE_MODEL");
			// If the bundle exists but has no "KEY_DISTRICT_ID", getInt returns 0, not -1.
			districtId = bundle.getInt("KEY_DISTRICT_ID");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "travelnotes_destination_filter_search";
		View view = inflater.inflate(R.layout.itinerary_travel_filter,
				container, false);

		durationInfoBar = (CtripInfoBar) view.findViewById(R.id.infobarDuration);
		monthInfoBar = (CtripInfoBar) view.findViewById(R.id.infobarMonth);
		friendInfoBar = (CtripInfoBar) view.findViewById(R.id.infoBarFriend);
		typeInfoBar = (CtripInfoBar) view.findViewById(R.id.infoBarType);

		durationInfoBar.setOnClickListener(infoBarClickListener);
		monthInfoBar.setOnClickListener(infoBarClickListener);
		friendInfoBar.setOnClickListener(infoBarClickListener);
		typeInfoBar.setOnClickListener(infoBarClickListener);

		okButton = (Button) view.findViewById(R.id.btn_ok);
		titleView = (CtripTitleView) view.findViewById(R.id.title_senior_filter);
		// The four bars must be looked up before this call, because it writes to all of them.
		refreshInfoBars();
		bindListeners();

		return view;
	}

}
