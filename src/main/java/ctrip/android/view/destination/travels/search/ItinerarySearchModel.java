/*
 * A Serializable holder for a hint, a PoiType, button text, a district id and a trace code, with
 * no behavior.
 */
package ctrip.android.view.destination.travels.search;

import ctrip.android.view.destination.poi.PoiType;

import java.io.Serializable;

public class ItinerarySearchModel implements Serializable{

    private static final long serialVersionUID = 1L;

    public CharSequence hint;

    public PoiType joyType;

    public String searchButtonText;

    public int districtId;

    public String traceCode;
}
