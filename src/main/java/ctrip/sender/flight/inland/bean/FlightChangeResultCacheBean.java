/*
 * Most of its fields are set by FlightChangeListCacheBean.saveViewData. The ones that method does
 * not set are names, totalPrice, isCharge and currChangeItem.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.RelevanceOrderInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;

import java.util.List;

/**
 * 国内机票_改签结果页缓存参数
 *
 */
public class FlightChangeResultCacheBean extends BaseCacheBean {

    public long orderId;

    public String names;

    // 总计费用
    public PriceType totalPrice;

    /* 申请结果页几种状态：操作已完成或已申请，费用扣款成功 */
    public boolean isCharge;

    public String departCity;

    public String arriveCity;

    /**
     * Defaults to TripTypeEnum.NULL until the list bean copies its value in.
     */
    public TripTypeEnum tripType = TripTypeEnum.NULL;

    public int segmentId;

    public boolean isShowContinueChange;

    public BasicPassengerTypeEnum ticketType;

    public List<RelevanceOrderInformationModel> relativeOrders;

    public String resultMessage;

    public FlightChangeViewModel currChangeItem;

}
