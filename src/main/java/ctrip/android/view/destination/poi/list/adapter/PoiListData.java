package ctrip.android.view.destination.poi.list.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a place list: its rows and the radius (km) the server searched.
 */
public class PoiListData {

    public List<PoiListItem> items = new ArrayList<PoiListItem>();

    public int distance;
}
