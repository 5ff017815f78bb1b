/*
 * Response bean for voice search: an int resultCode at index 0 and a result message at index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 语音搜索的响应类（resultCode 1 为失败）
 */
public class VoiceSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int resultCode = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public VoiceSearchResponse() {
		// This code sits in the 301 group with the order cancel beans, not in the 303 group.
		realServiceCode = "30100301";
	}

	@Override
	public VoiceSearchResponse clone() {
		return (VoiceSearchResponse) super.clone();
	}
}
