package ctrip.android.view.destination.travels.edit;

/**
 * A destination of a journal's places, with how many of them lie there.
 */
class DistrictCount {

    final String name;

    final int count;

    DistrictCount(SpotSelectFragment fragment, String name, int count) {
        this.name = name;
        this.count = count;
    }
}
