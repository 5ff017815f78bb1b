/*
 * Nationality picker that forwards the chosen nation to selectListener only when a listener is
 * set, and otherwise just ignores the selection.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.base.logical.component.commonview.nation.NationalityView;

public class IntlNationListFragment extends NationalityView{
	public IntlNationListFragment(String adultCount, int allPerCountViewCount) {
		super(adultCount, allPerCountViewCount);
	}

	@Override
	protected void notifySelection() {
		if(selectListener != null)
			selectListener.onNationSelected(selectedNation);
	}

}
