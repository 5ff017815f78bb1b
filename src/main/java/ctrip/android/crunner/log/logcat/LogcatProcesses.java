/*
 * Starts and stops logcat processes, choosing by API level and root status. On API 16 or higher
 * with root, the arguments are joined with spaces and written as one command line to a "su" shell;
 * otherwise they are executed directly.
 */
package ctrip.android.crunner.log.logcat;

import android.text.TextUtils;

import ctrip.android.crunner.root.ArrayUtil;
import ctrip.android.crunner.root.RootChecker;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * Helper class for dealing with Logcat processes
 *
 */
public class LogcatProcesses {


    public static Process startProcess(List<String> logArgs)
            throws IOException {
        Process logcatProc;

        // On API 16+ with root, run the logcat command through a root shell.
        if (AndroidVersion.getSdkInt() >= 16 && RootChecker.isRooted()) {
            logcatProc = Runtime.getRuntime().exec("su");
            PrintStream os = null;
            try {
                os = new PrintStream(
                        new BufferedOutputStream(
                                logcatProc.getOutputStream(), 8192
                        )
                );
                // The stream is closed right after the single command line is flushed, so nothing
                // more is sent to the shell.
                os.println(TextUtils.join(" ", logArgs));
                os.flush();
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        } else {
            logcatProc = Runtime.getRuntime().exec(
                    ArrayUtil.toArray(logArgs, String.class));
        }

        return logcatProc;
    }


    public static void stopProcess(Process logcat) {
        // This tests the same condition as startProcess, so a root-shell process is left running
        // here while a directly executed one is destroyed.
        if (!(AndroidVersion.getSdkInt() >= 16 && RootChecker.isRooted())) {
            logcat.destroy();
        }
    }
}
