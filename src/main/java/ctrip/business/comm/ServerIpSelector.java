/*
 * Chooses the server IP and port a request goes to and opens sockets to them. A lazily created
 * singleton keeps a weight per configured host, each starting at 0 and clamped by setHostWeight to
 * 0..2000. In production, pickServerIp takes the highest-weighted host allowed for the service,
 * while the test and special environments read a fixed IP and port from the config source.
 * Background ping rounds, limited to one start per minute, set each weight to 2000 minus the
 * measured interval, and halveHostWeight can lower a weight. The weight map is guarded by one lock
 * object, and creating the singleton also starts a thread that resolves two hostnames and logs the
 * results.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerIpSelector {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ServerIpSelector instance = null;

    /**
     * 上次Ping所有主机的时间，防止多次进行Ping
     */
    private long lastPingTime = 0;

    /**
     * Guards hostWeights and the ping throttle; Java monitors are reentrant, so code holding this
     * lock can call syncHosts or setHostWeight without deadlocking.
     */
    private final Object lock = new Object();

    /**
     * 存储主机的权重，权重高的优先使用
     */
    private HashMap<String, Integer> hostWeights;

    /**
     * Weights are seeded before the DNS logging thread starts, so the map is filled by the time
     * getInstance returns the instance.
     */
    private ServerIpSelector() {

        this.hostWeights = new HashMap<String, Integer>();

        syncHosts();

        logDnsResults();

        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public static ServerIpSelector getInstance() {
        if (instance == null) {
            synchronized(ConnectionManager.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new ServerIpSelector();
                }
            }
        }

        return instance;
    }

    private void syncHosts()
    {
        synchronized(lock)
        {
            addMissingHosts();
        }
    }

    /**
     * Adds hosts newly present in the config at weight 0 and leaves existing weights untouched;
     * hosts removed from the config stay in the map.
     */
    private void addMissingHosts()
    {
        synchronized(lock)
        {
            for(String host : CommConfig.getInstance().getCommConfigSource().getAllServerIPList())
            {
                if (!this.hostWeights.containsKey(host)) {
                    this.hostWeights.put(host, 0);
                }
            }
        }
    }

    //获取DNS解析结果并上报
    private void logDnsResults() {
        // Runs on its own thread so the lookups do not block the constructor; each hostname is
        // logged either as a success with its resolved address or as a failure.
        new Thread(new Runnable(){

            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }
            @Override
            public void run() {
                String MobileAPDnsResult = ServerIpSelector.resolveHost("mobileap.example");
                if(MobileAPDnsResult != null && MobileAPDnsResult.length() > 0)
                { // ap
                    HashMap<String, String> extensionMap = new HashMap<String, String>();
                    extensionMap.put("ap", MobileAPDnsResult);
                    CommLogUtil.logTrace("o_dns_ap_success", extensionMap);
                }
                else
                {
                    CommLogUtil.logTrace("o_dns_ap_fail",null);
                }
                String MobileMDnsResult = ServerIpSelector.resolveHost("m.example");
                if(MobileMDnsResult != null && MobileMDnsResult.length()>0)
                { // m
                    HashMap<String, String> extensionMap = new HashMap<String, String>();
                    extensionMap.put("m", MobileMDnsResult);
                    CommLogUtil.logTrace("o_dns_m_success", extensionMap);
                }
                else
                {
                    CommLogUtil.logTrace("o_dns_m_fail",null);
                }
            }
        }).start();
    }

    /**
     * Returns "" when the lookup throws, which the caller treats the same as an empty result.
     */
    private static String resolveHost(String host){
        String ipAddr = "";
        try {
            ipAddr = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
        }
        return ipAddr;
    }

    /**
     * Connects with the configured connect timeout, then sets a 15-second read timeout, no-delay,
     * no linger and keep-alive. On IOException the partly made socket is closed and the same
     * exception is rethrown, so the caller never receives a socket from a failed attempt.
     */
    public static Socket openSocket(String IP, int port) throws IOException {
        long start = System.currentTimeMillis();
        String networkInfo = NetworkStateUtil.getNetworkTypeInfo();//网络类型
        Socket ret = null;
        HashMap<String, String> extensionMap = new HashMap<String, String>();
        extensionMap.put("networkInfo", networkInfo);
        extensionMap.put("serverIP", IP);
        extensionMap.put("serverPort", String.valueOf(port));
        try {
            ret = new Socket();

            InetAddress inetAddress = InetAddress.getByName(IP);
            ret.connect(new InetSocketAddress(inetAddress, port), NetworkConfig.getConnectTimeOut());

            ret.setSoTimeout(15000);

            ret.setTcpNoDelay(true);
            ret.setSoLinger(false, 0);
            ret.setKeepAlive(true);
            // Elapsed time is logged in seconds; for example, 350 ms gives 0.35.
            double costTime = (System.currentTimeMillis() - start) / 1000f;
            extensionMap.put("exception","");
            CommLogUtil.logMonitor("o_connection_success",costTime,extensionMap);
        } catch (IOException e) {
            double costTime = (System.currentTimeMillis() - start) / 1000f;
            extensionMap.put("exception", ExceptionUtil.getExceptionDetailInfor(e));
            CommLogUtil.logMonitor("o_connection_fail", costTime, extensionMap);

            CommLogUtil.e("socket_factory", "获取连接失败：" + e);

            if (ret != null) {
                try {
                    ret.close();
                } catch (IOException ex) {
                    CommLogUtil.e("socket_factory", "关闭连接失败：" + ex);
                }
            }

            throw e;
        }

        return ret;
    }


    public static String pickServerIp(String serviceCode) {
        String serverIp = "";
        CommConfig.EnvTypeEnum envType = CommConfig.getInstance().getCommConfigSource().getCurrentEnvType();
        if (envType == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT)
        {

            synchronized(getInstance().lock) {
                // Starting below every clamped weight lets the first allowed IP win even at weight
                // 0.
                int theBestWeight = Integer.MIN_VALUE;

                ArrayList<String> serverIps = CommConfig.getInstance().getCommConfigSource().getServerIPList(serviceCode);
                ArrayList<String> allServerIPs = CommConfig.getInstance().getCommConfigSource().getAllServerIPList();

                for(String ip : serverIps) {
                    // 验证服务器动态配置中IP列表的合法性
                    if (!allServerIPs.contains(ip)) {
                        continue;
                    }

                    int weight = getInstance().hostWeights.get(ip).intValue();
                    if (weight > theBestWeight) {
                        serverIp = ip;
                        theBestWeight = weight;

                        // 2000 is the top of the clamp range, so no later IP can beat it and the
                        // scan stops. For example, with weights 0, 1500 and 900 the loop picks the
                        // second IP.
                        if (theBestWeight == 2000) {
                            break;
                        }
                    }
                }

                // With no usable IP, a fixed address is chosen according to whether the service is
                // a payment service, and a ping round is started so that weights are available on
                // later calls.
                if (serverIp == null || serverIp.length() == 0) {
                    if (CommConfig.getInstance().getCommConfigSource().isPaymentService(serviceCode)) {
                        serverIp = "203.0.113.10";
                    } else {
                        serverIp = "203.0.113.20";
                    }

                    getInstance().pingAllHosts();
                }
            }
        }
        else if (envType == CommConfig.EnvTypeEnum.ENV_TYPE_TEST)
        {
            // The test and special environments ignore weights; an env type matching none of the
            // three branches returns "".
            String serviceIp = CommConfig.getInstance().getCommConfigSource().getTestIP(serviceCode);
            serverIp = serviceIp;
        }
        else if (envType == CommConfig.EnvTypeEnum.ENV_TYPE_SPESCIAL)
        {
            String serviceIp = CommConfig.getInstance().getCommConfigSource().getSpecialIP(serviceCode);
            serverIp = serviceIp;
        }

        return serverIp;
    }

    /**
     * Unlike pickServerIp, any env type other than product or test falls through to the
     * special-port branch.
     */
    public static int pickPort(boolean isLong, String serviceCode)
    {

        CommConfig.EnvTypeEnum envType = CommConfig.getInstance().getCommConfigSource().getCurrentEnvType();

        if (envType == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT)
        {
            int port = 0;

            if (isLong) {
                port = CommConfig.getInstance().getCommConfigSource().getLongPort();
            } else {
                port = CommConfig.getInstance().getCommConfigSource().getHotShortPort(serviceCode);
            }

            return port;
        }
        else if (envType == CommConfig.EnvTypeEnum.ENV_TYPE_TEST)
        {
            return CommConfig.getInstance().getCommConfigSource().getTestPort(serviceCode);
        }
        else
        {
            return CommConfig.getInstance().getCommConfigSource().getSpecialPort(serviceCode);
        }
    }

    /**
     * 设置IP权重
     * @param host IP
     * @param weight 权重
     */
    public static void setHostWeight(String host, int weight)
    {
        ServerIpSelector selector = getInstance();
        synchronized(selector.lock)
        {
            // Unknown hosts are ignored, so weights exist only for hosts added through syncHosts.
            if (selector.hostWeights.containsKey(host)) {
                // For example, 2500 becomes 2000 and -40 becomes 0.
                weight = Math.max(Math.min(weight, 2000), 0);
                selector.hostWeights.put(host, weight);
            }
        }
    }

    public static void halveHostWeight(String host)
    {
        if (host == null || host.length() == 0){
            return;
        }

        ServerIpSelector selector = getInstance();
        synchronized(selector.lock)
        {
            if (selector.hostWeights.containsKey(host)) {
                int weight = selector.hostWeights.get(host).intValue();
                // Integer division halves toward zero, so 1501 becomes 750; a negative value is
                // kept here and then clamped to 0 by setHostWeight.
                weight = (weight >= 0 ? (weight / 2) : (weight));
                setHostWeight(host, weight);
            }
        }
    }

    /**
     * 测试所有IP权重，在独立线程中和其他行为互斥
     */
    public void pingAllHosts() {
        // Runs before the throttle check so that newly configured hosts get an entry even when no
        // ping round starts.
        syncHosts();

        // Unlocked fast check; repeating the same test under the lock lets only one thread per
        // minute start a round.
        if (System.currentTimeMillis() - lastPingTime < 60 * 1000) {
            // 1分钟内只ping一次
            return;
        }

        synchronized(lock) {
            if (System.currentTimeMillis() - lastPingTime < 60 * 1000) {
                return;
            }

            // Set before the thread starts, so the throttle still applies while the pings are
            // running.
            lastPingTime = System.currentTimeMillis();

            new Thread(new Runnable() {

                {
                    if (EncodeUtil.classVerify) {
                        System.out.println(ClassLoadVerifyPatch.class);
                    }
                }

                public void run() {

                    ArrayList<String> hostList = CommConfig.getInstance().getCommConfigSource().getAllServerIPList();
                    for(String host : hostList)
                    {
                        // pingHost is called for each host in turn, and each result comes back
                        // through onHostPingFinished.
                        HostPinger pinger = new HostPinger(new HostPinger.HostPingFinishedListener() {

                            {
                                if (EncodeUtil.classVerify) {
                                    System.out.println(ClassLoadVerifyPatch.class);
                                }
                            }
                            @Override
                            public void onHostPingFinished(String host, float interval) {
                                int hostWeight = 0;

                                // A positive interval gives 2000 minus the interval, rounded; for
                                // example, 120.4 gives 1880. Zero or a negative interval gives 0,
                                // and intervals above 2000 give negative values that setHostWeight
                                // clamps to 0.
                                if (interval > 0) {
                                    hostWeight = Math.round(2000.0F - interval);
                                } else {
                                    hostWeight = 0;
                                }

                                // setHostWeight takes the lock again, so this update is serialized
                                // with pickServerIp and halveHostWeight.
                                ServerIpSelector.setHostWeight(host, hostWeight);

                                CommLogUtil.e("socket_factory", "host: " + host + " weight: " + hostWeight + " ping: " + interval);
                            }
                        });

                        pinger.pingHost(host);
                    }
                }}).start();
        }
    }

}
