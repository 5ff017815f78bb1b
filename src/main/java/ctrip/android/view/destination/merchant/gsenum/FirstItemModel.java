package ctrip.android.view.destination.merchant.gsenum;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.business.districtEx.model.SecondTagItemModel;

/**
 * A first-level label of a place's tags, with the tags chosen under it.
 */
public class FirstItemModel implements Serializable {

    public String name;

    public ArrayList<SecondTagItemModel> selectedTags = new ArrayList<SecondTagItemModel>();
}
