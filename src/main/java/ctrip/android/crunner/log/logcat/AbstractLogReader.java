package ctrip.android.crunner.log.logcat;

/**
 * Abstract base for LogReader
 *
 */
public abstract class AbstractLogReader implements LogReader {

    /**
     * Recording mode: readers track the last log line recorded before this
     * run until it (or a newer line) shows up again.
     */
    protected boolean recording = false;

    /**
     * Subclasses read this flag to decide whether to track the previously recorded last line.
     */
    public AbstractLogReader(boolean recording) {
        this.recording = recording;
    }
}
