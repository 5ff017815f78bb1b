package ctrip.android.crunner.log.logcat;

import java.io.IOException;

/**
 * Interface that every log reader needs to implement.
 *
 */
public interface LogReader {
    
    /**
     * 从输出流中读取下一行日志（没有，则等待）
     *
     * @return 下一行日志，输出流为空则返回null
     * @throws IOException
     */
    String readLine() throws IOException;
}
