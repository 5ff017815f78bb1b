package ctrip.android.view.destination.travels.cenum;

/**
 * Kinds of journal nodes, with the nodeType the journal model stores: text, image (1 and 2 are
 * uploaded as images) and the day separator (6, kept only locally).
 */
public enum DestIteNodeEnum {
    TEXT(0), IMAGE(1), DATA(6);

    public final int value;

    DestIteNodeEnum(int value) {
        this.value = value;
    }

    public static DestIteNodeEnum fromValue(int value) {
        if (value == 1 || value == 2) {
            return IMAGE;
        }
        return value == DATA.value ? DATA : TEXT;
    }
}
