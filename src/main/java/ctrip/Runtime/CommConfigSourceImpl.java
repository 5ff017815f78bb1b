/*
 * Supplies the communication layer with its runtime settings through a lazily created singleton
 * that registers itself as the CommConfig source. It answers queries about environment, device and
 * client identity, server address lists and ports. Server addresses live in two shared structures:
 * a flat list of every known address and a map from business category to its own list. Both are
 * seeded in the constructor and later widened by refreshServerIPs, and each method that touches
 * them after construction holds the instance lock. A business code is turned into a business type,
 * and the payment type selects separate addresses and ports throughout. getInstance must run
 * before CommConfig can call back here.
 */
package ctrip.Runtime;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.os.Build;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.utils.AntiBotManager;
import ctrip.base.init.ClientIDUpdateCallback;
import ctrip.base.init.ClientIDUpdateHandler;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.CtripBusiness;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.ServerIpSelector;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.sender.commonality.httpsender.system.CtripABTestingManager;
import ctrip.sender.commonality.httpsender.system.CtripMobileConfigManager;
import ctrip.sender.system.LoadSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * features: 业务层实现CommConfig.ICommConfigSource接口
 */
public class CommConfigSourceImpl implements CommConfig.ICommConfigSource{
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CommConfigSourceImpl instance = null;
    private CommConfig commConfig;
    private Context context;

    private ArrayList<String> allServerIPs = null;
    private HashMap<String, Object> serverIPsByCategory = null;

