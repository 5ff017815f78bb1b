package ctrip.business.controller;

/**
 * Client identity sent with every request: client version, system code (Android) and source id.
 */
public class BusinessCommonParameter {
    public static String VERSION = "100";
    public static String SYSTEMCODE = "32";
    public static String SOURCEID = "8888";
}
