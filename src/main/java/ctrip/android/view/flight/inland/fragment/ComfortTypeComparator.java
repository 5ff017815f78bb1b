/*
 * Orders flight comfort models by ascending weight, placing null entries after non-null ones.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.business.flight.model.FlightComfortInformationModel;

import java.util.Comparator;

/**
 * 航班舒适度权重排序
 */
final class ComfortTypeComparator implements Comparator<FlightComfortInformationModel> {
    @Override
    public int compare(FlightComfortInformationModel item1, FlightComfortInformationModel item2) {
        return compareByWeight(item1, item2);
    }

    public int compareByWeight(FlightComfortInformationModel item1, FlightComfortInformationModel item2) {
        // A null first item sorts after the other item; if both are null this still returns 1.
        if (item1 == null) {
            return 1;
        }
        if (item2 == null) {
            return -1;
        }
        // Smaller weight sorts first: weights 3 and 5 give 3 - 5 = -2, so item1 comes before
        // item2.
        return item1.weight != item2.weight ? item1.weight - item2.weight : 0;
    }
}
