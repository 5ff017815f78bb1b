/*
 * Reads battery voltage, current, capacity and temperature from the kernel power_supply uevent
 * file. Separately, it asks the system for the charge level from the sticky battery-changed
 * broadcast.
 */
package ctrip.android.crunner.stats;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class BatteryReader {

    /**
     * 获取电池相关信息
     *
     * @return 电池信息
     */
    public static BatteryInfo readBattery() {
        BatteryInfo result = new BatteryInfo();
        File batteryFile = new File("/sys/class/power_supply/battery/uevent");
        boolean lastBat = false;
        if (!batteryFile.exists()) {
            // If the lowercase battery node is missing, the capitalized one is tried; lastBat
            // records that choice for the current sign flip below.
            batteryFile = new File("/sys/class/power_supply/Battery/uevent");
            lastBat = true;
        }
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new FileReader(batteryFile));

            String line;
            // temp counts matched lines, not distinct keys; reaching four ends the read loop
            // early.
            int temp = 0;
            while (true) {
                line = bufReader.readLine();
                // An empty line, or null at end of file, returns null instead of a partial result,
                // so all four keys must appear before any blank line or the end of the file.
                if (!TextUtils.isEmpty(line)) {
                    if (line.startsWith("POWER_SUPPLY_VOLTAGE_NOW=")) { // 电压
                        // Raw values are divided by 1000, so 4200000 becomes 4200.0.
                        result.voltage = Double.parseDouble(line.substring(line.lastIndexOf("=") + 1)) / 1000D;
                        temp++;
                    }
                    if (line.startsWith("POWER_SUPPLY_CURRENT_NOW=")) { // 电流
                        result.current = Double.parseDouble(line.substring(line.lastIndexOf("=") + 1)) / 1000D;
                        if (lastBat) {
                            result.current = -result.current;
                        }
                        temp++;
                    }
                    if (line.startsWith("POWER_SUPPLY_CAPACITY=")) { // 电量百分比
                        result.capacity = Double.parseDouble(line.substring(line.lastIndexOf("=") + 1));
                        temp++;
                    }
                    if (line.startsWith("POWER_SUPPLY_TEMP=")) { // 温度
                        // Temperature is divided by 10, so 285 becomes 28.5.
                        result.temperature = Double.parseDouble(line.substring(line.lastIndexOf("=") + 1)) / 10D;
                        temp++;
                    }
                    if (temp >= 4) {
                        break;
                    }
                } else {
                    bufReader.close();
                    return null;
                }
            }
        } catch (Exception e) {
            // A parse or read failure is only logged, and the partly filled result is still
            // returned after the finally block.
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * 获取电池状态
     *
     * @param context app的context，用来注册receiver
     * @return 当前电量，取不到时为-1
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver only returns the current sticky broadcast, without
        // subscribing; the level is -1 when the extra is absent.
        Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public static class BatteryInfo {
        public double voltage;
        public double current;
        public double temperature;
        public double capacity;
    }
}
