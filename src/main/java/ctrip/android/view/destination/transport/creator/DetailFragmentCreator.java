/*
 * Holds one shared creator that turns a JumperModel into a DetailFragment. create adds nothing to
 * DetailFragment.newInstance, so the page address comes from the model's poiId.
 */
package ctrip.android.view.destination.transport.creator;

import ctrip.android.view.destination.transport.factory.DetailFragment;
import ctrip.android.view.destination.transport.model.JumperModel;

/**
 * Makes the page of a transport place.
 */
public class DetailFragmentCreator {

    private static final DetailFragmentCreator instance = new DetailFragmentCreator();

    public static DetailFragmentCreator getInstance() {
        return instance;
    }

    public DetailFragment create(JumperModel model) {
        return DetailFragment.newInstance(model);
    }
}
