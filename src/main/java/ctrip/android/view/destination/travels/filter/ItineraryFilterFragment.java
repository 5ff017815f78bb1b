/*
 * Runs a screen where the user picks four itinerary filters (trip length, departure month, travel
 * companions and note type) and hands the result back to the calling activity. onCreate takes a
 * serializable filter model from the arguments, and onCreateView binds four info bars that each
 * open a single-choice picker fragment. Each picker gets its option list and current position from
 * a data listener's onStart. A selected listener then writes the choice into both the bar text and
 * the shared model field. The title button resets the model and redraws the bars, while the OK
 * button counts non-default choices and finishes with the count and the model.
 */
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
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import java.util.List;
import ctrip.android.view.destination.widget.OnChoiceSelectedListener;

/**
 * 行程筛选
 */
public class ItineraryFilterFragment extends GSBaseFragment {
	/**
	 * Shared by every listener: it is read when bars are drawn and pickers are filled, and written
	 * by selection and reset. It is set only from the arguments, and refreshInfoBars dereferences
	 * it, so the fragment needs arguments carrying it.
	 */
	ItineraryFilterModel filterModel;

	/**
	 * Each picker is kept in a field because its data listener calls setData on it later. Every
	 * show call replaces the field with a fresh instance.
	 */
	DestSingleChoiceFragment<JourneyDurationItem> durationChoiceFragment;
	DestSingleChoiceFragment<DepartureMonthItem> monthChoiceFragment;
	DestSingleChoiceFragment<TogetherFriendItem> friendChoiceFragment;
	DestSingleChoiceFragment<ItinerayTypeItem> typeChoiceFragment;

	CtripInfoBar durationInfoBar;
	CtripInfoBar monthInfoBar;
	CtripInfoBar friendInfoBar;
	CtripInfoBar typeInfoBar;
	/**
	 * Recomputed from zero on each confirm.
	 */
	private int selectedCount;

	private CtripTitleView titleView;

	private Button okButton;

	private TtdSender ttdSender = ModuleManager.getTtdSender();

	/**
	 * Keeps -1 when there are no arguments. A bundle without the key yields 0 from getInt instead.
	 */
	private int districtId = -1;

	/**
	 * One instance serves all four bars and dispatches on the clicked view's id.
	 */
	private View.OnClickListener infoBarClickListener = new InfoBarClickListener(this);

