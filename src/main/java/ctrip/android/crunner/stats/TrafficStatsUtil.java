/*
 * Reports network traffic from the platform TrafficStats counters, taking Wi-Fi as total minus
 * mobile. It also measures traffic since a baseline: takeSnapshot stores the current counters in
 * static fields, and the Delta methods subtract them and convert to kilobytes. The TCP readers
 * parse this app's per-uid counters from /proc/uid_stat.
 */
package ctrip.android.crunner.stats;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 系统流量统计工具类
 */
public class TrafficStatsUtil {
    private static double baseWifiRx = 0;
    private static double baseMobileRx = 0;
    private static long baseWifiTx = 0;
    private static long baseMobileTx = 0;
    private static long baseTcpRcv = 0;
    private static long baseTcpSnd = 0;

    /**
     * Call this before the Delta methods; until then every base is 0, so each delta equals the
     * full counter.
     */
    public static void takeSnapshot() {
        baseWifiTx = getWifiTxBytes();
        baseMobileTx = getMobileTxBytes();
        baseWifiRx = getWifiRxBytes();
        baseMobileRx = getMobileRxBytes();
        baseTcpSnd = getTcpSndBytes();
        baseTcpRcv = getTcpRcvBytes();
    }

    /**
     * 获取本次开机以来总接收字节数
     */
    public static long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    /**
     * 获取本次开机以来总发送字节数
     */
    public static long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    /**
     * 获取手机宿主流量接收字节数
     */
    public static long getMobileRxBytes() {
        return TrafficStats.getMobileRxBytes();
    }

    /**
     * 获取手机宿主流量发送字节数
     */
    public static long getMobileTxBytes() {
        return TrafficStats.getMobileTxBytes();
    }

    /**
     * 获取无线网络流量接收字节数
     */
    public static long getWifiRxBytes() {
        // Any traffic not counted as mobile is reported here as Wi-Fi.
        return getTotalRxBytes() - getMobileRxBytes();
    }

    /**
     * 获取无线网络流量发送字节数
     */
    public static long getWifiTxBytes() {
        return getTotalTxBytes() - getMobileTxBytes();
    }

    public static double getWifiRxDeltaKb() {
        // For example, 2048000 bytes now against a base of 1024000 gives 1000.0 KB.
        return (TrafficStatsUtil.getWifiRxBytes() - baseWifiRx) / 1024.0;
    }

    public static double getMobileRxDeltaKb() {
        return (TrafficStatsUtil.getMobileRxBytes() - baseMobileRx) / 1024.0;
    }

    public static double getWifiTxDeltaKb() {
        return (double) (TrafficStatsUtil.getWifiTxBytes() - baseWifiTx) / 1024.0;
    }

    public static double getMobileTxDeltaKb() {
        return (double) (TrafficStatsUtil.getMobileTxBytes() - baseMobileTx) / 1024.0;
    }

    public static long getTcpRcvBytes() {
        // Returns 0 when the file is missing or unreadable, or when its first line does not parse
        // as a long; getTcpSndBytes follows the same rules for the sent counter.
        long tcpRcvBytes = 0;
        String fileName = "/proc/uid_stat/" + android.os.Process.myUid() + "/tcp_rcv";
        if (new File(fileName).exists()) {
            try {
                BufferedReader buff = new BufferedReader(new FileReader(fileName));
                String line = buff.readLine();
                buff.close();
                tcpRcvBytes = Long.parseLong(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tcpRcvBytes;
    }

    public static long getTcpSndBytes() {
        long tcpSndBytes = 0;
        String fileName = "/proc/uid_stat/" + android.os.Process.myUid() + "/tcp_snd";
        if (new File(fileName).exists()) {
            try {
                BufferedReader buff = new BufferedReader(new FileReader(fileName));
                String line = buff.readLine();
                buff.close();
                tcpSndBytes = Long.parseLong(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tcpSndBytes;
    }
}
