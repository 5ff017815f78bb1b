package ctrip.android.view.h5.url;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

/**
 * Where the app keeps its hybrid (offline) web pages: the folder ctripwebapp in the app's files,
 * one folder per product.
 */
public class H5URL {
    public static String getHybridWebappAbsolutePath() {
        return FoundationContextHolder.context.getFilesDir().getAbsolutePath() + File.separator + "ctripwebapp" + File.separator;
    }
}
