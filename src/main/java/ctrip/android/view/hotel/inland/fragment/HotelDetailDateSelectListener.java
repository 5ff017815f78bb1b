package ctrip.android.view.hotel.inland.fragment;

import java.util.Calendar;

import ctrip.android.view.hotel.common.view.DateSelectListener;
import ctrip.android.view.hotel.common.view.DateSelectParams;

class HotelDetailDateSelectListener
  implements DateSelectListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailDateSelectListener(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onDateSelected(DateSelectParams paramDateSelectParams)
  {
    try
    {
      // Works on a clone of the params rather than the caller's object.
      paramDateSelectParams = (DateSelectParams)paramDateSelectParams.clone();
      Calendar departDate = paramDateSelectParams.departDate;
      int nightCount = paramDateSelectParams.nightCount;
      int roomCount = paramDateSelectParams.roomCount;
      // todayMidnight is stored in todayBeforeDawn and then passed to updateDates.
      fragment.todayBeforeDawn = paramDateSelectParams.todayMidnight;
      fragment.updateDates(departDate, fragment.todayBeforeDawn, nightCount, roomCount);
      fragment.calendarDialog = null;
      return;
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
}
