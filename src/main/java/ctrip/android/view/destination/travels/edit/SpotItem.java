package ctrip.android.view.destination.travels.edit;

/**
 * One destination on the spot choice page (or its "add" cell); a spot made selected counts among
 * the page's chosen destinations at once.
 */
class SpotItem {

    final String name;

    final int districtId;

    boolean selected;

    final boolean isAddItem;

    SpotItem(SpotSelectFragment fragment, String name, int districtId, boolean selected, boolean isAddItem) {
        this.name = name;
        this.districtId = districtId;
        this.selected = selected;
        this.isAddItem = isAddItem;
        if (selected) {
            fragment.selectedDistricts.put(Integer.valueOf(districtId), name);
        }
    }
}