    /**
     * Registration with CommConfig happens before the address tables exist; only afterwards are
     * the tables seeded with the built-in defaults.
     */
    private CommConfigSourceImpl(Context context){
        this.context = context;
        commConfig = CommConfig.getInstance();
        commConfig.setCommConfigSource(this);

        initServerIPs();
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument. The null check is repeated inside the class lock so that two threads racing on the
     * first call create just one instance.
     */
    public static CommConfigSourceImpl getInstance(Context context){
        if(instance == null){
            synchronized (CommConfigSourceImpl.class){
                if(instance == null){
                    instance = new CommConfigSourceImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Seeds the defaults. Six company and six alliance addresses form the flat list, company
     * first, for twelve entries. Every category except pay maps to the company list, and pay maps
     * to the alliance list. Because categories share list objects, the map holds only two distinct
     * lists until a refresh replaces entries.
     */
    private void initServerIPs() {
        final ArrayList<String> companyServerIPs = new ArrayList<String>(Arrays.asList(
                "203.0.113.1",
                "203.0.113.2",
                "203.0.113.3",
                "203.0.113.4",
                "203.0.113.5",
                "203.0.113.6"));
        final ArrayList<String> allianceServerIPs = new ArrayList<String>(Arrays.asList(
                "203.0.113.11",
                "203.0.113.12",
                "203.0.113.13",
                "203.0.113.14",
                "203.0.113.15",
                "203.0.113.16"));

        allServerIPs = new ArrayList<String>();
        allServerIPs.addAll(companyServerIPs);
        allServerIPs.addAll(allianceServerIPs);

        serverIPsByCategory = new HashMap<String, Object>();
        serverIPsByCategory.put("common", companyServerIPs);
        serverIPsByCategory.put("flight", companyServerIPs);
        serverIPsByCategory.put("hotel", companyServerIPs);
        serverIPsByCategory.put("train", companyServerIPs);
        serverIPsByCategory.put("destination", companyServerIPs);
        serverIPsByCategory.put("schedule", companyServerIPs);
        serverIPsByCategory.put("pay", allianceServerIPs);
    }

    /**
     * 刷新服务器备用IP
     */
    public void refreshServerIPs() {
        // Holding the lock keeps getAllServerIPList and getServerIPList from seeing a half-updated
        // table.
        synchronized (this) {
            if(serverIPsByCategory != null){
                // Putting a new value under a key already in the map is not a structural change,
                // so calling put while iterating the key set does not fail. No new categories are
                // added here; only the seeded keys are refreshed.
                for(String category : serverIPsByCategory.keySet()){
                    ArrayList<String> ips = CtripMobileConfigManager.getServerIPListForCategory(category);
                    // A null or empty remote list leaves the category's previous addresses in
                    // place. New addresses are appended to the flat list only when absent, so the
                    // list grows but never shrinks: if pay returns one known and one new address,
                    // just the new one is appended.
                    if(ips != null && ips.size() > 0){
                        serverIPsByCategory.put(category, ips);
                        for(String ip : ips){
                            if(!allServerIPs.contains(ip))
                                allServerIPs.add(ip);
                        }
                    }
                }
            }
            // Pinging runs after the loop whether or not any category changed.
            ServerIpSelector.getInstance().pingAllHosts();
        }
    }

    @Override
    public CommConfig.EnvTypeEnum getCurrentEnvType() {
        //根据应用场景更改环境变量: the test environment when a test server is set (CtripConfig)
        return CtripConfig.hasTestServer() ? CommConfig.EnvTypeEnum.ENV_TYPE_TEST : CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
    }

    /**
     * Concatenates the MAC address with the hardware serial from API level 23 on, or with the IMEI
     * below it, with no separator between the parts. A null part appears as the text null in the
     * result.
     */
    @Override
    public String getDeviceID() {
        String deviceId = "";
        if(DensityUtil.getSdkVersion() >=23){
            //6.0后无法获取IMEI权限
            deviceId = DeviceInfoUtil.getMacAddress() + Build.SERIAL;
        }else{
            deviceId = DeviceInfoUtil.getMacAddress() + DeviceInfoUtil.getTelePhoneIMEI();
        }
        return deviceId;
    }

    @Override
    public String getValidExtSourceStr() {
        return ApplicationCache.getInstance().getValidExtSourceStr();
    }

    @Override
    public String getLoginTikcet() {
        return ApplicationCache.getInstance().getLoginTikcet();
    }

    @Override
    public String getSourceID() {
        return BusinessCommonParameter.SOURCEID;
    }

    @Override
    public String getClientID() {
        return BusinessController.getAttribute(CacheKeyEnum.client_id);
    }

    @Override
    public boolean isCurrentNewClientID() {
        // Reads the stored client ID and leaves it to BusinessController to decide whether it has
        // the new format.
        String clientID = BusinessController.getAttribute(CacheKeyEnum.client_id);
        return BusinessController.isNewVersionClientID(clientID);
    }

    @Override
    public void saveClientID(String newClientID) {
        //动态更改ClientID
        BusinessController.saveClientID(newClientID);
        //保存ClientID后更新到统计
        CtripActionLogUtil.initAppEnvironment(context);
        CtripABTestingManager.getInstance().sendGetABTestModels();
        ClientIDUpdateHandler.onClientIDUpdated(newClientID);
        ClientIDUpdateCallback.onClientIDUpdated(newClientID);
        // getInstance is called only for its side effect; its return value is not used.
        LoadSender.getInstance();
        //获取到新的clientid，发送一次Device信息
        LoadSender.sendDeviceExtInfoByHttpPipe();
    }

    @Override
    public String getClientIDByClient() {
        return BusinessController.getAttribute(CacheKeyEnum.client_id_createByClient);
    }

    @Override
    public String getUserID() {
        return BusinessController.getAttribute(CacheKeyEnum.user_id);
    }

    @Override
    public String getVersion() {
        return BusinessCommonParameter.VERSION;
    }

    @Override
    public String getSystemCode() {
        return BusinessCommonParameter.SYSTEMCODE;
    }

    @Override
    public String getLanguage() {
        return "01";
    }

    @Override
    public ArrayList<String> getAllServerIPList() {
        // Returns a copy made under the lock, so callers can iterate it while refreshServerIPs
        // appends to the original.
        synchronized (this) {
            return new ArrayList<String>(allServerIPs);
        }
    }

    // 说明：返回以业务线区分的不同IP列表
    @Override
    public ArrayList<String> getServerIPList(String businessCode) {
        synchronized (this) {
            ArrayList<String> list = null;
            String category;

            // The business code is mapped to a type, and the type to one of the seven map keys;
            // any type not listed falls back to common. For example, a hotel code reads the hotel
            // entry, which is the company list unless a refresh has replaced it.
            CtripBusiness.BusinessTypeEnum type = CtripBusiness.getBusinessTypeOfBusinessCode(businessCode);
            switch (type){
                case BusinessType_Hotel:
                    category = "hotel";
                    break;
                case BusinessType_Flight:
                    category = "flight";
                    break;
                case BusinessType_Train:
                    category = "train";
                    break;
                case BusinessType_Schedule:
                    category = "schedule";
                    break;
                case BusinessType_Payment:
                    category = "pay";
                    break;
                case BusinessType_Common:
                    category = "common";
                    break;
                case BusinessType_Destination:
                    category = "destination";
                    break;
                default:
                    category = "common";
                    break;
            }

            if (category.length() == 0) { //默认以公司IP为优先
                list = new ArrayList<String>(allServerIPs);
            }
            else {
                // The list stored in the map is returned itself, not a copy.
                list = (ArrayList<String>) serverIPsByCategory.get(category);
            }
            return list;
        }
    }

    /**
     * 是否支付服务
     */
    @Override
    public boolean isPaymentService( String businessCode){
        // This single type test drives every payment-specific choice of port and address below.
        CtripBusiness.BusinessTypeEnum type = CtripBusiness.getBusinessTypeOfBusinessCode(businessCode);
        if(type == CtripBusiness.BusinessTypeEnum.BusinessType_Payment) {
            return true;
        }
        return false;
    }

    /**
     * 获取链接端口
     */
    @Override
    public int getLongPort(){
        return CtripConfig.PORT;
    }

    /**
     * 获取热点公网sortconnection端口
     */
    @Override
    public int getHotShortPort( String businessCode){
        // Starts from the general hot short port and switches to the payment port only for payment
        // business codes. getTestIP, getTestPort, getSpecialIP and getSpecialPort follow the same
        // default-then-override pattern.
        int port = CtripConfig.shortHotPort;
        if(isPaymentService(businessCode)){
            port = CtripConfig.shortHotPortForPayment;
        }
        return port;
    }

    /**
     * 获取国内即国内统测环境地址
     */
    @Override
    public String getTestIP( String businessCode) {
        String ip = CtripConfig.SERVER_IP_TEST;
        if (isPaymentService(businessCode)) {
            ip = CtripConfig.PAYMENT_IP_TEST;
        }
        return ip;
    }

    /**
     * 获取国内及海外统测环境端口号
     */
    @Override
    public int getTestPort(String businessCode){
        int port = CtripConfig.PORT_TEST ;
        if (isPaymentService(businessCode)) {
            port = CtripConfig.PAYMENT_PORT_TEST ;
        }
        return port;

    }

    /**
     * 获取除国内国内统测之外的环境地址，建议根据环境变量判断返回
     */
    @Override
    public String getSpecialIP(String businessCode){
        // These addresses are fixed here rather than read from CtripConfig, and payment business
        // codes get their own address.
        String ip = "203.0.113.21";
        if (isPaymentService(businessCode)) {
            ip = "10.8.198.10";
        }

        return ip;
    }

    /**
     * 获取除国内国内统测之外的环境端口号
     */
    @Override
    public int getSpecialPort(String businessCode){
        // Paired with getSpecialIP through the same payment test, so a payment code gets the
        // payment address together with the payment port.
        int port = 443;
        if (isPaymentService(businessCode)) {
            port = 80;
        }

        return port;
    }

    @Override
    public void antiBot() {
        AntiBotManager.run();
    }

}
