/*
 * Reply to the school search under service code "80000801": a result flag, an optional message and
 * a list of sugSchoolModel entries. clone() shallow-copies the object and then assigns the list
 * ListCopier.copy returns, in place of the reference super.clone() carried over.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.sugSchoolModel;

import java.util.ArrayList;

/**
 * 搜索学校
 *
 */
public class SuggestSchoolResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Format text: 0 success, 1 failure.
	 */
	@SerializeField( format = "0：成功;1：失败", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	@SerializeField(format = "", index = 2, require = true, type = SerializeType.List, serverType = "sugSchool")
	public ArrayList<sugSchoolModel> suggestSchoolList = new ArrayList<sugSchoolModel>();

	public SuggestSchoolResponse() {
    	super();
    	realServiceCode = "80000801";
    }

	public SuggestSchoolResponse clone() {
		SuggestSchoolResponse myClone = null;
		try {
			myClone = (SuggestSchoolResponse) super.clone();
			// An exception here is only logged, so the caller receives the shallow clone that
			// still holds this object's list.
			myClone.suggestSchoolList = ListCopier.copy(suggestSchoolList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
