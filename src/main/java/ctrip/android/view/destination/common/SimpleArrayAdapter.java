package ctrip.android.view.destination.common;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * An ArrayAdapter whose subclasses make their own rows (getView).
 */
public class SimpleArrayAdapter<T> extends ArrayAdapter<T> {

    public SimpleArrayAdapter(Context context, int resource) {
        super(context, resource);
    }
}
