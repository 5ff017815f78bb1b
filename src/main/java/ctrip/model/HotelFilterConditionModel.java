package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

/**
 * One chosen condition of a hotel filter, as the list shows it for removal: the item and the
 * group of {@link HotelSeniorFilterModel} it belongs to (one of the CONDITION_ constants there).
 */
public class HotelFilterConditionModel extends ViewModel {
    public int conditionType;
    public FilterSimpleDataModel dataModel;

    public HotelFilterConditionModel(int conditionType, FilterSimpleDataModel dataModel) {
        this.conditionType = conditionType;
        this.dataModel = dataModel;
    }
}
