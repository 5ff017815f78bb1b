package ctrip.android.view.destination.travels.cenum;

/**
 * The label a journal earned (DistrictJournalDetailSearchResponse.label): recommended or essence.
 */
public enum IteLabel {
    RECOMMAND("1", "推荐"), ESSENCE("2", "精华");

    public final String type;

    public final String name;

    IteLabel(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /** null for no label or an unknown one */
    public static IteLabel getIteLabelByType(String type) {
        for (IteLabel label : values()) {
            if (label.type.equals(type)) {
                return label;
            }
        }
        return null;
    }
}
