package ctrip.android.youth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.MyMsgFragment;
import ctrip.business.util.LogUtil;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

public class MyMsgActivity extends CtripBaseActivityV2 {
	
	MyMsgFragment msgFragment;
	private boolean receiverRegistered = false;
	
	/**
	 * onResume runs on every return to this screen, so the flag keeps the receiver from being
	 * registered twice. It is registered both locally and system-wide, so either kind of broadcast
	 * reaches it.
	 */
	private void registerMsgReceiver(){
		if(!receiverRegistered){
			IntentFilter filter = new IntentFilter();  
		    filter.addAction("RECIVE_NEW_NOTIFICATION");  
		    LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(msgReceiver, filter);
		    registerReceiver(msgReceiver, filter);
		    receiverRegistered = true;
		}
		
	}
	
	public void unregisterMsgReceiver(){
		if(receiverRegistered){
			// The flag is cleared first, so a failed unregister is never retried; the exception is
			// only logged.
			receiverRegistered = false;
			try {
				LocalBroadcastManager.getInstance(
						this.getApplicationContext()).unregisterReceiver(msgReceiver);
				unregisterReceiver(msgReceiver);
			} catch (Exception e) {
				LogUtil.e(e.getMessage());
			}
		}
	}
	
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context arg0, Intent intent) { 
     
        	// The action must match the sender's string exactly.
        	if ("RECIVE_NEW_NOTIFICATION".equals(intent.getAction())) {
        		NewNotificationSummaryModel mComment =  MyHomeCacheBean.getInstance().noReadComment;
                NewNotificationSummaryModel mPriase =  MyHomeCacheBean.getInstance().noReadPriase;
                NewNotificationSummaryModel mShare =   MyHomeCacheBean.getInstance().noReadPrivate;
                NewNotificationSummaryModel mOfficial = MyHomeCacheBean.getInstance().noReadSystem;
                // The private-message entry is tested by unreadCount, the others by
                // notificationCount. All four cached models must be non-null here.
                if(mComment.notificationCount > 0 || mPriase.notificationCount > 0 || mShare.unreadCount > 0 || mOfficial.notificationCount > 0){
                	msgFragment.refreshUnreadBadges(mOfficial.notificationCount > 0);
                }
		    }
	    }  
    };  
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			msgFragment = (MyMsgFragment) getSupportFragmentManager().findFragmentByTag(MyMsgFragment.TAG);
			if (msgFragment == null) {
				msgFragment = MyMsgFragment.newInstance(getIntent().getExtras());
				FragmentHelper.addFragment(getSupportFragmentManager(), msgFragment,
						MyMsgFragment.TAG);
			}
		}
			
		
		@Override
		protected void onResume() {
			registerMsgReceiver();
			super.onResume();
		}
		
		@Override
		protected void onDestroy() {
			unregisterMsgReceiver();
			super.onDestroy();
		}
	}
