/*
 * Holds one synced ad: its module type, its id, the start and end of its showing time, and a list
 * of picture and link pairs. clone copies the bean and then gives the copy a list made by
 * ListCopier.copy. The times are strings in a fixed pattern, and both start empty.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * An ad from the ad sync: module 1 home banners, 2 and 3 launcher (splash) pictures shown from
 * adStartTime to adEndTime (yyyyMMddHHmmss).
 */
public class AdDataModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int moduleType = 0;

    /**
     * This field is serialized as Int10, whereas moduleType is Int4, even though both are Java
     * ints.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int10)
    public int adDataID = 0;

    /**
     * Typed DateTime in the annotation but held as a String in the yyyyMMddHHmmss pattern. An
     * empty string means no time has been set.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.DateTime)
    public String adStartTime = "";

    @SerializeField(index = 3, require = true, type = SerializeType.DateTime)
    public String adEndTime = "";

    /**
     * serverType names the element type AdURL, which matches the AdURLModel elements the list
     * holds.
     */
    @SerializeField(index = 4, require = true, serverType = "AdURL", type = SerializeType.List)
    public ArrayList<AdURLModel> adURLsList = new ArrayList<AdURLModel>();

    @Override
    public AdDataModel clone() {
        AdDataModel model = (AdDataModel) super.clone();
        // The copy's list is replaced with the result of ListCopier.copy, so it does not keep the
        // list field that super.clone produced.
        model.adURLsList = ListCopier.copy(adURLsList);
        return model;
    }
}
