/*
 * Holds temporary-order flags, an order id and a description. All flags start false except the
 * name and gender change flags, which start true; the id starts at 0 and the text starts empty.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

public class IntFlightTempOrderViewModel extends ViewModel {

	public boolean isTempOrder;
	public boolean isShowTempOrderBtn;
	public boolean isCanBeTempOrderWhenOut;
	public boolean isPassengerNameCanChange;
	public boolean isPassengerGenderCanChange;
	public long tempOrderID;
	public String tempOrderDesc;

	public IntFlightTempOrderViewModel() {
		this.isTempOrder = false;
		this.isShowTempOrderBtn = false;
		this.isCanBeTempOrderWhenOut = false;
		this.isPassengerNameCanChange = true;
		this.isPassengerGenderCanChange = true;
		this.tempOrderID = 0;
		this.tempOrderDesc = "";
	}

}
