package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.util.LogUtil;

/**
 * 设置缓存同步对象
 * 
 */
public class SystemParamSyncViewModel extends ViewModel implements Cloneable {
	private static final long serialVersionUID = 8242669281645235527L;
	/** 业务字段 */
	public String businessType;
	/** 数据代码 */
	public String dataCode;
	/** 数据哈希值 */
	public String datahashCode;
	/** 数据类型 */
	public String dataType;
	/** 数据适用平台 */
	public String dataPlatform;
	/** 下载数据地址 */
	public String downLoadURL;
	/** 增量数据版本号 */
	public int incrementDataVersion;

	/**
	 * Every string starts empty and the version starts at 0, so none is null before a sync fills
	 * them.
	 */
	public SystemParamSyncViewModel() {
		this.downLoadURL = "";
		this.datahashCode = "";
		this.dataCode = "";
		this.dataPlatform = "";
		this.dataType = "";
		this.businessType = "";
		this.incrementDataVersion = 0;
	}

	/**
	 * Copies no field beyond super.clone(). Returns null after logging if cloning is not
	 * supported.
	 */
	@Override
	public SystemParamSyncViewModel clone() {
		SystemParamSyncViewModel clodeObj = null;
		try {
			clodeObj = (SystemParamSyncViewModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}

		return clodeObj;
	}
}
