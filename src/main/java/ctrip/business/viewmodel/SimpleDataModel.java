package ctrip.business.viewmodel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.util.LogUtil;

/**
 * 简单数据对象（包括：名称、代码、扩展、图片资源ID）框架基础数据类型
 * 
 */
public class SimpleDataModel extends CtripBusinessBean implements Cloneable {
	private static final long serialVersionUID = -6565334423103307386L;
	/** 代码 */
	private String code = "";
	/** 扩展信息 */
	private String extension = "";
	/** 名称 */
	private String name = "";

	/** 资源ID */
	private int resourceID = 0;

	/**
	 * Copies no field itself beyond what super.clone() does. If cloning throws, the exception is
	 * logged and null is returned, so callers must handle null.
	 */
	@Override
	public SimpleDataModel clone() {
		SimpleDataModel clodeObj = null;
		try {
			clodeObj = (SimpleDataModel) super.clone();
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}

		return clodeObj;
	}

	public String getCode() {
		return this.code;
	}

	public String getExtension() {
		return this.extension;
	}

	public String getName() {
		return this.name;
	}

	public int getResourceID() {
		return this.resourceID;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResourceID(int resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * Shows only the name. It is empty by default and null if setName(null) was called.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
