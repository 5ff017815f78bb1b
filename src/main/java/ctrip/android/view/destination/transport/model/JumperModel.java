package ctrip.android.view.destination.transport.model;

import java.io.Serializable;

/**
 * Which transport place to show: its id, its comment resource type (4 airport, 5 port, 6 railway
 * station, 7 bus station) and its name.
 */
public class JumperModel implements Serializable {

    public int poiId;

    public int resourceType;

    public String poiName;

    public JumperModel(int poiId, int resourceType, String poiName) {
        this.poiId = poiId;
        this.resourceType = resourceType;
        this.poiName = poiName;
    }
}
