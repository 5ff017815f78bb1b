/*
 * Merges several logcat buffers into one line stream. Each buffer gets a ReaderThread that wraps
 * its own SingleLogReader, every thread puts lines into a one-slot blocking queue, and readLine
 * takes from that queue. The last thread to reach end of stream enqueues an end marker, which
 * readLine turns into null.
 */
package ctrip.android.crunner.log.logcat;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LogReader implementation that waits for multiple logcat streams (for multiple
 * buffers) to deliver their next logline.
 *
 */
public class MultiLogReader extends AbstractLogReader {

    /**
     * A distinct String instance compared by reference, so a real empty log line is never taken
     * for the end marker.
     */
    private static final String EOF_MARKER = new String("");

    // List of individual log output readers
    private List<ReaderThread> readers = new LinkedList<ReaderThread>();
    private BlockingQueue<String> lineQueue;
    private AtomicInteger remainingReaders;

    public MultiLogReader(boolean recording,
                          Map<String, String> deviceBuffers) throws IOException {
        super(recording);
        // With capacity one, each reader thread blocks in put until the consumer has taken the
        // previous line.
        lineQueue = new ArrayBlockingQueue<String>(1);
        // Counts the threads still reading; the thread that brings it to zero posts EOF_MARKER.
        remainingReaders = new AtomicInteger(deviceBuffers.size());

        for (Map.Entry<String, String> mapEntry : deviceBuffers.entrySet()) {
            String buffer = mapEntry.getKey();
            String lastLine = mapEntry.getValue();

            ReaderThread r = new ReaderThread(buffer, lastLine);
            r.start();
            readers.add(r);
        }
    }

    public String readLine() throws IOException {
        try {
            String line = lineQueue.take();
            // Return line if valid, or null if EOF marker is received
            return (line != EOF_MARKER) ? line : null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    private class ReaderThread extends Thread {

        SingleLogReader reader;
        private boolean stopped;

        public ReaderThread(String buffer, String lastLine)
                throws IOException {
            this.reader = new SingleLogReader(recording,
                    buffer, lastLine);
        }

        @Override
        public void run() {
            try {
                while (!stopped) {
                    String line = reader.readLine();
                    // check to see if line read after readLine()
                    // returning, since it may have blocked
                    if (line == null || stopped) {
                        // Only a true end of stream counts down; a thread that leaves because
                        // stopped was set neither decrements the count nor posts the marker.
                        if (line == null && remainingReaders.decrementAndGet() == 0) {
                            lineQueue.put(EOF_MARKER);
                        }
                        break;
                    }
                    lineQueue.put(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
