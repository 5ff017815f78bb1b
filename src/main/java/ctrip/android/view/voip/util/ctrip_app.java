/*
 * Static facade in which every method passes its arguments unchanged to the ctrip_appJNI method of
 * the same name and returns that method's result. It covers setup, callback wiring, account
 * registration, calls, hold, hangup, DTMF digits, an echo test and call info lookup.
 */
package ctrip.android.view.voip.util;

public class ctrip_app {

	public static int init(String arg0, int arg1, int arg2, int arg3, String arg4) {
		return ctrip_appJNI.init(arg0, arg1, arg2, arg3, arg4);
	}

	public static void setcallback() {
		ctrip_appJNI.setcallback();
	}

	public static void destroy() {
		ctrip_appJNI.destroy();
	}

	public static int add_account(String user_name, String password, String domain, String protocol, String expires) {
		return ctrip_appJNI.add_account(user_name, password, domain, protocol, expires);
	}
	
	public static int re_reg() {
		return ctrip_appJNI.re_reg();
	}
	
	public static int un_reg() {
		return ctrip_appJNI.un_reg();
	}

	public static int acc_get_default() {
		return ctrip_appJNI.acc_get_default();
	}

	/**
	 * The account index is a String here, while acc_get_default returns an int, so that value has
	 * to be converted before it is passed.
	 */
	public static int make_call(String sip_url, String from_hdr, String acc_idx) {
		return ctrip_appJNI.make_call(sip_url, from_hdr, acc_idx);
	}

	public static void hold() {
		ctrip_appJNI.hold();
	}

	public static void unHold() {
		ctrip_appJNI.unHold();
	}

	public static void hangup() {
		ctrip_appJNI.hangup();
	}

	public static void send_dtmf(String digits) {
		ctrip_appJNI.send_dtmf(digits);
	}

	public static void register_thread() {
		ctrip_appJNI.register_thread();
	}

	public static void start_echo_test(int duration, int microphone_volume, int use_speaker, int sample_rate,
			String dll_file, int codec) {
		ctrip_appJNI.start_echo_test(duration, microphone_volume, use_speaker, sample_rate, dll_file, codec);
	}

	public static String getcallinfo(String flag) {
		return ctrip_appJNI.getcallinfo(flag);
	}
}
