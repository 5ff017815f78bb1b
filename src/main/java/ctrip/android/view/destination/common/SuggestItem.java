package ctrip.android.view.destination.common;

/**
 * A row of a suggest list: a model from the server, or a marker (extra) for the span, "more",
 * history and footer rows.
 */
public class SuggestItem<T> {

    private final T model;

    private final Object extra;

    public SuggestItem(T model, Object extra) {
        this.model = model;
        this.extra = extra;
    }

    public boolean hasModel() {
        return model != null;
    }

    public T getModel() {
        return model;
    }

    public Object getExtra() {
        return extra;
    }
}