	/**
	 * Adds the picker through FragmentHelper using the picker's own tag.
	 */
	private void showFragment(Fragment fragment) {
		FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTag());
	}

	private void bindListeners() {
		titleView.setOnTitleClickListener(new ResetTitleClickListener(this));

		okButton.setOnClickListener(new OkClickListener(this));

	}

	/**
	 * The field is assigned before showFragment, because MonthDataListener.onStart reads
	 * monthChoiceFragment to supply the data.
	 */
	final void showMonthPicker() {
		monthChoiceFragment = DestSingleChoiceFragment.newInstance("出发时间",
				new MonthDataListener(this));

		showFragment(monthChoiceFragment);

	}

	final void showFriendPicker() {
		friendChoiceFragment = DestSingleChoiceFragment.newInstance("和谁出行",
				new FriendDataListener(this));

		showFragment(friendChoiceFragment);
	}

	final void showTypePicker() {
		typeChoiceFragment = DestSingleChoiceFragment.newInstance("游记类型",
				new TypeDataListener(this));

		showFragment(typeChoiceFragment);

	}

	/**
	 * Shows each model item's toString. It runs on view creation and after reset, so the bars
	 * always mirror filterModel at those points.
	 */
	final void refreshInfoBars() {
		durationInfoBar.setValueText(filterModel.mDuration.toString());
		monthInfoBar.setValueText(filterModel.mMonth.toString());
		friendInfoBar.setValueText(filterModel.mFriend.toString());
		typeInfoBar.setValueText(filterModel.mType.toString());
	}

	public void showDurationPicker() {
		durationChoiceFragment = DestSingleChoiceFragment.newInstance("行程天数",
				new DurationDataListener(this));

		showFragment(durationChoiceFragment);
	}

	/**
	 * Counts non-default filters by comparing the trimmed bar text with each default item's
	 * string, not by comparing model objects. For example, if duration and companions still show
	 * their defaults but month and type were changed, the count is 2.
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
		
		// The count goes out as a String, e.g. "2", not an int extra.
		result.putExtra("TOTAL_SELECT_NUM", selectedCount+"");
		// Returns the model under the same key it was received with in onCreate.
		result.putExtra("KEY_FILE_MODEL", filterModel);
		// The result is set on the host activity, which is then finished, closing the whole screen
		// rather than just this fragment.
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, filterModel stays null and districtId stays -1.
		Bundle bundle = getArguments();
		if (bundle != null) {
			filterModel = (ItineraryFilterModel) bundle
					.getSerializable("KEY_FILE_MODEL");
			districtId = bundle.getInt("KEY_DISTRICT_ID");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Sets the inherited page code for this screen before inflating the layout.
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
		// Must follow the findViewById calls, since it writes into the four bars. bindListeners
		// likewise needs okButton and titleView set.
		refreshInfoBars();
		bindListeners();

		return view;
	}

	/**
	 * Logs an action code for the tapped bar, then opens the matching picker. Clicks from unknown
	 * ids do nothing. It holds an explicit fragment reference because it is a static nested class.
	 */
	static class InfoBarClickListener implements View.OnClickListener {

		final ItineraryFilterFragment fragment;

		InfoBarClickListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.infobarDuration:
				ActionLogger.logAction("c_day");
				fragment.showDurationPicker();
				break;

			case R.id.infobarMonth:
				ActionLogger.logAction("c_time");
				fragment.showMonthPicker();
				break;

			case R.id.infoBarFriend:
				ActionLogger.logAction("c_who");
				fragment.showFriendPicker();
				break;

			case R.id.infoBarType:
				ActionLogger.logAction("c_type");
				fragment.showTypePicker();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Handles the title button as "restore defaults". It logs c_default, resets the model in place
	 * and redraws all bars. Pickers already shown are not touched.
	 */
	static class ResetTitleClickListener implements CtripTitleView.OnTitleClickListener {
		final ItineraryFilterFragment fragment;

		ResetTitleClickListener(ItineraryFilterFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onButtonClick(View v) {
			ActionLogger.logAction("c_default");
			fragment.filterModel.reset();
			fragment.refreshInfoBars();
		}
	}

	/**
	 * Logs c_yes and delegates to confirmFilter, which finishes the activity.
	 */
	static class OkClickListener implements View.OnClickListener {
		final ItineraryFilterFragment fragment;

		OkClickListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			ActionLogger.logAction("c_yes");
			fragment.confirmFilter();
		}
	}

	/**
	 * Fills the duration picker when it starts. It declares a serialVersionUID, so it can be
	 * stored as a serializable listener.
	 */
	static class DurationDataListener implements
			DestSingleChoiceFragment.OnRequestDataListener<JourneyDurationItem> {
		private static final long serialVersionUID = 1L;
		final ItineraryFilterFragment fragment;

		DurationDataListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onStart(FrameLayout4Loading loadingView) {
			List<JourneyDurationItem> durationItems = JourneyDurationItem
					.getJourneyDurationItemList();
			// The model item's getIndex is used as a position in durationItems.
			this.fragment.durationChoiceFragment
					.setData(durationItems, fragment.filterModel.mDuration.getIndex());
			// The selection listener is attached in onStart, after the data, so choices are
			// reported only once the list has been set.
			this.fragment.durationChoiceFragment
					.setOnChoiceSelectedListener(new DurationSelectedListener(this));
		}
	}

	/**
	 * Applies a chosen duration. It reaches the fragment through the owning data listener. Both
	 * the bar and the model are updated, so a later confirm and refresh agree.
	 */
	static class DurationSelectedListener implements OnChoiceSelectedListener<JourneyDurationItem> {
		final DurationDataListener owner;

		DurationSelectedListener(DurationDataListener owner) {
			this.owner = owner;
		}

		@Override
		public void onChoiceSelected(int selectIndex, JourneyDurationItem t) {
			// Each item carries its own trace code for logging.
			ActionLogger.logAction(t.getTraceCode());
			this.owner.fragment.durationInfoBar.setValueText(t.toString());
			this.owner.fragment.filterModel.mDuration = t;
		}
	}

	/**
	 * Same pattern as DurationDataListener, for departure month options.
	 */
	static class MonthDataListener implements
			DestSingleChoiceFragment.OnRequestDataListener<DepartureMonthItem> {
		private static final long serialVersionUID = 1L;
		final ItineraryFilterFragment fragment;

		MonthDataListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onStart(FrameLayout4Loading loadingView) {
			List<DepartureMonthItem> monthItems = DepartureMonthItem
					.getDepartureMonthItemList();
			// The model item's getIndex is used as a position in monthItems.
			this.fragment.monthChoiceFragment.setData(monthItems,
					fragment.filterModel.mMonth.getIndex());
			this.fragment.monthChoiceFragment
					.setOnChoiceSelectedListener(new MonthSelectedListener(this));
		}
	}

	/**
	 * Writes the chosen month to the bar and to filterModel.mMonth, after logging the item's trace
	 * code.
	 */
	static class MonthSelectedListener implements OnChoiceSelectedListener<DepartureMonthItem> {
		final MonthDataListener owner;

		MonthSelectedListener(MonthDataListener owner) {
			this.owner = owner;
		}

		@Override
		public void onChoiceSelected(int selectIndex, DepartureMonthItem t) {
			ActionLogger.logAction(t.getTraceCode());
			this.owner.fragment.monthInfoBar.setValueText(t.toString());
			this.owner.fragment.filterModel.mMonth = t;
		}
	}

	/**
	 * Same pattern as DurationDataListener, for companion options.
	 */
	static class FriendDataListener implements
			DestSingleChoiceFragment.OnRequestDataListener<TogetherFriendItem> {
		private static final long serialVersionUID = 1L;
		final ItineraryFilterFragment fragment;

		FriendDataListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onStart(FrameLayout4Loading loadingView) {
			List<TogetherFriendItem> friendItems = TogetherFriendItem
					.getTogetherFriendItemList();
			// The model item's getIndex is used as a position in friendItems.
			this.fragment.friendChoiceFragment.setData(friendItems,
					fragment.filterModel.mFriend.getIndex());
			this.fragment.friendChoiceFragment
					.setOnChoiceSelectedListener(new FriendSelectedListener(this));
		}
	}

	/**
	 * Writes the chosen companion to the bar and to filterModel.mFriend, after logging the item's
	 * trace code.
	 */
	static class FriendSelectedListener implements OnChoiceSelectedListener<TogetherFriendItem> {
		final FriendDataListener owner;

		FriendSelectedListener(FriendDataListener owner) {
			this.owner = owner;
		}

		@Override
		public void onChoiceSelected(int selectIndex, TogetherFriendItem t) {
			ActionLogger.logAction(t.getTraceCode());
			this.owner.fragment.friendInfoBar.setValueText(t.toString());
			this.owner.fragment.filterModel.mFriend = t;
		}
	}

	/**
	 * Same pattern as DurationDataListener, for itinerary type options.
	 */
	static class TypeDataListener implements
			DestSingleChoiceFragment.OnRequestDataListener<ItinerayTypeItem> {
		private static final long serialVersionUID = 1L;
		final ItineraryFilterFragment fragment;

		TypeDataListener(ItineraryFilterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onStart(FrameLayout4Loading loadingView) {
			// The type list comes from getDefaultList, and confirmFilter compares against
			// getDefaultItem from the same class.
			List<ItinerayTypeItem> typeItems = ItinerayTypeItem.getDefaultList();
			// The model item's getIndex is used as a position in typeItems.
			this.fragment.typeChoiceFragment.setData(typeItems,
					fragment.filterModel.mType.getIndex());
			this.fragment.typeChoiceFragment.setOnChoiceSelectedListener(new TypeSelectedListener(this));
		}
	}

	/**
	 * Writes the chosen type to the bar and to filterModel.mType, after logging the item's trace
	 * code.
	 */
	static class TypeSelectedListener implements OnChoiceSelectedListener<ItinerayTypeItem> {
		final TypeDataListener owner;

		TypeSelectedListener(TypeDataListener owner) {
			this.owner = owner;
		}

		@Override
		public void onChoiceSelected(int selectIndex, ItinerayTypeItem t) {
			ActionLogger.logAction(t.getTraceCode());
			this.owner.fragment.typeInfoBar.setValueText(t.toString());
			this.owner.fragment.filterModel.mType = t;
		}
	}
}
