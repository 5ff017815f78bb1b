package ctrip.base.logical.component.commonview.dispatch;

import android.view.View;

/**
 * What the order form an embedded delivery form sits in says of how the form shows: whether it
 * is on top, a pop-up of an activity's content, the explanation key and bottom tips, whether the
 * contact's mobile is typed and whether the paper-cost hint shows (as a secretary's).
 */
public interface DispatchCallback {
    void dispatchIsTop();

    void dispatchActivityPop(View view, int contentResID, int contentHeightResID, int contentWidthResID);

    String getDispatchExplainKey();

    String dispatchBottomTips();

    boolean isMobileContactInput();

    boolean isPaperCostHintAsSecertary();

    boolean isNeedPaperCostHint();
}
