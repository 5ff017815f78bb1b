package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * What the update check (boot service) told the client about the current release.
 */
public class BootServiceDataModel extends ViewModel {
    public String serverVersion = "";
    public String updateURL = "";
    public String updateRemark = "";
    /** A title the update prompt shows instead of "new version" + the version, when set. */
    public String remarkTitle = "";
    public String localDateTime = "";
    public String utcDateTime = "";
    public boolean isNeedUpdate = false;
    public boolean isForceUpdate = false;
    public boolean isDiffUpdate = false;
    public String differencePKGMD5 = "";
    public String integratedPKGMD5 = "";
    public int grayReleaseNum = 0;
}
