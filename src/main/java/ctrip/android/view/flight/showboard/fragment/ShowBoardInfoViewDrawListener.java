/*
 * Re-lays out the message views and the per icon when the info view draws with a new nonzero
 * offset. The offset is cached on the view, so repeated draws at the same offset do nothing.
 */
package ctrip.android.view.flight.showboard.fragment;

import ctrip.android.view.flight.common.view.InfoViewDrawListener;

class ShowBoardInfoViewDrawListener implements InfoViewDrawListener {

    final ShowBoardAttentionView fragment;

    ShowBoardInfoViewDrawListener(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoViewDraw(float offset, float bottomY, float marginTop) {
        // relayout only when the offset actually changed
        if (offset != 0 && fragment.scrollOffset != offset) {
            fragment.scrollOffset = offset;
            // The width is two thirds of the circle layout height, computed in int before
            // widening. A height of 300 gives 200, and 301 also gives 200 because 602 / 3
            // truncates.
            float imageWidth = fragment.boardHelper.getCircleLayoutParams().height * 2 / 3;
            fragment.boardHelper.adjustMessageViews((int) imageWidth, fragment.detailMessageButton, fragment.rateText,
                    fragment.messageLayout);
            // marginTop is truncated to an int before being applied to the per icon.
            fragment.boardHelper.adjustPerIcon((int) marginTop, fragment.perIconButton);
        }
    }
}
