package ctrip.android.view.destination.comment;

import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;

/**
 * 点评: the comment home.
 */
public class GSCommentFragment extends GSWebFragment {

    @Override
    protected String getDefaultUrl() {
        return ExternalActions.H5_PAGE_BASE + "you/comment/index.html";
    }

    @Override
    protected String getDefaultTitle() {
        return "点评";
    }
}
