package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A place picked from a list (an airport of the airport guide): its code and its name.
 */
public class BasicLocationDataModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String itemCode = "";
    public String itemName = "";
}
