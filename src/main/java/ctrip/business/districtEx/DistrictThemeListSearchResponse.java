/*
 * Response bean for a district's theme list. It holds two count-and-list pairs, one for
 * DistrictThemeItemModel themes and one for SpecialSubjectItemModel special subjects, under the
 * request's service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictThemeItemModel;
import ctrip.business.districtEx.model.SpecialSubjectItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 主题列表的响应类
 */
public class DistrictThemeListSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The count is sent as its own Int4 field, beside themeList.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int themeCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "DistrictThemeItem")
	public ArrayList<DistrictThemeItemModel> themeList;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int specialSubjectCount = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.List, serverType = "SpecialSubjectItem")
	public ArrayList<SpecialSubjectItemModel> specialSubjectList;

	public DistrictThemeListSearchResponse() {
		realServiceCode = "21071001";
		// Both lists start empty, so neither is null on a new response.
		themeList = new ArrayList<DistrictThemeItemModel>();
		specialSubjectList = new ArrayList<SpecialSubjectItemModel>();
	}

	@Override
	public DistrictThemeListSearchResponse clone() {
		DistrictThemeListSearchResponse bean = (DistrictThemeListSearchResponse) super.clone();
		// Each list gets its own ListCopier.copy call; a list added later needs the same line, or
		// the clone keeps whatever super.clone() gave it.
		bean.themeList = ListCopier.copy(this.themeList);
		bean.specialSubjectList = ListCopier.copy(this.specialSubjectList);
		return bean;
	}
}
