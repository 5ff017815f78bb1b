/*
 * Declares static native methods that are called through JNI. Every member is a native
 * declaration, so this class holds no Java-side state, checks or ordering logic of its own. Their
 * names cover setting up, registering, placing, holding, hanging up and querying calls.
 */
package ctrip.android.view.voip.util;

/**
 * There are no fields or instance methods, so the class only groups these static calls under one
 * name.
 */
public class ctrip_appJNI {
    public final static native int init(String jarg0, int jarg1, int jarg2,
                                        int jarg3, String jarg4);

    public final static native int acc_get_default();

    public final static native int add_account(String jarg0, String jarg1,
                                               String jarg2, String jarg3, String jarg4);

    public final static native int make_call(String jarg0, String jarg1,
                                             String jarg2);

    public final static native void setCodecPriority(int jarg0);

    public final static native void start_echo_test(int jarg0, int jarg1,
                                                    int jarg2, int jarg3, String jarg4, int jarg5);

    public final static native void hangup();

    public final static native void destroy();

    public final static native void hold();

    public final static native void unHold();

    public final static native void send_dtmf(String jarg0);

    /**
     * Returns a String built on the native side; its format is not defined in Java.
     */
    public final static native String getcallinfo(String jarg0);

    public final static native void setcallback();

    public final static native void register_thread();

    public final static native int re_reg();

    public final static native int un_reg();
}
