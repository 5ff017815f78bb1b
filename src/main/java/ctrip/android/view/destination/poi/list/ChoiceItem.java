package ctrip.android.view.destination.poi.list;

/**
 * One choice of a list filter: its position, the server's id for it and its text.
 */
public class ChoiceItem {

    public final int index;

    public final int id;

    public final String text;

    public ChoiceItem(int index, int id, String text) {
        this.index = index;
        this.id = id;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
