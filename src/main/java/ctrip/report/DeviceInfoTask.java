/*
 * Collects a snapshot of app and device state into one JSON object and passes it to
 * LogReporter.reportRunningInfo. It is written as a Runnable, so any thread or executor can run
 * it. Values come from package info, Build constants, CPU, battery, memory and traffic readers,
 * network state and build time. The first exception in any step ends the run, and nothing is
 * reported.
 */
package ctrip.report;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.crunner.stats.BatteryReader;
import ctrip.android.crunner.stats.CpuUsage;
import ctrip.android.crunner.monitor.stats.MemoryStats;
import ctrip.android.crunner.stats.TrafficStatsUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.AppEnvTypeUtil;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.NetworkStateUtil;

import org.json.JSONObject;

public class DeviceInfoTask implements Runnable {

    public DeviceInfoTask() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public void run() {
        JSONObject info = new JSONObject();
        try {
            Application context = CtripBaseApplication.getInstance();
            // Flag 0 asks for basic package info only. If the package is not found,
            // NameNotFoundException is thrown and caught below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // ClientID
            info.put("ClientID", BusinessController.getAttribute(CacheKeyEnum.client_id));
            // SystemCode
            info.put("SystemCode", 32);
            // ClientVersion 客户端调试版本号
            info.put("ClientVersion", BusinessCommonParameter.VERSION);
            // ClientDisplayVersion
            info.put("ClientDisplayVersion", packageInfo.versionCode);
            // DeviceType android设备型号
            info.put("DeviceType", Build.MODEL);
            // OSVersion android系统版本
            info.put("OSVersion", Build.VERSION.SDK_INT);
            // cpu
            info.put("CPU", CpuUsage.getCpuUsage());
            // Battery
            info.put("Battery", BatteryReader.getBatteryLevel(context));
            // NativeHeap
            info.put("NativeHeap", MemoryStats.getNativeHeap()[0]);
            // DalvikHeap
            info.put("DalvikHeap", MemoryStats.getDalvikHeap()[0]);
            // NativePrivateDirty
            long[] nativePri = MemoryStats.getPrivateDirty(context);
            // Index 1 of the getPrivateDirty result is reported as native and index 0 as Dalvik,
            // so this mapping depends on the order that reader returns.
            info.put("NativePrivateDirty", nativePri[1]);
            // DalvikPrivateDirty
            info.put("DalvikPrivateDirty", nativePri[0]);

            //Memory
            long[] nativememory = MemoryStats.getMemory(context);
            // Only the third element of the getMemory result is reported.
            info.put("memory", nativememory[2]);
            // NetflowInMobile
            info.put("NetflowInMobile", TrafficStatsUtil.getMobileRxDeltaKb());
            // NetflowOutMobile
            info.put("NetflowOutMobile", TrafficStatsUtil.getMobileTxDeltaKb());
            // NetflowInWifi
            info.put("NetflowInWifi", TrafficStatsUtil.getWifiRxDeltaKb());
            // NetflowOutWifi
            info.put("NetflowOutWifi", TrafficStatsUtil.getWifiTxDeltaKb());
            // NetworkType
            info.put("NetworkType", NetworkStateUtil.getNetworkTypeInfo());
            // BuildID
            info.put("BuildID", AppEnvTypeUtil.getBuildTime(context));
            // Posting is asynchronous inside reportRunningInfo, which also adds the request head,
            // so run returns without waiting for the network.
            LogReporter.getInstance().reportRunningInfo(info);

        } catch (Exception e){
            // An exception from any reader or from a JSONObject.put drops the whole report. It is
            // only printed.
            e.printStackTrace();
        }

    }
}
