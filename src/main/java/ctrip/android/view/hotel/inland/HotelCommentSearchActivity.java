/*
 * Hosts the comment search page. It adds a HotelCommentSearchFragment under its simple class name
 * only when none is already attached, so recreation reuses the existing one. On destroy it removes
 * the "comment_search_cachebean" entry from the shared DataCache.
 */
package ctrip.android.view.hotel.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelCommentSearchFragment;
import ctrip.android.view.hotel.inland.list2.DataCache;

public class HotelCommentSearchActivity extends CtripServerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getSupportFragmentManager().findFragmentByTag(HotelCommentSearchFragment.class.getSimpleName()) == null) {
			// The intent's extras (the hotel type) are given to the fragment.
			HotelCommentSearchFragment fragment = HotelCommentSearchFragment.newInstance(getIntent().getExtras());
			
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment,HotelCommentSearchFragment.class.getSimpleName());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DataCache.getInstance().remove("comment_search_cachebean");
	}
}
