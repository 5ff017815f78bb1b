/*
 * A plain data holder for one place of a theme; other code sets and reads its public fields
 * directly.
 */
package ctrip.android.view.destination.dest.subject;

import ctrip.android.view.destination.poi.PoiType;

/**
 * One place of a theme.
 */
public class PoiItem {

    public int id;

    public String name;

    public String coverImage;

    public String description;

    public float star;

    public PoiType poiType;
}
