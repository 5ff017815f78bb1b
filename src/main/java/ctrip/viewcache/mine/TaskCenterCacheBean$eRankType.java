package ctrip.viewcache.mine;

/**
 * 排行类型，本周，全部，历史
 * 
 */
public enum TaskCenterCacheBean$eRankType {
	/**
	 * Numeric values come from rankTypeEnumValue, not ordinal(). A new constant would map to 3.
	 */
	RankType_Week, RankType_All, RankType_History, RankType_HistoryAll
}
