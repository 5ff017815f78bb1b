/*
 * Keeps the name of the page on screen in one shared instance, and on each pushToFile call appends
 * it with the current time in milliseconds as a line of actioncode.log in the app's files folder.
 */
package ctrip.business.util;

import java.io.File;
import java.io.FileWriter;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Action-code log: the page being shown, written to the app's log file when the app exits.
 */
public class CtripActionCodeLogUtil {
    private static CtripActionCodeLogUtil instance;
    public String currentPageName = "";

    public static synchronized CtripActionCodeLogUtil getInstance() {
        if (instance == null) {
            instance = new CtripActionCodeLogUtil();
        }
        return instance;
    }

    public void pushToFile() {
        try {
            File file = new File(CtripBaseApplication.getInstance().getFilesDir(), "actioncode.log");
            // Opened in append mode, so each call adds one line; finally closes the writer even
            // when writing fails, and any error is logged, not thrown.
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(System.currentTimeMillis() + " " + currentPageName + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            LogUtil.e("pushToFile " + e);
        }
    }
}
