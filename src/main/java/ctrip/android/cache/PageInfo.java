package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

public class PageInfo {
	public PageInfo(String name) {
		this.name = name;
		if (EncodeUtil.classVerify)
			System.out.println(ClassLoadVerifyPatch.class);
	}

	/**
	 * Comma-separated page names; each name is registered for this page.
	 */
	public String name;

	/** activity type */
	public String type;

	/** control class for the Android platform */
	public NameEntry controlClass;

	/**
	 * Filled from AuthSetting and ShowSetting. Package access lets PageConfigLoader set them and
	 * copy them into ActivityInfoModel.
	 */
	protected TextValue authSetting;
	protected ShowSetting showSetting;

	public ActionConfig sender;

	public CacheBeanInfo cacheBean;

	public PageCacheConfig urls;
}
