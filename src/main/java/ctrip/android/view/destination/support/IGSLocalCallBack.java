package ctrip.android.view.destination.support;

import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.LocationChangeInfo;
import ctrip.business.viewmodel.CityModel;

/**
 * The end of CityModelHelper.startLocating: the district located (null when the server knows none
 * near) with the address, or the failure.
 */
public interface IGSLocalCallBack {

    void onSucess(CityModel city, LocationChangeInfo change);

    void onFail(CTLocationFailType failType);
}
