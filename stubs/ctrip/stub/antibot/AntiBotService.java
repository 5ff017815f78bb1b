// Stand-in for the risk-control (anti-bot) service the app reports its device's signals to: there is no such service
// here, so a report is kept (the last one) and judged by nothing.
package ctrip.stub.antibot;

public class AntiBotService {
    private static String lastReport;

    public static synchronized void report(String deviceSignals) {
        lastReport = deviceSignals;
    }

    public static synchronized String getLastReport() {
        return lastReport;
    }
}
