package ctrip.business.controller;

import ctrip.business.comm.CommConfig;

/**
 * Server endpoints. The production addresses live in the config source. The test server is a
 * setting: the system property {@code ctrip.server} ("host:port"), read at start by
 * {@link #loadServerSetting()}; when it is set the app runs in the test environment against it.
 */
public class CtripConfig {
    /** port of the pooled long connections */
    public static int PORT = 443;
    /** port of the short connections to the hot servers */
    public static int shortHotPort = 443;
    public static int shortHotPortForPayment = 443;

    public static String SERVER_IP_TEST = "";
    public static int PORT_TEST = 0;
    public static String PAYMENT_IP_TEST = "";
    public static int PAYMENT_PORT_TEST = 0;

    static {
        loadServerSetting();
    }

    /** Points the test server addresses at the {@code ctrip.server} setting, if there is one. */
    public static void loadServerSetting() {
        String setting = System.getProperty("ctrip.server", "");
        int colon = setting.lastIndexOf(':');
        if (colon > 0) {
            SERVER_IP_TEST = setting.substring(0, colon);
            PORT_TEST = Integer.parseInt(setting.substring(colon + 1));
        } else {
            SERVER_IP_TEST = "";
            PORT_TEST = 0;
        }
        PAYMENT_IP_TEST = SERVER_IP_TEST;
        PAYMENT_PORT_TEST = PORT_TEST;
    }

    /** True when a test server is set. */
    public static boolean hasTestServer() {
        return SERVER_IP_TEST.length() > 0;
    }

    public static boolean isProductEnv() {
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        return source == null || source.getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
    }
}
