/*
 * Writes false under its key when clicked, which stops FavDialogHelper from showing that dialog
 * again.
 */
package ctrip.android.view.destination.widget.dialog;

import android.view.View;

final class FavDialogClickListener implements View.OnClickListener {
    final String key;

    FavDialogClickListener(String key) {
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        FavDialogHelper.prefs.putBoolean(this.key, false);
    }
}
