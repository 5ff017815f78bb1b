/*
 * Lazily created singleton thread that runs a Looper and exposes a Handler for posting work to it.
 * handler stays null until the thread is started and run has prepared its Looper.
 */
package ctrip.android.view.voip.util;

import android.os.Handler;
import android.os.Looper;

public class OutputRTCPThread extends Thread {
  public static OutputRTCPThread outputRTCPThread;
  public Handler handler;

  public static OutputRTCPThread getInstance() {
    if (outputRTCPThread == null) {
      outputRTCPThread = new OutputRTCPThread();
    }
    return outputRTCPThread;
  }

  @Override
  public void run() {
    Looper.prepare();
    outputRTCPThread.handler = new Handler(Looper.myLooper());
    Looper.loop();
  }

  /**
   * Quits the Looper of the calling thread, then clears the singleton so that getInstance builds a
   * new thread.
   */
  public void stopThread() {
    Looper.myLooper().quit();
    try {
      outputRTCPThread.interrupt();
    } catch (Exception e) {}
    outputRTCPThread = null;
  }
}
