package ctrip.android.view.destination.search;

import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;

/**
 * The guide community's search (destinations, sights, journals).
 */
public class DestHomeSuggestFragment extends GSWebFragment {

    @Override
    protected String getDefaultUrl() {
        return ExternalActions.H5_PAGE_BASE + "you/search/index.html";
    }

    @Override
    protected String getDefaultTitle() {
        return "搜索";
    }
}
