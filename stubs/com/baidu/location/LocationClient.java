// Stand-in for the Baidu location SDK: answers from the device's own last known position (GPS when the option
// allows it, then network); with none, the answer is "no fix" (62). Answers arrive on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        requestLocation();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private BDLocation locate() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = option.openGps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (gps != null) {
                return new BDLocation(61, gps.getLatitude(), gps.getLongitude(), gps.getAccuracy());
            }
            Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (net != null) {
                return new BDLocation(161, net.getLatitude(), net.getLongitude(), net.getAccuracy());
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        } catch (IllegalArgumentException e) {
            // provider unknown on this device: no fix
        }
        return new BDLocation(62, 0, 0, 0);
    }
}
