/*
 * Lets the user switch insurance on or off for an order kept in a shared order cache bean, and can
 * open an explanation screen. setOrderCacheBean should run before the view is created, because
 * setupViews reads the insurance model and the starting state copied from the bean. If it does
 * not, the switch starts unchecked and the remark is null. Toggling the switch only changes a
 * local flag. That flag is written back to the bean when the title button is clicked and a
 * listener is set, while a logo click restores the value captured in setOrderCacheBean.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.hotel.common.view.HotelTextTipActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelInsurancesInformationViewmModel;

public class HotelInsuranceFragment extends CtripBaseFragmentV2 implements View.OnClickListener ,
	CompoundButton.OnCheckedChangeListener , CtripTitleView.OnTitleClickListener{
	
	
	private BaseHotelOrderCacheBean orderCacheBean;
	private CtripSettingSwitchBar switchBar;
	private CtripTitleView titleView;
	private TextView illustrateText;
	private TextView illustrateButton;
	private HotelInsurancesInformationViewmModel insuranceModel;
	/**
	 * Pending choice shown by the switch; the bean's hasInsurances is not changed until
	 * onButtonClick.
	 */
	private boolean insuranceChecked;
	private String remark;
	/**
	 * Snapshot of the bean's value at setOrderCacheBean time, used by onLogoClick to undo any
	 * write.
	 */
	private boolean originalHasInsurances;

	private VoidCallback listener;
	
	
	public static HotelInsuranceFragment newInstance(Bundle extras) {
		HotelInsuranceFragment hotelInsuranceFrag = new HotelInsuranceFragment();
		hotelInsuranceFrag.setArguments(extras);
		return hotelInsuranceFrag;
	}
	
	/**
	 * Needs the views found in onCreateView. The checked state is set before this fragment
	 * registers as the listener, so the starting value is not logged as a user toggle.
	 */
	private void setupViews() {

		if (insuranceModel != null) {
			illustrateText.setText(insuranceModel.insurancesButtonRemark);
			remark = insuranceModel.insurancesRemark;
		}
		titleView.setOnTitleClickListener(this);
		illustrateButton.setOnClickListener(this);
		switchBar.setSwitchChecked(insuranceChecked);
		switchBar.setOnCheckdChangeListener(this);
	}
	
	public void setInsuranceListener(VoidCallback listener){
		this.listener = listener;
	}

	public void setOrderCacheBean(BaseHotelOrderCacheBean orderCacheBean) {
		this.orderCacheBean = orderCacheBean;
		// For example, if the bean has hasInsurances true and the user turns it off and confirms,
		// the bean becomes false, but originalHasInsurances stays true for a later logo click.
		insuranceModel = orderCacheBean.insuranceItemModel;
		insuranceChecked = orderCacheBean.listOfExpensesModel.hasInsurances;
		originalHasInsurances = orderCacheBean.listOfExpensesModel.hasInsurances;
	}

	@Override
	public void onButtonClick(View v) {
		if (listener != null) {
			// The choice reaches the bean only when a listener is registered; with no listener the
			// click leaves the bean untouched.
			orderCacheBean.listOfExpensesModel.hasInsurances = insuranceChecked; 
			listener.onComplete();
		}
		
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		insuranceChecked = isChecked;
		if (insuranceChecked) {
			CtripActionLogUtil.logCode("c_insurance_open");
		}else {
			CtripActionLogUtil.logCode("c_insurance_close");
		}
	}

	@Override
	public void onClick(View arg0) {
		CtripActionLogUtil.logCode("c_insurance_instruction");
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setClass(getActivity(), HotelTextTipActivity.class);
		// The remark text goes to the tip screen under the key "HotelTextTipFragment", with the
		// localized illustration string as its title.
		bundle.putString("HotelTextTipFragment", remark);
		bundle.putString("TIPTITLE", getResources().getString(R.string.hotel_insuracne_illustrate));
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	@Override
	public void onTitleClick(View arg0) {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root layout parameters are not applied against
		// the container.
		View rootView = inflater.inflate(
				R.layout.hotel_cancel_insurace, null);
		titleView = (CtripTitleView) rootView
				.findViewById(R.id.insurance_title);
		illustrateText = (TextView) rootView
				.findViewById(R.id.cancel_insuracne_illustrate_text);
		illustrateButton = (TextView) rootView
				.findViewById(R.id.cancel_insuracne_illustrate_btn);
		switchBar = (CtripSettingSwitchBar) rootView
				.findViewById(R.id.hotel_cancel_insurance_swtichbar);
		setupViews();
		return rootView;
	}

	@Override
	public void onLogoClick(View arg0) {
		// Puts back the value saved in setOrderCacheBean, dropping whatever onButtonClick may have
		// written.
		orderCacheBean.listOfExpensesModel.hasInsurances = originalHasInsurances;
	}

}
