package ctrip.business;

import ctrip.business.controller.ThreadStateEnum;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The state set on each running request, by its token (a cancel from the screen).
 */
public class ThreadStateManager {
    private static final ConcurrentHashMap<String, ThreadStateEnum> states = new ConcurrentHashMap<String, ThreadStateEnum>();

    public static void setThreadState(String token, ThreadStateEnum state) {
        if (token != null && state != null) {
            states.put(token, state);
        }
    }

    public static boolean isThreadStateCancel(String token) {
        return token != null && states.get(token) == ThreadStateEnum.cancel;
    }
}
