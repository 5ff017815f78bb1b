package ctrip.android.view.destination.comment;

import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.poi.PoiType;

/**
 * 点评: the comment home.
 */
public class GSCommentFragment extends GSWebFragment {

    /** the comment resource type (PoiType.cmtType) of a place of the given suggest resource type */
    public static int getResourceType(int suggestResourceType) {
        return PoiType.getBySuggestResourceType(suggestResourceType).cmtType;
    }

    @Override
    protected String getDefaultUrl() {
        return ExternalActions.H5_PAGE_BASE + "you/comment/index.html";
    }

    @Override
    protected String getDefaultTitle() {
        return "点评";
    }
}
