package ctrip.sender.commonality.httpsender.system;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Files of an app update: a copy of the installed package (the base of a diff update) and the MD5
 * checks of the downloaded files.
 */
public class CtripAppUpdateManager {

    /** copies the installed package to the given path */
    public static boolean backupPkgCodeFile(Context context, String path) {
        try {
            File target = new File(path);
            target.getParentFile().mkdirs();
            InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** the file's MD5 as lower-case hex, "" when it cannot be read */
    public static String getFileMD5(File file) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            in.close();
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkMD5(String md5, String expected) {
        return md5 != null && md5.length() > 0 && md5.equalsIgnoreCase(expected);
    }
}
