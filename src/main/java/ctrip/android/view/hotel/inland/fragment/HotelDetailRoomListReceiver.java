/*
 * Broadcast receiver that asks the fragment to fetch the room list again on every intent it
 * receives, whatever the intent holds.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HotelDetailRoomListReceiver
  extends BroadcastReceiver
{
  final HotelDetailFragment fragment;
  
  HotelDetailRoomListReceiver(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    fragment.requestRoomList();
  }
}
