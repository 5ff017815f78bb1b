package ctrip.android.view.destination.travels.model;

import java.io.Serializable;

import ctrip.android.view.destination.travels.cenum.DestIteNodeEnum;

/**
 * One node of the journal being edited: a text, an image or a day separator.
 */
public class ItineraryBaseNodeViewModel implements Serializable {

    public DestIteNodeEnum eNodeType = DestIteNodeEnum.TEXT;

    public int nodeId;

    /** yyyy-MM-dd HH:mm:ss */
    public String date = "";

    public String text = "";

    public String imageUrl = "";

    public int imageId;

    public int districtId;

    public String districtName = "";
}
