/*
 * Runs numbered messages against a PhoneBookInviteFragment on the handler's thread, driving
 * contact paging, page-load results and the complete-profile flow. Message 1 checks the invite
 * state when the fragment has no contacts, and otherwise queues message 2 to send a contact page.
 * Messages 3 and 4 report a loaded page as success or failure. Message 2321 stores the tapped
 * follow icon and shows the complete-info dialog, and message 6 later replays the click on that
 * stored icon.
 */
package ctrip.android.youth.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class PhoneBookInviteHandler extends Handler {
    /**
     * Weak reference so queued messages do not keep the fragment alive; once it is collected,
     * every message is dropped.
     */
    WeakReference<PhoneBookInviteFragment> fragmentRef;

    PhoneBookInviteHandler(PhoneBookInviteFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        PhoneBookInviteFragment fragment = this.fragmentRef.get();
        if(fragment != null) {
            switch(message.what) {
                case 1:
                    if(fragment.contacts.isEmpty()) {
                        fragment.checkInviteState();
                    } else {
                        // Goes through the queue instead of calling sendContactPage directly, so
                        // the page is sent on a later pass of the loop.
                        fragment.inviteHandler.sendEmptyMessage(2);
                    }
                    break;
                case 2:
                    fragment.sendContactPage();
                    break;
                case 3:
                    fragment.onPageLoaded(true);
                    break;
                case 4:
                    fragment.onPageLoaded(false);
                    break;
                case 5:
                    fragment.checkInviteState();
                    break;
                // Sent by PhoneUserSearchAdapter when a member whose profile is incomplete taps
                // follow; obj is that row's follow icon view.
                case 2321:
                    ImageView view = (ImageView)message.obj;
                    if(view != null) {
                        fragment.headerImage = view;
                        fragment.showCompleteInfoDialog();
                    }
                    break;
                // Does nothing unless 2321 stored an icon first; then it clears completeInfoSent,
                // replays the icon's click and redraws the list.
                case 6:
                    if(fragment.headerImage != null) {
                        fragment.completeInfoSent = false;
                        fragment.headerImage.performClick();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
