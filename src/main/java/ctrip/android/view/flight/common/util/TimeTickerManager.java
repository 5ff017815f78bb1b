package ctrip.android.view.flight.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The one clock of the flash-sale countdowns: once started it ticks every second on the main
 * thread and tells each added ticker the current time; pause/resume hold and restart the ticks
 * (the page going to the background and back), stop ends them and forgets the tickers.
 */
public class TimeTickerManager {
    private static final long INTERVAL = 1000L;
    private static TimeTickerManager instance;

    private final ArrayList<TimeTickListener> tickers = new ArrayList<TimeTickListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (TimeTickListener ticker : new ArrayList<TimeTickListener>(tickers)) {
                ticker.onTick(now);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized TimeTickerManager getInstance() {
        if (instance == null) {
            instance = new TimeTickerManager();
        }
        return instance;
    }

    /** Adds the ticker (once) and shows its time at once. */
    public void addTicker(TimeTickListener ticker) {
        if (ticker != null && !tickers.contains(ticker)) {
            tickers.add(ticker);
            ticker.onTick(System.currentTimeMillis());
        }
    }

    public void removeListener(TimeTickListener ticker) {
        tickers.remove(ticker);
    }

    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        tickers.clear();
    }
}
