/*
 * Keeps one shared instance of the travel card state: the card list, analysed cards, newly added
 * cards, the card being inserted and the time of the last list request. getInstance creates it on
 * the first call and returns that same object afterwards. The lookups find a card in
 * userActionList by matching smartTripID and take the first match.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.model.TravelOrderInformationModel;
import ctrip.business.viewmodel.AddTravelCardViewModel;
import ctrip.business.viewmodel.AnalysisTravelViewModel;
import ctrip.business.viewmodel.TravelCardLocationViewModel;

import java.util.ArrayList;

/**
 * =====================
 * 行程卡缓存
 * =====================
 */

public class MyTravelListCacheBean extends BaseCacheBean {
    /**
     * Set on the first getInstance call and reused after that.
     */
    private static MyTravelListCacheBean instance = null;

    /**
     * 上次的"我的行程请求"时间戳
     */
    public long lastUserActionListSendTime = 0;
    /**
     * [我的行程]中的最后一个字段
     */
    public TravelCardLocationViewModel travelCardLocation = new TravelCardLocationViewModel();
    /**
     * 刚识别到新行程卡，并且正在进行必要的处理（将数据添加到[我的行程]中）
     */
    public AddTravelCardViewModel insertNewCard = null;
    /**
     * 保存分析过的行程卡总数组
     */
    public ArrayList<AnalysisTravelViewModel> analysisTravelInfoList = new ArrayList<AnalysisTravelViewModel>();
    /**
     * 行程卡中新增卡片 （本地 推送 刷新列表时）
     */
    public ArrayList<TravelOrderInformationModel> userActionList = new ArrayList<TravelOrderInformationModel>();
    public ArrayList<TravelOrderInformationModel> addNewCardList = new ArrayList<TravelOrderInformationModel>();
    /**
     *  是否是 可添加新行程卡
     */
    public String analysisAddResult = "";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MyTravelListCacheBean() {

    }

    public static MyTravelListCacheBean getInstance() {
        if (instance == null)
            instance = new MyTravelListCacheBean();
        return instance;
    }

    /**
     * SmartTripID用来在行程列表中选择刚添加的行程卡
     */
    public TravelOrderInformationModel getLastAddSmartTripTravelOrderInformation() {
        // Stays null when no card is being inserted, when the list is null or empty, or when no
        // entry shares its smartTripID.
        TravelOrderInformationModel resultModel = null;
        if ((insertNewCard != null) && (this.userActionList != null) && (this.userActionList.size() != 0)) {
            for (int i = 0; i < this.userActionList.size(); i++) {
                if (this.userActionList.get(i).smartTripID == insertNewCard.smartTripID) {
                    resultModel = this.userActionList.get(i);
                    break;
                }
            }
        }
        return resultModel;
    }

    /**
     * 获取最近一个添加到本地的行程卡的index
     *
     * @return 成功后才可以选中对应的TravelCard，如果返回-1就不要操作了
     */
    public int getLastAddSmartTripTravelOrderInformationIndex() {
        // insertNewCard is passed as a TravelOrderInformationModel, so AddTravelCardViewModel must
        // be one of its subtypes; a null insertNewCard gives -1.
        return getTripTravelOrderIndex(insertNewCard);
    }

    /**
     * 获取行程卡 在列表中的索引
     */
    public int getTripTravelOrderIndex(TravelOrderInformationModel order) {
        if (order == null) return -1;
        // Stays -1 when the list is null or empty or nothing matches; otherwise this is the first
        // matching index, so smartTripIDs [5, 9, 9] searched for 9 give 1.
        int resultIndex = -1;
        if ((this.userActionList != null) && (this.userActionList.size() != 0)) {
            for (int i = 0; i < this.userActionList.size(); i++) {
                if (this.userActionList.get(i).smartTripID == order.smartTripID) {

                    resultIndex = i;
                    break;
                }
            }
        }
        return resultIndex;
    }

}
