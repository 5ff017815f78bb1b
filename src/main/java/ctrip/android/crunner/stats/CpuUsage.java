/*
 * Estimates this process's CPU share as a percentage between successive calls. It compares the
 * change in utime plus stime from /proc/<pid>/stat with the change in total jiffies from the first
 * line of /proc/stat. The previous readings are kept in static fields shared by all callers.
 */
package ctrip.android.crunner.stats;

import java.io.RandomAccessFile;

@SuppressWarnings("unused")
public class CpuUsage {
    private static double lastCpuTime;
    private static double lastAppCpuTime;
    private static double appCpuTime;
    private static double cpuTime;

    private static boolean mbInit = false;
    private static double mdLastCpuPerc = 0;
    private static double mdLastTraffic = 0;

    public CpuUsage() {
        lastCpuTime = 0;
        lastAppCpuTime = 0;
        appCpuTime = 0;
        cpuTime = 0;
    }

    public static double getCpuUsage() {
        double cpuRate = 100;
        try {

            RandomAccessFile procStatFile = new RandomAccessFile(
                    "/proc/" + android.os.Process.myPid() + "/stat", "r");

            String procStatString = procStatFile.readLine();

            String[] procStats = procStatString.split(" ");

            // Zero-based fields 13 and 14 of the space-split line are utime and stime.
            appCpuTime = Double.parseDouble(procStats[13])
                    + Double.parseDouble(procStats[14]);

            procStatFile.close();

            RandomAccessFile cpuStatFile = new RandomAccessFile("/proc/stat",
                    "r");

            String cpuStatString = cpuStatFile.readLine();
            String[] cpuStats = cpuStatString.split(" ");

            cpuStatFile.close();

            cpuTime = 0;

            // Index 2 skips the "cpu" label and the empty string left by the double space after
            // it.
            for (int i = 2; i < cpuStats.length; i++) {
                cpuTime += Double.parseDouble(cpuStats[i]);
            }

            if (cpuTime - lastCpuTime > 0)
                cpuRate = 100 * ((appCpuTime - lastAppCpuTime) / (cpuTime - lastCpuTime));
            else
                cpuRate = 0;

            if (cpuRate > 100)
                cpuRate = 100;
            // The first call has no earlier sample and reports 0; later, an app delta of 5 over a
            // total delta of 200 gives 2.5.
            if (lastAppCpuTime == 0)
                cpuRate = 0;

            lastAppCpuTime = appCpuTime;
            lastCpuTime = cpuTime;

        } catch (Exception ex) {
            ex.printStackTrace();
            cpuRate = 0;
        }

        return cpuRate;
    }
}
