/*
 * Runs place searches for LocationChooseFrament on the handler's thread. Message 2 searches by the
 * GPS position read from the EXIF data of initialText; message 3 searches by the fragment's
 * keyword; message 4 ends the loading state. Whatever request a case builds is passed to the
 * fragment's sendSearchRequest.
 */
package ctrip.android.youth.fragment;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.LocationMarkPoiSearchSender;

import java.lang.ref.WeakReference;

class LocationSearchHandler extends Handler {
	
	WeakReference<LocationChooseFrament> fragmentRef;
	/**
	 * The last coordinates read from EXIF, as strings; both stay "" until a read succeeds.
	 */
	String latitude;
	String longitude;
	
	LocationSearchHandler(LocationChooseFrament fragment) {
		fragmentRef = new WeakReference<LocationChooseFrament>(fragment);
		latitude = "";
		longitude = "";
	}

	@Override
	public void handleMessage(Message msg) {
		LocationChooseFrament fragment = fragmentRef.get();
		if (fragment != null) {
			SenderResultModel result = null;
			
			switch (msg.what) {
				case 2:
					// With no EXIF position there is nothing to search, so loading stops and no
					// request is built.
					Location location = ImageUtils.readExifLocation(fragment.initialText);
					if (location == null) {
						LogUtil2.logDebug("Location:is null");
						fragment.setLoadingState(false);
					} else {
						latitude = String.valueOf(location.getLatitude());
						longitude = String.valueOf(location.getLongitude());
						LogUtil2.logDebug("Location:Latitude:" + latitude + "Longitude:" + longitude);
						
						result = LocationMarkPoiSearchSender.getInstance().sendGetPoiListByLocation(fragment.poiCacheBean, latitude, longitude);
					}
					
					break;
					
				case 3:
					result = LocationMarkPoiSearchSender.getInstance().sendGetPoiListByWords(
							fragment.poiCacheBean, fragment.keyword);
					break;
					
				case 4:
					fragment.setLoadingState(false);
					break;
					
				default:
					break;
			}
	
			// Cases 4 and the default, and case 2 without a location, leave result null, so
			// nothing is sent.
			if (result != null) {
				fragment.sendSearchRequest(result);
			}
		}
		
	}
}
