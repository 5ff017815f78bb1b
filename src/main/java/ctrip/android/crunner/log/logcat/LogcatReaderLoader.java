/*
 * Holds which logcat buffers to read and, in recording mode, the last line each buffer held when
 * the loader was built, then builds the matching LogReader. It implements Parcelable, so this
 * description can be written to and rebuilt from a Parcel and still produce readers. The static
 * factory lists only the main buffer, so a SingleLogReader results unless the map holds more than
 * one entry.
 */
package ctrip.android.crunner.log.logcat;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class responsible for creating readers for log output
 *
 */
public class LogcatReaderLoader implements Parcelable {
    private boolean recordingMode;
    private boolean multipleBuffers;
    /**
     * Maps each buffer name to its last dumped line, or to null when not recording or when the
     * dump produced nothing.
     */
    private Map<String, String> buffers = new HashMap<String, String>();

    public static final Parcelable.Creator<LogcatReaderLoader> CREATOR
            = new Parcelable.Creator<LogcatReaderLoader>() {
        public LogcatReaderLoader createFromParcel(Parcel source) {
            return new LogcatReaderLoader(source);
        }

        public LogcatReaderLoader[] newArray(int size) {
            return new LogcatReaderLoader[size];
        }
    };

    private LogcatReaderLoader(Parcel in) {
        // Booleans travel as ints 1 or 0 and are read in the same order writeToParcel writes them.
        this.recordingMode = in.readInt() == 1;
        this.multipleBuffers = in.readInt() == 1;
        Bundle b = in.readBundle();
        for (String buffer : b.keySet()) {
            buffers.put(buffer, b.getString(buffer));
        }
    }

    private LogcatReaderLoader(List<String> selectedBuffers,
                              boolean recordingMode) {
        this.recordingMode = recordingMode;
        this.multipleBuffers = selectedBuffers.size() > 1;

        for (String buffer : selectedBuffers) {
            // In recording mode each buffer is dumped here once, through a blocking logcat -d run,
            // to capture its last line.
            buffers.put(buffer,
                    recordingMode ? LogcatCommands.readLastLine(buffer) : null);
        }
    }

    public LogReader createReader() throws IOException {
        LogReader logReader;

        if (!multipleBuffers) {
            // The map must hold an entry; with a single buffer, the first key and the first value
            // belong to that same entry.
            String buffer = buffers.keySet().iterator().next();
            String lastLogLine = buffers.values().iterator().next();
            logReader = new SingleLogReader(recordingMode, buffer, lastLogLine);
        } else {
            logReader = new MultiLogReader(recordingMode, buffers);
        }

        return logReader;
    }

    public static LogcatReaderLoader create(Context context, boolean recordingMode) {
        List<String> availableBuffers = new ArrayList<String>();
        // Only the main buffer is listed, so multipleBuffers ends up false and createReader
        // returns a SingleLogReader.
        String mainBuffer = "main";
        availableBuffers.add(mainBuffer);
        return new LogcatReaderLoader(availableBuffers, recordingMode);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordingMode ? 1 : 0);
        dest.writeInt(multipleBuffers ? 1 : 0);
        Bundle b = new Bundle();
        for (Map.Entry<String, String> mapEntry : buffers.entrySet()) {
            b.putString(mapEntry.getKey(), mapEntry.getValue());
        }
        dest.writeBundle(b);
    }
}
