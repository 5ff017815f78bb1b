/*
 * Holds a user's personal details, all marked required at indexes 0 to 7: birth date, age, star
 * sign code and name, enrolment year, degree code and name, and a signature. The constructor sets
 * the inherited realServiceCode. clone returns a shallow copy, or null after logging.
 * NewUserInforModel nests this class and calls this clone when it copies itself.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class PersonalInformtionModel extends CtripBusinessBean implements
		Cloneable {
	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 0)
	public String birth = "";

	/**
	 * Stored next to birth rather than computed from it. The class does nothing to keep the two
	 * consistent.
	 */
	@SerializeField(format = "", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 1)
	public int age = 0;

	/**
	 * 0:未设置，1:白羊，以此类推
	 */
	@SerializeField(format = "0:未设置，1:白羊，以此类推", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 2)
	public int starSign = 0;

	/**
	 * Text for the starSign code. Like degreeName for degree, it is an independent field that this
	 * class does not derive from the code.
	 */
	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 3)
	public String starName = "";

	@SerializeField(format = "", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 4)
	public int yearOfEnroll = 0;

	/**
	 * 0:本科;1:大专;2:硕士;3:博士;4：小学;5：初中;6：高中;7：其他
	 */
	@SerializeField(format = "0:本科;1:大专;2:硕士;3:博士;4：小学;5：初中;6：高中;7：其他", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 5)
	public int degree = 0;

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 6)
	public String degreeName = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 7)
	public String signiture = "";

	public PersonalInformtionModel() {
		realServiceCode = "80000405";
	}

	@Override
	public PersonalInformtionModel clone() {
		PersonalInformtionModel personalInformtionModel = null;
		try {
			personalInformtionModel = (PersonalInformtionModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return personalInformtionModel;
	}
}
