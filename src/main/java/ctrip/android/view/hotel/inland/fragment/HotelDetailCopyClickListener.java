/*
 * On tap, logs the click and copies a text, fixed when the listener is built, to the clipboard
 * through ShareManager.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ShareManager;

class HotelDetailCopyClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  final String copyText;
  
  HotelDetailCopyClickListener(HotelDetailFragment detailFragment, String text)
  {
    fragment = detailFragment;
    copyText = text;
  }
  
  public void onClick(View view)
  {
    CtripActionLogUtil.logCode("c_copy");
    // The activity is read at click time, not at construction, so the copy uses the fragment's
    // current activity.
    ShareManager.getInstance(fragment.getActivity()).copyToClipboard(copyText);
  }
}
