package ctrip.android.view.hotel.inland.list2;

/**
 * One chosen row of a selection list. actionTaken marks a row that stands for an action (a "no
 * limit" row) rather than a choice.
 */
public class SelectionResult {
    public boolean actionTaken;
    private final Object model;

    public SelectionResult(Object model, boolean actionTaken) {
        this.model = model;
        this.actionTaken = actionTaken;
    }

    public Object getModel() {
        return model;
    }

    public Object getData() {
        return model;
    }
}
