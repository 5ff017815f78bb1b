package ctrip.android.location;

/**
 * Every callback is empty, so a subclass overrides only the results it cares about.
 */
public class LocationListener {

	/**
	 * 当定位成功返回坐标信息
	 */
	public void onLocationSuccess(GeoLocation location) {

	}

	/**
	 * 返回地址信息
	 */
	public void onLocationChanged(LocationChangeInfo locationChangeInfo) {

	}

	/**
	 * 返回城市信息
	 */
	public void onLocationEvent(LocationEvent locationEvent) {

	}

	/**
	 * 定位失败
	 */
	public void onLocationFail(CTLocation.CTLocationFailType failType) {

	}
}
