/*
 * Opens the flight city list for a result, either directly with request code 4097 or, when the
 * send model carries an exchange model, through ExchangeSender with a jump to
 * FlightCityListActivity's routed URL. Both paths carry the same bundle of city type, selected
 * city and left-tab flag. A null activity or model does nothing.
 */
package ctrip.android.view.flight.common.view.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CityListExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;

public class FlightCityListLauncher {
	public static void startCityList(Activity activity,CityListExchangeModel sendModel){
		if(sendModel == null || activity==null)
			return;
		Intent intent = new Intent(CtripBaseApplication.getInstance(),FlightCityListActivity.class);
		CtripBussinessExchangeModel exchangeModel = sendModel.getExchangeModel();
		// The exchange model is cleared on sendModel before the bundle is built; only the local
		// copy is used below.
		sendModel.setExchangeModel(null);
		Bundle bundle=new Bundle();
        bundle.putInt("SELECT_CITY_TYPE", sendModel.getCityType());
		bundle.putSerializable("SELECT_CITY_SINGLE", sendModel.getSelectedCity());
		 bundle.putBoolean("SELECT_CITY_TYPE_LEFT",sendModel.isSelectLeft());
		 if(exchangeModel != null){
			 CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(exchangeModel.getSenderResultModel());
	         builder.setJumpFirst(true).setJumpUrl(ActivityRouter.getInstance().getUrl(FlightCityListActivity.class)).setJumpBundle(bundle);
	         // This path needs the activity to be a CtripBaseActivityV2, or the cast throws.
	         ExchangeSender.send(builder.create(), null, (CtripBaseActivityV2) activity);
		 }
		 else{
			 intent.putExtras(bundle);
			 activity.startActivityForResult(intent, 4097);
		 }
	}
}
