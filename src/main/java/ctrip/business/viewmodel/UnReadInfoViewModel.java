package ctrip.business.viewmodel;

import java.util.ArrayList;

/**
 * 未读消息信息页面ViewModel
 * 
 */
public class UnReadInfoViewModel {
	/** 我发起活动的未读评论数 */
	public int numOfUnreadActivityComments;
	/** 我参与的活动中活动评论的未读数量 */
	public int numOfUnreadActivityMessages;
	/** 未点评酒店数目 */
	public int unEvaluatedHotelNum;
	/** 未去旅程数目 */
	public int unTravelOrderNum;
	/** 未读低价提醒函数目 */
	public int unReadLowPriceMsgNum;
	/** 未读mainView上的信息，总数 */
	public int unReadMsgTotalNum;
	/** 未读订单动态总数 */
	public int myCtripUnReadMsgTotalNum;
	/** 未读未去旅程的总数 */
	public int myCtripUnTravelOrderNum;
	/** 未读未支付订单的总数 */
	public int myCtripUnpayOrderNum;
	/** 未读未点评订单 的总数 */
	public int myCtripUnCommentOrderNum;
	/** 未读订单总数 */
	public int myCtripAllOrderNum;
	/** 未读发票数 */
	public int myCtripInvoiceNum;
	/** 未读收藏数 */
	public int myCtripFavoriteNum;
	/** 未读攻略数 */
	public int myCtripTravelNum;
	/** 未读优惠券 */
	public int myCtripPromocodeNum;
	/** 未读航班动态数量 */
	public int unReadFlightBoardNum;
	/** 新消息 */
	public int newMessageCount;

	/** 待推送的消息列表 */
	@Deprecated
	public ArrayList<?> pushMessageList;

	/** 推送历史消息 */
	public ArrayList<PushMessageHistoryModel> pushMessageHistoryList;
	

	/**
	 * All counters start at 0. The deprecated pushMessageList stays null while
	 * pushMessageHistoryList starts as an empty list, so only the history list can be iterated
	 * without a null check.
	 */
	public UnReadInfoViewModel() {
		// The total is not derived from the other counters in this class; it holds only what is
		// assigned to it.
		unReadMsgTotalNum = 0;
		pushMessageList = null;
		unReadLowPriceMsgNum = 0;
		unEvaluatedHotelNum = 0;
		unReadFlightBoardNum =0;
		numOfUnreadActivityMessages = 0;
		numOfUnreadActivityComments = 0;
		unTravelOrderNum = 0;
		myCtripUnReadMsgTotalNum = 0;
		myCtripUnTravelOrderNum = 0;
		myCtripUnpayOrderNum = 0;
		myCtripUnCommentOrderNum = 0;
		myCtripAllOrderNum = 0;
		myCtripInvoiceNum = 0;
		myCtripFavoriteNum = 0;
		myCtripTravelNum = 0;
		myCtripPromocodeNum = 0;
		newMessageCount = 0;
		pushMessageHistoryList = new ArrayList<PushMessageHistoryModel>();
	}

}
