/*
 * Gathers device, user, channel, network, location and settings data into key-value maps or a JSON
 * string for reporting. getAppStatusInfo starts from the map built by getMarketingInfo and adds
 * timestamp, channel, screen, preinstall, network, location, A/B test and push-switch entries.
 * getDeviceProfileInfo builds a separate JSON object that embeds the installed-app list from
 * getJsonAppList. isNotificationEnable combines the system notification switch with the stored
 * marketing setting. The map and JSON builders read the shared FoundationContextHolder.context,
 * and the screen-size steps also need BusinessController.getApplication().
 */
package ctrip.Runtime;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.LocationCity;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.util.ChannelUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.sender.commonality.httpsender.system.CtripABTestingManager;
import ctrip.sender.widget.LoginUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtripAppStatusManager {

    /**
     * Selects which switches isNotificationEnable checks: the system switch alone, or the system
     * switch plus the marketing setting.
     */
    public enum CTNotificationType {
        CTNotificationTypeSystem,       // 系统通知
        CTNotificationTypePromotion;    // 推广通知

        CTNotificationType() {
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }
    }

    public CtripAppStatusManager() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * 获取设备营销信息:CID、IMEI、Mac
     */
    public static HashMap<String, Object> getMarketingInfo(){
        String clientId = BusinessController.getAttribute(CacheKeyEnum.client_id);
        String macAddress = "";
        //wifi
        WifiManager wifi = (WifiManager) FoundationContextHolder.context.getSystemService(Context.WIFI_SERVICE);
        // Colons are stripped from the MAC, so six colon-separated pairs become twelve characters.
        // A missing Wi-Fi service, a null MAC or any exception leaves the value as an empty
        // string.
        if(wifi != null){
            try{
                WifiInfo info = wifi.getConnectionInfo();
                if(info != null && (info.getMacAddress() != null)){
                    macAddress = info.getMacAddress().replace(":", "");
                }
            } catch (Exception e) {
            }
        }
        // IMEI
        String deviceId = "";
        // Only a SecurityException is caught here, and in that case imei stays empty; other
        // failures propagate to the caller.
        try{
            TelephonyManager tm = (TelephonyManager) FoundationContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch(SecurityException e){
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("clientcode", clientId);
        // idfa is always sent as an empty string so the key is present.
        map.put("idfa", "");
        map.put("mac", macAddress);
        map.put("imei", deviceId);
        map.put("isWechatWakeUp", LoginUtil.getInstance().isWechatWakeUp()); // 是否从微信唤醒
        return map;
    }

    /**
     * 获取APP状态信息
     */
    public static HashMap<String, Object> getAppStatusInfo(Context context){

        HashMap<String, Object> res = CtripAppStatusManager.getMarketingInfo();
        if(res == null)
            res = new HashMap<String, Object>();

        // 当前时间
        res.put("logtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(DateUtil.getCurrentCalendar().getTimeInMillis())));

        // 渠道信息
        if(context != null){
            ChannelUtil.ChannelInfo channelInfo = ChannelUtil.getChannelInfo(context);
            res.put("allianceid", channelInfo.alianceId);
            res.put("ouid", channelInfo.ouId);
            res.put("sid", channelInfo.sId);
            res.put("sourceID", channelInfo.sourceId);
            res.put("extendsourceid", "");
        }

        // 用户信息
        res.put("systemCode", BusinessCommonParameter.SYSTEMCODE);
        res.put("UID", BusinessController.getAttribute(CacheKeyEnum.user_id));
        res.put("appVersion", BusinessCommonParameter.VERSION);
        res.put("os", "Android");
        res.put("osVersion", Build.VERSION.RELEASE);
        res.put("deviceType", Build.MODEL);
        res.put("deviceName", Build.USER);
        // imsi
        String imsi = DeviceInfoUtil.getTelePhoneIMSI();
        res.put("imsi", imsi);

        // 是否模拟器
        if(DeviceInfoUtil.isEmulator()){
            res.put("isEmulator", true);
            res.put("emulatorInfo", DeviceInfoUtil.getEmulatorInfo());
        }

        // screen size
        int[] screenSize = DensityUtil.getScreenSize(BusinessController.getApplication().getResources().getDisplayMetrics());
        // Width and height are added only when a two-element array comes back, with index 0 as
        // width and index 1 as height.
        if(screenSize != null && screenSize.length == 2){
            res.put("screenWidth", screenSize[0]);
            res.put("screenHeight", screenSize[1]);
        }

        // 预置渠道号
        String preInstallChannel = getPreInstalledSourceId();
        res.put("preSourceId", preInstallChannel);

        // 网络信息
        res.put("networkType", NetworkStateUtil.getNetworkTypeInfo());
        res.put("carrier", NetworkStateUtil.getCarrierName());

        // 地理信息
        GeoLocation coordinate = LocationHelper.getCachedLocation();
        // lat and long are present only when a cached location exists.
        if(coordinate != null){
            res.put("lat", coordinate.latitude);
            res.put("long", coordinate.longitude);
        }
        LocationEvent cachedCity = LocationHelper.getCachedCity();
        if(cachedCity != null) {
            // The city is taken from the first entry of the cached city list. Both city and
            // countryName fall back to Unknown below, so these keys are always present.
            List<LocationCity> list = cachedCity.cityList;
            if(list.size() > 0)
                res.put("city", list.get(0).cityName);
            if(cachedCity.countryName != null)
                res.put("countryName", cachedCity.countryName);
        }
        if(!res.containsKey("city"))
            res.put("city", "Unknown");
        if(!res.containsKey("countryName"))
            res.put("countryName", "Unknown");

        CTCountryType cachedCountryType = LocationHelper.getCountryType();
        // Domestic maps to 0, OVERSEA to 1, and every other country type to 2.
        switch(cachedCountryType){
            case Domestic:
                res.put("countryType", 0);
                break;
            case OVERSEA:
                res.put("countryType", 1);
                break;
            default:
                res.put("countryType", 2);
                break;
        }

        // AB测试结果
        CtripABTestingManager.CtripABTestResultModel abTestResultModel = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160328_oth_maa1", null);
        // maa is set to true only when the experiment's version is B, ignoring case; otherwise the
        // key is absent.
        if (abTestResultModel != null && "B".equalsIgnoreCase(abTestResultModel.expVersion)) {
            res.put("maa", true);
        }

        // 推送开关
        res.put("PushSwitch", DeviceInfoUtil.isRemoteNotificationEnable()?1:0);

        return res;
    }

    /**
     * 预安装渠道号
     */
    private static String getPreInstalledSourceId(){
        // Tries the four paths in order. The first existing file whose content is non-empty and
        // parses as JSON decides the result, even if its SourceID is missing, which gives an empty
        // string. A file that fails to parse is skipped and the next path is tried. When no path
        // yields a result, the method returns an empty string.
        List<String> filePathList = new ArrayList<String>();
        filePathList.add("/System/delapp/ctripPreInstalledInfo.dat");
        filePathList.add("/system/etc/appchannel/ctripPreInstalledInfo.dat");
        filePathList.add("/system/etc/ctripPreInstalledInfo.dat");
        filePathList.add("/system/lib/libctripPreInstalledInfo.so");

        for(String file : filePathList){
            if(new File(file).exists()){
                String content = FileUtil.readFile(file);
                if(!TextUtils.isEmpty(content)){
                    try {
                        JSONObject object = new JSONObject(content);
                        if(object != null){
                            return object.optString("SourceID", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取PrifileInfo Json
     */
    public static String getDeviceProfileInfo() throws Exception {
        // IMEI
        String imei = DeviceInfoUtil.getTelePhoneIMEI();
        // IMSI
        String imsi = DeviceInfoUtil.getTelePhoneIMSI();
        // MAC
        String mac = DeviceInfoUtil.getMacAddress();

        // Unlike getAppStatusInfo, this uses capitalized keys and nests the screen size in its own
        // object.
        JSONObject data = new JSONObject();
        data.put("OpenUUID", "");
        data.put("IMEI", imei);
        data.put("IMSI", imsi);
        data.put("MAC", mac);
        data.put("Vendor", Build.BRAND);
        data.put("OS", Build.BRAND);
        data.put("OSVersion", Build.VERSION.RELEASE);
        data.put("DeviceType", Build.MODEL);
        data.put("DeviceName", Build.USER);
        JSONObject json2 = new JSONObject();
        // screen size
        int[] screenSize = DensityUtil.getScreenSize(BusinessController.getApplication().getResources().getDisplayMetrics());
        // ScreenDisplay is still written, as an empty object, when the screen size is unavailable.
        if (screenSize == null || screenSize.length != 2) {
        } else {
            json2.put("ScreenWidth", screenSize[0]);
            json2.put("ScreenHeight", screenSize[1]);
        }
        data.put("ScreenDisplay", json2);
        data.put("IDFA", "");
        // 网络信息
        data.put("NetworkType", NetworkStateUtil.getNetworkTypeInfo());
        data.put("CarrierName", NetworkStateUtil.getCarrierName());

        data.put("ClientID", BusinessController.getAttribute(CacheKeyEnum.client_id));
        data.put("DeviceToken", "");
        data.put("PushSwitch", DeviceInfoUtil.isRemoteNotificationEnable()? 1 : 0);
        data.put("SourceID", BusinessCommonParameter.SOURCEID);

        data.put("SystemCode", BusinessCommonParameter.SYSTEMCODE);
        data.put("ClientVersion", BusinessCommonParameter.VERSION);
        // AppVersion is the installed package's versionName, while ClientVersion is the constant
        // in BusinessCommonParameter. A package lookup failure propagates through the declared
        // throws clause.
        data.put("AppVersion", FoundationContextHolder.context.getPackageManager().getPackageInfo(FoundationContextHolder.context.getPackageName(), 0).versionName);

        // 越狱
        data.put("IsRoot", DeviceInfoUtil.isRoot());
        data.put("RomVersion", DeviceInfoUtil.getRomVersion());
        data.put("AndroidID", Settings.Secure.getString(FoundationContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID));

        //本地推送设置
        data.put("marketSwitch", AppConfigDb.getValue("USER_SETTING_MARKET_IS_OPEN"));
        // 获取本机app名单
        JSONArray appList = CtripAppStatusManager.getJsonAppList();
        LogUtil.d("appList", String.valueOf(appList));
        // Applist is added only when getJsonAppList returns a list, that is, when no exception
        // occurred.
        if (appList != null) {
            data.put("Applist", appList);
        }

        LogUtil.d("deviceprofile data = " + data.toString());
        return data.toString();
    }

    /**
     * A promotion notification requires the system switch to be on and the stored marketing
     * setting to be exactly T. For example, system on with setting F gives false. Any other type
     * leaves the result false.
     */
    public static boolean isNotificationEnable(CTNotificationType notifyType){
        boolean enabled = false;
        switch (notifyType){
            case CTNotificationTypeSystem:
                enabled = DeviceInfoUtil.isRemoteNotificationEnable();
                break;
            case CTNotificationTypePromotion:
                //提醒开关、接受营销开关
                enabled = DeviceInfoUtil.isRemoteNotificationEnable() && "T".equals(AppConfigDb.getValue("USER_SETTING_MARKET_IS_OPEN"));
                break;
        }
        return enabled;
    }

    /**
     * Builds one object per installed app with pkg and name keys. Any exception discards the
     * partly built array and returns null, and the log line inside the loop prints the growing
     * array after each entry.
     */
    public static JSONArray getJsonAppList() {
        JSONArray jsonArray;
        final List<DeviceInfoUtil.AppInfo> appList;
        try {
            appList = DeviceInfoUtil.getAppList(FoundationContextHolder.context);
            jsonArray = new JSONArray();
            JSONObject obj;
            for (DeviceInfoUtil.AppInfo appInfo : appList) {
                obj = new JSONObject();
                obj.put("pkg", appInfo.packageName);
                obj.put("name", appInfo.appName);
                jsonArray.put(obj);
                LogUtil.d("getJsonAppList", jsonArray.toString());
            }
        } catch (Exception e) {
            jsonArray = null;
        }
        return jsonArray;
    }
}
