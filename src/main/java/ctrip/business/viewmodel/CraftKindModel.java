/*
 * Holds one aircraft type's fields; the size kind is stored as an int and turned into a long or
 * short label by indexing two tables.
 */
package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * An aircraft type of the local flight data: type code, name, size kind (1 small, 2 medium,
 * 3 large), cabin width and seat range.
 */
public class CraftKindModel extends ViewModel {
    /**
     * Slot 0 is blank so a kind number indexes directly; kind 2 gives entry 2 of each table.
     */
    private static final String[] KIND_NAMES = {"", "小型机", "中型机", "大型机"};
    private static final String[] KIND_NAMES_SHORT = {"", "小", "中", "大"};

    private String craftType = "";
    private String craftName = "";
    private int craftKind = 0;
    private String widthLevel = "";
    private String minSeats = "";
    private String maxSeats = "";

    public String getCraftType() {
        return craftType;
    }

    public void setCraftType(String craftType) {
        this.craftType = craftType;
    }

    public String getCraftName() {
        return craftName;
    }

    public void setCraftName(String craftName) {
        this.craftName = craftName;
    }

    public void setCraftKind(int craftKind) {
        this.craftKind = craftKind;
    }

    public String getCraftKindName() {
        // Kinds outside 1..3 (0 unset, negatives, 4 or more) give "" rather than an
        // ArrayIndexOutOfBoundsException; a new kind needs an entry in both tables.
        return craftKind > 0 && craftKind < KIND_NAMES.length ? KIND_NAMES[craftKind] : "";
    }

    public String getCraftKindNameShort() {
        return craftKind > 0 && craftKind < KIND_NAMES_SHORT.length ? KIND_NAMES_SHORT[craftKind] : "";
    }

    public String getWidthLevel() {
        return widthLevel;
    }

    public void setWidthLevel(String widthLevel) {
        this.widthLevel = widthLevel;
    }

    public String getMinSeats() {
        return minSeats;
    }

    public void setMinSeats(String minSeats) {
        this.minSeats = minSeats;
    }

    public String getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(String maxSeats) {
        this.maxSeats = maxSeats;
    }
}
