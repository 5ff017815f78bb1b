package ctrip.business.controller;

/**
 * The app's version as the update check compares it: the client version sent in every request
 * and the gray release the build belongs to (0: the general release).
 */
public class VersionConfig {
    public static String versionName = BusinessCommonParameter.VERSION;
    public static int grayReleaseNum = 0;
}
