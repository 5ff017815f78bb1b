package ctrip.android.crunner.log.logcat;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * LogReader implementation that reads from a single Logcat process
 *
 */
public class SingleLogReader extends AbstractLogReader {

    private String tag;
    /**
     * This holds the whole previously recorded last line, not only its timestamp.
     */
    private String lastTimestamp;
    private Process process;
    private BufferedReader reader;

    public SingleLogReader(boolean recording, String tag,
                           String lastTimestamp) throws IOException {
        super(recording);

        this.tag = tag;
        this.lastTimestamp = lastTimestamp;

        openStream();
    }

    private void openStream() throws IOException {
        process = LogcatCommands.startLogcat(tag);
        // Use 8K buffer for reading.
        reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()), 8192);
    }

    @Override
    public String readLine() throws IOException {
        // null at end of stream is passed through unchanged.
        String line = reader.readLine();

        if (recording && lastTimestamp != null) {
            // Once the previously recorded last line, or a line with a newer
            // timestamp, is reached, stop tracking it.
            if (lastTimestamp.equals(line) || isNewerLine(line)) {
                lastTimestamp = null; // found it
            }
        }

        return line;
    }

    /**
     * With "-v time", lines begin "MM-dd HH:mm:ss.SSS", so string order follows time order. Lines
     * not starting that way never count as newer.
     */
    private boolean isNewerLine(String line) {
        return isTimestampLine(lastTimestamp)
                && isTimestampLine(line)
                && line.compareTo(lastTimestamp) > 0;
    }

    private boolean isTimestampLine(String line) {
        // 18 is the length of a prefix such as "01-02 03:04:05.678".
        return !TextUtils.isEmpty(line) && line.length() >= 18
                && Character.isDigit(line.charAt(0));
    }
}
