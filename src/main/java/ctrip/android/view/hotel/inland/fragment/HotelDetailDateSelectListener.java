/*
 * Receives the dates chosen in the calendar and pushes the depart date, night count and room count
 * to the fragment, then clears the fragment's calendarDialog reference.
 */
package ctrip.android.view.hotel.inland.fragment;

import java.util.Calendar;

import ctrip.android.view.hotel.common.view.DateSelectListener;
import ctrip.android.view.hotel.common.view.DateSelectParams;

class HotelDetailDateSelectListener
  implements DateSelectListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailDateSelectListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onDateSelected(DateSelectParams dateParams)
  {
    try
    {
      // The fields below are read from a clone rather than from the caller's object; if cloning
      // throws, the stack trace is printed and no update happens.
      dateParams = (DateSelectParams)dateParams.clone();
      Calendar departDate = dateParams.departDate;
      int nightCount = dateParams.nightCount;
      int roomCount = dateParams.roomCount;
      // todayMidnight is stored in todayBeforeDawn and then passed to updateDates.
      fragment.todayBeforeDawn = dateParams.todayMidnight;
      fragment.updateDates(departDate, fragment.todayBeforeDawn, nightCount, roomCount);
      // Cleared only after a successful update, so after a clone failure calendarDialog keeps its
      // value.
      fragment.calendarDialog = null;
      return;
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
}
