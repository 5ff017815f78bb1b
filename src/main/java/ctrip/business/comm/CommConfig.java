/*
 * Singleton holder for the one ICommConfigSource the app installs. Comm code reads the
 * environment, addresses, ports and header values through it. The source is null until
 * setCommConfigSource runs, so that call must come before any request.
 */
package ctrip.business.comm;

import java.util.ArrayList;

/**
 * Holds the app-side source of everything the comm layer asks the app: environment, server
 * addresses and ports, and the values a request head carries.
 */
public class CommConfig {

    public enum EnvTypeEnum {
        /**
         * Chooses which address getters apply: the server lists in product, getTestIP/Port in
         * test, and getSpecialIP/Port in the special environment.
         */
        ENV_TYPE_PRODUCT, ENV_TYPE_TEST, ENV_TYPE_SPESCIAL
    }

    public interface ICommConfigSource {
        EnvTypeEnum getCurrentEnvType();

        String getDeviceID();

        String getValidExtSourceStr();

        String getLoginTikcet();

        String getSourceID();

        String getClientID();

        /**
         * Together with saveClientID and getClientIDByClient, this lets the source tell a freshly
         * issued client ID from the one the client already holds.
         */
        boolean isCurrentNewClientID();

        void saveClientID(String newClientID);

        String getClientIDByClient();

        String getUserID();

        String getVersion();

        String getSystemCode();

        String getLanguage();

        ArrayList<String> getAllServerIPList();

        /**
         * Addresses can differ per business code; getAllServerIPList returns the whole set.
         */
        ArrayList<String> getServerIPList(String businessCode);

        boolean isPaymentService(String businessCode);

        int getLongPort();

        /**
         * The short-connection port is chosen per business code; getLongPort has no such argument.
         */
        int getHotShortPort(String businessCode);

        String getTestIP(String businessCode);

        int getTestPort(String businessCode);

        String getSpecialIP(String businessCode);

        int getSpecialPort(String businessCode);

        void antiBot();
    }

    private static final CommConfig instance = new CommConfig();

    /**
     * Null until setCommConfigSource is called; getCommConfigSource then returns null.
     */
    private ICommConfigSource commConfigSource;

    /**
     * The private constructor keeps getInstance the only way to reach the holder.
     */
    private CommConfig() {
    }

    public static CommConfig getInstance() {
        return instance;
    }

    public ICommConfigSource getCommConfigSource() {
        return commConfigSource;
    }

    public void setCommConfigSource(ICommConfigSource commConfigSource) {
        // A later call replaces the source for every reader.
        this.commConfigSource = commConfigSource;
    }
}
