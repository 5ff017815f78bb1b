package ctrip.sender.commonality.httpsender.system;

import java.util.HashMap;

/**
 * A/B test assignments of this client, by experiment code.
 */
public class CtripABTestingManager {

    public static class CtripABTestResultModel {
        public String expCode = "";
        public String expVersion = "";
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

    public synchronized CtripABTestResultModel getABTestResultModelByExpCode(String expCode, CtripABTestResultModel defaultModel) {
        CtripABTestResultModel model = results.get(expCode);
        return model == null ? defaultModel : model;
    }
}
