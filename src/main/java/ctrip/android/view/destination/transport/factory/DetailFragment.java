package ctrip.android.view.destination.transport.factory;

import java.util.Locale;

import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.transport.model.JumperModel;

/**
 * A transport place's page (airport, port, station): the guide's place page of its id.
 */
public class DetailFragment extends GSWebFragment {

    public static DetailFragment newInstance(JumperModel model) {
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(arguments(String.format(Locale.US, ExternalActions.POI_PAGE_FORMAT, model.poiId), model.poiName));
        return fragment;
    }
}
