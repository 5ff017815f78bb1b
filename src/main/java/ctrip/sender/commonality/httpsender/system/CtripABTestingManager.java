package ctrip.sender.commonality.httpsender.system;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A/B test assignments of this client, by experiment code.
 */
public class CtripABTestingManager {

    public static class CtripABTestResultModel {
        public String expCode = "";
        public String expVersion = "";
        /** the experiment's settings */
        public JSONObject attrs = new JSONObject();
    }

    private static final CtripABTestingManager instance = new CtripABTestingManager();

    private final HashMap<String, CtripABTestResultModel> results = new HashMap<String, CtripABTestResultModel>();

    public static CtripABTestingManager getInstance() {
        return instance;
    }

    /** Asks for this client's assignments again: the known ones are dropped until they come back. */
    public synchronized void sendGetABTestModels() {
        results.clear();
    }

    /** this client's assignment in the experiment, or null; tags describe the asking page for the log */
    public synchronized CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> tags) {
        return results.get(expCode);
    }
}
