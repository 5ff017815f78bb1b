package ctrip.android.location;

/**
 * Every callback is empty, so a subclass overrides only the results it cares about.
 */
public class CTLocationListener {

	/**
	 * 当定位成功返回坐标信息
	 */
	public void onCoordinateSuccess(CTCoordinate2D coor) {

	}

	/**
	 * 返回地址信息
	 */
	public void onGeoAddressSuccess(CTGeoAddress geoAddr) {

	}

	/**
	 * 返回城市信息
	 */
	public void onLocationCtripCity(CTCtripCity ctripCity) {

	}

	/**
	 * 定位失败
	 */
	public void onLocationFail(CTLocation.CTLocationFailType failType) {

	}
}
