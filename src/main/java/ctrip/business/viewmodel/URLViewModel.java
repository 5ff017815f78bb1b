package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.util.LogUtil;

public class URLViewModel extends ViewModel implements Cloneable {
	private static final long serialVersionUID = 1L;
	public int item_ID;
	public String end_Time;
	public int moduleType;
	public String image_URL;
	public String start_Time;

	public URLViewModel() {
		this.moduleType = 0;
		this.item_ID = 0;
		this.image_URL = "";
		this.start_Time = "";
		this.end_Time = "";
	}

	/**
	 * Copies no field itself beyond super.clone(). If cloning is not supported, the error is
	 * logged and null is returned.
	 */
	@Override
	public URLViewModel clone() {
		URLViewModel clodeObj = null;
		try {
			clodeObj = (URLViewModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}

		return clodeObj;
	}
}
