/*
 * Builds logcat argument lists for a named buffer, then either starts a streaming logcat process
 * or runs a one-shot dump to get the buffer's final line. Both paths launch through
 * LogcatProcesses, which chooses between a root shell and a direct exec.
 */
package ctrip.android.crunner.log.logcat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class for retrieving log output with Logcat
 *
 */
public class LogcatCommands {

    public static Process startLogcat(String buffer)
            throws IOException {
        return LogcatProcesses.startProcess(buildLogcatArgs(buffer));
    }

    private static List<String> buildLogcatArgs(String buffer) {
        List<String> args = new ArrayList<String>(
                Arrays.asList("logcat", "-v", "time"));

        // For "main" the args stay logcat -v time; for "radio" they become logcat -v time -b
        // radio.
        if (!buffer.equals("main")) {
            args.add("-b");
            args.add(buffer);
        }
        return args;
    }


    public static String readLastLine(String buffer) {
        BufferedReader reader = null;
        Process logcat = null;
        String lastLine = null;

        try {
            List<String> args = buildLogcatArgs(buffer);
            // "-d" makes logcat dump the buffer and exit, so the loop below ends at end of stream
            // instead of blocking.
            args.add("-d");

            logcat = LogcatProcesses.startProcess(args);

            // Use 8K buffer for reading.
            reader = new BufferedReader(new InputStreamReader(
                    logcat.getInputStream()), 8192);

            String line;
            // Each line overwrites the previous one, so only the last dumped line survives; an
            // empty buffer or an IOException leaves null.
            while ((line = reader.readLine()) != null) {
                lastLine = line;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (logcat != null) {
                LogcatProcesses.stopProcess(logcat);
            }
            if (AndroidVersion.getSdkInt() < 16) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return lastLine;
    }
}
