/*
 * Names a journal author by two optional strings, ctripUid and nickName, both empty until set.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记作者
 */
public class JournalAuthorModel extends CtripBusinessBean implements Cloneable {

	/**
	 * The uid is kept as text, not as a number.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String ctripUid = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String nickName = "";

	@Override
	public JournalAuthorModel clone() {
		return (JournalAuthorModel) super.clone();
	}
}
