// Stand-in for the mato APM agent: HTTP hook, passes straight through.
package com.mato.sdk.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HttpInstrumentation {
    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
