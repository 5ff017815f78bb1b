package ctrip.business.util;

import java.io.File;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Files of the business layer.
 */
public class FileUtil {

    /** deletes the files in the app's cache folder */
    public static void deleteTmpFile() {
        File[] files = CtripBaseApplication.getInstance().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
