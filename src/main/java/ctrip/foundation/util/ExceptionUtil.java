/*
 * Turns an exception into the full text of its stack trace, as printStackTrace writes it, for
 * logging.
 */
package ctrip.foundation.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of an exception for logs.
 */
public class ExceptionUtil {

    public static String getExceptionDetailInfor(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
