/*
 * Holds task center activity models and a list of activity data from which rank entries are
 * filtered. rankListByRankType keeps activities whose activityType equals activeType and collects
 * their rank entries whose rankType equals the code from rankTypeEnumValue.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.model.RankInfoModel;
import ctrip.business.youth.model.SummerActivityInfoModel;
import ctrip.base.BaseCacheBean;

import java.util.ArrayList;

/**
 * 任务中心cache bean
 *
 */
public class TaskCenterCacheBean extends BaseCacheBean {
	
	public SummerActivityInfoModel eredarInfo = new SummerActivityInfoModel();
	
	public SummerActivityInfoModel priaseCrazyInfo = new SummerActivityInfoModel();
	
	public SummerActivityInfoModel shandowCaptureInfo = new SummerActivityInfoModel();
	
	public SummerActivityInfoModel priaseCrazySecondInfo = new SummerActivityInfoModel();
	
	public ArrayList<SummerActivityInfoModel> activeDataList = new ArrayList<SummerActivityInfoModel>();
	
	/**
	 * Returns a new list, empty when nothing matches; for example, RankType_History with
	 * activeType 5 collects entries with rankType 2 from every activity of type 5.
	 */
	public ArrayList<RankInfoModel> rankListByRankType(eRankType rankType, int activeType) {
		ArrayList<RankInfoModel> rankList = new ArrayList<RankInfoModel>();
		for (SummerActivityInfoModel signalActivieModel : activeDataList) {
			if (signalActivieModel.activityType == activeType) {
				for (RankInfoModel rankModel: signalActivieModel.rankInfoList) {
					if (rankTypeEnumValue(rankType) == rankModel.rankType) {
						rankList.add(rankModel);
					}
				}
			} 
		}
		return rankList;
		
	}
	/**
	 * Maps Week, All and History to 0, 1 and 2; RankType_HistoryAll and a null argument both fall
	 * through to 3.
	 */
	public int rankTypeEnumValue(eRankType rankType) {
	    if (rankType == eRankType.RankType_Week) {
	    	return 0;
		} else if (rankType == eRankType.RankType_All) {
			return 1;
		} else if (rankType == eRankType.RankType_History) {
			return 2;
		} else {
			return 3;
		}
    }

	/**
	 * 排行类型，本周，全部，历史
	 * 
	 */
	public enum eRankType {
		RankType_Week, RankType_All, RankType_History, RankType_HistoryAll
	}
}
