/*
 * Opens the mini-guide web page at a given tab. The tab number is formatted into the address and
 * passed to GSWebFragment's arguments with a fixed title.
 */
package ctrip.android.view.destination.dest.subject;

import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;

/**
 * 目的地微锦囊: the mini-guides, opened on a tab.
 */
public class SubjectTabFragment extends GSWebFragment {

    /**
     * %d takes the tab number; for example, tab 2 ends the address in #tab/2.
     */
    public static final String SUBJECT_URL_FORMAT = ExternalActions.H5_PAGE_BASE + "you/subject/index.html#tab/%d";

    public static SubjectTabFragment newInstance(int tab) {
        SubjectTabFragment fragment = new SubjectTabFragment();
        fragment.setArguments(arguments(String.format(SUBJECT_URL_FORMAT, tab), "目的地微锦囊"));
        return fragment;
    }
}
