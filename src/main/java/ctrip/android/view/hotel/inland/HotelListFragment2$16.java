/*
 * Location callbacks that feed the owning fragment's locationHelper. A failure shows the location
 * with no address and marks the locate as failed. A success hands the GeoLocation to the fragment
 * and marks success, and an address change shows info.formattedAddress. Each override calls super
 * first.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationListener;

class HotelListFragment2$16 extends LocationListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$16(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onLocationFail(CTLocation.CTLocationFailType failType) {
		super.onLocationFail(failType);
		this$0.locationHelper.showLocation(this$0.listCache, null);
		this$0.locationHelper.onLocateFailed();
	}

	@Override
	public void onLocationSuccess(GeoLocation location) {
		super.onLocationSuccess(location);
		HotelListFragment2.access$4700(this$0, location);
		this$0.locationHelper.onLocateSuccess();
	}

	@Override
	public void onLocationEvent(LocationEvent event) {
		// Only delegates to the superclass.
		super.onLocationEvent(event);
	}

	@Override
	public void onLocationChanged(LocationChangeInfo info) {
		super.onLocationChanged(info);
		this$0.locationHelper.showLocation(this$0.listCache, info.formattedAddress);
	}
}//内部类
