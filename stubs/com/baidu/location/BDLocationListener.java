// Stand-in for the Baidu location SDK: receives a location answer.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
