package ctrip.base.logical.component.commonview.person;

import android.graphics.Bitmap;
import android.view.View;

/**
 * What the account page tells the page that opened it: a new avatar, title or bottom bar, and the
 * list view of a dialog by its tag.
 */
public interface PersonDataInterface {
    void onAvatarChanged(Bitmap bitmap);

    void onTitleChanged(int titleID);

    void onBottomBarChanged(boolean hasBottomBar);

    View getDialogView(String listTag);
}
