package ctrip.sender.destination.help;

import java.io.File;

import ctrip.android.youth.util.FileUtil2;

/**
 * Local files of the guide pages (pictures of the journals), through the app's file helper.
 */
public class FileUtil {

    public static boolean exists(String path) {
        return FileUtil2.fileExists(path);
    }

    /** Copies the file at sourcePath to destPath (its folder is made); false when nothing was copied. */
    public static boolean copyFile(String sourcePath, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        return FileUtil2.copyFile(sourcePath, dest.getParent() + File.separator, dest.getName());
    }
}
