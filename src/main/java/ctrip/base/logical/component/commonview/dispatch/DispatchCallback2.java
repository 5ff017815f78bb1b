package ctrip.base.logical.component.commonview.dispatch;

import android.view.View;

/**
 * Told when a delivery form's edit page is asked for and when a delivery way was picked.
 */
public interface DispatchCallback2 {
    void goDisPatchEdit(View view);

    void afterModeSelect();
}
