package ctrip.android.activity.router;

import java.util.ArrayList;

/**
 * A page reached by a url: the cache bean it is opened with and the url parameters it reads.
 */
public class RouteInfo {
    public String cacheBeanName;
    public ParamInfo paramInfo = new ParamInfo();

    public RouteInfo(String cacheBeanName, String... paramNames) {
        this.cacheBeanName = cacheBeanName;
        for (String name : paramNames) {
            paramInfo.paramNames.add(name);
            paramInfo.paramTypes.add(String.class);
        }
    }

    public static class ParamInfo {
        public ArrayList<String> paramNames = new ArrayList<String>();
        public ArrayList<Class<?>> paramTypes = new ArrayList<Class<?>>();
    }
}
