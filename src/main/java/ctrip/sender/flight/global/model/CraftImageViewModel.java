/*
 * Holds small and large image URLs plus a description for one image, each starting as an empty
 * string.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

public class CraftImageViewModel extends ViewModel {

    public CraftImageViewModel() {
        smallImgUrl = "";
        largeImgeUrl = "";
        imgDesc = "";
    }

    public String smallImgUrl;
    public String largeImgeUrl;
    public String imgDesc;
}
