/*
 * Installs a product's hybrid package before its page loads. The product is taken from the url's
 * folder after "ctripwebapp/". If a matching zip waits in the webapp folder, its entries are
 * extracted into that product's folder, the zip is deleted and a line goes to the update log. Any
 * failure logs the error and returns false, leaving the zip in place so the next load tries again.
 */
package ctrip.android.view.h5.pkg;

import android.content.Context;

import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.h5.util.H5LogUtil;
import ctrip.business.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs a product's hybrid package before its page loads: a package waiting as
 * ctripwebapp/&lt;product&gt;.zip is unpacked into ctripwebapp/&lt;product&gt;/ and removed. Each
 * install goes to the update log (H5LogUtil.logFilePath).
 */
public class H5InstallManager {

    /** true when a package was installed for the url's product (the page's memory cache is then stale) */
    public static boolean installPackagesForURLIfNeed(Context context, String url) {
        String product = productOf(url);
        if (product == null) {
            return false;
        }
        File webapp = new File(H5URL.getHybridWebappAbsolutePath());
        File pkg = new File(webapp, product + ".zip");
        // Without a waiting zip there is nothing to install, which is the usual case once a
        // package is in place.
        if (!pkg.isFile()) {
            return false;
        }
        File target = new File(webapp, product);
        try {
            ZipFile zip = new ZipFile(pkg);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File out = new File(target, entry.getName());
                    // Each entry's resolved path must lie under the product folder. An entry such
                    // as "../x" throws, which ends the install with false and keeps the zip.
                    if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                        throw new IOException("entry outside package folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parent folders are created here because a zip may list files without listing
                    // their folders.
                    out.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(entry);
                    try {
                        FileOutputStream os = new FileOutputStream(out);
                        try {
                            byte[] buffer = new byte[8192];
                            // The copy stops when read returns -1 at the end of the entry.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                os.write(buffer, 0, n);
                            }
                        } finally {
                            os.close();
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                zip.close();
            }
            // The zip is deleted only after every entry has been written, so a failed install is
            // retried on the next load.
            pkg.delete();
            writeLog("installed " + product + " package");
            return true;
        } catch (Exception e) {
            LogUtil.e("H5InstallManager", e);
            return false;
        }
    }

    /** adds a dated line to the update log */
    static synchronized void writeLog(String line) {
        try {
            FileWriter writer = new FileWriter(H5LogUtil.logFilePath, true);
            writer.write(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + " " + line + "\n");
            writer.close();
        } catch (Exception e) {
            LogUtil.e("H5InstallManager", e);
        }
    }

    /** the product of a hybrid url: the folder after "ctripwebapp/" */
    private static String productOf(String url) {
        int start = url.indexOf("ctripwebapp/");
        if (start < 0) {
            return null;
        }
        start += "ctripwebapp/".length();
        int end = url.indexOf('/', start);
        // "…/ctripwebapp/hotel/index.html" gives "hotel". No slash after the product, or an empty
        // name as in "ctripwebapp//", gives null.
        return end > start ? url.substring(start, end) : null;
    }
}
