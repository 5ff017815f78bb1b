package ctrip.android.view.destination.poi.list.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Brings the web map's news (told off the UI thread) to the oversea map page: 1 the map loaded
 * (markers drawn), 2 it failed to load, 4 search around the screen's center (obj: radius in km).
 */
class MapHandler extends Handler {

    final PoiListOverseaMapActivity activity;

    MapHandler(PoiListOverseaMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.refreshMarkers();
                activity.zoomToFitAll();
                break;
            case 2:
                Toast.makeText(activity, "地图加载失败", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                activity.searchPoiAround(activity, (Double) msg.obj);
                break;
            default:
                break;
        }
    }
}
