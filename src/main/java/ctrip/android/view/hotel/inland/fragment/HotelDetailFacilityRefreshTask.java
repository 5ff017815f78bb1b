/*
 * A Runnable that obtains an empty message from the fragment's handler and sends it back to that
 * same handler. The work then happens on the handler's own thread.
 */
package ctrip.android.view.hotel.inland.fragment;

class HotelDetailFacilityRefreshTask implements Runnable {

    final HotelDetailExtraFacilityFragment fragment;

    HotelDetailFacilityRefreshTask(final HotelDetailExtraFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendMessage(fragment.handler.obtainMessage());
    }

}
