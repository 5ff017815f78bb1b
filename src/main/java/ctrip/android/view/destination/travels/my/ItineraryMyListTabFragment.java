/*
 * Shows a user's travel journals in a tab pager. When no user id arrives under "KEY_VALUE" there
 * are two tabs, published and local drafts. When one does arrive there is only the published tab,
 * and the create button and tab strip are hidden. onViewCreated reads the id, builds the title bar
 * and pager adapter, and then registers a receiver for "act_refresh_journal" broadcasts, which
 * refresh pages through the adapter and switch the visible tab. onDestroyView unregisters that
 * receiver and empties the static cache map.
 */
package ctrip.android.view.destination.travels.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.view.destination.widget.CtripTabPageIndicator;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ItineraryMyListTabFragment extends GSBaseFragment{
	/**
	 * Declaration order sets each tab's page index: REMOTE is 0 and LOCAL is 1, which matches the
	 * setCurrentItem values the receiver pairs with each ordinal.
	 */
	enum JournalTab {
		 REMOTE("已发表"), LOCAL("本地草稿");
		 
		 String label;
		 JournalTab(String label){
			 this.label = label;
		 }
	}

	/**
	 * Reads the owner's pagerAdapter and viewPager directly, so it may only receive broadcasts
	 * after onViewCreated has assigned both.
	 */
	public static class JournalReceiver extends BroadcastReceiver{
		
		final ItineraryMyListTabFragment owner;

		public JournalReceiver(ItineraryMyListTabFragment fragment) {
			this.owner = fragment;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Because the extra must be present, the default 17 is only returned when
			// "refresh_type" holds a non-int value.
			if(intent == null || !intent.hasExtra("refresh_type"))
		           return;
			
			// 17: published tab, 18: local drafts tab, 19: every tab
			switch (intent.getIntExtra("refresh_type", 17)) {
			case 17:
				owner.pagerAdapter.refreshPage(JournalTab.REMOTE.ordinal(), true);
				owner.viewPager.setCurrentItem(0);
				break;
			case 18:
				owner.pagerAdapter.refreshPage(JournalTab.LOCAL.ordinal(), true);
				owner.viewPager.setCurrentItem(1);
				break;
			case 19:
				// The loop is bounded by getTabCount, so with a target user only page 0 is
				// refreshed, and for one's own journals both pages are.
				for(int i=0; i< owner.pagerAdapter.getTabCount(); i++) {
					owner.pagerAdapter.refreshPage(i, true);
				}
				owner.viewPager.setCurrentItem(0);
				break;
			default:
				break;
	           }
			
		}
	}
	
	/**
	 * Static, so all instances of this fragment share it; onDestroyView clears it.
	 */
	static HashMap<ItineraryMyListTabFragment.JournalTab, GSBaseFragment> fragmentCache = new
			HashMap<ItineraryMyListTabFragment.JournalTab, GSBaseFragment>();
	
	ViewPager viewPager;
	JournalPagerAdapter pagerAdapter;
	private JournalReceiver journalReceiver;
	
	/**
	 * An empty string means the signed-in user's own journals; hasTargetUser tests exactly this.
	 */
	String targetUserId = "";
	
	public static void start(Activity activity) {
		GSGenericFragmentActivity.start(activity, ItineraryMyListTabFragment.class, null);
	}

	public static void startWithUser(Activity activity, String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_VALUE", userId);
		GSGenericFragmentActivity.start(activity, ItineraryMyListTabFragment.class, bundle);
	}
	
	private void initTitleBar(View view) {
		view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityStyleHelper.applyStyle(ItineraryMyListTabFragment.this);
			}
		});

		ImageView btnCreate = (ImageView) view.findViewById(R.id.common_titleview_btn_right2);
		btnCreate.setImageResource(R.drawable.icon_title_ite_write_selector);
		btnCreate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActionLogger.log("c_travelnotes_write");
				// Devices below API 13 (HONEYCOMB_MR2) get a toast instead of the new-journal
				// editor.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
					ToastUtil.show("您的手机系统版本过老，暂不支持传图");
				} else {
					ItineraryLauncher.startNewItinerary(getActivity());
				}
			}
		});
		if (hasTargetUser()) {
			// INVISIBLE keeps the button's space in the title bar, while right1 below is removed
			// entirely with GONE.
			btnCreate.setVisibility(View.INVISIBLE);
		}


		((TextView) view.findViewById(R.id.common_titleview_text)).setText(hasTargetUser()?"TA的游记" : "我的游记");
		view.findViewById(R.id.common_titleview_btn_right1).setVisibility(View.GONE);
	}
	private boolean hasTargetUser() {
		return !StringUtil.isEmpty(targetUserId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating through this themed context gives the layout's tab indicator the
		// Theme_DestJoyTabPageIndicator style, which a plain inflater would not apply.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_DestJoyTabPageIndicator);
		LayoutInflater themedInflater = LayoutInflater.from(contextThemeWrapper);
		return themedInflater.inflate(R.layout.gs_ite_mylist_tab_layout, null);
	}
	
	public void clearFragmentCache() {
		if (fragmentCache != null) {
			fragmentCache.clear();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registerReceiver call at the end of onViewCreated.
		getActivity().unregisterReceiver(journalReceiver);
		clearFragmentCache();
	}
	@Override
	public void onResume() {
		super.onResume();
		viewPager.setCurrentItem(viewPager.getCurrentItem());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Without arguments, as with start(), targetUserId stays "" and both tabs are built.
		if (getArguments() != null) {
			targetUserId = BundleUtil.getString(getArguments(), "KEY_VALUE", "");
		}
		// targetUserId must be read first, because initTitleBar and the adapter's tab list both
		// branch on hasTargetUser.
		initTitleBar(view);
		
		CtripTabPageIndicator indicator = (CtripTabPageIndicator)view.findViewById(R.id.tabPageIndicator);
		// With a target user the list is [REMOTE]; otherwise it is [REMOTE, LOCAL] in declaration
		// order.
		pagerAdapter = new JournalPagerAdapter(this,getChildFragmentManager(), 
				hasTargetUser()?
						Arrays.asList(JournalTab.REMOTE) : 
							Arrays.asList(JournalTab.values()));
		viewPager = (ViewPager)view.findViewById(R.id.viewPager);
		
		viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        if (hasTargetUser()) {
        	indicator.setVisibility(View.GONE);
        }
        
        // Registered last, once pagerAdapter and viewPager are set, since onReceive dereferences
        // both.
        journalReceiver = new JournalReceiver(this);
        getActivity().registerReceiver(journalReceiver, new IntentFilter("act_refresh_journal"));

	}
	
}
