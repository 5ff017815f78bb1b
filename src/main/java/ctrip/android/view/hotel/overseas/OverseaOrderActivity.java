/*
 * Hosts the overseas order fragment on a payment-capable screen and decides what the back key
 * does. When the order fragment is visible, back leaves at once only if the fragment is leaving
 * and the user has not interacted. In every other case it shows a confirmation dialog tagged
 * "Hotel_Order_Back", whose positive button calls handleBack. handleBack sends a price-change
 * broadcast if the fragment flagged one, then finishes. onActivityResult sends payment results,
 * phone-area choices and invoice-type choices to the right place by request code.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.view.hotel.inland.fragment.HotelOrderInvoiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.util.LogUtil;

public class OverseaOrderActivity extends PayForOrderBaseActivity implements DialogButtonListener2{
	private OverseaOrderFragment orderFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order_home);
		// Kept as a field because the back handling, handleBack, getFragmentTag and
		// onActivityResult all read this same fragment.
		orderFragment = OverseaOrderFragment.newInstance(getIntent().getExtras());
		if(getSupportFragmentManager() != null){
			FragmentHelper.addFragment(getSupportFragmentManager(), 
					orderFragment, orderFragment.getTagName());
		}
	}
	
	private void showBackDialog(){
		Resources res = getResources();
		showDialog(CtripDialogType.EXCUTE, "Hotel_Order_Back" , this.getString(R.string.cancel),
				this.getString(R.string.order_back), res.getString(R.string.hotel_order_leave_tip), "",true, true);
	}
	
	/**
	 * Button texts are set only for EXCUTE dialogs, so SINGLE dialogs ignore leftText and
	 * rightText. This activity receives the button callbacks.
	 */
	private void showDialog( CtripDialogType type , String tag,
			String leftText , String rightText , String message , String title ,
			boolean back , boolean touchSpace  ){
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(type , tag );
		if(type == CtripDialogType.EXCUTE){
			builder.setPostiveText(rightText).
			setNegativeText(leftText);
		}
		builder.setDialogContext(message);
		builder.setDialogTitle(title).
			setBackable(back).
			setSpaceable(touchSpace);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getSupportFragmentManager(), model , null, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			// Defaults to 0 when the extra is absent; the phone and invoice cases both use it.
			int index = data.getIntExtra("current_index", 0);
			switch( requestCode ){
			case 10:
				LogUtil.e("onActivityResult() +++");
				 String result_string = data.getExtras().getString("pay_result");
				 // A "success" result triggers nothing here; "fail" and "cancel" each show a
				 // single-button dialog with its own tag, and any other value shows nothing.
				 if ("success".equalsIgnoreCase(result_string)) {
					 
				 } else if ("fail".equalsIgnoreCase(result_string)) {
					 showDialog(CtripDialogType.SINGLE, "pay_error_1", "", "", this.getString(R.string.hotel_order_pay_failed), "", true, true);
				 } else if ("cancel".equalsIgnoreCase(result_string)) {
					 showDialog(CtripDialogType.SINGLE, "pay_erro_2", "", "", this.getString(R.string.hotel_order_cancel_pay), "", true, true);
				 }
				 LogUtil.e("onActivityResult()  finish+++");
				break;
			case 1003:
				// Index 0 passes true to setPhoneArea; any other index passes false.
				orderFragment.contactPhoneBar.setPhoneArea(index == 0);
				break;
			case 1004:
				// The invoice fragment is found by the tag "HOTEL_INVOICE_FRAG" and given the
				// chosen index.
				HotelOrderInvoiceFragment invoiceFrag = (HotelOrderInvoiceFragment) getSupportFragmentManager().findFragmentByTag(
						"HOTEL_INVOICE_FRAG");
				invoiceFrag.selectInvoiceType(index);
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected String getActionPrefix(){
		return null;
	}
	
	@Override
	public void finishCurrentActivity(){
		super.finishCurrentActivity();
	}

	protected String getFragmentTag() {
		return orderFragment.getTagName();
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The tag is matched ignoring case; positive clicks on the payment dialogs fall through
		// and do nothing.
		if(tag.equalsIgnoreCase("Hotel_Order_Back")){
			handleBack();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true so every back path handled here reports the key as used; only the super
		// calls can change it.
		boolean handeled = true;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if(orderFragment != null && orderFragment.isVisibleToUser()){
				if(orderFragment.isLeaving){
					if(orderFragment.isInteracted){
						showBackDialog();
					}else{
						this.handleBack();
					}
				}else{
					showBackDialog();
				}	
			}else if (!onPayPageBackEvent()) { 
				handeled = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			handeled = super.onKeyDown(keyCode, event);
			break;
		}
		return handeled;
	}

	private void handleBack(){
		// The broadcast goes out before finishing, so the broadcast is sent while the activity is
		// still alive.
		if(orderFragment != null && orderFragment.isPriceChanged ){
			orderFragment.sendPriceChangeBroadcast();
		}
		this.finishCurrentActivity();
	}
	
	@Override
	public void onNegtiveBtnClick(String arg0) {
		
	}
}
