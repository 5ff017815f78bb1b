/*
 * Handles a tap on one bottom-bar tag, reaching the fragment and the around parameters through the
 * owning HotelDetailTagBarCallback.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;

class HotelDetailTagClickListener
  implements View.OnClickListener
{
  final HotelDetailTagBarCallback callback;
  final DetailTagExtendServiceBasicInfoModel tagModel;
  
  HotelDetailTagClickListener(HotelDetailTagBarCallback tagBarCallback, DetailTagExtendServiceBasicInfoModel model)
  {
    callback = tagBarCallback;
    tagModel = model;
  }
  
  public void onClick(View view)
  {
    // serviceType 2 requests the around list with the stored parameters, 1 opens the URL in
    // serviceParaModel.paraValue, and any other value does nothing.
    if (tagModel.serviceType == 2) {
      callback.fragment.requestAroundList(tagModel, callback.aroundParam, callback.aroundSubParam);
    } else if (tagModel.serviceType == 1) {
      HotelCommonUtil.jumpToUrl(callback.fragment.getActivity(), tagModel.serviceParaModel.paraValue);
    }
  }
}
