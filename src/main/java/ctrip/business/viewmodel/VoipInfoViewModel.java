package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.basic.CustomerVOIPSearchResponse;
import ctrip.business.other.model.NetQuantitySettingModel;
import ctrip.business.util.LogUtil;

import java.util.HashMap;

/**
 * VoIP设置更新
 * 
 */
public class VoipInfoViewModel extends ViewModel {
	/** VoIP账号 */
	public String voipID;
	/** VoIP密码 */
	public String voipPassword;
	/** 是否打开VoIP支持 */
	public boolean isOpenVOIP;
	/** 呼叫的电话 */
	public String callToNumber;
	/** VoIP版本 */
	public int version;
	/** 是否进行服务器设置同步 */
	public boolean isServerCheck;
	/** 是否进行VoIP呼叫 */
	public boolean isVoipCall;
	/** 序列化成String的Model字符串 */
	public String VoipJsonString;
	/** 采样周期 */
	public int cPUDuration;
	/** 错误率 */
	public int errorRate;
	/** 抖动上限值 */
	public int jitterCeiling;
	/** 抖动下限值 */
	public int jitterFloor;
	/** ip探测的次数 */
	public int jitterCount;
	/** 丢包率 */
	public int lostRate;
	/** tcp时延 */
	public int tCPDelay;
	/** udp发送包的次数 */
	public int uDPCount;
	/** udp发送探测包时延 */
	public int uDPDelay;
	/** udp发送包间隔 */
	public int uDPInterval;
	/** udp发送包大小 */
	public int uDPLength;
	/** wifi网络信号强度 */
	public int wifi;
	/** 网络质量设置Model */
	public NetQuantitySettingModel netQuantitySettingModel;
	
	/** 编解码优先级 */
	public int codecPriority;
	
	/**
	 * Static, so every instance shares one map. A put through any instance shows up in
	 * getVoipMap() on all of them.
	 */
	private static HashMap<String, CustomerVOIPSearchResponse> voipMap = new HashMap<String, CustomerVOIPSearchResponse>();
	
	public VoipInfoViewModel() {
		this.voipID = "";
		this.voipPassword = "";
		this.callToNumber = "";
		this.isOpenVOIP = false;
		this.netQuantitySettingModel = new NetQuantitySettingModel();
		this.version = 0;
		this.codecPriority = 0;
		this.isServerCheck = false;
		this.isVoipCall = false;
		this.VoipJsonString = "";
		this.cPUDuration = 0;
		this.errorRate = 0;
		this.jitterCeiling = 0;
		this.jitterFloor = 0;
		this.jitterCount = 0;
		this.lostRate = 0;
		this.tCPDelay = 0;
		this.uDPCount = 0;
		this.uDPDelay = 0;
		this.uDPInterval = 0;
		this.uDPLength = 0;
		this.wifi = -91;
	}

	/**
	 * Copies no field beyond super.clone(). The static voipMap is shared with the copy as with
	 * every instance. Returns null after logging on failure.
	 */
	@Override
	public VoipInfoViewModel clone() {
		VoipInfoViewModel clodeObj = null;
		try {
			clodeObj = (VoipInfoViewModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}

		return clodeObj;
	}
	
	/**
	 * Returns the shared static map itself, not a copy, so changes by the caller affect every
	 * instance.
	 */
	public HashMap<String, CustomerVOIPSearchResponse> getVoipMap() {
		return voipMap;
	}
	
	/**
	 * Stores the result of model.clone() under key, not model itself, so model must not be null.
	 * An existing entry for the key is replaced.
	 */
	public void putVoipInfoToMap(String key, CustomerVOIPSearchResponse model) {
		// Recreates the shared map if it was set to null.
		if (voipMap == null) {
			voipMap = new HashMap<String, CustomerVOIPSearchResponse>();
		}
		if (voipMap.containsKey(key)) {
			voipMap.remove(key);
		}
		
		voipMap.put(key, model.clone());
	}
}
