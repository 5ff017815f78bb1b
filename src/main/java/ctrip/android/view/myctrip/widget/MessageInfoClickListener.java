package ctrip.android.view.myctrip.widget;

import ctrip.base.logical.component.commonview.person.PersonDataInterface;

/**
 * The account home as the pages it opens see it: where their avatar, title and bottom-bar changes
 * go, and its bottom margin.
 */
public interface MessageInfoClickListener {
    void adjustBottomMargin(boolean hasBottomBar);

    PersonDataInterface getPersonDataInterface(String tag);
}
