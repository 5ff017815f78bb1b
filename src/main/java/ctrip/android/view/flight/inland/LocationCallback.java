/*
 * Callback interface with one method that receives a location result as a BasicLocationDataModel.
 */
package ctrip.android.view.flight.inland;

import ctrip.business.viewmodel.BasicLocationDataModel;

public abstract interface LocationCallback
{
    public abstract void onLocationReceived(BasicLocationDataModel paramBasicLocationDataModel);
}
