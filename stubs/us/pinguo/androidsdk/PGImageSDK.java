// Stand-in for the PinGuo image filter SDK: runs each render job on the main thread, after the current event.
package us.pinguo.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PGImageSDK {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public PGImageSDK(Context context, String sdkKey, byte[] background) {
    }

    public void renderAction(final PGRendererMethod method) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    method.rendererAction();
                }
            }
        });
    }

    public void destroySDK() {
        destroyed = true;
    }
}
