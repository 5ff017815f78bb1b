package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * 旅游卡位置业务对象
 * 
 */
public class TravelCardLocationViewModel extends ViewModel {
	/** 消息编号 */
	public String messageID;
	/** 订单号 */
	public String orderID;
	public int orderType;
	/** 关键字段 */
	public String keyword;
	/** 渠道标识 */
	public String sourceCode;

	/**
	 * Every string starts empty and orderType starts at 0, so no field is null before being
	 * filled.
	 */
	public TravelCardLocationViewModel() {
		this.orderType = 0;
		this.orderID = "";
		this.keyword = "";
		this.messageID = "";
		this.sourceCode = "";
	}
}
