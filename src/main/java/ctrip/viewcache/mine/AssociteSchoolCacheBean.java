/*
 * Holds the list of school suggestion models for a school suggestion list.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.model.sugSchoolModel;
import ctrip.base.BaseCacheBean;

import java.util.ArrayList;

/**
 * 学校联想的列表
 *
 */
public class AssociteSchoolCacheBean extends BaseCacheBean {
    public ArrayList<sugSchoolModel> associateSchoolList = new ArrayList<sugSchoolModel>();
}
