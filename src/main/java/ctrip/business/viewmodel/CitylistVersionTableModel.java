package ctrip.business.viewmodel;

/**
 * A row of the data-version table: a synced data set's local version, the server's version and
 * whether the set waits for an update ("1") or is current ("0").
 */
public class CitylistVersionTableModel {
    private String versionKey = "";
    private String version = "";
    private String serverVersion = "";
    private String isNeedUpdate = "";

    public String getVersion() {
        return version;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getIsNeedUpdate() {
        return isNeedUpdate;
    }
}
