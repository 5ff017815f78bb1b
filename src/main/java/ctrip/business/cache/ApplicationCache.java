/*
 * Process-wide store of session-wide values, kept in one eager singleton behind a map keyed by the
 * enum. Writers call put; each typed getter reads through get, which swaps a missing or null entry
 * for a default. The map is guarded by the instance lock.
 */
package ctrip.business.cache;

import ctrip.business.viewmodel.BootServiceDataModel;

import java.util.HashMap;

/**
 * What the app knows for the whole run: the login state and ticket, the ext source, the
 * third-party login source and the update check's answer.
 */
public class ApplicationCache {
    public enum LoginStatusEnum {
        LogOUT, MemberLogin, NonMemberLogin
    }

    public enum ApplicationCacheEnum {
        loginStatus, loginTicket, validExtSource, thirdPartySourceType, bootserviceInfoModel
    }

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ApplicationCache instance = new ApplicationCache();

    private final HashMap<ApplicationCacheEnum, Object> values = new HashMap<ApplicationCacheEnum, Object>();

    public static ApplicationCache getInstance() {
        return instance;
    }

    public synchronized void put(ApplicationCacheEnum key, Object value) {
        values.put(key, value);
    }

    /**
     * A stored null counts as missing and returns the default.
     */
    private synchronized Object get(ApplicationCacheEnum key, Object defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public LoginStatusEnum getLoginStatus() {
        // Defaults to LogOUT. Storing a value of another type under this key makes the cast throw.
        return (LoginStatusEnum) get(ApplicationCacheEnum.loginStatus, LoginStatusEnum.LogOUT);
    }

    public String getLoginTikcet() {
        return (String) get(ApplicationCacheEnum.loginTicket, "");
    }

    public String getValidExtSourceStr() {
        return (String) get(ApplicationCacheEnum.validExtSource, "");
    }

    public int getThirdPartySourceType() {
        // The stored value must be an Integer; it is unboxed to an int, with 0 when unset.
        return (Integer) get(ApplicationCacheEnum.thirdPartySourceType, 0);
    }

    /** Never null: an empty model until the update check answers. */
    public synchronized BootServiceDataModel getBootServiceDataModel() {
        // The method and its put hold the same lock, which Java lets the thread re-enter, so check
        // and create happen as one step.
        BootServiceDataModel model = (BootServiceDataModel) get(ApplicationCacheEnum.bootserviceInfoModel, null);
        if (model == null) {
            // Stored at once, so two callers before the update check get the same model, and
            // writes to it are kept.
            model = new BootServiceDataModel();
            put(ApplicationCacheEnum.bootserviceInfoModel, model);
        }
        return model;
    }
}
