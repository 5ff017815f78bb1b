package ctrip.android.view.h5.util;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

/**
 * Log of the hybrid (H5) module.
 */
public class H5LogUtil {
    /**
     * The hybrid update log file, which the debug screen's log page shows and clears.
     */
    public static String logFilePath = new File(FoundationContextHolder.context.getFilesDir(), "h5_update_log.txt").getAbsolutePath();
}
