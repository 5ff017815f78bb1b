package ctrip.sender.destination.help;

import ctrip.android.youth.util.FileUtil2;
import ctrip.android.youth.util.StoragePaths;

/**
 * Where the guide pages keep pictures: a local picture stays where it is, a picture of the net is
 * cached under a name made from its address.
 */
public class PathUtil {

    public static String getLocalImagePath(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("file://")) {
            return url.substring("file://".length());
        }
        return url.startsWith("/") ? url : FileUtil2.getFilePath(url);
    }

    public static String getCacheImagePath() {
        return StoragePaths.cacheDir;
    }

    public static String getLocalImageFileName(String url) {
        return FileUtil2.md5(url);
    }
}
