/*
 * Handles the relocate click by logging the action. If location services are enabled for the
 * application, it then requests a fresh location. Otherwise it shows a single-button dialog saying
 * location is unavailable and marks the locate as failed.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.location.LocationHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel$CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;

class HotelListFragment2$17 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$17(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		CtripActionLogUtil.logCode("c_relocate");
		this$0.logKeywordCheck("HO11011", "HO21009");
		if(LocationHelper.isLocationEnabled(CtripBaseApplication.getInstance())){
			this$0.requestLocation();
		}else{
			String title = this$0.getString(R.string.location_unable);
			// The builder gets an empty string as its second argument; the title, body and single
			// button text all come from string resources.
			CtripDialogExchangeModel$CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel$CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
			builder.setDialogTitle(title)
			.setDialogContext(this$0.getString(R.string.location_unable_content))
			.setSingleText(this$0.getString(R.string.yes_i_konw));
			CtripDialogExchangeModel dialogModel = builder.creat();
			// The fragment itself is passed along with its activity, which must be a
			// CtripBaseActivityV2 for the cast to succeed.
			DialogHelper2.showDialogFragment(this$0.getFragmentManager(), dialogModel, this$0, (CtripBaseActivityV2) this$0.getActivity());
			this$0.locationHelper.onLocateFailed();
		}
	}
}//内部类
