package ctrip.android.activity.task;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader that runs a page's one-off background preparation (records, focus data, images) and
 * hands its result to the page's LoaderCallbacks. Subclasses do the work in doInBackground,
 * given the loader id.
 */
public abstract class BoardLoaderTask<T> extends AsyncTaskLoader<T> {

    public BoardLoaderTask(Context context) {
        super(context);
    }

    public abstract T doInBackground(int id);

    @Override
    public T loadInBackground() {
        return doInBackground(getId());
    }
}
