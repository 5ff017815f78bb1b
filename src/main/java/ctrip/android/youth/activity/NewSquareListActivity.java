package ctrip.android.youth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.NewSquareListFragment;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

public class NewSquareListActivity extends CtripBaseActivityV2 {

	NewSquareListFragment squareFragment;
	private boolean receiverRegistered = false;
	  
	/**
	 * onResume calls this on every return, so the flag limits it to one registration. The same
	 * receiver listens both locally and system-wide, until onDestroy removes both.
	 */
	private void registerSquareReceiver(){
		if(!receiverRegistered){
			IntentFilter filter = new IntentFilter();  
		    filter.addAction("RECIVE_NEW_NOTIFICATION");  
		    LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(squareReceiver, filter);
		    registerReceiver(squareReceiver, filter);
		    receiverRegistered = true;
		}
		
	}
	
	
	private BroadcastReceiver squareReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context arg0, Intent intent) { 
     
        	if ("RECIVE_NEW_NOTIFICATION".equals(intent.getAction())) {
        		NewNotificationSummaryModel mComment =  MyHomeCacheBean.getInstance().noReadComment;
                NewNotificationSummaryModel mPriase =  MyHomeCacheBean.getInstance().noReadPriase;
                // Only comment and praise counts matter on this screen; the bar updates when
                // either is positive.
                if(mComment.notificationCount > 0 || mPriase.notificationCount > 0){
                	squareFragment.updateNotificationBar();
                }
		    }
	    }  
    };  
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			squareFragment = (NewSquareListFragment) getSupportFragmentManager().findFragmentByTag("NewSquareListFragment");
			if (squareFragment == null) {
				squareFragment = new NewSquareListFragment();
				squareFragment.setArguments(getIntent().getExtras());
				FragmentHelper.addFragment(getSupportFragmentManager(), squareFragment,
						"NewSquareListFragment");
			}
		}
				
		@Override
		protected void onResume() {
			registerSquareReceiver();
			super.onResume();
		}	

		@Override
		protected void onDestroy() {
			if(receiverRegistered){
				LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(squareReceiver);
				unregisterReceiver(squareReceiver);
				receiverRegistered = false;
			}
			super.onDestroy();
		}
	}
