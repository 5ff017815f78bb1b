package ctrip.android.view.voip.util;

/**
 * Constant codes passed to and from the SIP layer, plus property file names and keys. Listener
 * types use 0 to 3 and call states use 4 to 13, so the two groups never share a value. Call states
 * skip 8 and 11. Each property key string equals its constant name, so the keys in the properties
 * files must be spelled exactly the same.
 */
public class CtripSipConstantValue {
  // Log 日志监听 CallBack 方法标记
  public static final int CTRIP_LOG_LISTENER_TYPE = 0;
  // Register 事件监听 CallBack 方法标记
  public static final int CTRIP_REGISTER_LISTENER_TYPE = 1;
  // Call 事件监听 CallBack 方法标记
  public static final int CTRIP_CALL_LISTENER_TYPE = 2;
  // Media 事件监听 CallBack 方法标记
  public static final int CTRIP_MEDIA_LISTENER_TYPE = 3;
  // Call 状态：正在尝试
  public static final int CTRIP_CALL_TRYING = 4;
  // Call 状态：等待中
  public static final int CTRIP_CALL_WAITING = 5;
  // Call 状态：通话中
  public static final int CTRIP_CALL_INCALLING = 6;
  // Call 状态：保持
  public static final int CTRIP_CALL_HOLDON = 7;
  // Call 状态：出错
  public static final int CTRIP_CALL_ERROR = 9;
  // Call 状态：结束
  public static final int CTRIP_CALL_END = 10;
  // Call 状态：超时
  public static final int CTRIP_CALL_TIME_OUT = 12;
  // Call 状态：呼叫中超时
  public static final int CTRIP_CALLING_TIME_OUT = 13;
  // SDK 默认配置文件
  public static final String DEFAULT_CONFIG_PATH = "ctrip_config.properties";
  // 默认 SIP 属性文件
  public static final String DEFAULT_FILE_PATH = "ctrip_sip.properties";
  // 配置文件key:user_name 字段
  public static final String USER_NAME = "USER_NAME";
  // 配置文件key:password 字段
  public static final String PASSWORD = "PASSWORD";
  // 配置文件key:domain 字段
  public static final String DOMAIN = "DOMAIN";
  // 配置文件key:proxy 字段
  public static final String PROXY = "PROXY";
  // 配置文件key:realm 字段
  public static final String REALM = "REALM";
  // 配置文件key:realm orig 字段
  public static final String REALM_ORIG = "REALM_ORIG";
  // 配置文件key:use stun 字段
  public static final String PREF_STUN = "PREF_STUN";
  // 配置文件key:stun server 字段
  public static final String PREF_STUN_SERVER = "PREF_STUN_SERVER";
  // 配置文件key:stun server port 字段
  public static final String PREF_STUN_SERVER_PORT = "PREF_STUN_SERVER_PORT";
  // 配置文件key:audio sample rate 字段
  public static final String AUDIO_SAMPLE_RATE = "AUDIO_SAMPLE_RATE";
  // 配置文件key:audio port 字段
  public static final String AUDIO_PORT = "AUDIO_PORT";
  // 配置文件key:dtmf_avp 字段
  public static final String DTMF_AVP = "DTMF_AVP";
  // 配置文件key:audip type 字段
  public static final String AUDIP_TYPE = "AUDIP_TYPE";
  // 配置文件key:domain_port 字段
  public static final String DOMAIN_PORT = "DOMAIN_PORT";
  // 配置文件key:proxy_port 字段
  public static final String PROXY_PORT = "PROXY_PORT";
  // 配置文件key:protocol 字段
  public static final String PROTOCOL = "PROTOCOL";
  // 配置文件key:expires 字段
  public static final String EXPIRES = "EXPIRES";
}
