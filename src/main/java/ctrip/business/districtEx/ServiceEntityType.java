package ctrip.business.districtEx;

import java.util.HashMap;

/**
 * Service types of the extended destination services, by the first six digits of their code:
 * the response class, or the name of the ReflectiveServiceDispatcher method that handles one.
 * The app holds no such service yet, so both tables are empty.
 */
public class ServiceEntityType {

    private static final HashMap<Integer, Class<?>> classes = new HashMap<Integer, Class<?>>();

    private static final HashMap<Integer, String> methodNames = new HashMap<Integer, String>();

    public static Class<?> getClass(int code) {
        return classes.get(code);
    }

    public static String getMethodName(int code) {
        return methodNames.get(code);
    }
}
