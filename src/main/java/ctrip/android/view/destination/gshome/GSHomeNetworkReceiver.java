/*
 * Shows the fragment's flow tip while the active network is a mobile connection and hides it
 * otherwise. onReceive acts only on CONNECTIVITY_ACTION and reads the active network from the
 * ConnectivityManager fetched in the constructor. Every mobile subtype is folded into TYPE_MOBILE
 * before the comparison.
 */
package ctrip.android.view.destination.gshome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.foundation.util.StringUtil;

class GSHomeNetworkReceiver extends BroadcastReceiver{

	final GSHomeFragment fragment;

    // 各类移动网络统一归为 TYPE_MOBILE
    private int normalizeType(int type) {
	  	 switch (type) {
		  	 case ConnectivityManager.TYPE_MOBILE:
		  	 case ConnectivityManager.TYPE_MOBILE_DUN:
		  	 case ConnectivityManager.TYPE_MOBILE_HIPRI: 
		  	 case ConnectivityManager.TYPE_MOBILE_MMS:
		  	 case ConnectivityManager.TYPE_MOBILE_SUPL:
		  	  return ConnectivityManager.TYPE_MOBILE;
		  	 case ConnectivityManager.TYPE_WIFI:
		  	 case ConnectivityManager.TYPE_WIMAX:
		  	 default:
		  		 return type;
		  	 }
  	}
  	
    /**
     * Returns true only for mobile types after normalization; Wi-Fi, WiMAX and any other type give
     * false.
     */
    private boolean isConnectedType(int type){
   	 	return normalizeType(type) == ConnectivityManager.TYPE_MOBILE;
    }
    
    /**
     * The fragment must be attached when this runs, because getActivity() is dereferenced to get
     * the connectivity service.
     */
    public GSHomeNetworkReceiver(GSHomeFragment fragment){
   	 	super();
   	 	this.fragment = fragment;
   	 	connectivityManager = (ConnectivityManager)fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
   	 	if (intent != null && !StringUtil.isEmpty(intent.getAction())
   			 && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
   			 activeNetwork = connectivityManager.getActiveNetworkInfo(); 
   			 // No active network, or one that is not available, hides the tip just as a non-mobile
   			 // network does.
   			 if (activeNetwork != null && activeNetwork.isAvailable()) { 
   				 if(isConnectedType(activeNetwork.getType())) {
   					fragment.flowTipView.show();
   				 }
   				 else {
   					fragment.flowTipView.hide();
   				 }
   			 }
   			 else {
   				fragment.flowTipView.hide();
   			 }
   	 	}
    }
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetwork;
}
