package ctrip.android.view.hotel.overseas;

import android.os.Message;

/**
 * Posted by the voucher's save button; sends an empty message so the page's handler renders and
 * saves the voucher.
 */
class SaveImageRunnable implements Runnable {
    final OverseaOrderConfrimFragment fragment;

    SaveImageRunnable(OverseaOrderConfrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendMessage(new Message());
    }
}
