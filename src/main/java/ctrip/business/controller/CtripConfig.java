package ctrip.business.controller;

import ctrip.business.comm.CommConfig;

/**
 * Server endpoints. The production addresses live in the config source; the test server's
 * address and port are settings (system properties {@code ctrip.test.host}/{@code ctrip.test.port}),
 * by default this machine.
 */
public class CtripConfig {
    /** port of the pooled long connections */
    public static int PORT = 443;
    /** port of the short connections to the hot servers */
    public static int shortHotPort = 443;
    public static int shortHotPortForPayment = 443;

    public static String SERVER_IP_TEST = System.getProperty("ctrip.test.host", "localhost");
    public static int PORT_TEST = Integer.getInteger("ctrip.test.port", 8888);
    public static String PAYMENT_IP_TEST = SERVER_IP_TEST;
    public static int PAYMENT_PORT_TEST = PORT_TEST;

    public static boolean isProductEnv() {
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        return source == null || source.getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
    }
}
