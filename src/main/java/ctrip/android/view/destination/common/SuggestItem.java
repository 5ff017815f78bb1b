package ctrip.android.view.destination.common;

import java.util.ArrayList;
import java.util.List;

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

    /** Each model of the list as a row. */
    public static <T> List<SuggestItem<T>> wrapAll(List<T> models) {
        List<SuggestItem<T>> items = new ArrayList<SuggestItem<T>>();
        for (T model : models) {
            items.add(new SuggestItem<T>(model, null));
        }
        return items;
    }
}
