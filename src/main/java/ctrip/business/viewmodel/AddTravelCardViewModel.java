package ctrip.business.viewmodel;

import ctrip.business.basic.model.TravelOrderInformationModel;

/**
 * A trip card just recognised and being added to the user's trip list.
 */
public class AddTravelCardViewModel extends TravelOrderInformationModel {
}
