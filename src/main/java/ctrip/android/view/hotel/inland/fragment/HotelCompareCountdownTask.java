/*
 * Counts down once per second on the fragment's handler before leaving the compare page for the
 * selected room. Each run decrements the fragment's pageIndex and reposts itself while the value
 * stays above zero. At zero it dismisses the jump dialog and opens the room. A room of type
 * CtripVestRoom goes through checkLoginAndBook. A third-party room opens its targetUrl either in
 * ThirdHotelDeailActivity or in an outside app, depending on the cached openURLType.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Intent;
import android.net.Uri;

import ctrip.android.view.hotel.inland.ThirdHotelDeailActivity;
import ctrip.viewcache.hotel.viewmodel.HotelCompareViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomCompareInfoViewModel;

class HotelCompareCountdownTask implements Runnable {
    final HotelComparePriceFragment fragment;

    HotelCompareCountdownTask(final HotelComparePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Example: if pageIndex is 3 at the first run, it becomes 2 and reposts, then 1 and
        // reposts, then 0 and jumps, so the jump comes on the third run.
        fragment.pageIndex--;
        if (fragment.pageIndex > 0) {
            fragment.handler.postDelayed(this, 1000);
        } else {
            // Countdown finished: open the selected room by its type
            fragment.dismissJumpDialog();
            if (fragment.selectedRoom.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripVestRoom) {
                fragment.checkLoginAndBook(fragment.selectedRoom);
            } else if (fragment.selectedRoom.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.ThirdPartyRoom) {
                // Any other open type, or any other room type, does nothing beyond closing the
                // dialog.
                if (fragment.detailCache.hotelCompareViewModel.openURLType == HotelCompareViewModel.OpenURLType.WebViewOpen) {
                    Intent intent = new Intent(fragment.getActivity(),
                            ThirdHotelDeailActivity.class);
                    intent.putExtra("third_hotel_url",
                            fragment.selectedRoom.roomCompareInfo.targetUrl);
                    intent.putExtra("third_hotel_name",
                            fragment.detailCache.hotelCompareViewModel.hotelName);
                    intent.putExtra("title",
                            fragment.selectedRoom.roomBasicInfo.vendorName);
                    fragment.startActivity(intent);
                } else if (fragment.detailCache.hotelCompareViewModel.openURLType == HotelCompareViewModel.OpenURLType.OutBrowserOpen) {
                    Intent intent = new Intent();
                    // This is the value of Intent.ACTION_VIEW, so the system picks an app able to
                    // view the URL.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri
                            .parse(fragment.selectedRoom.roomCompareInfo.targetUrl);
                    // The referrer keeps only the scheme and host of the target URL; path and
                    // query are dropped.
                    intent.putExtra(Intent.EXTRA_REFERRER, content_url.getScheme() + "://" + content_url.getHost());
                    intent.putExtra(Intent.EXTRA_TITLE,
                            fragment.selectedRoom.roomBasicInfo.vendorName);
                    intent.setData(content_url);
                    fragment.startActivity(intent);
                }
            }
        }
    }

}
