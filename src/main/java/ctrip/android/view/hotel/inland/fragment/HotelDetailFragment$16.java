/*
 * Server callback for a favourite add, delete or check, with the operation fixed at construction.
 * A successful add or delete swaps the favourite button background, updates canAddFavorite and
 * isDetailShown, and shows a short toast. Every success then notifies the fragment and puts
 * favorate_hotel_changed into DataCache. A failed add or delete shows a single-button error
 * dialog; a failed check does nothing.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.widget.Toast;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelDetailFragment$16
  implements ServerInterface
{
  final HotelDetailFragment fragment;
  final OperateTypeEnum operateType;
  
  HotelDetailFragment$16(HotelDetailFragment paramHotelDetailFragment, OperateTypeEnum paramOperateTypeEnum)
  {
    fragment = paramHotelDetailFragment;
    operateType = paramOperateTypeEnum;
  }
  
  public void onStart(SenderResultModel paramSenderResultModel) {}
  
  public void onCancel(String paramString, ResponseModel paramResponseModel) {}
  
  public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    CtripBaseApplication.getInstance().getResources();
    if (operateType == OperateTypeEnum.Add)
    {
      fragment.favorButton.setBackgroundResource(R.drawable.btn_favoricon_pressed_selector);
      fragment.canAddFavorite = false;
      fragment.isDetailShown = true;
      // Toast duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(fragment.getActivity(), R.string.hotel_detail_add_favorite_success, 0).show();
    }
    else if ((operateType != OperateTypeEnum.Check) && (operateType == OperateTypeEnum.Delete))
    {
      // Reached only for Delete; a successful Check skips both branches and leaves the button and
      // flags unchanged.
      fragment.favorButton.setBackgroundResource(R.drawable.btn_favoricon_normal_selector);
      Toast.makeText(fragment.getActivity(), R.string.hotel_detail_remove_favorite_success, 0).show();
      fragment.canAddFavorite = true;
      fragment.isDetailShown = true;
    }
    // Runs for all three operations, Check included, so the DataCache flag is set even when
    // nothing changed.
    fragment.onFavoriteStateChanged();
    DataCache.getInstance().put("favorate_hotel_changed", Boolean.valueOf(true));
  }
  
  public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    if (operateType == OperateTypeEnum.Add)
    {
      // A failed add leaves canAddFavorite untouched, whereas a failed delete below sets it to
      // false.
      fragment.isDetailShown = false;
      fragment.showSingleButtonDialog("cancel_error_dialog", "", fragment.getString(R.string.collect_hotel_error), fragment.getString(R.string.hotel_common_yesiknow), true, true);
    }
    else if (operateType == OperateTypeEnum.Delete)
    {
      fragment.showSingleButtonDialog("cancel_error_dialog", "", fragment.getString(R.string.collect_hotel_error), fragment.getString(R.string.hotel_common_yesiknow), true, true);
      fragment.canAddFavorite = false;
      fragment.isDetailShown = false;
    }
    else if (operateType == OperateTypeEnum.Check) {}
  }
}
